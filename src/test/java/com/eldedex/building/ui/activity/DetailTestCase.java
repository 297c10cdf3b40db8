package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the detail-page tests: following the app's intents and reading its views. */
abstract class DetailTestCase extends AppTestCase {

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent names its class only as a string. It must be an Activity on the test
        // classpath, or forName throws.
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The next activity the app starts, waiting for it. */
    static Intent started(Activity from) throws InterruptedException {
        // Peeking does not consume, so the wait leaves the intent in place for
        // getNextStartedActivity to take.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static UserDetailInfoActivity userPage(String userId) throws Exception {
        final UserDetailInfoActivity page = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                UserDetailInfoActivity.class).putExtra("userId", userId));
        // adapter is set once the user's data has arrived; only after that can rows be searched.
        await(() -> page.adapter != null);
        return page;
    }

    /** Taps the row of a list that shows the text, as a user would. */
    static void tapRow(Activity a, int listId, String text) throws InterruptedException {
        row(a, listId, text).performClick();
    }

    /** The row of a list that shows the text, waiting for it. */
    static View row(Activity a, int listId, String text) throws InterruptedException {
        final RecyclerView list = a.findViewById(listId);
        // An array, so the lambda can hand the match out. When await returns it holds the matching
        // child.
        final View[] row = new View[1];
        await(() -> {
            // Only children currently laid out are searched, so a row scrolled out of view never
            // matches.
            for (int i = 0; i < list.getChildCount(); i++) if (contains(row[0] = list.getChildAt(i), text)) return true;
            return false;
        });
        return row[0];
    }

    private static boolean contains(View v, String text) {
        // The whole text must be equal; a partial match does not count.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * A user's tap on a view that ButterKnife binds. Its debouncer is static and is enabled again by
     * a posted task, which has not run if the looper was not idled since the last tap.
     */
    static void tap(Activity a, int id) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver. Setting it before every tap keeps a tap
        // right after another from being swallowed.
        enabled.setBoolean(null, true);
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a detail page's content to arrive from the stand-in. */
    static <T extends Activity> T loaded(T page) throws InterruptedException {
        await(() -> page.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        return page;
    }
}
