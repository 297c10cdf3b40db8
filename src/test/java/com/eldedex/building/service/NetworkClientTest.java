/*
 * Checks NetworkClient calls end to end against the server that setUp starts: a list answer, a
 * "fail" answer carrying the server's message, a transport error, and what the HTTP logger writes.
 * The shared record() consumer stores both the answer and the looper it ran on, so a test can wait
 * for the answer and then check which thread delivered it. Every request test waits through await
 * before asserting, since answers arrive on their own schedule. The last test calls LoginApi's
 * ResponseCallback directly with a built Response, with no network involved.
 */
package com.eldedex.building.service;

import android.os.Looper;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.api.LoginApi;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.presenter.ResultListener;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NetworkClientTest extends AppTestCase {
    /**
     * Written by the consumer on the delivering thread and read by the test thread after await;
     * JUnit makes a new instance per test, so values don't carry over between tests.
     */
    private final AtomicReference<ResponseInfo> answer = new AtomicReference<>();
    private final AtomicReference<Looper> looper = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server();
    }

    /**
     * Sets looper before answer, so once await sees a non-null answer the looper is already
     * stored.
     */
    private Consumer<ResponseInfo> record() {
        return new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo info) {
                looper.set(Looper.myLooper());
                answer.set(info);
            }
        };
    }

    @Test
    public void answerComesBackOnTheMainThread() throws Exception {
        NetworkClient.getInstance().getNewsInfoTypeJson().subscribe(record());
        await(() -> answer.get() != null);
        assertEquals("success", answer.get().state);
        assertFalse(answer.get().getListData(Object[].class).isEmpty());
        // Passes only when the consumer ran on the main thread, because Looper.myLooper() returns
        // the calling thread's looper.
        assertSame(Looper.getMainLooper(), looper.get());
    }

    @Test
    public void failedStateReachesTheCallersMessage() throws Exception {
        // a guest asking for the user's own data
        NetworkClient.getInstance().getLastUserInfo().subscribe(record());
        await(() -> answer.get() != null);
        assertEquals("fail", answer.get().state);
        assertEquals("登录超时，请重新登录", answer.get().message);
    }

    @Test
    public void transportFailureReachesOnError() throws Exception {
        final AtomicReference<Throwable> error = new AtomicReference<>();
        // Nothing normally listens on port 1 of the loopback address, so the connection fails and
        // only the error consumer is called.
        NetworkClient.getInstance().downloadFile("http://127.0.0.1:1/none.png").subscribe(
                new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        error.set(e);
                    }
                });
        await(() -> error.get() != null);
        assertNotNull(error.get());
    }

    @Test
    public void theLogKeepsNoBodiesNorTheToken() throws Exception {
        final StringBuilder log = new StringBuilder();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Attached to the java.util.logging logger named after OkHttpClient; the finally block
        // removes it so later tests don't keep writing into this builder.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        try {
            String token = login("13800000001").getLoginToken();
            NetworkClient.getInstance().getLastUserInfo().subscribe(record());
            await(() -> answer.get() != null);
            // The log must hold the request line and the X-Token header line in exactly the
            // asserted form, but neither the string msgCode nor the token returned by login.
            assertTrue(log.toString(), log.toString().contains("--> POST") && log.toString().contains("X-Token: ██"));
            assertFalse(log.toString(), log.toString().contains("msgCode") || log.toString().contains(token));
        } finally {
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(handler);
        }
    }

    @Test
    public void aSuccessWithoutDataReachesOnError() {
        final AtomicReference<String> error = new AtomicReference<>();
        ResponseInfo info = new ResponseInfo();
        info.state = "success";
        info.message = "";
        // A LoginApi built with null and a null call are enough here, since only the callback's
        // handling of the Response is exercised.
        new LoginApi(null).new ResponseCallback(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                error.set("onSuccess");
            }

            @Override
            public void onError(String msg) {
                error.set(msg);
            }
        }).onResponse(null, Response.success(info));
        // A success state with no data must reach onError with the message, here the empty string;
        // reaching onSuccess would have stored "onSuccess" instead.
        assertEquals("", error.get());
    }
}
