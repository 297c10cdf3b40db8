package com.eldedex.building.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

/**
 * Plain video controls: one play/pause toggle laid over the bottom of the anchor view. It is
 * shown from the start and stays until hide().
 */
public class MediaController extends FrameLayout implements IMediaController {
    private MediaPlayerControl player;
    private TextView playButton;

    public MediaController(Context context) {
        super(context);
        int padding = ScreenUtil.dpToPx(context, 12);
        playButton = new TextView(context);
        playButton.setTextColor(Color.WHITE);
        // 60% opaque black behind white text, readable over any frame.
        playButton.setBackgroundColor(0x99000000);
        playButton.setPadding(padding, padding, padding, padding);
        playButton.setText("播放/暂停");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setMediaPlayer must be called before the first click; player is used without a
                // null check.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    /**
     * Adds these controls to the anchor when it is a ViewGroup (the video view), over its bottom.
     */
    @Override
    public void setAnchorView(View view) {
        // The parent check keeps repeated calls from adding the view twice. Gravity is honoured
        // only when the anchor is a FrameLayout.
        if (getParent() == null && view instanceof ViewGroup) {
            ((ViewGroup) view).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    @Override
    public void show() {
        // No timeout: the controls stay until hide() is called.
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
