/*
 * A quick-adapter list of published entries. Each row shows counters, the title, a bracketed kind
 * label, a date and the author's round avatar. allowUserDetail decides whether an avatar tap opens
 * the user's detail screen, and it is also handed on to the publish detail screen when a row is
 * clicked. The adapter is its own item click listener and finds the clicked entry by position in
 * the list it was given.
 */
package com.eldedex.building.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.ui.activity.PublishDetailActivity;
import com.eldedex.building.ui.activity.UserDetailInfoActivity;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SpannableUtil;

import java.util.List;

public class PublishListAdapter extends BaseAdapter implements BaseQuickAdapter.OnItemClickListener {
    private BaseActivity activity;
    private Drawable gradeIcon;

    private List<PublishListInfo.CommonPublishInfoListBean> publishes;
    /**
     * Starts true, so the two-argument constructor allows the user detail screen. Only the
     * three-argument constructor can turn it off.
     */
    private boolean allowUserDetail = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(PublishListInfo.CommonPublishInfoListBean)item);
    }

    public PublishListAdapter(BaseActivity activity, @Nullable List<PublishListInfo.CommonPublishInfoListBean> items ) {
        super(R.layout.adapter_publish, items);
        this.activity = activity;
        this.publishes = items;
        gradeIcon = activity.getResources().getDrawable(R.mipmap.grade);
        gradeIcon.setBounds(0,0,gradeIcon.getIntrinsicWidth(),gradeIcon.getIntrinsicHeight());
        // Registers the adapter as its own row click handler, so onItemClick runs for each row
        // tap.
        setOnItemClickListener(this);
    }

    public PublishListAdapter(BaseActivity activity, @Nullable List<PublishListInfo.CommonPublishInfoListBean> items, boolean canAccessDetail) {
        super(R.layout.adapter_publish, items);
        this.activity = activity;
        allowUserDetail = canAccessDetail;
        this.publishes = items;
        gradeIcon = activity.getResources().getDrawable(R.mipmap.grade);
        gradeIcon.setBounds(0,0,gradeIcon.getIntrinsicWidth(),gradeIcon.getIntrinsicHeight());
        // Same setup as the two-argument constructor, except canAccessDetail is taken in place of
        // the default true.
        setOnItemClickListener(this);
    }

    protected void bindItem(BaseViewHolder holder, final PublishListInfo.CommonPublishInfoListBean publish) {
        // Appending "" selects the CharSequence setText overload and not the resource-id one.
        holder.setText(R.id.tv_view_count,publish.getCountForView()+"");
        holder.setText(R.id.tv_name, SpannableUtil.nullToEmpty(publish.getPubTitle()));
        holder.setText(R.id.tv_attention,publish.getCountForCollect()+"");
        TextView kindTv = holder.getView(R.id.tv_kind);
        // When the type names are empty the label is cleared, so a recycled row does not show the
        // previous row's kind label.
        if(!TextUtils.isEmpty(publish.getPublishBelongTypeNames())){
            // For example, the names "Steel" give the label "[Steel]".
            kindTv.setText("["+publish.getPublishBelongTypeNames()+"]");
        } else {
            kindTv.setText("");
        }
        // nullToEmpty keeps a null date from reaching setText.
        holder.setText(R.id.tv_datetime, SpannableUtil.nullToEmpty(publish.getCreateDate()));
        ImageView iv = holder.getView(R.id.iv_cover);
        // The listener is replaced on each bind. The flag is checked when the tap happens, not
        // when the row is bound.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allowUserDetail)
                    UserDetailInfoActivity.start(activity, publish.getUserId());
            }
        });
        // Loads the avatar on every bind; an empty avatar shows the default one, so a recycled row
        // does not keep the previous row's picture.
        if (TextUtils.isEmpty(publish.getUserAvatar())) {
            Picasso.with(activity).cancelRequest(iv);
            iv.setImageResource(R.mipmap.default_avatar);
        }
        PicassoUtil.loadCircleImage(activity,publish.getUserAvatar(),iv);
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes publishes, which is the same list passed to the base adapter.
        PublishDetailActivity.start(activity,publishes.get(position).getId(), allowUserDetail);
    }
}
