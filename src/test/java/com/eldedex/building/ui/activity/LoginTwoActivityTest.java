/*
 * Tests the SMS login flow. LoginOneActivity hands off to LoginTwoActivity, which requests a code
 * from the local server, logs in with it, stores the session and opens the identity step. The
 * second test walks the input checks in order, then sends a wrong code whose toast comes from the
 * server.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.api.LoginApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTwoActivityTest extends AppTestCase {

    @Test
    public void smsCodeLogsInSavesSessionAndOpensIdentityStep() throws Exception {
        StandInServer server = server();
        LoginOneActivity one = Robolectric.buildActivity(LoginOneActivity.class).setup().get();
        // The login button on the first screen opens LoginTwoActivity and finishes itself.
        one.findViewById(R.id.btn_login).performClick();
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(LoginTwoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(one.isFinishing());

        LoginTwoActivity two = Robolectric.buildActivity(LoginTwoActivity.class, next).setup().get();
        ((EditText) two.findViewById(R.id.et_phone)).setText("13800000001");
        two.findViewById(R.id.btn_get_code).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) two.findViewById(R.id.et_code)).setText(server.lastCode("13800000001"));
        two.findViewById(R.id.btn_login).performClick();
        await(two::isFinishing);

        assertTrue(LoginApi.isLoggedIn());
        assertEquals("13800000001", LoginApi.currentUser().getMobilePhone());
        Intent three = shadowOf(two).getNextStartedActivity();
        assertEquals(LoginThreeActivity.class.getName(), three.getComponent().getClassName());
        // The defaults passed to the getters differ from the expected values: 0 against 2, and
        // true against false. A passing check therefore proves the extras were set.
        assertEquals(2, three.getIntExtra("type", 0));
        assertFalse(three.getBooleanExtra("isChangeUser", true));
    }

    @Test
    public void eachWrongInputGetsItsToastAndAWrongCodeTheServersMessage() throws Exception {
        StandInServer server = server();
        LoginTwoActivity two = Robolectric.buildActivity(LoginTwoActivity.class).setup().get();
        EditText phone = two.findViewById(R.id.et_phone);
        // Each case lists the phone, the code and the expected toast. The second phone has ten
        // digits, one short of a mobile number.
        String[][] cases = {{"", "", "请输入手机号"}, {"1380000004", "", "请输入正确的手机号"},
                {"13800000001", "", "请输入验证码"}};
        for (String[] c : cases) {
            phone.setText(c[0]);
            ((EditText) two.findViewById(R.id.et_code)).setText(c[1]);
            two.findViewById(R.id.btn_login).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        two.findViewById(R.id.btn_get_code).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) two.findViewById(R.id.et_code)).setText("000000".equals(server.lastCode("13800000001")) ? "111111" : "000000");
        two.findViewById(R.id.btn_login).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code neither stores a session nor closes the screen.
        assertFalse(LoginApi.isLoggedIn());
        assertFalse(two.isFinishing());
    }
}
