package com.eldedex.building.api;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.model.net.bean.LoginBean;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.ui.ResultListener;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;
import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginApiTest extends AppTestCase {
    /** The last callback: {type, data} from onResult, {type, message} from onError2. */
    private final AtomicReference<Object[]> result = new AtomicReference<>();
    private final ResultListener view = new ResultListener() {
        @Override
        public void onResult(int type, Object data) {
            result.set(new Object[]{type, data});
        }

        @Override
        public void onError2(int type, String errMsg) {
            result.set(new Object[]{type, errMsg});
        }
    };

    private Object[] next() throws Exception {
        await(() -> result.get() != null);
        return result.getAndSet(null);
    }

    @Test
    public void smsLoginSavesTheSessionThatLaterRequestsSend() throws Exception {
        StandInServer server = server();
        LoginApi api = new LoginApi(view);
        api.loginByMobile("13800000001", null, null);
        Object[] sms = next();
        assertEquals(api.mobileSuccessCode, sms[0]);

        api.loginByMessage("13800000001", server.lastCode("13800000001"), (String) sms[1]);
        Object[] login = next();
        assertEquals(api.loginSuccessCode, login[0]);
        assertEquals("13800000001", ((LoginBean) login[1]).getMobilePhone());
        assertTrue(LoginApi.isLoggedIn());

        // NetworkClient's HeaderInterceptor sends the saved token
        final AtomicReference<ResponseInfo> me = new AtomicReference<>();
        NetworkClient.getInstance().getLastUserInfo().subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo info) {
                me.set(info);
            }
        });
        await(() -> me.get() != null);
        assertEquals("success", me.get().state);
        assertEquals("13800000001", me.get().getDataInfo(LoginBean.class).getMobilePhone());
    }

    @Test
    public void failedStateReachesOnError2WithTheServersMessage() throws Exception {
        server();
        LoginApi api = new LoginApi(view);
        api.loginByMessage("13800000002", "000000", "token");
        Object[] error = next();
        assertEquals(api.loginErrorCode, error[0]);
        assertEquals("验证码错误", error[1]);
    }
}
