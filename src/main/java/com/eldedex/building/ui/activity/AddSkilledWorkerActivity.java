/*
 * Edits the current user's skilled-worker record. initData fetches the saved record; fillForm then
 * copies it into the views and into the category and area fields, and makes sure at least one
 * picture row exists. A category pick comes back through onActivityResult with code 100, and an
 * area pick through AddressDialog's listener. Each picture is uploaded as soon as it is cropped,
 * and the returned link is stored on the row that opened the picker. submit checks the required
 * fields in order and sends one map.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.model.SkilledWorkerInfo;
import com.eldedex.building.model.dao.AreaInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.ui.imageupload.SelectPhotoFirstActivity;
import com.eldedex.building.ui.views.AddressDialog;
import com.eldedex.building.ui.views.CustomEnterpriseDemoView;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SpannableUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专业技工录入: the current user's skilled-worker record, prefilled from the server when one
 * exists, saved as a whole (the server adds or updates it).
 */
public class AddSkilledWorkerActivity extends BaseActivity {
    /**
     * These are looked up by id in initViews, not by view binding, and stay null until then.
     */
    TextView tvCategory;
    TextView tvLocation;
    EditText etDetailAddress;
    EditText etName;
    EditText etPhone;
    EditText etFixedPhone;
    EditText etMainBusiness;
    EditText etIntroduce;
    EditText etWorkYear;
    LinearLayout attachLayout;

    /**
     * Picture rows in the order they appear in attachLayout.
     */
    private List<CustomEnterpriseDemoView> attachViews = new ArrayList<>();
    /**
     * The row whose picture is being picked.
     */
    CustomEnterpriseDemoView currentPhotoView;
    /**
     * Created on first use in showAreaDialog and then reused, so its listener is set only once.
     */
    AddressDialog areaDialog;

    /**
     * The saved record; null for a user who has none yet.
     */
    private SkilledWorkerInfo.CommonSkillMenInfoListBean info;
    /**
     * categoryNames and categoryIds always change together, set either from the saved record or
     * from the same category result.
     */
    private String categoryNames;
    private String categoryIds;
    /**
     * These hold area names, which are both shown and sent; the dialog sets district to an empty
     * string when it returns no county.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Needs no extras, because the record is fetched for the logged-in user rather than passed in.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddSkilledWorkerActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_skilled_worker;
    }

    @Override
    public void initViews() {
        titleView.setText("技工信息");
        tvCategory = findViewById(R.id.tv_category);
        tvLocation = findViewById(R.id.tv_location);
        etDetailAddress = findViewById(R.id.et_detail_address);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etFixedPhone = findViewById(R.id.et_fixed_phone);
        etMainBusiness = findViewById(R.id.et_main_business);
        etIntroduce = findViewById(R.id.et_introduce);
        etWorkYear = findViewById(R.id.et_work_year);
        attachLayout = findViewById(R.id.layout1);
        // Every view listed here goes to onClick below; an id missing from the layout makes
        // findViewById return null, and this loop then throws.
        for (int id : new int[]{R.id.iv_back, R.id.ll_category, R.id.tv_location, R.id.btn1, R.id.btn_save}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // bindToLifecycle ends the request when the activity is destroyed, so onNext does not run
        // on a closed screen.
        NetworkClient.getInstance().getCurrentUserSkillMenInfo()
                .compose(this.<ResponseInfo>bindToLifecycle())
                .subscribe(new ActivityObserver<ResponseInfo>(activity) {
                    @Override
                    public void onNext(ResponseInfo resp) {
                        // A user without a record gets a non-success state, and the form stays
                        // empty.
                        if (resp.state.equals("success")) {
                            info = resp.getDataInfo(SkilledWorkerInfo.CommonSkillMenInfoListBean.class);
                        }
                        // fillForm runs for both outcomes, so a user with no record still gets one
                        // empty picture row.
                        fillForm();
                    }
                });
    }

    private void fillForm() {
        if (info != null) {
            categoryNames = info.getSkillMenBelongTypeNames();
            categoryIds = info.getSkillMenBelongTypeIds();
            tvCategory.setText(SpannableUtil.nullToEmpty(categoryNames));
            province = info.getAreaProvince();
            city = info.getAreaCity();
            district = info.getAreaDistrict();
            // The location text is set only when a province is stored; otherwise the view keeps
            // its layout text.
            if (!TextUtils.isEmpty(province)) {
                tvLocation.setText(areaText());
            }
            etDetailAddress.setText(SpannableUtil.nullToEmpty(info.getAddressDetail()));
            etName.setText(SpannableUtil.nullToEmpty(info.getLinkMenName()));
            etPhone.setText(SpannableUtil.nullToEmpty(info.getLinkPhoneNum()));
            etFixedPhone.setText(SpannableUtil.nullToEmpty(info.getLinkTelNum()));
            etMainBusiness.setText(SpannableUtil.nullToEmpty(info.getMainBusiness()));
            etIntroduce.setText(SpannableUtil.nullToEmpty(info.getSkillMenIntroduce()));
            etWorkYear.setText(SpannableUtil.nullToEmpty(info.getWorkYearFrom()));
            // Each saved picture gets its own row, with the link and caption stored on the row, so
            // submit and checkAttachments can read them without uploading again.
            if (info.getAttachList() != null) {
                for (SkilledWorkerInfo.CommonSkillMenInfoListBean.AttachListBean bean : info.getAttachList()) {
                    CustomEnterpriseDemoView attachView = addAttachView();
                    attachView.imageUrl = bean.getImageSrc();
                    attachView.summary = bean.getShowTitle();
                    PicassoUtil.loadImage(getApplicationContext(), bean.getImageSrc(), attachView.coverView);
                    attachView.descView.setText(bean.getShowTitle());
                }
            }
        }
        // Ensures there is one row to pick into, whether there was no record or the record had no
        // pictures.
        if (attachViews.isEmpty()) {
            addAttachView();
        }
    }

    private String areaText() {
        // For province A, city B and an empty district the text is "A,B"; with district C it
        // becomes "A,B,C".
        return province + "," + city + (TextUtils.isEmpty(district) ? "" : "," + district);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_category:
                // The picked names and ids come back in onActivityResult with request code 100.
                CheckCategoryActivity.start(this, 3, categoryNames, categoryIds);
                break;
            case R.id.tv_location:
                showAreaDialog();
                break;
            case R.id.btn1:
                checkAttachments();
                break;
            case R.id.btn_save:
                submit();
                break;
        }
    }

    private static String text(TextView view) {
        // Trimming makes input of only spaces count as empty in the checks.
        return view.getText().toString().trim();
    }

    /**
     * Only the first missing field is reported. Fixed phone, work year and pictures are optional;
     * picture rows without both a picture and a caption are left out.
     */
    private void submit() {
        // The checks follow the form's order. The phone must be exactly 11 characters after
        // trimming and is not checked for digits, so a ten-character entry gets 请输入正确的手机号.
        String error = null;
        if (TextUtils.isEmpty(categoryNames)) {
            error = "请选择技工分类";
        } else if (TextUtils.isEmpty(province)) {
            error = "请选择省市区";
        } else if (TextUtils.isEmpty(text(etDetailAddress))) {
            error = "请输入详细地址";
        } else if (TextUtils.isEmpty(text(etName))) {
            error = "请输入联系人";
        } else if (TextUtils.isEmpty(text(etPhone))) {
            error = "请输入手机号";
        } else if (text(etPhone).length() != 11) {
            error = "请输入正确的手机号";
        } else if (TextUtils.isEmpty(text(etMainBusiness))) {
            error = "请输入主营业务";
        } else if (TextUtils.isEmpty(text(etIntroduce))) {
            error = "请输入个人简介";
        }
        if (error != null) {
            showToast(error);
            return;
        }

        // Incomplete rows are dropped here rather than blocking the save, so a half-filled last
        // row does not stop submit.
        List<Map<String, String>> attachList = new ArrayList<>();
        for (CustomEnterpriseDemoView attachView : attachViews) {
            // The caption is read from the view and not from summary, because summary is refreshed
            // only in checkAttachments.
            if (!TextUtils.isEmpty(text(attachView.descView)) && !TextUtils.isEmpty(attachView.imageUrl)) {
                Map<String, String> attach = new HashMap<>();
                attach.put("showTitle", text(attachView.descView));
                attach.put("imageSrc", attachView.imageUrl);
                attachList.add(attach);
            }
        }
        Map<String, Object> params = new HashMap<>();
        // The location has no input here, so an edit sends back the stored one.
        if (info != null) {
            params.put("id", info.getId());
            params.put("skillMenLocation", info.getSkillMenLocation());
        }
        params.put("skillMenBelongTypeIds", categoryIds);
        params.put("skillMenBelongTypeNames", categoryNames);
        params.put("areaProvince", province);
        params.put("areaCity", city);
        params.put("areaDistrict", district);
        params.put("addressDetail", text(etDetailAddress));
        params.put("linkMenName", text(etName));
        params.put("linkPhoneNum", text(etPhone));
        params.put("linkTelNum", text(etFixedPhone));
        params.put("mainBusiness", text(etMainBusiness));
        params.put("skillMenIntroduce", text(etIntroduce));
        params.put("workYearFrom", text(etWorkYear));
        // A list of maps, each with showTitle and imageSrc, in display order; it is empty when no
        // row is complete.
        params.put("attachList", attachList);
        NetworkClient.getInstance().editSkillMenInfo(params)
                .compose(this.<ResponseInfo>bindToLifecycle())
                .subscribe(new ActivityObserver<ResponseInfo>(activity) {
                    @Override
                    public void onNext(ResponseInfo resp) {
                        // The server's message is shown for every answer, but only success closes
                        // the screen, so after a failure the form stays open for correction.
                        showToast(resp.message);
                        if (resp.state.equals("success")) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Adds a picture row only when every row already has a picture and a caption.
     */
    private void checkAttachments() {
        for (CustomEnterpriseDemoView attachView : attachViews) {
            // Refreshes summary from the caption view, so the stored caption matches what was
            // typed.
            attachView.summary = text(attachView.descView);
            if (TextUtils.isEmpty(attachView.imageUrl) || TextUtils.isEmpty(attachView.summary)) {
                showToast("请填写完整信息");
                return;
            }
        }
        addAttachView();
    }

    private CustomEnterpriseDemoView addAttachView() {
        // Declared final so the click listener can mark this row as the target of the next
        // picture.
        final CustomEnterpriseDemoView attachView = new CustomEnterpriseDemoView(this);
        attachView.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers the row, because the result arrives later in onActivityResult, which
                // has no other way to reach it.
                currentPhotoView = attachView;
                Intent intent = new Intent(activity, SelectPhotoFirstActivity.class);
                intent.putExtra("SETTING_HEADER", "HEADER_RECT");
                intent.putExtra("HAS_RETURN_VALUE", true);
                // Request code 4 sends the cropped path to the picture branch of onActivityResult.
                startActivityForResult(intent, 4);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        // The list keeps the same order as the layout, so submit sends the pictures in the order
        // they are shown.
        attachViews.add(attachView);
        // Rows go in above btn1, the last child.
        attachLayout.addView(attachView, attachLayout.getChildCount() - 1);
        return attachView;
    }

    private void showAreaDialog() {
        if (areaDialog == null) {
            areaDialog = new AddressDialog(this);
            areaDialog.setListener(new AddressDialog.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(AreaInfo provinceInfo, AreaInfo cityInfo, AreaInfo districtInfo) {
                    province = provinceInfo.getName();
                    city = cityInfo.getName();
                    // With no county chosen, district becomes empty and areaText leaves out the
                    // last comma.
                    district = districtInfo != null ? districtInfo.getName() : "";
                    tvLocation.setText(areaText());
                }
            });
        }
        areaDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result changes nothing.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case 100:
                String names = data.getStringExtra("names");
                // An empty names extra keeps the earlier choice instead of clearing it.
                if (!TextUtils.isEmpty(names)) {
                    categoryNames = names;
                    categoryIds = data.getStringExtra("ids");
                    tvCategory.setText(names);
                }
                break;
            case 4:
                String path = data.getStringExtra("cutPic");
                if (TextUtils.isEmpty(path)) return;
                // Captured now, because currentPhotoView may point to another row by the time the
                // upload answers.
                final CustomEnterpriseDemoView photoView = currentPhotoView;
                // fileType 3: skilled-worker pictures (1 avatar, 2 enterprise, 4 publish).
                NetworkClient.getInstance().uploadPic(3, path)
                        .compose(this.<ResponseInfo>bindToLifecycle())
                        .subscribe(new ActivityObserver<ResponseInfo>(activity) {
                            @Override
                            public void onNext(ResponseInfo resp) {
                                // A failed upload leaves the row without a link, so
                                // checkAttachments refuses it and submit leaves it out.
                                if (resp.state.equals("success")) {
                                    photoView.imageUrl = resp.data;
                                    PicassoUtil.loadImage(activity, resp.data, photoView.coverView);
                                }
                            }
                        });
                break;
        }
    }
}
