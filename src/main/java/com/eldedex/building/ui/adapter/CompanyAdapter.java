/*
 * A quick-adapter list of enterprise rows that binds counters, name, type text and an
 * authentication icon into the shared company row layout. When showCover is on, it also binds a
 * round avatar that opens the user's detail screen. The adapter registers itself as the item click
 * listener. Clicking a row looks up the clicked enterprise by position in the same list given to
 * the base adapter, and opens its detail through DetailNavigator.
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
import com.eldedex.building.model.EnterpriseListInfo;
import com.eldedex.building.ui.activity.UserDetailInfoActivity;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SpannableUtil;

import java.util.List;

public class CompanyAdapter extends BaseAdapter implements BaseQuickAdapter.OnItemClickListener {
    private BaseActivity activity;
    private Drawable gradeIcon;
    /**
     * The same list reference that is handed to the base adapter, so the positions in onItemClick
     * line up with the bound rows.
     */
    private List<EnterpriseListInfo.CommonEnterpriseInfoListBean> companies;

    private boolean showCover;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(EnterpriseListInfo.CommonEnterpriseInfoListBean)item);
    }

    /**
     * showCover keeps its default of false here, so rows made with this constructor never touch
     * the cover view.
     */
    public CompanyAdapter(BaseActivity activity, @Nullable List<EnterpriseListInfo.CommonEnterpriseInfoListBean> items ) {
        super(R.layout.item_my_company, items);
        this.activity = activity;
        this.companies = items;
        gradeIcon = activity.getResources().getDrawable(R.mipmap.grade);
        // Bounds must be set because setCompoundDrawables does not size the drawable itself.
        gradeIcon.setBounds(0,0,gradeIcon.getIntrinsicWidth(),gradeIcon.getIntrinsicHeight());
        // The adapter handles its own row clicks. Any listener set later through
        // setOnItemClickListener would replace it.
        setOnItemClickListener(this);
    }

    public CompanyAdapter(BaseActivity activity, @Nullable List<EnterpriseListInfo.CommonEnterpriseInfoListBean> items ,boolean showCover) {
        super(R.layout.item_my_company, items);
        this.activity = activity;
        this.showCover = showCover;
        this.companies = items;
        gradeIcon = activity.getResources().getDrawable(R.mipmap.grade);
        gradeIcon.setBounds(0,0,gradeIcon.getIntrinsicWidth(),gradeIcon.getIntrinsicHeight());
        setOnItemClickListener(this);
    }

    protected void bindItem(BaseViewHolder holder,final EnterpriseListInfo.CommonEnterpriseInfoListBean bean) {
        // Appending "" picks the CharSequence overload of setText and not the string-resource-id
        // overload.
        holder.setText(R.id.tv_view_count,bean.getCountForView()+"");
        holder.setText(R.id.tv_attention,bean.getCountForCollect()+"");
        holder.setText(R.id.tv_name, SpannableUtil.nullToEmpty(bean.getEnterpriseName()));
        holder.setText(R.id.tv_type,activity.getString(R.string.company_type,!TextUtils.isEmpty(bean.getEnterpriseBelongTypeNames())?bean.getEnterpriseBelongTypeNames():"未知"));
        TextView nameTV = holder.getView(R.id.tv_name);
        // Only authentication status 2 shows the grade icon. Every other value sets null, which
        // clears the icon on recycled rows.
        nameTV.setCompoundDrawables(null,null,bean.getAuthenStatus() == 2 ? gradeIcon:null,null);
        if(showCover){
            ImageView iv = holder.getView(R.id.iv_cover);
            iv.setVisibility(View.VISIBLE);
            // With an empty avatar URL the image is cleared, so a recycled row does not keep the
            // previous row's image.
            if(!TextUtils.isEmpty(bean.getEnterpriseAvatar())){
                PicassoUtil.loadCircleImage(activity,bean.getEnterpriseAvatar(),iv);
            } else {
                Picasso.with(activity).cancelRequest(iv);
                iv.setImageDrawable(null);
            }
            // A new listener is set on each bind, so the avatar click always uses this row's bean
            // and not the one the holder was first bound to.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDetailInfoActivity.start(activity,bean.getUserId());
                }
            });
        }
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes companies directly, and 2 is the type value passed on to
        // DetailNavigator.openByType.
        DetailNavigator.openByType(activity,2,companies.get(position).getId());
    }
}
