/*
 * Wraps a non-cancelable MaterialDialog whose custom layout holds a progress bar and two text
 * labels, and shows it as soon as the object is constructed. Callers update it through the setters
 * and close it through getDialog().
 */
package com.eldedex.building.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eldedex.building.R;

/**
 * 下载进度提醒框
 */

public class DownloadProgressDialog {
    private MaterialDialog dialog;
    public ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvSize;

    public DownloadProgressDialog(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        View view = View.inflate(context, R.layout.dialog_download_progress, null);
        tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        tvSize = (TextView) view.findViewById(R.id.tv_size);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        // cancelable(false) stops back presses and outside taps from closing the dialog, so the
        // caller must dismiss it once the download ends.
        builder.customView(view, false).cancelable(false);
        dialog = builder.show();

    }

    public MaterialDialog getDialog() {
        return dialog;
    }

    public void setProgressText(String text) {
        tvProgress.setText(text);
    }

    public void setSizeText(String text) {
        tvSize.setText(text);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
