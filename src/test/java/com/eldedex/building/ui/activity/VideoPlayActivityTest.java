/*
 * Checks the video player. Opened from the home tab's video, it plays a URL built from the server
 * base and stops when the activity pauses. An empty URL gives a toast and no playback.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.view.View;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayActivityTest extends AppTestCase {

    /** J37: the home tab's video opens the player, which plays its URL and pauses with the screen. */
    @Test
    public void playsTheHomeVideo() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View video = main.findViewById(R.id.iv_top1);
        // The click listener is set only after the home data arrives, so the test waits for it
        // before clicking.
        await(video::hasOnClickListeners);
        video.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The controller is kept so the activity can be moved to pause later.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity player = controller.get();
        // videoPath is read from the view by reflection. It is the base from the building.server
        // property followed by the file path.
        assertEquals(System.getProperty("building.server") + "files/intro-1.mp4", ReflectionHelpers.getField(player.mPlVideoView, "videoPath"));
        assertTrue(player.mPlVideoView.isPlaying());
        controller.pause();
        assertFalse(player.mPlVideoView.isPlaying());
    }

    @Test
    public void emptyUrlShowsAnError() {
        // Built from a bare intent with an empty url, with no home screen and no server.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("title", "塔吊安装演示").putExtra("url", "")).setup().get();
        assertEquals("视频地址错误", ShadowToast.getTextOfLatestToast());
        assertFalse(player.mPlVideoView.isPlaying());
    }
}
