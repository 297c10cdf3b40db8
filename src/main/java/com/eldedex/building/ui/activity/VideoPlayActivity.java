/*
 * Plays one video from a URL passed in the launching intent. initData sets the path, attaches a
 * MediaController and sets the display aspect ratio only when the URL is non-empty; otherwise it
 * shows a toast. The lifecycle overrides then start playback on resume, pause it on pause and stop
 * it on destroy.
 */
package com.eldedex.building.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pili.pldroid.player.widget.PLVideoView;
import com.eldedex.building.R;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.MediaController;

public class VideoPlayActivity extends com.eldedex.building.base.BaseActivity {


    @BindView(R.id.video)
    PLVideoView mPlVideoView;

    String title;
    String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        // Logs the raw extra, which may be null when the intent carried no URL.
        LogUtil.logError("url===" + url);

        if (!TextUtils.isEmpty(url)) {

            mPlVideoView.setVideoPath(url);
            MediaController mediaController = new MediaController(activity);
            mPlVideoView.setMediaController(mediaController);
            mPlVideoView.setDisplayAspectRatio(2);
        } else {
            showToast("视频地址错误");
        }
    }

    @Override
    public void onClick(View view) {

    }


    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks here and below cover the times before the binding assigns the view and
        // after unbind clears it.
        if (mPlVideoView != null) {
            mPlVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlVideoView != null) {
            mPlVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy is called, while the view field is still set.
        if (mPlVideoView != null) {
            mPlVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
