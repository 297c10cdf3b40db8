/*
 * Tests the later signup steps. LoginThreeActivity saves the chosen user type, and
 * LoginFourActivity is the profile form that checks its fields, uploads an avatar chosen through
 * SelectPhotoFirstActivity, and routes on by user type. Each test logs in against the local server
 * and taps with a click that idles the main looper. It then checks the next started activity and
 * the profile read back by logging in again. pickPhoto answers the avatar request with a generated
 * picture, and clickUntilNoToast retries the submit until the upload has come back.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.api.LoginApi;
import com.eldedex.building.model.net.bean.LoginBean;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RxBus;
import com.eldedex.building.ui.imageupload.SelectPhotoFirstActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import static com.eldedex.building.ui.Ui.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class LoginFourActivityTest extends AppTestCase {

    /** A user's tap; then the main looper runs, which re-enables ButterKnife's debounced clicks. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        // Finds the view by id and taps it with the idling click above.
        click(activity.findViewById(id));
    }

    /** Taps until the screen answers with no toast: an upload that its check waits for has come back. */
    static void clickUntilNoToast(Activity activity, int id) throws Exception {
        // Tries for at most 10 seconds. The 20 ms sleep runs only after a try that did show a
        // toast.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // The toast count is taken before the tap, so only toasts from this tap are compared.
            int toasts = ShadowToast.shownToastCount();
            click(activity, id);
            // An unchanged count means this tap showed no toast, so the form accepted its fields.
            if (ShadowToast.shownToastCount() == toasts) return;
        }
        // When time runs out, the failure message carries the text of the last toast.
        fail("still " + ShadowToast.getTextOfLatestToast());
    }

    /** Answers the screen's SelectPhotoFirstActivity request: the gallery returns a 300x200 picture. */
    static void pickPhoto(Activity host) throws Exception {
        // Consumes the intent the avatar tap started; the same intent is passed back with the
        // result, so the host matches it to its request.
        Intent pick = shadowOf(host).getNextStartedActivity();
        SelectPhotoFirstActivity select = Robolectric.buildActivity(SelectPhotoFirstActivity.class, pick).setup().get();
        click(select, R.id.btn_gallery);
        Intent gallery = shadowOf(select).getNextStartedActivity();
        // The gallery button must start a content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File file = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 300x200 PNG into the host's cache directory as the picked file.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answers with the file's URI, which makes the selector crop and finish.
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The selector returns the cropped file's path in the cutPic extra. From a 300x200 picture
        // the square takes the shorter side, 200 by 200.
        Bitmap cut = BitmapFactory.decodeFile(shadowOf(select).getResultIntent().getStringExtra("cutPic"));
        assertEquals(200, cut.getWidth()); // "HEADER_RECT": the centred square
        assertEquals(200, cut.getHeight());
        // Forwards the selector's result to the host under the original pick intent.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    @Test
    public void newTypeIsSavedOnServerAndOpensProfile() throws Exception {
        server();
        login("13800000001");
        // The intent carries type 2. After ll_company is chosen, the user type stored on the
        // server reads back as 1.
        Intent in = new Intent().putExtra("type", 2);
        LoginThreeActivity three = Robolectric.buildActivity(LoginThreeActivity.class, in).setup().get();
        click(three, R.id.ll_company);
        click(three, R.id.btn_next);
        // Saving the type goes to the server, so the test waits for the screen to finish.
        await(three::isFinishing);
        assertEquals(1, LoginApi.currentUser().getUserType());
        assertEquals(LoginFourActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());

        // A new screen with no new choice finishes at once, with no wait, and opens MainActivity
        // instead of the profile form.
        three = Robolectric.buildActivity(LoginThreeActivity.class, in).setup().get();
        click(three, R.id.btn_next);
        assertTrue(three.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileWithUploadedAvatarIsSavedAndGoesOnByType() throws Exception {
        server();
        login("13800000001");
        LoginFourActivity four = Robolectric.buildActivity(LoginFourActivity.class).setup().get();
        ((EditText) four.findViewById(R.id.et_realname)).setText("张三");
        click(four, R.id.tv_borndate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the date picker with its preset date. The test checks only that the result
        // falls in January 1970, with any day.
        dialog.findViewById(R.id.btnSure).performClick();
        String date = ((TextView) four.findViewById(R.id.tv_borndate)).getText().toString();
        assertTrue(date, date.matches("1970-01-\\d\\d"));
        click(four, R.id.iv_avatar);
        pickPhoto(four);
        // The submit is retried because the form reports the pending upload with a toast until the
        // upload answers.
        clickUntilNoToast(four, R.id.btn_next);
        await(four::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());
        // Logging in again fetches the saved profile from the server.
        LoginBean me = login("13800000001");
        assertEquals("张三", me.getRealName());
        assertEquals(date, me.getUserBornDate());
        // The uploaded avatar's address points at the local server on 127.0.0.1.
        assertTrue(me.getUserAvatar(), me.getUserAvatar().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void aFailedTypeChangeShowsTheServersMessage() throws Exception {
        server();
        // With no login, the server answers the type change with its timeout message, which the
        // screen shows. The screen stays open.
        LoginThreeActivity three = Robolectric.buildActivity(LoginThreeActivity.class).setup().get();
        click(three, R.id.ll_worker);
        click(three, R.id.btn_next);
        await(() -> "登录超时，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(three.isFinishing());
    }

    @Test
    public void eachEmptyFieldHasItsToastAndAWorkerGoesOnToTheWorkerForm() throws Exception {
        server();
        login("13800000001");
        // Setting user type 3 beforehand sends this profile on to the worker form.
        call(NetworkClient.getInstance().changeUserType(3));
        LoginFourActivity four = Robolectric.buildActivity(LoginFourActivity.class).setup().get();
        // Each empty field gives its own toast, in order: name, then birth date, then avatar. Each
        // must be filled before the next is checked.
        click(four, R.id.btn_next);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) four.findViewById(R.id.et_realname)).setText("李四");
        click(four, R.id.btn_next);
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        ((TextView) four.findViewById(R.id.tv_borndate)).setText("1990-05-12");
        click(four, R.id.btn_next);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        click(four, R.id.iv_avatar);
        pickPhoto(four);
        clickUntilNoToast(four, R.id.btn_next);
        await(four::isFinishing);
        // the form (the latest start) opens over the main screen
        assertEquals(AddSkilledWorkerActivity.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingTheProfilePostsTheUserAndCloses() throws Exception {
        server();
        login("13800000002");
        LoginBean me = login("13800000001");
        // The bean passed in the info extra already holds an avatar, a birth date and an inviter,
        // which puts the screen in edit mode.
        me.setRealName("王五");
        me.setUserAvatar("http://127.0.0.1/files/a.png");
        me.setUserBornDate("1988-01-02");
        me.setInviterPhoneNum("13800000002");
        AtomicReference<LoginBean> posted = new AtomicReference<>();
        // Captures the LoginBean the screen posts on RxBus when it saves.
        RxBus.getInstance().toObservable(LoginBean.class).subscribe(posted::set);
        LoginFourActivity four = Robolectric.buildActivity(LoginFourActivity.class,
                new Intent().putExtra("info", me)).setup().get();
        assertFalse(four.findViewById(R.id.et_invite_phone).isEnabled());
        // a new avatar that fails to upload leaves the old one
        server().breakRoute("Upload/UploadPicForApp", 500);
        click(four, R.id.iv_avatar);
        pickPhoto(four);
        // Waits for the network toast from the failed upload before editing the name.
        await(() -> "请求数据失败,请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) four.findViewById(R.id.et_realname)).setText("王小五");
        click(four, R.id.btn_next);
        await(() -> posted.get() != null);
        assertEquals("王小五", posted.get().getRealName());
        // The posted user keeps the old avatar address, since the new one never uploaded.
        assertEquals("http://127.0.0.1/files/a.png", posted.get().getUserAvatar());
        assertEquals("13800000002", posted.get().getInviterPhoneNum());
        assertTrue(four.isFinishing());
        // Editing finishes the screen without starting another activity.
        assertNull(shadowOf(four).getNextStartedActivity());
    }
}
