/*
 * A quick-adapter list that fills the shared company row layout from ClassFirstPageData items. The
 * base adapter calls convert for each row, and convert casts the item and hands it to bindItem.
 * bindItem sets the counters, name, date and type text, and a grade icon for authenticated items.
 * The drawable built in the constructor is shared by every row.
 */
package com.eldedex.building.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.model.ClassFirstPageData;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SpannableUtil;

import java.util.List;

public class ClassAdapter  extends BaseAdapter {
    private BaseActivity activity;

    private List<ClassFirstPageData> items;
    private Drawable gradeIcon;

    private boolean showCover;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every item given to the base adapter is a ClassFirstPageData.
        bindItem(helper,(ClassFirstPageData)item);
    }
    public ClassAdapter(BaseActivity activity) {
        super(R.layout.item_my_company);
        this.activity = activity;
        this.items = items;
        gradeIcon = activity.getResources().getDrawable(R.mipmap.grade);
        // setCompoundDrawables uses the bounds as they are set, so the icon needs its intrinsic
        // size here or it would draw with zero size.
        gradeIcon.setBounds(0,0,gradeIcon.getIntrinsicWidth(),gradeIcon.getIntrinsicHeight());
    }

    protected void bindItem(BaseViewHolder holder, ClassFirstPageData item) {
        // Appending "" makes the count a String, so the CharSequence overload of setText is chosen
        // and not the one that reads the int as a string resource id.
        holder.setText(R.id.tv_view_count,item.getCountForView()+"");
        holder.setText(R.id.tv_attention,item.getCountForCollect()+"");
        holder.setText(R.id.tv_name, SpannableUtil.nullToEmpty(item.getName()));
        holder.setText(R.id.tv_datetime,item.getPublicTime());
        // When the class names are empty or null, a fixed fallback text is put into the
        // company_type format string.
        holder.setText(R.id.tv_type,activity.getString(R.string.company_type,!TextUtils.isEmpty(item.getClassNames())?item.getClassNames():"未知"));
        TextView nameTV = holder.getView(R.id.tv_name);
        // The right-side drawable is set to null for items that are not authenticated, so a
        // recycled row drops the icon of the row it showed before.
        nameTV.setCompoundDrawables(null,null,item.isIsAuthen() ? gradeIcon:null,null);
        if(showCover){
            ImageView iv = holder.getView(R.id.iv_cover);
            iv.setVisibility(View.VISIBLE);
            // The default avatar is set before the load, so a row whose cover is empty, or still
            // loading, does not show a recycled image.
            iv.setImageResource(R.mipmap.default_avatar);
            if(!TextUtils.isEmpty(item.getCoverImage())){
                PicassoUtil.loadCircleImage(activity,item.getCoverImage(),iv);
            }
        }
    }


}
