// Stand-in for PLDroidPlayer's IMediaController: written from this app's callers.
package com.pili.pldroid.player;

import android.view.View;

/** A control panel for a player. */
public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    /** What the panel drives. */
    interface MediaPlayerControl {

        void start();

        void pause();

        boolean isPlaying();
    }
}
