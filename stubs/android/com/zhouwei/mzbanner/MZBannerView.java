// Stand-in for MZBannerView: written from this app's callers.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

/**
 * Shows one page at a time; while started, the next page follows every few seconds, wrapping
 * around after the last.
 */
public class MZBannerView<T> extends FrameLayout {

    private static final int DELAY_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerPageClickListener clickListener;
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

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    /** One page per data item, each made by a new holder from the creator. */
    public void setPages(List<T> pages, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, pages.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, position);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showPage(0);
    }

    /** Turns the pages until pause() is called. */
    public void start() {
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, DELAY_MS);
    }

    public void pause() {
        handler.removeCallbacks(turnPage);
    }

    private void showPage(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Pages are only shown or hidden in place, so they cannot be swiped and no indicator
            // or neighboring page appears, unlike the library, which holds its pages in a
            // ViewPager.
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
