package com.eldedex.building.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

import static com.eldedex.building.AppTestCase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screen and request helpers shared by the tests. */
public final class Ui {
    private Ui() {
    }

    /** Lets the main looper run 100 ms of clock (layout passes, delayed posts). */
    public static void idle() {
        // Advances the looper's clock by 100 ms and runs whatever was posted within that window.
        // Real threads get no extra time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void click(RecyclerView rv, int position) {
        // Lay out before scrolling and again after. Rows not laid out have no holder, and the
        // lookup below returns null.
        idle();
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls to the list's last row (the load-more row when there is one). */
    public static void scrollToEnd(RecyclerView rv) {
        idle();
        // An empty adapter gives position -1.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
    }

    /** A finger drags the page 400 px down and lets go. */
    public static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // y goes 10, 60, 410, so the finger moves 400 px between down and up. The repeated 410 is
        // a move at rest just before the release.
        int[] ys = {10, 60, 410, 410};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All four events share one downTime, are 10 ms apart, and keep x at 100.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The visible texts of a view tree, joined by "|". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden or gone view is skipped with its whole subtree. The result keeps a trailing
        // "|", e.g. "A|B|", and is "" when no text is visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** The window shown last: a popup's content. */
    public static View topWindow() {
        idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Throws when no window is open.
        return windows.get(windows.size() - 1);
    }

    /** The first view of the given type in a view tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // For a view that is not a group, the loop condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments the manager currently holds are searched. Returns null if none matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The answer to one request made with the app's client (and the saved session), waited for. */
    public static ResponseInfo call(Observable<ResponseInfo> request) throws InterruptedException {
        AtomicReference<ResponseInfo> answer = new AtomicReference<>();
        // There is no error consumer, so a transport failure goes to the uncaught handler and
        // await then fails after 10 s.
        request.subscribe(answer::set);
        await(() -> answer.get() != null);
        return answer.get();
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new HashMap<>();
        // Expects an even count with String keys at even indexes. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** Like AppTestCase.await, but lets the main looper's clock run too (timed batches, delayed posts). */
    public static void awaitWithClock(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 10 ms, so delayed posts come due roughly in step
            // with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("no answer within 10 s", done.getAsBoolean());
    }

    /** Lets the main looper run for 300 ms of real time, so that answers on their way arrive. */
    public static void settle() throws InterruptedException {
        // Each of the 30 passes runs 100 ms of looper clock and sleeps 10 ms: 3 s of looper time
        // in about 300 ms.
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(10);
        }
    }

    public interface Steps {
        void run() throws Exception;
    }

    /**
     * What reached the thread's uncaught-exception handler while the steps ran, or null: an Rx error
     * with no error consumer goes there, and on a device it ends the app.
     */
    public static Throwable uncaughtDuring(Steps steps) throws Exception {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = thread.getUncaughtExceptionHandler();
        AtomicReference<Throwable> caught = new AtomicReference<>();
        // Only this thread's handler is swapped; errors on other threads still go to their own.
        thread.setUncaughtExceptionHandler((t, e) -> caught.set(e));
        try {
            steps.run();
        } finally {
            // Restored even when the steps throw.
            thread.setUncaughtExceptionHandler(before);
        }
        // When several errors arrive, only the last is returned.
        return caught.get();
    }

    /** Publishes n recruitment posts in Shanxi (area 14) in the given class. */
    public static void addPosts(int n, String typeId) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            ResponseInfo r = call(NetworkClient.getInstance().postPublish("App/AddPublishInfoForJsonParameter",
                    map("typeStyle", 1, "pubTitle", "招聘架子工" + i, "publishTypeIds", typeId, "areaTypeIds", "14")));
            // Every post must succeed. The server's message becomes the failure text.
            assertEquals(r.message, "success", r.state);
        }
    }
}
