/*
 * A quick-adapter list of skilled workers in the shared company row layout. Each row shows the
 * view count, the contact name, the collect count with the bracketed type names in one text view,
 * and a grade icon for authentication status 2. Clicking a row opens the worker detail screen for
 * the item at that position in the list passed in.
 */
package com.eldedex.building.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.model.SkilledWorkerInfo;
import com.eldedex.building.ui.activity.SkilledWorkerDetailActivity;
import com.eldedex.building.util.SpannableUtil;

import java.util.List;

public class SkilledWorkAdapter extends BaseAdapter implements BaseQuickAdapter.OnItemClickListener {
    private BaseActivity activity;
    private Drawable gradeIcon;
    private List<SkilledWorkerInfo.CommonSkillMenInfoListBean> workers;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(SkilledWorkerInfo.CommonSkillMenInfoListBean)item);
    }

    public SkilledWorkAdapter(BaseActivity activity, @Nullable List<SkilledWorkerInfo.CommonSkillMenInfoListBean> items ) {
        super(R.layout.item_my_company, items);
        this.activity = activity;
        this.workers = items;
        gradeIcon = activity.getResources().getDrawable(R.mipmap.grade);
        gradeIcon.setBounds(0,0,gradeIcon.getIntrinsicWidth(),gradeIcon.getIntrinsicHeight());
        setOnItemClickListener(this);
    }

    protected void bindItem(BaseViewHolder holder,SkilledWorkerInfo.CommonSkillMenInfoListBean bean) {
        // Makes the view-count field visible on each bind, so the counter shows in this list.
        holder.setVisible(R.id.tv_view_count,true);
        holder.setText(R.id.tv_view_count,bean.getCountForView()+"");
        holder.setText(R.id.tv_name, SpannableUtil.nullToEmpty(bean.getLinkMenName()));
        TextView typeTV = holder.getView(R.id.tv_attention);
        // For example, count 5 with type names "A,B" gives "5" then nine spaces then "[A,B]".
        // Empty names leave only "5".
        typeTV.setText(bean.getCountForCollect()+""+(!TextUtils.isEmpty(bean.getSkillMenBelongTypeNames()) ?
                "         ["+bean.getSkillMenBelongTypeNames()+"]" :""));
        TextView nameTV = holder.getView(R.id.tv_name);
        // Status 2 shows the shared icon, and any other status sets null so that reused rows lose
        // the icon.
        nameTV.setCompoundDrawables(null,null,bean.getAuthenStatus() ==2 ? gradeIcon:null,null);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // workers is the same list passed to the base adapter, so the position matches the row
        // that was tapped.
        SkilledWorkerDetailActivity.start(activity,workers.get(position).getId());
    }
}
