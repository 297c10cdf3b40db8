/*
 * Collects the second step of a publish form (a category, a content text and a list of
 * image-with-title attachment rows) and posts it to an add or an edit endpoint. initData reads a
 * PublishListInfo bean and an edit flag from the intent. In edit mode it fills the fields and
 * builds one row per stored attachment; otherwise it starts with one empty row. Tapping a row's
 * cover opens the photo picker with request code 200, and the cropped file is uploaded and its
 * server value stored on the row held in currentPhotoView. Submitting copies the bean's fields
 * plus the complete rows into one parameter map and, on a "success" state, posts 200 on RxBus and
 * closes the screen.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RxBus;
import com.eldedex.building.ui.imageupload.SelectPhotoFirstActivity;
import com.eldedex.building.ui.views.CustomEnterpriseDemoView;
import com.eldedex.building.ui.views.DialogUtils;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishSecondActivity extends BaseActivity {

    @BindView(R.id.layout1)
    LinearLayout attachLayout;
    @BindView(R.id.tv_location)
    TextView tvCategory;
    @BindView(R.id.et_main_business)
    EditText etContent;

    /**
     * Kept in the same order as the rows inserted into attachLayout; the submit loop and
     * checkAttachments walk this list, not the layout.
     */
    private List<CustomEnterpriseDemoView> attachViews = new ArrayList<>();
    /**
     * The row whose cover was tapped last. The upload callback writes into whichever row this
     * holds when the response arrives, so a tap on another row before the upload returns sends the
     * image to that newer row.
     */
    CustomEnterpriseDemoView currentPhotoView;
    boolean photoPickPending;

    /**
     * Supplies every submitted field. The content text and any category picked here are written
     * back into it before the request is built.
     */
    private PublishListInfo.CommonPublishInfoListBean publishInfo;
    private boolean isEdit;

    /**
     * Last names and ids returned under request code 100. They are copied into publishInfo only
     * when the names are non-empty.
     */
    String selectedTypeNames;
    String selectedTypeIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_second;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Both modes dereference this bean (edit mode here, add mode on submit), so start must
        // always be given a non-null info.
        publishInfo = (PublishListInfo.CommonPublishInfoListBean) getIntent().getSerializableExtra("info");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            titleView.setText("编辑发布");
            tvCategory.setText(SpannableUtil.nullToEmpty(publishInfo.getPublishBelongTypeNames()));
            etContent.setText(SpannableUtil.nullToEmpty(publishInfo.getPubContent()));
            // An edit with no stored attachments still gets one empty row: checkAttachments sees
            // an empty list and adds a row straight away.
            if (publishInfo.getAttachList().isEmpty()){
                checkAttachments();
                return;
            }
            // 渲染头像和介绍
            for (PublishListInfo.CommonPublishInfoListBean.AttachListBean bean : publishInfo.getAttachList()) {
                CustomEnterpriseDemoView attachView = addAttachView();
                // In edit mode the stored image source string is kept as the row's imageUrl, so an
                // untouched row submits the same imageSrc it came with.
                attachView.imageUrl = bean.getImageSrc();
                attachView.summary = bean.getShowTitle();

                // The cover is loaded from the same stored string that was kept as imageUrl.
                PicassoUtil.loadImage(getApplicationContext(), bean.getImageSrc(), attachView.coverView);
                attachView.descView.setText(bean.getShowTitle());
            }
        } else {
            titleView.setText("添加发布");
            checkAttachments();
        }
    }

    @Override
    @OnClick({R.id.btn_next, R.id.btn1, R.id.ll_company_category})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Category is checked before content. The first blank one shows a toast and
                // returns before any parameter or dialog is built.
                if (TextUtils.isEmpty(tvCategory.getText().toString().trim())) {
                    ToastUtil.show(this, "请选择企业分类");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入发布详情");
                    return;
                }

                List<Map<String, Object>> attachList = new ArrayList<>();
                // Rows missing either a trimmed title or an uploaded image are skipped without a
                // message, and order is kept. For example, with three rows where the middle one
                // has no image, two entries are sent: the first and the third.
                for (CustomEnterpriseDemoView attachView : attachViews) {
                    if (!TextUtils.isEmpty(attachView.descView.getText().toString().trim()) && !TextUtils.isEmpty(attachView.imageUrl)) {
                        Map<String, Object> attachMap = new HashMap<>();
                        attachMap.put("showTitle", attachView.descView.getText().toString().trim());
                        attachMap.put("imageSrc", attachView.imageUrl);
                        attachList.add(attachMap);
                    }
                }
                // Written into the bean before the map is built, because the "pubContent" entry
                // below reads it back from the bean.
                publishInfo.setPubContent(etContent.getText().toString().trim());

                // Built here but only shown in onSubscribe, once the request actually starts.
                final MaterialDialog loadingDialog = DialogUtils.buildLoadingDialog(PublishSecondActivity.this);

                Map<String, Object> param = new HashMap<>();
                // Only an edit sends the id. The endpoint chosen at the api line depends on the
                // same flag, so the two always agree.
                if (isEdit) param.put("id", publishInfo.getId());
                param.put("pubTitle", publishInfo.getPubTitle());
                param.put("isBossRole", publishInfo.isIsBossRole());
                param.put("publishTypeIds", publishInfo.getPublishBelongTypeIds());
                param.put("areaTypeIds", publishInfo.getAreaRangeTypeIds());
                param.put("pubContent", publishInfo.getPubContent());
                param.put("linkMenName", publishInfo.getLinkMenName());
                param.put("linkPhoneNum", publishInfo.getLinkPhoneNum());
                param.put("typeStyle", publishInfo.getTypeStyle());
                param.put("attachList", attachList);
                LogUtil.logError("param=" + param.toString());
                String api = isEdit ? "App/EditPublishInfoForJsonParameter" : "App/AddPublishInfoForJsonParameter";
                // bindToLifecycle ties the request to the activity's lifecycle, so the callbacks
                // stop once the screen is gone.
                NetworkClient.getInstance().postPublish(api, param).compose(bindToLifecycle())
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
                                e.printStackTrace();
                                ToastUtil.show("提交失败");
                                // The dialog is dismissed on both terminal paths, onError and
                                // onComplete.
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                                loadingDialog.dismiss();
                            }

                            public void handleResponse(ResponseInfo resp) {
                                // The server message is shown whether or not the state is
                                // "success". A failure state leaves the screen open with its input
                                // intact.
                                ToastUtil.show(resp.message);
                                if (resp.state.equals("success")) {
                                    RxBus.getInstance().post(200);
                                    // 从添加发布新进来的,发布成功后进到我的发布列表
                                    if (!isEdit) {
                                        // Only a new publication goes on to the publish list. An
                                        // edit just returns to the screen that opened it.
                                        MyPublishActivity.start(activity);
                                    }
                                    finish();
                                }
                            }
                        });
                break;
            case R.id.btn1:
                checkAttachments();
                break;
            case R.id.ll_company_category:
                CheckPublishCategoryActivity.start(PublishSecondActivity.this, publishInfo.getTypeStyle());
                break;
        }
    }

    /**
     * Adds a new empty row only when every existing row has both an uploaded image and a non-blank
     * title. While checking, it copies each row's trimmed text into its summary. The first
     * incomplete row stops the loop with a toast and nothing is added. With no rows at all, one is
     * added directly.
     */
    private void checkAttachments() {
        if (attachViews.size() >= 1) {
            for (CustomEnterpriseDemoView attachView : attachViews) {
                attachView.summary = attachView.descView.getText().toString().trim();
                if (TextUtils.isEmpty(attachView.imageUrl) || TextUtils.isEmpty(attachView.summary)) {
                    ToastUtil.show("请填写完整信息");
                    return;
                }
            }
        }
        addAttachView();
    }

    /**
     * Creates a row, wires its cover to the photo picker and records it in attachViews before
     * placing it in the layout. The list and the layout stay in the same order.
     */
    private CustomEnterpriseDemoView addAttachView() {
        CustomEnterpriseDemoView attachView = new CustomEnterpriseDemoView(this);
        attachView.coverView.setOnClickListener(new AttachClickListener(attachView));
        attachViews.add(attachView);
        // The index getChildCount() - 1 inserts the row before the layout's last child, so that
        // child stays at the bottom. For example, with 3 children the new row goes to index 2 and
        // the old last child moves to index 3.
        attachLayout.addView(attachView, attachLayout.getChildCount() - 1);
        return attachView;
    }

    /**
     * Each row gets its own listener holding that row, so a tap can tell the upload result which
     * row to fill.
     */
    class AttachClickListener implements View.OnClickListener {
        CustomEnterpriseDemoView attachView;

        public AttachClickListener(CustomEnterpriseDemoView v) {
            attachView = v;
        }

        @Override
        public void onClick(View v) {
            currentPhotoView = attachView;
            photoPickPending = true;
            openPhotoPicker();
        }
    }

    private void openPhotoPicker() {
        Intent intent = new Intent(PublishSecondActivity.this, SelectPhotoFirstActivity.class);
        intent.putExtra("SETTING_HEADER", "HEADER_RECT");
        intent.putExtra("HAS_RETURN_VALUE", true);
        // Request code 200 must match the case in onActivityResult that handles the cropped image.
        startActivityForResult(intent, 200);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 brings back the chosen category as "names" and "ids". A cancelled
            // result or empty names leave the current category untouched.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    selectedTypeNames = data.getStringExtra("names");
                    selectedTypeIds = data.getStringExtra("ids");
                    if (!TextUtils.isEmpty(selectedTypeNames)) {
                        tvCategory.setText(selectedTypeNames);
                        publishInfo.setPublishBelongTypeIds(selectedTypeIds);
                        publishInfo.setPublishBelongTypeNames(selectedTypeNames);
                    }
                }
                break;
            case 200:
                // 图片裁剪完毕
                if (data != null) {
                    // A null intent or an empty "cutPic" path means nothing was cropped, and no
                    // upload is made.
                    String imgPath = data.getStringExtra("cutPic");
                    if (!TextUtils.isEmpty(imgPath)) {
                        // The cropped file is uploaded first; the row keeps the returned server
                        // value as its imageUrl, not the local path.
                        NetworkClient.getInstance().uploadPic(4, imgPath).compose(bindToLifecycle()).subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo resp) throws Exception {
                                // A non-success state leaves the row's image unchanged and shows
                                // nothing. Only a thrown error shows the network toast.
                                if (resp.state.equals("success")) {
                                    currentPhotoView.imageUrl = resp.data;
                                    PicassoUtil.loadImage(activity, resp.data, currentPhotoView.coverView);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                e.printStackTrace();
                                showToast("请求数据失败,请检测网络");
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * The bean is passed as a Serializable extra under "info" with the flag under "isEdit", the
     * two keys initData reads back.
     */
    public static void start(Activity activity, PublishListInfo.CommonPublishInfoListBean info, boolean isEdit) {
        Intent intent = new Intent(activity, PublishSecondActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("isEdit", isEdit);
        activity.startActivity(intent);
    }
}
