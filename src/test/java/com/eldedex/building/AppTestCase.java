package com.eldedex.building;

import android.os.Looper;

import com.eldedex.building.api.LoginApi;
import com.eldedex.building.model.net.bean.LoginBean;
import com.eldedex.building.ui.ResultListener;
import com.eldedex.building.util.SessionStore;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stub.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app tests: one stand-in server per JVM, which both of the app's clients are pointed
 * at before their first use (NetworkClient is a singleton), and a bounded wait on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Built lazily by server() and kept for the whole JVM. It is null until a test first asks for
     * it, which is why the reset below is guarded.
     */
    private static StandInServer server;

    /** Each test starts from the stand-in's seed data: other tests' users and items are gone. */
    @Before
    public void startFromSeedData() throws IOException {
        if (server != null) server.reset();
    }

    /** ButterKnife ignores taps until the main looper runs after the last one; a test may end before. */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Each test creates the Application anew, but statics live on: LeakCanary installs once per
     * process and SessionStore keeps the first preferences.
     */
    @After
    public void resetProcessState() {
        LeakCanaryInternals.installedRefWatcher = null;
        SessionStore.clear();
    }

    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port. The property must be set before either
            // client is first built, since the singleton keeps the first address.
            server = new StandInServer().start(0);
            System.setProperty("building.server", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper's tasks until done is true, for at most 10 seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock, not the looper's clock, because answers come from
        // network threads in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so one that turns true on the last
        // pass still passes.
        assertTrue("no answer within 10 s", done.getAsBoolean());
    }

    /** Logs the phone in as the app does (SMS code, then login), saving the session; returns the user. */
    public static LoginBean login(String phone) throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<>();
        LoginApi api = new LoginApi(new ResultListener() {
            @Override
            public void onResult(int type, Object data) {
                answer.set(data);
            }

            @Override
            public void onError(int type, String errMsg) {
                answer.set(new AssertionError(errMsg));
            }
        });
        api.sendSmsCode(phone, null, null);
        await(() -> answer.get() != null);
        // The first answer is the SMS step's data, passed back here as the third argument.
        // getAndSet empties the slot so the second wait sees only the login answer.
        api.loginByMessage(phone, server().lastCode(phone), (String) answer.getAndSet(null));
        await(() -> answer.get() != null);
        // onError stores an AssertionError instead of throwing. It is rethrown here so the test
        // fails with the server's message.
        if (answer.get() instanceof AssertionError) throw (AssertionError) answer.get();
        return (LoginBean) answer.get();
    }
}
