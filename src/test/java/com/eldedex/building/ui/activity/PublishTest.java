/*
 * Runs the publish flow against the test server. It covers the publish tab, step one's contact
 * form, step two's category and detail rows, and the My posts list with its tabs, edit, open and
 * delete actions. Each screen is built by hand from the intent the previous screen started, and
 * next checks the target class first. Posts a test needs are created through the app's own network
 * client. rows waits for the adapter, the child views and the progress dialog together, so no late
 * answer spills into the next test.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.model.PublishListInfo.CommonPublishInfoListBean;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.ui.views.CustomEnterpriseDemoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static com.eldedex.building.ui.Ui.call;
import static com.eldedex.building.ui.Ui.map;
import static com.eldedex.building.ui.activity.AddCompanyFirstActivityTest.fillRow;
import static com.eldedex.building.ui.activity.AddCompanyFirstActivityTest.syncAreas;
import static com.eldedex.building.ui.activity.AddCompanyFirstActivityTest.type;
import static com.eldedex.building.ui.activity.DetailTestCase.text;
import static com.eldedex.building.ui.activity.LoginFourActivityTest.click;
import static com.eldedex.building.ui.activity.LoginFourActivityTest.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends AppTestCase {

    /**
     * Pops the next started intent of a and fails unless it targets the expected class. With
     * nothing started the intent is null and getComponent throws.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Builds the activity and runs it through resume. Callers pass null where no extras are
     * needed.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Clicks the row's title part (0) or its menu button index + 1 in My posts. */
    private static void clickRow(ListView list, int row, int part) {
        // As used here, part 1 of a row opens the edit screen and part 2 asks to delete.
        click(((ViewGroup) list.getChildAt(row)).getChildAt(part));
    }

    /** Adds a post of the logged-in user through the app's client, as step 2 sends it. */
    private static void addPost(String title, int typeStyle, String typeIds) throws Exception {
        // The request carries the same keys as step 2: the area ids 14,1401, one attachment and a
        // typeStyle. The My posts tabs filter on typeStyle, as the tab test shows with 1 and 3.
        // Any state other than success fails the test at once.
        ResponseInfo answer = call(NetworkClient.getInstance().postPublish("App/AddPublishInfoForJsonParameter", map(
                "pubTitle", title, "isBossRole", false, "publishTypeIds", typeIds, "areaTypeIds", "14,1401",
                "pubContent", "内容" + title, "linkMenName", "钱工", "linkPhoneNum", "13700000000", "typeStyle", typeStyle,
                "attachList", Collections.singletonList(map("showTitle", "现场", "imageSrc", "http://x/1.jpg")))));
        assertEquals("success", answer.state);
    }

    /**
     * Returns only once the adapter count, the laid-out children and a hidden progress dialog all
     * agree.
     */
    private static ListView rows(MyPublishActivity mine, int count) throws Exception {
        final ListView list = mine.findViewById(R.id.listView);
        // up to the request's end: a late answer would reach the next test's looper
        await(() -> list.getAdapter().getCount() == count && list.getChildCount() == count && !mine.progressDialog.isShowing());
        return list;
    }

    @Test
    public void newPostFromThePublishTabIsCreatedAndOpensMyPosts() throws Exception {
        server();
        login("13800000001");
        syncAreas();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_publish));
        PublishActivity publish = open(PublishActivity.class, next(main, PublishActivity.class));
        click(publish.findViewById(R.id.btn_recruit));
        PublishFirstActivity first = open(PublishFirstActivity.class, next(publish, PublishFirstActivity.class));
        assertEquals("人才应聘", text(first, R.id.rb_user));
        type(first, R.id.et_company_name, "招木工5名");
        // Confirming the area dialog unchanged takes its first entries, which the saved post later
        // reports as 山西省,太原市.
        click(first.findViewById(R.id.tv_location));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        type(first, R.id.et_name, "赵工");
        type(first, R.id.et_phone, "13800000001");
        // The applicant choice is saved as isBossRole false.
        click(first.findViewById(R.id.rb_user));
        click(first.findViewById(R.id.btn_next));

        PublishSecondActivity second = open(PublishSecondActivity.class, next(first, PublishSecondActivity.class));
        click(second.findViewById(R.id.ll_company_category));
        // The category picker is started for a result, so its intent comes from the for-result
        // queue and its answer is handed back with receiveResult.
        Intent catIntent = shadowOf(second).getNextStartedActivityForResult().intent;
        CheckPublishCategoryActivity cat = open(CheckPublishCategoryActivity.class, catIntent);
        final RecyclerView rv = cat.findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 2);
        click(rv.getChildAt(0)); // 施工人员 → its grandsons
        click(rv.getChildAt(0)); // 钢筋工
        click(cat.findViewById(R.id.btn_true));
        shadowOf(second).receiveResult(catIntent, shadowOf(cat).getResultCode(), shadowOf(cat).getResultIntent());
        assertEquals("钢筋工", text(second, R.id.tv_location));
        type(second, R.id.et_main_business, "木工五名，包吃住");

        // fillRow fills the first attachment row; the image URL uploaded for it must match the
        // post's imageSrc checked at the end.
        fillRow(second, R.id.layout1, "宿舍");
        click(second.findViewById(R.id.btn_next));
        // Waiting for both the finish and the closed dialog ensures the request has answered
        // before the toast is read.
        await(() -> second.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        MyPublishActivity mine = open(MyPublishActivity.class, next(second, MyPublishActivity.class));
        rows(mine, 1);
        CommonPublishInfoListBean post = mine.publishList.get(0);
        assertEquals("招木工5名", post.getPubTitle());
        assertEquals("山西省,太原市", post.getAreaRangeTypeNames());
        assertEquals("pt-111", post.getPublishBelongTypeIds());
        // The fields are joined so that a single assertion shows all of them on a mismatch.
        assertEquals("赵工 13800000001 1 false", post.getLinkMenName() + " " + post.getLinkPhoneNum() + " " + post.getTypeStyle() + " " + post.isIsBossRole());
        assertEquals("宿舍", post.getAttachList().get(0).getShowTitle());
        CustomEnterpriseDemoView row = (CustomEnterpriseDemoView) ((ViewGroup) second.findViewById(R.id.layout1)).getChildAt(1);
        assertEquals(row.imageUrl, post.getAttachList().get(0).getImageSrc());
    }

    @Test
    public void editFromMyPostsLoadsBothStepsAndSaves() throws Exception {
        server();
        login("13800000001");
        addPost("螺纹钢供应", 3, "pt-321");
        // The controller is kept so the list can later be paused and resumed to reload it.
        ActivityController<MyPublishActivity> controller = Robolectric.buildActivity(MyPublishActivity.class).setup();
        MyPublishActivity mine = controller.get();
        clickRow(rows(mine, 1), 0, 1);

        PublishFirstActivity first = open(PublishFirstActivity.class, next(mine, PublishFirstActivity.class));
        assertEquals("编辑发布", text(first, R.id.titleView));
        assertEquals("螺纹钢供应", text(first, R.id.et_company_name));
        assertEquals("山西省,太原市 钱工 13700000000", text(first, R.id.tv_location) + " " + text(first, R.id.et_name) + " " + text(first, R.id.et_phone));
        // For this typeStyle 3 post, the applicant or company choice is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.layout_isBoss).getVisibility());
        type(first, R.id.et_company_name, "螺纹钢现货");
        click(first.findViewById(R.id.btn_next));

        PublishSecondActivity second = open(PublishSecondActivity.class, next(first, PublishSecondActivity.class));
        assertEquals("编辑发布", text(second, R.id.titleView));
        // Step 2 is filled from the loaded post: category name, content and the attachment
        // caption.
        assertEquals("钢材供应", text(second, R.id.tv_location));
        assertEquals("内容螺纹钢供应", text(second, R.id.et_main_business));
        CustomEnterpriseDemoView row = (CustomEnterpriseDemoView) ((ViewGroup) second.findViewById(R.id.layout1)).getChildAt(1);
        assertEquals("现场", row.descView.getText().toString());
        click(second.findViewById(R.id.btn_next));
        await(() -> second.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Unlike a new post, a saved edit opens no My posts screen.
        assertNull(shadowOf(second).getNextStartedActivity());

        // Pausing and resuming makes My posts fetch again, which brings in the new title.
        controller.pause().resume();
        await(() -> "螺纹钢现货".equals(mine.publishList.get(0).getPubTitle()) && !mine.progressDialog.isShowing());
        CommonPublishInfoListBean post = mine.publishList.get(0);
        // Everything not retyped is kept: category ids, area ids, kind and the single attachment.
        assertEquals("pt-321 14,1401 3 1", post.getPublishBelongTypeIds() + " " + post.getAreaRangeTypeIds() + " " + post.getTypeStyle() + " " + post.getAttachList().size());
    }

    @Test
    public void myPostsFilterByTabOpenAndDeleteAfterConfirm() throws Exception {
        server();
        login("13800000001");
        addPost("招钢筋工", 1, "pt-111");
        addPost("土建分包", 3, "pt-311");
        MyPublishActivity mine = open(MyPublishActivity.class, null);
        ListView shown = rows(mine, 2);

        mine.findViewById(R.id.tab4).performClick(); // 招聘
        // before the answer, the rows shown are gone and the list lays out
        shown.measure(View.MeasureSpec.makeMeasureSpec(shown.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(shown.getHeight(), View.MeasureSpec.EXACTLY));
        shown.layout(shown.getLeft(), shown.getTop(), shown.getRight(), shown.getBottom());
        // No row views remain while the filtered answer is still pending.
        assertEquals(0, shown.getChildCount());
        rows(mine, 1);
        assertEquals("招钢筋工", mine.publishList.get(0).getPubTitle());
        click(mine.findViewById(R.id.tab2)); // 专家库
        // An empty tab shows layout_empty, and the next tab with a post hides it again.
        await(() -> mine.publishList.isEmpty() && !mine.progressDialog.isShowing());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_empty).getVisibility());
        click(mine.findViewById(R.id.tab3)); // 商机
        ListView list = rows(mine, 1);
        assertEquals(View.GONE, mine.findViewById(R.id.layout_empty).getVisibility());
        String id = mine.publishList.get(0).getId();

        // A tap on the row body opens the detail screen with that post's id.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(id, next(mine, PublishDetailActivity.class).getStringExtra("id"));

        click(mine.findViewById(R.id.tab1));
        list = rows(mine, 2);
        // The first row's id is kept, to check that deleting row 1 leaves it in place.
        String kept = mine.publishList.get(0).getId();
        clickRow(list, 1, 2);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除选中的发布信息吗?", dialog.getContentView().getText().toString());
        // The delete is sent only after the dialog's positive button.
        click(dialog.getActionButton(DialogAction.POSITIVE));
        rows(mine, 1);
        assertEquals(kept, mine.publishList.get(0).getId());
    }

    @Test
    public void firstStepShowsTheFirstMissingField() throws Exception {
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishFirstActivity.class).putExtra("type", 2);
        PublishFirstActivity first = open(PublishFirstActivity.class, intent);
        assertEquals("公司聘证", text(first, R.id.rb_boss));
        String[] expected = {"请输入发布标题", "请选择发布区域", "请输入联系人", "请输入手机号", "请输入正确的手机号"};
        int[] fields = {R.id.et_company_name, R.id.tv_location, R.id.et_name, R.id.et_phone, 0};
        // Each press of next reports only the first problem it finds. The loop then fills that
        // field, so the following press reaches the next check.
        for (int i = 0; i < expected.length; i++) {
            click(first.findViewById(R.id.btn_next));
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            // The phone gets ten digits, so the last press fails on format rather than on
            // emptiness; a field id of 0 means nothing is left to fill.
            if (fields[i] != 0) ((TextView) first.findViewById(fields[i])).setText(i == 3 ? "1370000008" : "x");
        }
        // After all five refusals, no step 2 was started and the form is still open.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());
    }

    @Test
    public void categoryPickerNeedsAChoiceAndJoinsSeveralGrandsons() throws Exception {
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPublishCategoryActivity.class).putExtra("type", 2);
        CheckPublishCategoryActivity cat = open(CheckPublishCategoryActivity.class, intent);
        final RecyclerView rv = cat.findViewById(R.id.rv);
        // Two children mean the tree has loaded and bound its first level.
        await(() -> rv.getChildCount() == 2);
        // Confirming with nothing chosen is refused, and the picker stays open.
        click(cat.findViewById(R.id.btn_true));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertFalse(cat.isFinishing());
        click(rv.getChildAt(0)); // 建造师 → 一级建造师, 二级建造师
        // The second grandson is toggled on, off and on again while the first is on; the result
        // joins the two selected names and ids with commas.
        click(rv.getChildAt(1));
        click(rv.getChildAt(0));
        click(rv.getChildAt(1)); // off again
        click(rv.getChildAt(1));
        click(cat.findViewById(R.id.btn_true));
        Intent result = shadowOf(cat).getResultIntent();
        assertEquals("一级建造师,二级建造师", result.getStringExtra("names"));
        assertEquals("pt-211,pt-212", result.getStringExtra("ids"));
    }

    @Test
    public void categoryPickerSurvivesAFailedLoadAnEarlyTabAndAGrandsonUndone() throws Exception {
        // The first picker's load fails and is reported by a toast. The route is restored before
        // the second picker is built.
        server().breakRoute("App/GetPublishInfoTypeJson", 500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPublishCategoryActivity.class).putExtra("type", 2);
        open(CheckPublishCategoryActivity.class, intent);
        await(() -> "请求数据失败,请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        server().breakRoute("App/GetPublishInfoTypeJson", null);

        // Only create runs at first, so the level2 tap lands before the categories load. The
        // remaining lifecycle steps then finish setup and start the load.
        ActivityController<CheckPublishCategoryActivity> controller = Robolectric.buildActivity(CheckPublishCategoryActivity.class, intent).create();
        CheckPublishCategoryActivity cat = controller.get();
        cat.findViewById(R.id.level2).performClick(); // before the categories come
        controller.start().postCreate(null).resume().visible();
        final RecyclerView rv = cat.findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 2);
        click(rv.getChildAt(0)); // 建造师 → 一级建造师, 二级建造师
        click(rv.getChildAt(0));
        // Unselecting the only grandson leaves the son itself as the choice, so its own name and
        // id are returned.
        click(rv.getChildAt(0)); // off again: 建造师 alone
        click(cat.findViewById(R.id.btn_true));
        Intent result = shadowOf(cat).getResultIntent();
        assertEquals("建造师", result.getStringExtra("names"));
        assertEquals("pt-21", result.getStringExtra("ids"));
    }

    @Test
    public void secondStepChecksRowsAndKeepsTheFormOnARefusal() throws Exception {
        server();
        login("13800000001");
        // A hand-built post with a category name, no category ids and no attachments; next still
        // asks for a category first.
        CommonPublishInfoListBean info = new CommonPublishInfoListBean();
        info.setId("gone");
        info.setPubTitle("已删除");
        info.setTypeStyle(3);
        info.setPublishBelongTypeNames("土建工程");
        info.setAttachList(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishSecondActivity.class).putExtra("info", info);
        PublishSecondActivity second = open(PublishSecondActivity.class, intent);
        ViewGroup layout1 = second.findViewById(R.id.layout1);
        click(second.findViewById(R.id.btn_next));
        assertEquals("请选择企业分类", ShadowToast.getTextOfLatestToast());
        // a photo whose upload is lost on the network: the screen says so, and the row stays empty
        CustomEnterpriseDemoView row = (CustomEnterpriseDemoView) layout1.getChildAt(1);
        server().breakRoute("Upload/UploadPicForApp", 500);
        click(row.coverView);
        pickPhoto(second);
        await(() -> "请求数据失败,请检测网络".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(row.imageUrl);

        // The picker's answer is fed straight to step 2 without building the picker.
        Intent picked = new Intent().putExtra("names", "土建工程").putExtra("ids", "pt-311");
        click(second.findViewById(R.id.ll_company_category));
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        click(second.findViewById(R.id.btn_next));
        assertEquals("请输入发布详情", ShadowToast.getTextOfLatestToast());

        // btn1 refuses to add a row while the last row lacks a picture or a caption. With both
        // set, a new row appears as child 2.
        click(second.findViewById(R.id.btn1));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        row.imageUrl = "http://x/1.jpg";
        row.descView.setText("图一");
        click(second.findViewById(R.id.btn1));
        assertTrue(layout1.getChildAt(2) instanceof CustomEnterpriseDemoView);

        // an edit of a post that is gone: the server's message, and the form stays open
        second.getIntent().putExtra("isEdit", true);
        second = Robolectric.buildActivity(PublishSecondActivity.class, second.getIntent()).setup().get();
        type(second, R.id.et_main_business, "内容");
        click(second.findViewById(R.id.btn_next));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发布信息不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
    }
}
