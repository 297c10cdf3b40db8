package com.eldedex.building.ui.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.eldedex.building.R;

/**
 * Bottom share panel with WeChat Moments and WeChat chat buttons and a cancel. The callers'
 * listeners dismiss the panel and share; closing it undims the activity.
 */
public class SharePopupWindow extends PopupWindow {
    private Activity activity;

    /**
     * @param timelineListener runs for the 朋友圈 (Moments) button
     * @param sessionListener  runs for the 微信好友 (chat) button
     */
    public SharePopupWindow(Activity activity, View.OnClickListener timelineListener, View.OnClickListener sessionListener) {
        // The last argument makes the panel focusable, so the back key dismisses it.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View contentView = getContentView();
        contentView.findViewById(R.id.btn_moments).setOnClickListener(timelineListener);
        contentView.findViewById(R.id.btn_wechat).setOnClickListener(sessionListener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A background is set so that touches outside the panel and the back key can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal (cancel, outside touch, back key or a caller's dismiss),
                // so the window is never left dimmed.
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the activity's window: below 1 dims the screen behind the panel.
     */
    public void setBackgroundAlpha(float alpha) {
        // Changes take effect only once the attributes are set back on the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
