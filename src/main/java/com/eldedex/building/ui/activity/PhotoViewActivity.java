/*
 * Shows remote images full screen in a swipeable pager. launch passes a list of URLs and a start
 * index as intent extras; initData reads them back, builds a PhotoPagerAdapter and keeps a
 * "position/count" label in step with page changes. Each page is a zoomable PhotoView filled
 * through PicassoUtil, and a long press offers a one-item menu that saves what the view shows via
 * BitmapSaver. Leaving through the close icon or Back finishes with the fade-out that matches the
 * fade-in used by launch.
 */
package com.eldedex.building.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.util.BitmapSaver;
import com.eldedex.building.util.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The keys "urls" and "index" must match those written by launch; a missing index falls
        // back to the first page.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        int index = getIntent().getIntExtra("index", 0);

        // With no URLs the pager gets no adapter and the counter keeps its layout text.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final int count = urls.size();

        viewPager.setAdapter(new PhotoPagerAdapter(urls));
        viewPager.setCurrentItem(index);
        // Shown one-based: index 2 with five URLs reads "3/5"; onPageSelected applies the same
        // formula to each later page.
        tvCount.setText((index + 1) + "/" + count);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tvCount.setText((position + 1) + "/" + count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.iv_close)
    @Override
    public void onClick(View v) {
        finish();
        // An enter animation of 0 leaves the screen underneath unanimated while this one fades
        // out.
        overridePendingTransition(0, R.anim.photo_view_fade_out);
    }

    public static void launch(BaseActivity activity, ArrayList<String> urls, int index) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.photo_view_fade_in, 0);
    }

    /**
     * Overridden without calling super, so Back gets the same finish-plus-fade-out as the close
     * icon.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.photo_view_fade_out);
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        private List<String> urls;

        private PhotoPagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = urls.get(position);
            // A new PhotoView is created for each position and returned as the page key, which
            // isViewFromObject and destroyItem rely on.
            final PhotoView photoView = new PhotoView(activity);
            PicassoUtil.loadImage(activity, url, photoView);
            container.addView(photoView);

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    String[] items = {"保存图片到本地"};
                    alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The menu has a single entry, so index 0 is the save action.
                            if (which == 0) {
                                // The drawing cache is switched on only long enough to take a
                                // bitmap of what the view currently renders, then switched off
                                // before BitmapSaver writes the image.
                                photoView.setDrawingCacheEnabled(true);
                                Bitmap bmp = Bitmap.createBitmap(photoView.getDrawingCache());
                                photoView.setDrawingCacheEnabled(false);
                                BitmapSaver.saveBitmap(activity, bmp);
                            }
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // Returning true consumes the long press so no ordinary click follows.
                    return true;
                }
            });
            return photoView;
        }

        @Override
        public int getCount() {
            return urls != null ? urls.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
