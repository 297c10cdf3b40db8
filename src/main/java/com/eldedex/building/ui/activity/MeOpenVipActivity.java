/*
 * Shows membership tiers and their prices, fetched from the server, in a list with a header and a
 * footer. initViews inflates both, sets up the adapter and connects the header's back button. It
 * also fills the header with the level and validity date from the LoginBean passed through start.
 * initData then requests the prices, and a success response replaces the adapter's data. Each row
 * takes its background, icon and button drawable from three parallel arrays by its position, and
 * the row's button dials a phone number.
 */
package com.eldedex.building.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.model.OpenVipInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.model.net.bean.LoginBean;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MeOpenVipActivity extends BaseActivity{

    @BindView(R.id.rv)
    public RecyclerView mRv;
    BaseAdapter<OpenVipInfo> vipAdapter;

    /**
     * The three arrays are parallel: index i gives the icon, row background and button drawable
     * for the i-th tier row, so three tier rows can be styled.
     */
    int[] vipIcons = new int[]{R.mipmap.append_gold,R.mipmap.append_bj,R.mipmap.append_zs};
    int[] vipBackgrounds = new int[]{R.drawable.open_vip_gold_bg,R.drawable.open_vip_bj_bg,R.drawable.open_vip_zs_bg};
    int[] vipButtons = new int[]{R.drawable.open_vip_gold_btn,R.drawable.open_vip_bj_btn,R.drawable.open_vip_zs_btn};

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void initViews() {
        View headerView = View.inflate(activity, R.layout.header_open_vip, null);
        View footerView = View.inflate(activity, R.layout.footer_open_vip, null);

        // rv
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.setAdapter(vipAdapter = new BaseAdapter<OpenVipInfo>(R.layout.adapter_open_vip) {
            @Override
            protected void convert(BaseViewHolder helper, OpenVipInfo item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, OpenVipInfo info) {
                // the header view occupies adapter position 0
                int tierIndex = holder.getAdapterPosition()-1;
                holder.setBackgroundRes(R.id.parent, vipBackgrounds[tierIndex]);
                holder.setImageResource(R.id.iv_icon, vipIcons[tierIndex]);
                holder.setBackgroundRes(R.id.btn_append, vipButtons[tierIndex]);
                holder.setText(R.id.tv_money, SpannableUtil.buildPriceText(info.getPrice()));
                // Each "|" in the service text becomes a line break, so "a|b" shows on two lines.
                holder.setText(R.id.tv_desc, info.getServer().replace("|","\n"));

                holder.getView(R.id.btn_append).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's button opens the dialer through DetailNavigator with a fixed
                        // number; the tier row has no effect on it.
                        DetailNavigator.dial(mContext,"400-000-0000");
                    }
                });
            }
        });

        // The header added here is what moves every tier row down one adapter position, so the
        // subtraction in bindItem depends on it being the only header.
        vipAdapter.addHeaderView(headerView);
        vipAdapter.addFooterView(footerView);

        headerView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The LoginBean extra that start puts in the intent; the header's level and date text are
        // read from it.
        LoginBean loginInfo = (LoginBean)getIntent().getSerializableExtra("info");
        TextView tvLevel = headerView.findViewById(R.id.tv_vip_level);
        TextView tvDatetime = headerView.findViewById(R.id.tv_datetime);

        tvLevel.setText(loginInfo.getUserLevel());

        tvDatetime.setText(loginInfo.getValueDateForVIP());
    }

    @Override
    public void initData() {
        loadData();

    }

    /**
     * The Disposable returned by subscribe is not kept; the lifecycle binding composed before it
     * ends the subscription.
     */
    @SuppressLint("CheckResult")
    private void loadData() {

        NetworkClient.getInstance()
                .getMemberPrice()
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        handleResponse(responseInfo);
                    }

                    public void handleResponse(ResponseInfo info) throws Exception {
                        // A success response replaces all rows with the returned tiers. Any other
                        // response is ignored unless its message equals one specific text, which
                        // is then shown as a toast.
                        if (info.state.equals("success")) {
                            List<OpenVipInfo> openVipList = info.getListData(OpenVipInfo[].class);
                            vipAdapter.setNewData(openVipList);
                            vipAdapter.notifyDataSetChanged();
                        } else if ("登录超时，请重新登录".equals(info.message)) {
                            ToastUtil.show(info.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Request or parsing errors reach this consumer, which logs them and shows
                        // a toast; the list keeps whatever it showed before.
                        e.printStackTrace();
                        showToast("请求数据失败,请检测网络");
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    public static void start(Activity activity, LoginBean loginInfo) {
        Intent intent = new Intent(activity, MeOpenVipActivity.class);
        intent.putExtra("info", loginInfo);
        activity.startActivity(intent);
    }
}
