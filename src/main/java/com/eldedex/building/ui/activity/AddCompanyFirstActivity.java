/*
 * Collects the first page of an enterprise form and hands the filled EnterpriseInfo to
 * AddCompanySecondActivity. The form starts blank for a new company, or is prefilled for the
 * company whose id arrives in the "id" extra. The logo goes through a photo picker: the cropped
 * path is uploaded, and the resulting URL arrives back in onResult. The area comes from
 * AddressDialog and is kept in the province, city and district fields. In edit mode the form stays
 * hidden until loadEnterprise succeeds and fills both the views and those fields. Any String
 * posted on RxBus finishes the activity.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldedex.building.BuildingApplication;
import com.eldedex.building.R;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RxBus;
import com.eldedex.building.model.EnterpriseInfo;
import com.eldedex.building.model.dao.AreaInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.ui.imageupload.SelectPhotoFirstActivity;
import com.eldedex.building.ui.views.AddressDialog;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;
import com.eldedex.building.util.image.ImageOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AddCompanyFirstActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    View scrollView;
    @BindView(R.id.btn_next)
    View btnNext;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_fixed_phone)
    EditText etFixedPhone;
    @BindView(R.id.et_website)
    EditText etWebSite;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Must be non-empty to submit; it is set by a successful upload in onResult or from the loaded
     * avatar.
     */
    private String logoUrl;
    /**
     * The area names come from the dialog or the loaded enterprise, and these fields, not the
     * tvLocation text, are copied into the enterprise on submit.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Non-empty only in edit mode; it decides whether submit reuses the loaded enterpriseInfo and
     * which flag goes to the second step.
     */
    private String companyId;
    AddressDialog areaDialog;
    /**
     * In edit mode this holds the loaded record, so any field this screen never sets keeps its
     * server value when passed on.
     */
    private EnterpriseInfo enterpriseInfo;
    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan instead of resize, so the layout is not squeezed when the keyboard opens over the
        // lower fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_company_first);
        // Binding must follow setContentView because it looks views up in the inflated layout; the
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A non-null "id" extra selects edit mode; start with a null companyId lands in the else
        // branch.
        if (getIntent().getStringExtra("id") != null) {
            tvTitle.setText("编辑企业");
            companyId = getIntent().getStringExtra("id");
            // Hiding the next button keeps submit unreachable until the record has loaded, so
            // enterpriseInfo is not null there in edit mode.
            btnNext.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            loadEnterprise();
        } else {
            tvTitle.setText("添加企业");
        }
        LogUtil.logError("isVip=="+ SessionStore.isVip());
        // The website row is shown only for VIP sessions; otherwise its field stays empty and the
        // enterprise's website link is left as it was.
        if (SessionStore.isVip()) {
            findViewById(R.id.layout_website).setVisibility(View.VISIBLE);
            findViewById(R.id.line_website).setVisibility(View.VISIBLE);
        }
        //注册结束广播
        RxBus.getInstance().toObservable(String.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        // The payload is ignored, so any String event on the bus closes this
                        // screen; bindToLifecycle ends the subscription together with the
                        // activity.
                        onFinishEvent(o);
                    }

                    // 收到事件
                    public void onFinishEvent(String info) throws Exception {
                        finish();
                    }
                });

    }

    @OnClick({R.id.btn_next, R.id.iv_logo, R.id.ll_arrow_back, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submit();
                break;
            case R.id.iv_logo:
                pickLogo();
                break;
            case R.id.ll_arrow_back:
                finish();
                break;
            case R.id.tv_location:
                showAreaDialog();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Checks run top to bottom and only the first missing item is reported; the fixed phone
        // and the website are optional.
        String message = null;
        if (TextUtils.isEmpty(logoUrl)) {
            message = "请添加企业LOGO";
        } else if (TextUtils.isEmpty(etCompanyName.getText().toString().trim())) {
            message = "请输入企业全称";
        } else if (TextUtils.isEmpty(tvLocation.getText().toString().trim())) {
            message = "请选择省市区";
        } else if (TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
            message = "请输入详细地址";
        } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            message = "请输入联系人";
        } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            message = "请输入手机号";
        } else if (etPhone.getText().toString().trim().length() == 11) {
            // A new record is created only when adding; when editing, the loaded object is updated
            // in place.
            if (TextUtils.isEmpty(companyId)) {
                enterpriseInfo = new EnterpriseInfo();
            }
            enterpriseInfo.setEnterpriseAvatar(logoUrl);
            enterpriseInfo.setEnterpriseName(etCompanyName.getText().toString().trim());
            enterpriseInfo.setAreaProvince(province);
            enterpriseInfo.setAreaCity(city);
            enterpriseInfo.setAreaDistrict(district);
            enterpriseInfo.setAddressDetail(etDetailAddress.getText().toString().trim());
            enterpriseInfo.setLinkMenName(etName.getText().toString().trim());
            enterpriseInfo.setLinkTelNum(etFixedPhone.getText().toString().trim());
            enterpriseInfo.setLinkPhoneNum(etPhone.getText().toString().trim());
            // Only VIP sessions see the website field; for others the loaded link is kept.
            if (SessionStore.isVip()) {
                enterpriseInfo.setWebSiteLink(etWebSite.getText().toString().trim());
            }
            // The boolean tells the second step whether this is an edit. Finishing here removes
            // this page, so going back from the second step does not return to it.
            AddCompanySecondActivity.start(this, enterpriseInfo, !TextUtils.isEmpty(companyId));
            finish();
            // Returns before the toast, which is only for validation messages.
            return;
        } else {
            message = "请输入正确的手机号";
        }
        ToastUtil.show(this, message);
    }

    @Override
    public void onResult(int type, Object data) {
        // Only the upload success type is handled, and data is taken as the uploaded URL. An empty
        // URL is still stored, which leaves submit asking for a logo.
        if (type == uploadApi.successCode) {
            logoUrl = (String) data;
            if (!TextUtils.isEmpty(logoUrl)) {
                BuildingApplication.getInstance().getImageLoaderHelper().display(logoUrl, ivLogo, ImageOptions.defaultOptions());
            }
        }
    }

    @Override
    public void onError(int type, String errMsg) {
        // Any failure type is shown as the given message.
        ToastUtil.show(this, errMsg);
    }

    private void pickLogo() {
        Intent intent = new Intent(this, SelectPhotoFirstActivity.class);
        intent.putExtra("SETTING_HEADER", "HEADER_RECT");
        intent.putExtra("HAS_RETURN_VALUE", true);
        // Request code 4 must match the case in onActivityResult that reads the returned "cutPic"
        // path.
        startActivityForResult(intent, 4);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; the upload starts whenever the returned intent carries a
        // non-empty "cutPic" path, and the URL it yields reaches onResult.
        switch (requestCode) {
            case 4:
                if (data != null) {
                    String path = data.getStringExtra("cutPic");
                    if (!TextUtils.isEmpty(path)) {
                        uploadApi.uploadPic(2, path);
                    }
                }
                break;
        }
    }

    private void showAreaDialog() {
        // The dialog is built once and reused, so its listener is set only once. Back presses and
        // outside touches do not dismiss it.
        if (areaDialog == null) {
            areaDialog = new AddressDialog(this);
            areaDialog.setCancelable(false);
            areaDialog.setCanceledOnTouchOutside(false);
            areaDialog.setListener(new AddressDialog.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(AreaInfo province, AreaInfo city, AreaInfo district) {
                    // province and city are dereferenced directly, so the dialog must always
                    // supply them; only district may be null.
                    AddCompanyFirstActivity.this.province = province.getName();
                    AddCompanyFirstActivity.this.city = city.getName();
                    // The label reads "A,B,C"; with no district it becomes a single space, which
                    // is also what gets stored on submit.
                    AddCompanyFirstActivity.this.district = district != null ? district.getName() : " ";
                    tvLocation.setText(AddCompanyFirstActivity.this.province + "," + AddCompanyFirstActivity.this.city + (district != null ? "," : "") + AddCompanyFirstActivity.this.district);
                }
            });
        }
        areaDialog.show();
    }

    /**
     * A null companyId opens the add flow; a non-null one opens the edit flow for that company.
     */
    public static void start(Activity activity, String companyId) {
        Intent intent = new Intent(activity, AddCompanyFirstActivity.class);
        intent.putExtra("id", companyId);
        activity.startActivity(intent);
    }

    private void loadEnterprise() {
        // The request is bound to the activity lifecycle, so a late reply is not delivered after
        // the activity is destroyed.
        NetworkClient.getInstance().getEnterpriseInfo(companyId)
                .compose(bindToLifecycle())
                .subscribe(new Observer<ResponseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseInfo value) {
                        fillEnterpriseInfo(value);
                    }

                    private void fillEnterpriseInfo(ResponseInfo value) {

                        // Any other state does nothing and leaves the form and next button hidden
                        // with no message.
                        if (value.state.equals("success")) {
                            scrollView.setVisibility(View.VISIBLE);
                            btnNext.setVisibility(View.VISIBLE);
                            enterpriseInfo = value.getDataInfo(EnterpriseInfo.class);
                            logoUrl = enterpriseInfo.getEnterpriseAvatar();
                            PicassoUtil.loadImage(getApplicationContext(), logoUrl, ivLogo);
                            etCompanyName.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getEnterpriseName()));

                            // Builds the same comma format the area dialog produces, "A,B", with
                            // ",C" added only when a district exists.
                            StringBuilder sb = new StringBuilder();
                            // Here district may be null.
                            sb.append(enterpriseInfo.getAreaProvince());
                            sb.append(",");
                            sb.append(enterpriseInfo.getAreaCity());
                            if (enterpriseInfo.getAreaDistrict() != null) {
                                sb.append(",");
                                sb.append(enterpriseInfo.getAreaDistrict());
                            }

                            tvLocation.setText(sb.toString());
                            etDetailAddress.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getAddressDetail()));
                            etName.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getLinkMenName()));
                            etPhone.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getLinkPhoneNum()));
                            etFixedPhone.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getLinkTelNum()));
                            if (SessionStore.isVip()) {
                                etWebSite.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getWebSiteLink()));
                            }

                            // Syncing these fields means that resubmitting without reopening the
                            // dialog keeps the loaded area.
                            province = enterpriseInfo.getAreaProvince();
                            city = enterpriseInfo.getAreaCity();
                            district = enterpriseInfo.getAreaDistrict();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show("加载失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, so no view access may follow this call.
        unbinder.unbind();
    }
}
