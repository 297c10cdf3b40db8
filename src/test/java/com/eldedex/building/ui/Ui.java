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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static com.eldedex.building.AppTestCase.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Screen helpers for the home, category, search and list tests. */
public final class Ui {
    private Ui() {
    }

    /** Lets the main looper run 100 ms of clock (layout passes, delayed posts). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void click(RecyclerView rv, int position) {
        idle();
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls to the list's last row (the load-more row when there is one). */
    public static void scrollToEnd(RecyclerView rv) {
        idle();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
    }

    /** A finger drags the page 400 px down and lets go. */
    public static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 60, 410, 410};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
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
        return windows.get(windows.size() - 1);
    }

    /** The first view of the given type in a view tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Sends a request as the logged-in user and returns the answer's data. */
    public static String call(String route, Map<String, Object> params) throws InterruptedException {
        AtomicReference<ResponseInfo> answer = new AtomicReference<>();
        NetworkClient.getInstance().postToUrlAltTwo(route, params).subscribe(answer::set);
        await(() -> answer.get() != null);
        assertEquals(answer.get().message, "success", answer.get().state);
        return answer.get().data;
    }

    /** Publishes n recruitment posts in Shanxi (area 14) in the given class; returns their ids. */
    public static List<String> addPosts(int n, String typeId) throws InterruptedException {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Map<String, Object> post = new HashMap<>();
            post.put("typeStyle", 1);
            post.put("pubTitle", "招聘架子工" + i);
            post.put("publishTypeIds", typeId);
            post.put("areaTypeIds", "14");
            ids.add(call("App/AddPublishInfoForJsonParameter", post));
        }
        return ids;
    }

    public static void deletePosts(List<String> ids) throws InterruptedException {
        for (String id : ids) {
            Map<String, Object> post = new HashMap<>();
            post.put("publishId", id);
            call("App/DelPublishInfo", post);
        }
    }
}
