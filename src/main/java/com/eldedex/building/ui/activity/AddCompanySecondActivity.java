/*
 * Collects the second page of company details and posts it together with the first-page data
 * carried in an EnterpriseInfo extra. The details are category, main business, profile, an
 * optional QR code and template, and two editable lists of image-and-caption rows. initData fills
 * the form from that object in edit mode, or starts with one empty row per list, and for VIP
 * sessions reveals the template and QR sections and fetches templates. Image picks run through
 * openPhotoSelector, then onActivityResult, then the upload callback onResult, which uses
 * pickingQrCode, awaitingItemImage and pendingView to decide where the returned path goes. The
 * next button validates the form, builds the request map and closes the screen after a successful
 * reply.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eldedex.building.R;
import com.eldedex.building.model.CompanyTempInfo;
import com.eldedex.building.model.EnterpriseInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RxBus;
import com.eldedex.building.ui.imageupload.SelectPhotoFirstActivity;
import com.eldedex.building.ui.views.CustomEnterpriseDemoView;
import com.eldedex.building.ui.views.DialogUtils;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加企业资料
 */
public class AddCompanySecondActivity extends BaseActivity {

    /**
     * Container for the classic rows; new rows are inserted before its last child.
     */
    @BindView(R.id.layout1)
    LinearLayout bookLayout;
    /**
     * Container for the case rows, filled the same way as bookLayout.
     */
    @BindView(R.id.layout2)
    LinearLayout demoLayout;
    @BindView(R.id.ll_company_temp)
    LinearLayout llCompanyTemp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shows the chosen category names; submit refuses to proceed while it is blank.
     */
    @BindView(R.id.tv_location)
    TextView tvCategory;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.et_main_business)
    EditText etMainBusiness;
    @BindView(R.id.et_company_profile)
    EditText etCompanyProfile;
    @BindView(R.id.iv_two_code)
    ImageView ivTwoCode;
    /**
     * 是否编辑企业
     */
    private boolean isEdit;
    /**
     * Holds the first-page data and collects the category, template and QR choices; most submit
     * parameters are read from this object rather than from views.
     */
    private EnterpriseInfo enterpriseInfo;
    /*企业经典*/
    private List<CustomEnterpriseDemoView> bookItemViews = new ArrayList<>();
    /*企业案例*/
    private List<CustomEnterpriseDemoView> demoItemViews = new ArrayList<>();
    /*将要设置图片的条目*/
    CustomEnterpriseDemoView pendingView;
    /**
     * 是否是二维码
     */
    boolean pickingQrCode;
    /*是否要设置图片*/
    boolean awaitingItemImage;
    /*公司模板*/
    List<CompanyTempInfo> tempList = new ArrayList<>();
    /**
     * Index into tempList of the template shown as checked in the chooser; it stays 0 unless
     * loadCompanyTemplates finds a matching id or the user picks one.
     */
    int selectedTempIndex;
    /**
     * Last ids and names returned from the category screen, passed back to it the next time it is
     * opened.
     */
    String categoryIds;
    String categoryName;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Shown while the template list loads.
     */
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan rather than resize, so the window content is shifted up when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_company_second);
        // Binding has to run before initData, which writes into the bound views.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Read without a null check, and both modes use the object straight away, so callers must
        // pass it, as start does.
        enterpriseInfo = (EnterpriseInfo) getIntent().getSerializableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            tvTitle.setText("编辑企业");
            // In edit mode every field and both row lists are rebuilt from the saved enterprise; a
            // list with no saved entries gets one blank row instead.
            tvCategory.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getEnterpriseBelongTypeNames()));
            etMainBusiness.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getMainBusiness()));
            etCompanyProfile.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getEnterpriseIntroduce()));
            PicassoUtil.loadImage(getApplicationContext(), enterpriseInfo.getEnterpriseQRCode(), ivTwoCode);
            if (!enterpriseInfo.getAttachListForBook().isEmpty()) {
                for (EnterpriseInfo.AttachListForBookBean bean : enterpriseInfo.getAttachListForBook()) {
                    CustomEnterpriseDemoView customEnterpriseDemoView = createBookItemView();
                    // The row's imageUrl holds the image path or URL; submit skips rows whose
                    // imageUrl is empty, so restored rows have to carry the saved image source here.
                    customEnterpriseDemoView.imageUrl = bean.getImageSrc();
                    customEnterpriseDemoView.summary = bean.getShowTitle();
                    PicassoUtil.loadImage(getApplicationContext(), bean.getImageSrc(), customEnterpriseDemoView.coverView);
                    customEnterpriseDemoView.descView.setText(bean.getShowTitle());
                }
            } else {
                // With an empty list, addBookItem skips its completeness check and simply adds the
                // first row.
                addBookItem();
            }
            if (!enterpriseInfo.getAttachListForDemo().isEmpty()) {
                for (EnterpriseInfo.AttachListForDemoBean bean : enterpriseInfo.getAttachListForDemo()) {
                    CustomEnterpriseDemoView customEnterpriseDemoView = createDemoItemView();
                    customEnterpriseDemoView.imageUrl = bean.getImageSrc();
                    customEnterpriseDemoView.summary = bean.getShowTitle();
                    PicassoUtil.loadImage(getApplicationContext(), bean.getImageSrc(), customEnterpriseDemoView.coverView);
                    customEnterpriseDemoView.descView.setText(bean.getShowTitle());
                }
            } else {
                addDemoItem();
            }

        } else {
            tvTitle.setText("添加企业");
            // A new company starts with an empty template id, which matches the default entry that
            // loadCompanyTemplates places first, so index 0 is selected.
            enterpriseInfo.setTemplateId("");
            addBookItem();
            addDemoItem();
        }

        // Templates and the QR code are offered only to VIP sessions; for other sessions
        // templateId and enterpriseQRCode are sent as they are in enterpriseInfo.
        if (SessionStore.isVip()) {
            llCompanyTemp.setVisibility(View.VISIBLE);
            findViewById(R.id.line_temp).setVisibility(View.VISIBLE);
            loadCompanyTemplates();
            findViewById(R.id.layout_two_code).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_two_code).setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.btn1, R.id.btn2,
            R.id.btn_next, R.id.ll_arrow_back,
            R.id.ll_company_category, R.id.iv_two_code, R.id.ll_company_temp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                // Both add buttons refuse to add a row while any existing row lacks an image or a
                // caption.
                addBookItem();
                break;
            case R.id.btn2:
                addDemoItem();
                break;
            case R.id.btn_next: {
                String error = "";
                // Checks run in this order and only the first failure is shown, through the toast
                // after the if-chain.
                if (TextUtils.isEmpty(tvCategory.getText().toString().trim())) {
                    error = "请选择企业分类";
                } else if (TextUtils.isEmpty(etMainBusiness.getText().toString().trim())) {
                    error = "请输入主营业务";
                } else if (TextUtils.isEmpty(etCompanyProfile.getText().toString().trim())) {
                    error = "请输入公司简介";
                } else {
                    //企业经典
                    List<Map<String, String>> book = new ArrayList<>();
                    // Rows missing a trimmed caption or an uploaded image are dropped silently
                    // rather than reported; for example, three rows of which one has no image send
                    // a list of two maps, and an empty list is sent when no row qualifies.
                    for (CustomEnterpriseDemoView itemView : bookItemViews) {
                        if (TextUtils.isEmpty(itemView.descView.getText().toString().trim())) {
                            continue;
                        }
                        if (TextUtils.isEmpty(itemView.imageUrl)) {
                            continue;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("showTitle", itemView.descView.getText().toString().trim());
                        map.put("imageSrc", itemView.imageUrl);
                        book.add(map);
                    }
                    //企业案例
                    List<Map<String, String>> demo = new ArrayList<>();
                    for (CustomEnterpriseDemoView itemView : demoItemViews) {
                        if (TextUtils.isEmpty(itemView.descView.getText().toString().trim())) {
                            continue;
                        }
                        if (TextUtils.isEmpty(itemView.imageUrl)) {
                            continue;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("showTitle", itemView.descView.getText().toString().trim());
                        map.put("imageSrc", itemView.imageUrl);
                        demo.add(map);
                    }

                    // Created here but shown only when the request subscribes, and dismissed on
                    // completion or on error.
                    final MaterialDialog progressDialog = DialogUtils.buildLoadingDialog(this);

                    Map<String, Object> params = new HashMap<>();
                    //编辑公司
                    if (isEdit) {
                        params.put("id", enterpriseInfo.getId());
                    }
                    params.put("enterpriseName", enterpriseInfo.getEnterpriseName());
                    // Both keys get the same category ids, taken from the category screen result
                    // or the saved enterprise.
                    params.put("enterpriseTypes", enterpriseInfo.getEnterpriseBelongTypeIds());
                    params.put("enterpriseBelongTypeIds", enterpriseInfo.getEnterpriseBelongTypeIds());
                    params.put("enterpriseBelongTypeNames", enterpriseInfo.getEnterpriseBelongTypeNames());
                    params.put("enterpriseAvatar", enterpriseInfo.getEnterpriseAvatar());
                    params.put("areaProvince", enterpriseInfo.getAreaProvince());
                    params.put("areaCity", enterpriseInfo.getAreaCity());
                    params.put("areaDistrict", enterpriseInfo.getAreaDistrict());
                    params.put("addressDetail", enterpriseInfo.getAddressDetail());
                    params.put("linkMenName", enterpriseInfo.getLinkMenName());
                    params.put("linkPhoneNum", enterpriseInfo.getLinkPhoneNum());
                    params.put("templateId", enterpriseInfo.getTemplateId());
                    params.put("linkTelNum", enterpriseInfo.getLinkTelNum());
                    // Holds the uploaded QR path set by onResult, or the saved value when editing.
                    params.put("enterpriseQRCode", enterpriseInfo.getEnterpriseQRCode());
                    params.put("webSiteLink", enterpriseInfo.getWebSiteLink());
                    params.put("mainBusiness", etMainBusiness.getText().toString().trim());
                    params.put("enterpriseIntroduce", etCompanyProfile.getText().toString().trim());
                    params.put("attachListForBook", book);
                    params.put("attachListForDemo", demo);
                    LogUtil.logError("param=" + params.toString());
                    String url;
                    if (isEdit) {
                        url = "App/EditEnterpriseInfoForJsonParameter";
                    } else {
                        url = "App/AddEnterpriseInfoForJsonParameter";
                    }
                    NetworkClient.getInstance().postToUrl(url, params)
                            .compose(this.bindToLifecycle())
                            .subscribe(new Observer<ResponseInfo>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    progressDialog.show();
                                }

                                @Override
                                public void onNext(ResponseInfo responseInfo) {
                                    handleResponse(responseInfo);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    ToastUtil.show("提交失败");
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onComplete() {
                                    progressDialog.dismiss();
                                }

                                public void handleResponse(ResponseInfo responseInfo) {
                                    ToastUtil.show(responseInfo.message);
                                    // Every reply's message is toasted. Only state "success"
                                    // broadcasts 200 on RxBus and closes the screen, so any other
                                    // reply leaves the form open for another try.
                                    if (responseInfo.state.equals("success")) {
                                        RxBus.getInstance().post(200);
                                        finish();
                                    }
                                }
                            });
                    // Returning here skips the error toast below, which would otherwise show an
                    // empty string.
                    return;
                }
                ToastUtil.show(this, error);
                break;
            }
            case R.id.ll_arrow_back:
                finish();
                break;
            case R.id.ll_company_category:
                // Passes the current names and ids; onActivityResult reads the chosen names and
                // ids under request code 100.
                CheckCategoryActivity.start(this, 1, categoryName, categoryIds);
                break;
            case R.id.iv_two_code:
                // Marks the next upload result as the QR code; a row cover tap clears this flag
                // again.
                pickingQrCode = true;
                openPhotoSelector();
                break;
            case R.id.ll_company_temp:
                //选择模板
                if (tempList != null && tempList.size() > 0) {
                    // Names are copied in tempList order, so the dialog's which index maps
                    // directly to tempList.get(which).
                    final String[] tempNames = new String[tempList.size()];
                    int index = 0;
                    for (CompanyTempInfo info : tempList) {
                        tempNames[index] = info.getName();
                        index++;
                    }
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setSingleChoiceItems(tempNames, selectedTempIndex,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    selectedTempIndex = which;
                                    tvTemp.setText(tempNames[which]);
                                    // The chosen id is stored on enterpriseInfo and sent as
                                    // templateId on submit; picking the default entry sends an
                                    // empty id.
                                    enterpriseInfo.setTemplateId(tempList.get(which).getId());
                                    dialog.dismiss();
                                }
                            });
                    dialog.setTitle("请选择模板").create().show();
                }
                break;
        }
    }

    /**
     * 加载公司模板
     */
    private void loadCompanyTemplates() {
        // Created before subscribing because onSubscribe shows it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");

        NetworkClient.getInstance().getEnterpriseTemplateList()
                .compose(this.bindToLifecycle())
                .subscribe(new Observer<ResponseInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(ResponseInfo responseInfo) {
                        handleResponse(responseInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("请求数据失败,请检测网络");
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }

                    public void handleResponse(ResponseInfo responseInfo) {
                        if (responseInfo.state.equals("success")) {
                            List<CompanyTempInfo> list = responseInfo.getListData(CompanyTempInfo[].class);
                            if (list != null) {
                                // A local default entry with an empty id is put first, but only
                                // when the server returns a list; with two server templates
                                // tempList holds three entries and index 0 is the default.
                                CompanyTempInfo defaultTemp = new CompanyTempInfo();
                                defaultTemp.setId("");
                                defaultTemp.setName("默认经典模板");
                                tempList.add(defaultTemp);
                                tempList.addAll(list);

                                // Selects the first entry whose id equals the enterprise's
                                // templateId; with no match, selectedTempIndex and tvTemp keep
                                // their previous values.
                                for (int i = 0; i < tempList.size(); i++) {
                                    if (tempList.get(i).getId().equals(enterpriseInfo.getTemplateId())) {
                                        selectedTempIndex = i;
                                        tvTemp.setText(tempList.get(i).getName());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void addBookItem() {
        // Every existing row must have an image and a trimmed caption before another is added, and
        // each caption is copied into summary along the way. The first incomplete row aborts with
        // a toast and nothing is added.
        if (bookItemViews.size() >= 1) {
            for (CustomEnterpriseDemoView itemView : bookItemViews) {
                itemView.summary = itemView.descView.getText().toString().trim();
                if (TextUtils.isEmpty(itemView.imageUrl)
                        || TextUtils.isEmpty(itemView.summary)) {
                    ToastUtil.show("请填写完整信息");
                    return;
                }
            }
        }

        createBookItemView();
    }

    private CustomEnterpriseDemoView createBookItemView() {
        CustomEnterpriseDemoView itemview = new CustomEnterpriseDemoView(this);
        // Each row's cover gets its own listener, which remembers that row so the upload result
        // lands in it.
        itemview.coverView.setOnClickListener(new ViewClickListener(itemview));
        bookItemViews.add(itemview);
        // Inserting at childCount - 1 keeps the layout's last child in last place; the row is also
        // tracked in bookItemViews, which submit iterates.
        bookLayout.addView(itemview, bookLayout.getChildCount() - 1);
        return itemview;
    }

    private void addDemoItem() {
        if (demoItemViews.size() >= 1) {
            for (CustomEnterpriseDemoView itemView : demoItemViews) {
                itemView.summary = itemView.descView.getText().toString().trim();
                if (TextUtils.isEmpty(itemView.imageUrl)
                        || TextUtils.isEmpty(itemView.summary)) {
                    ToastUtil.show("请填写完整信息");
                    return;
                }
            }
        }

        createDemoItemView();
    }

    private CustomEnterpriseDemoView createDemoItemView() {
        CustomEnterpriseDemoView itemview = new CustomEnterpriseDemoView(this);
        // Same pattern as createBookItemView, tracked in demoItemViews instead.
        itemview.coverView.setOnClickListener(new ViewClickListener(itemview));
        demoItemViews.add(itemview);
        demoLayout.addView(itemview, demoLayout.getChildCount() - 1);
        return itemview;
    }

    /**
     * Routes a cover tap to the photo picker while recording which row should receive the uploaded
     * image.
     */
    class ViewClickListener implements View.OnClickListener {
        CustomEnterpriseDemoView view;

        public ViewClickListener(CustomEnterpriseDemoView listItem) {
            this.view = listItem;
        }

        @Override
        public void onClick(View v) {
            // Clearing pickingQrCode matters because onResult checks it before awaitingItemImage;
            // after an earlier QR pick, this row's image would otherwise be taken as the QR code.
            pickingQrCode = false;
            pendingView = view;
            awaitingItemImage = true;
            openPhotoSelector();
        }
    }

    @Override
    public void onResult(int what, Object result) {
        // Photo results come back through uploadApi after onActivityResult forwards the cropped
        // path with uploadPic(2, ...).
        if (what == uploadApi.successCode) {
            // The result is used as a path string for either the QR code or the pending row.
            String path = (String) result;
            if (pickingQrCode) {
                //是选择的二维码
                enterpriseInfo.setEnterpriseQRCode(path);
                PicassoUtil.loadImage(getApplicationContext(), path, ivTwoCode);
            } else if (awaitingItemImage) {
                if (pendingView != null) {
                    pendingView.imageUrl = path;
                }
                PicassoUtil.loadImage(getApplicationContext(), path, pendingView.coverView);
                // Reset so that a later upload without a new row tap does not overwrite this row.
                awaitingItemImage = false;
            }
        }
    }

    @Override
    public void onError(int what, String error) {
        // Upload failures only show the message; the flags and pendingView are left as they are.
        ToastUtil.show(this, error);
    }

    private void openPhotoSelector() {
        Intent intent = new Intent(this, SelectPhotoFirstActivity.class);
        // These extras ask the picker for a rectangular crop and a returned value; request code 4
        // is the one onActivityResult handles.
        intent.putExtra("SETTING_HEADER", "HEADER_RECT");
        intent.putExtra("HAS_RETURN_VALUE", true);
        startActivityForResult(intent, 4);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                // The result code is not checked here; any non-empty cutPic path is uploaded, and
                // the upload answer arrives in onResult.
                if (data != null) {
                    String path = data.getStringExtra("cutPic");
                    if (!TextUtils.isEmpty(path)) {
                        uploadApi.uploadPic(2, path);
                    }
                }
                break;
            case 100:
                // Category results need RESULT_OK. An empty name leaves the view and
                // enterpriseInfo unchanged, while the returned values are still kept in
                // categoryName and categoryIds.
                if (resultCode == RESULT_OK) {
                    categoryName = data.getStringExtra("names");
                    categoryIds = data.getStringExtra("ids");
                    if (!TextUtils.isEmpty(categoryName)) {
                        tvCategory.setText(categoryName);
                        enterpriseInfo.setEnterpriseBelongTypeIds(categoryIds);
                        enterpriseInfo.setEnterpriseBelongTypeNames(categoryName);
                    }
                }
                break;
        }
    }

    /**
     * Launch helper; initData reads info back with getSerializableExtra and reads isEdit with a
     * default of false.
     */
    public static void start(Activity context, EnterpriseInfo infoBean, boolean isEdit) {
        Intent starter = new Intent(context, AddCompanySecondActivity.class);
        starter.putExtra("info", infoBean);
        starter.putExtra("isEdit", isEdit);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the superclass teardown.
        unbinder.unbind();
    }
}
