// Stand-in for PLDroidPlayer's PLVideoView: plain; keeps the path and the play state, decodes nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;

public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {

    private String videoPath;
    private IMediaController mediaController;
    private boolean playing;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    /** Nothing is drawn, so the ratio has no effect. */
    public void setDisplayAspectRatio(int ratio) {
    }

    @Override
    public void start() {
        // Start only marks the view as playing once a path is set; no stream is opened or shown,
        // unlike the library's view, which loads and plays the video.
        playing = videoPath != null;
    }

    @Override
    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** A tap shows or hides the control panel. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mediaController == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return true;
    }
}
