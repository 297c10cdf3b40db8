/*
 * First step of creating or editing a post: it collects a title, an area, a contact name, a phone
 * number and a role choice, then hands a filled bean to PublishSecondActivity and closes itself.
 * start passes the post type and, when editing, an existing bean as intent extras. initData reads
 * them, fills the form in edit mode, and relabels or hides the role choice according to the type.
 * The area picker writes areaIds and areaNames, the radio listener writes isBoss, and submit
 * copies these together with the text boxes into the bean. A string event on RxBus equal to "100"
 * also closes the screen.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.model.dao.AreaInfo;
import com.eldedex.building.service.RxBus;
import com.eldedex.building.ui.views.AddressDialog;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.functions.Consumer;

public class PublishFirstActivity extends BaseActivity {
    @BindView(R.id.btn_next)
    View btnNext;
    @BindView(R.id.et_company_name)
    EditText etTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.layout_isBoss)
    RadioGroup layoutIsBoss;
    @BindView(R.id.line_isBoss)
    View lineIsBoss;
    @BindView(R.id.rb_boss)
    RadioButton rbBoss;
    @BindView(R.id.rb_user)
    RadioButton rbUser;

    private AddressDialog areaPicker;
    String areaIds;
    String areaNames;
    boolean isBoss;
    int typeStyle;
    boolean editMode;
    private PublishListInfo.CommonPublishInfoListBean publishInfo;

    /**
     * Passing null for info opens an empty form in add mode; a non-null bean makes initData switch
     * to edit mode.
     */
    public static void start(Activity activity,
                             int typeStyle,
                             PublishListInfo.CommonPublishInfoListBean info) {
        Intent i = new Intent(activity, PublishFirstActivity.class);
        i.putExtra("type", typeStyle);
        i.putExtra("info", info);
        activity.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_first;
    }

    @Override
    public void initViews() {
        // Keeps isBoss in step with the radio group. The listener is set before the default check,
        // so that check also sets isBoss to true.
        layoutIsBoss.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isBoss = checkedId == R.id.rb_boss;
            }
        });
        layoutIsBoss.check(R.id.rb_boss);
    }

    @Override
    public void initData() {
        // Edit mode depends only on whether the "info" extra is present.
        publishInfo = (PublishListInfo.CommonPublishInfoListBean)
                getIntent().getSerializableExtra("info");
        if (publishInfo != null) {
            editMode = true;
            titleView.setText("编辑发布");
            fillForm();
        } else {
            editMode = false;
            titleView.setText("添加发布");
        }

        // Read after fillForm, so the "type" extra replaces the typeStyle taken from the bean; a
        // missing extra gives 1.
        typeStyle = getIntent().getIntExtra("type", 1);
        // Type 3 hides the role choice and its divider, and isBoss then keeps the default or the
        // bean's value. Types 1 and 2 only relabel the two buttons; other values keep the layout's
        // text.
        layoutIsBoss.setVisibility(typeStyle == 3 ? View.GONE : View.VISIBLE);
        lineIsBoss.setVisibility(typeStyle == 3 ? View.GONE : View.VISIBLE);
        if (typeStyle == 1) {
            rbBoss.setText("人才招聘");
            rbUser.setText("人才应聘");
        } else if (typeStyle == 2) {
            rbBoss.setText("公司聘证");
            rbUser.setText("人才证书");
        }

        // Close this screen when the event "100" is posted on the bus
        RxBus.getInstance().toObservable(String.class).compose(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        handleResult(s);
                    }

                    public void handleResult(String result) throws Exception {
                        if ("100".equals(result)) {
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_next, R.id.tv_location})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                submit();
                break;
            case R.id.tv_location:
                showAreaPicker();
                break;
        }
    }

    /**
     * Checks run in order, and only the first failure is shown as a toast. For example, a filled
     * form with a 10-character phone passes the empty checks and fails the length check. That
     * check counts characters after trimming, not digits.
     */
    private void submit() {
        String errText = "";
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            errText = "请输入发布标题";
        } else if (TextUtils.isEmpty(tvLocation.getText().toString().trim())) {
            errText = "请选择发布区域";
        } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            errText = "请输入联系人";
        } else if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            errText = "请输入手机号";
        } else if (etPhone.getText().toString().trim().length() != 11) {
            errText = "请输入正确的手机号";
        } else {
            // In edit mode the same bean is updated, so fields this form does not touch carry over
            // to the next step.
            if (publishInfo == null) {
                publishInfo = new PublishListInfo.CommonPublishInfoListBean();
            }
            publishInfo.setPubTitle(etTitle.getText().toString().trim());
            publishInfo.setLinkMenName(etName.getText().toString().trim());
            publishInfo.setLinkPhoneNum(etPhone.getText().toString().trim());
            // areaIds and areaNames come only from the picker or fillForm; if neither ran,
            // tvLocation is empty and the location check above has already failed.
            publishInfo.setAreaRangeTypeIds(areaIds);
            publishInfo.setAreaRangeTypeNames(areaNames);
            publishInfo.setIsBossRole(isBoss);
            publishInfo.setTypeStyle(typeStyle);
            PublishSecondActivity.start(this, publishInfo, editMode);
            // Finishing here removes this form from the back stack, so going back from the next
            // step does not return to it.
            finish();
            return;
        }
        ToastUtil.show(this, errText);
    }

    /**
     * The dialog is built once and reused with the same listener; the back key and outside taps do
     * not cancel it.
     */
    private void showAreaPicker() {
        if (areaPicker == null) {
            areaPicker = new AddressDialog(this, false);
            areaPicker.setCancelable(false);
            areaPicker.setCanceledOnTouchOutside(false);
            areaPicker.setListener(new AddressDialog.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(AreaInfo province, AreaInfo city, AreaInfo dist) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(province.getName());
                    builder.append(",");
                    builder.append(city.getName());
                    areaNames = builder.toString();
                    LogUtil.logError(areaNames);

                    builder = new StringBuilder();
                    builder.append(province.getId());
                    builder.append(",");
                    builder.append(city.getId());
                    areaIds = builder.toString();
                    LogUtil.logError(areaIds);

                    tvLocation.setText(areaNames);
                }
            });
        }
        areaPicker.show();
    }

    /**
     * 如果是编辑信息，回填已有数据
     */
    private void fillForm() {
        // nullToEmpty guards the text boxes, while the location line is set straight from the
        // bean.
        etTitle.setText(SpannableUtil.nullToEmpty(publishInfo.getPubTitle()));
        tvLocation.setText(publishInfo.getAreaRangeTypeNames());
        etName.setText(SpannableUtil.nullToEmpty(publishInfo.getLinkMenName()));
        etPhone.setText(SpannableUtil.nullToEmpty(publishInfo.getLinkPhoneNum()));

        areaIds = publishInfo.getAreaRangeTypeIds();
        areaNames = publishInfo.getAreaRangeTypeNames();
        // Set directly here and again by the check below, which also fires the radio listener.
        isBoss = publishInfo.isIsBossRole();
        typeStyle = publishInfo.getTypeStyle();

        layoutIsBoss.check(publishInfo.isIsBossRole() ? R.id.rb_boss : R.id.rb_user);
    }

    /**
     * Left empty; this screen's taps are handled by onViewClicked.
     */
    @Override
    public void onClick(View view) {

    }
}
