/*
 * Assigns VideoPlayActivity's video view from R.id.video, failing with a message naming the field
 * if that view is absent or of another type. unbind clears the field, and a second unbind throws.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoView;
import com.eldedex.building.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.mPlVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mPlVideoView'", PLVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlVideoView = null;
  }
}
