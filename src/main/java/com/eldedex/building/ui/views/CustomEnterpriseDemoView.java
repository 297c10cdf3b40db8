package com.eldedex.building.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldedex.building.R;
import com.eldedex.building.util.AppUtil;

/**
 * One picture-and-caption row of a form. The screen sets coverView's click listener, loads the
 * picture and keeps its uploaded URL in imageUrl; summary holds the caption once the screen
 * reads it.
 */
public class CustomEnterpriseDemoView extends LinearLayout {
    public ImageView coverView;
    public EditText descView;
    /**
     * URL of the uploaded picture; empty until an upload succeeds.
     */
    public String imageUrl;
    public String summary;

    public CustomEnterpriseDemoView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The picture is an 80 dp square; the 8 dp top padding spaces consecutive rows.
        int size = AppUtil.dpToPx(context, 80);
        setPadding(0, AppUtil.dpToPx(context, 8), 0, 0);

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Placeholder shown until the screen loads a picture.
        coverView.setImageResource(R.mipmap.default_avatar);
        addView(coverView, new LayoutParams(size, size));

        descView = new EditText(context);
        descView.setHint("图片说明");
        // Zero width with weight 1 gives the caption all the width left beside the picture.
        addView(descView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
