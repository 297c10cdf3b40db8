/*
 * Drives the photo viewer against files served by the test server. The counter shows a one-based
 * position over the list size and follows the pager as it moves. A held touch on the picture opens
 * a menu whose first item writes the picture to the gallery, and the close button finishes the
 * screen. The gallery write is captured by registering an in-memory stream on the shadow content
 * resolver before the menu item is tapped.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static com.eldedex.building.ui.Ui.awaitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoViewActivityTest extends AppTestCase {

    /** J38: "i/n" for the given index, moving on, and a long press on the picture saves it to the gallery. */
    @Test
    public void countsPagesAndSavesOnLongPress() throws Exception {
        server();
        String base = System.getProperty("building.server") + "files/";
        // Three URLs with index 1 give the counter 2/3, because the shown number is the index plus
        // one.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(base + "news-teal.png", base + "banner-red.png", base + "qr-black.png"));
        PhotoViewActivity photos = Robolectric.buildActivity(PhotoViewActivity.class,
                new Intent().putStringArrayListExtra("urls", urls).putExtra("index", 1)).setup().get();
        TextView count = photos.findViewById(R.id.tv_count);
        assertEquals("2/3", count.getText().toString());
        photos.viewPager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());

        // The last child of the pager is taken as the page for the item just selected.
        ImageView page = (ImageView) photos.viewPager.getChildAt(photos.viewPager.getChildCount() - 1);
        awaitWithClock(() -> page.getDrawable() != null); // Picasso hands its pictures over in timed batches
        // Only ACTION_DOWN is sent, and the main looper is then advanced one second. The
        // long-press timeout expires without an up event, and the menu dialog is shown.
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("保存图片到本地", menu.getListView().getAdapter().getItem(0));
        // the gallery's stream for the first inserted picture (the host cannot close a real one)
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        menu.getListView().performItemClick(null, 0, 0);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // A non-empty stream shows the picture bytes were written, not only that the toast
        // appeared.
        assertTrue(saved.size() > 0);

        photos.findViewById(R.id.iv_close).performClick();
        assertTrue(photos.isFinishing());
    }
}
