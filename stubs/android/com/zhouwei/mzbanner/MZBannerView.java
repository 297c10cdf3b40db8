// Stand-in for MZBannerView (ProGuard member names a/b/a_2): written from this app's callers.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.a.b_2;

import java.util.List;

/**
 * Shows one page at a time; while started, the next page follows every few seconds, wrapping
 * around after the last.
 */
public class MZBannerView<T> extends FrameLayout {

    private static final int DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 clickListener;
    private int current;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showPage((current + 1) % getChildCount());
            }
            handler.postDelayed(this, DELAY_MS);
        }
    };

    public MZBannerView(Context context) {
        super(context);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerPageClickListener(a_2 listener) {
        clickListener = listener;
    }

    /** setPages: one page per data item, each made by a new holder from the creator. */
    public void a(List<T> pages, com.zhouwei.mzbanner.a.a_2<? extends b_2<T>> creator) {
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            b_2<T> holder = creator.a();
            View page = holder.a(getContext());
            holder.a(getContext(), i, pages.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.a(v, position);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showPage(0);
    }

    /** start: turns the pages until b() is called. */
    public void a() {
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, DELAY_MS);
    }

    /** pause */
    public void b() {
        handler.removeCallbacks(turnPage);
    }

    private void showPage(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    /** BannerPageClickListener */
    public interface a_2 {
        void a(View view, int position);
    }
}
