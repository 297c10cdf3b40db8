/*
 * Exercises the home tab of MainActivity: the index sections and banners, the links they open, and
 * pull to refresh after an offline start or failed requests. It also covers the grid and section
 * items that switch to the category tab, and the in-app update flow. The update tests offer a
 * newer version, accept the MaterialDialogs prompt and let FileDownloader save the file to
 * external storage. They then check the unknown-sources settings screen, the content URI handed to
 * the installer, and the refusal of a failed download or an unmatched package. An @After step
 * unbinds the downloader's service and resets the install permission, because both outlive a
 * single test.
 */
package com.eldedex.building.ui.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ScrollView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.ui.activity.CompanyDetailActivity;
import com.eldedex.building.ui.activity.MainActivity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static com.eldedex.building.ui.Ui.awaitWithClock;
import static com.eldedex.building.ui.Ui.click;
import static com.eldedex.building.ui.Ui.find;
import static com.eldedex.building.ui.Ui.fragment;
import static com.eldedex.building.ui.Ui.idle;
import static com.eldedex.building.ui.Ui.pull;
import static com.eldedex.building.ui.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {
    /**
     * The expected content of the downloaded update file, compared after decoding it as UTF-8.
     */
    private static final String APK = "stand-in update package, version 2\n";

    @After
    public void unbindTheDownloader() {
        FileDownloader.getImpl().unBindService(); // the next test binds its own service
        // Resets the install permission to false, so a test that granted it leaves no grant
        // behind.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    /**
     * Waits for the tabs of the fifth section, which exist only once the index data is applied;
     * idle then runs the posted UI work.
     */
    private MainActivity start() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> fragment(main, HomeFragment.class).customKind5.tabGroup.getChildCount() > 0);
        idle();
        return main;
    }

    @Test
    public void homeShowsTheIndexDataAndOpensItsLinks() throws Exception {
        MainActivity main = start();
        HomeFragment home = fragment(main, HomeFragment.class);
        String screen = texts(home.rootView);
        // texts ends each view's text with a separator, so each check matches one section's title,
        // its tab labels and its first item, in order.
        assertTrue(screen, screen.contains("政策信息|国家政策|地方政策|住建部发布建筑业发展新规划|"));
        assertTrue(screen, screen.contains("商机动态|工程承包|材料供应|住宅楼土建劳务分包|类型：土建工程|"));
        assertTrue(screen, screen.contains("招标信息|招标公告|中标公示|太原某住宅项目施工总承包招标公告|"));
        assertTrue(screen, screen.contains("项目风采|住宅项目|公建项目|晋阳住宅小区主体封顶|"));
        assertTrue(screen, screen.contains("行业专家|建造师|造价师|二级建造师提供咨询"));
        // Two banner pages and one partner logo come from the index data.
        assertEquals(2, home.banner.getChildCount());
        assertEquals(1, home.cooperate1.getChildCount());
        assertNull(ShadowDialog.getLatestDialog()); // the server offers the app's own version

        home.banner.getChildAt(0).performClick(); // jump type 2: the company, by its template
        // The banner's target page starts asynchronously, so the test waits for the started
        // intent.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CompanyDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.player1.performClick();
        // The video player gets the title of the home video.
        assertEquals("晋建集团宣传片", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        home.cooperate1.getChildAt(0).performClick(); // jump type 3: the skilled worker
        assertEquals("w-1", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        home.ivChar.performClick();
        assertEquals("功能开发中，敬请期待。", ShadowToast.getTextOfLatestToast());

        // pull to refresh: the sections are rebuilt on their first tab
        home.customKind1.tabGroup.check(home.customKind1.tabGroup.getChildAt(1).getId());
        idle();
        assertTrue(texts(home.customKind1).contains("山西省优化建筑企业资质审批"));
        find(home.mRefreshLayout, ScrollView.class).scrollTo(0, 0); // back at the top of the page
        pull(home.mRefreshLayout);
        await(() -> texts(home.customKind1).contains("住建部发布建筑业发展新规划"));
        // The refresh replaces the partner strips' children instead of appending to them.
        assertEquals(1, home.cooperate1.getChildCount()); // each partner logo once
        assertEquals(1, home.cooperate2.getChildCount());
    }

    @Test
    public void offlineStartShowsAnEmptyPageUntilPulled() throws Exception {
        // A newer version is offered, yet no prompt may appear, because the offline start makes no
        // request and the pull makes no update check.
        server().setLastVersion(2, server().baseUrl() + "files/update.apk");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without active network info, the app starts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        // A real sleep is used because a request that never happens can't be awaited; idle then
        // runs anything that was posted.
        Thread.sleep(500); // time for a request that is not to be made
        idle();
        assertEquals(0, home.banner.getChildCount());
        assertEquals(0, home.customKind1.tabGroup.getChildCount());
        assertEquals("", texts(home.customKind1));

        pull(home.mRefreshLayout); // the pull loads without asking about the network; no update check
        await(() -> home.customKind1.tabGroup.getChildCount() == 2 && home.banner.getChildCount() == 2);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedUpdateCheckAndLoadsShowTheToastAndAPullLoadsAgain() throws Exception {
        // Both startup requests fail with status 500.
        server().breakRoute("App/GetLastVersionWithLink", 500);
        server().breakRoute("App/GetAppIndexData", 500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        // One toast for each failed request.
        await(() -> ShadowToast.shownToastCount() == 2); // the update check and the home data
        assertEquals("请求数据失败,请检测网络", ShadowToast.getTextOfLatestToast());
        pull(home.mRefreshLayout);
        // The pull retries the index data, which still fails, and adds a third toast.
        await(() -> ShadowToast.shownToastCount() == 3);

        // Restores the index route; the update route stays broken, but a pull makes no update
        // check.
        server().breakRoute("App/GetAppIndexData", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the spinner's end
        pull(home.mRefreshLayout);
        await(() -> home.customKind1.tabGroup.getChildCount() == 2 && home.banner.getChildCount() == 2);
    }

    @Test
    public void gridAndSectionItemsOpenTheCategoryTab() throws Exception {
        MainActivity main = start();
        HomeFragment home = fragment(main, HomeFragment.class);
        // Position 3 of the home grid is the skilled-worker kind. The tap switches to the category
        // tab with that root menu selected and no drill.
        click(home.mRvKind, 3); // 技工
        await(() -> fragment(main, CategoryFragment.class) != null && fragment(main, CategoryFragment.class).rootMenus.size() > 0);
        CategoryFragment category = fragment(main, CategoryFragment.class);
        // The home fragment is hidden rather than removed, so the same instance is used again
        // after switching back.
        assertTrue(home.isHidden());
        assertEquals(3, category.selectedIndex);
        assertTrue(category.menuStack.isEmpty());

        main.findViewById(R.id.tab_home).performClick();
        idle();
        home.customKind1.tabGroup.check(home.customKind1.tabGroup.getChildAt(1).getId()); // 地方政策
        // The first item of that tab opens the category tab drilled into root menu 5, with child
        // nc-12 selected.
        click(home.customKind1.listView, 0);
        await(() -> category.menuStack.size() == 1);
        assertFalse(category.isHidden());
        assertEquals(Collections.singletonList(5), category.menuStack); // 政策
        assertEquals("nc-12", category.currentMenus.get(category.selectedIndex).getId());
        assertEquals("政策", category.tvClass.getText().toString());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        server().setLastVersion(2, server().baseUrl() + "files/update.apk");
        MainActivity main = start();
        // updateDialog also binds the download service, which must happen before the download
        // begins.
        MaterialDialog dialog = updateDialog();
        assertEquals("在线更新", dialog.getTitleView().getText().toString());
        assertEquals("您有新版本需要更新", dialog.getContentView().getText().toString());
        assertEquals("下次更新", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        // The prompt cannot be dismissed by back or by an outside tap.
        assertFalse(shadowOf(dialog).isCancelable());

        // The package manager cannot read the stand-in's small file: it is told what the archive holds.
        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        PackageManager pm = main.getPackageManager();
        // The installed app and the archive get the same signature, so the check after the
        // download passes.
        Signature key = new Signature("0a0b0c");
        shadowOf(pm).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = new Signature[]{key};
        // The archive info is registered for the path the download is saved to, update.apk in
        // external storage.
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);

        dialog.getActionButton(DialogAction.POSITIVE).performClick(); // 立即更新
        awaitWithClock(() -> shadowOf(main).peekNextStartedActivity() != null); // FileDownloader posts with a delay
        // The saved file holds exactly the served text.
        assertEquals(APK, new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent settings = shadowOf(main).getNextStartedActivity(); // unknown sources not allowed yet
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog is closed

        // Returning RESULT_OK from the settings screen continues to the install.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The file reaches the installer through the app's FileProvider, as a content URI under
        // its external root.
        assertEquals("content://com.eldedex.building.fileprovider/external/update.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadOrForeignPackageIsNotInstalled() throws Exception {
        // Install permission is granted up front, so the checks below run without the settings
        // screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // files/missing.apk is not served, so the download fails.
        server().setLastVersion(2, server().baseUrl() + "files/missing.apk");
        MainActivity main = start();
        updateDialog().getActionButton(DialogAction.POSITIVE).performClick();
        awaitWithClock(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下载出错", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Toast and dialog records are cleared so the second run sees only its own.
        ShadowToast.reset();
        ShadowDialog.reset();
        // This time the download succeeds, but no archive info is set for its path.
        server().setLastVersion(2, server().baseUrl() + "files/update.apk");
        main = start();
        updateDialog().getActionButton(DialogAction.POSITIVE).performClick();
        awaitWithClock(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast()); // the file holds no package of this app
        // The rejected file is deleted and no installer starts.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "update.apk").exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Waits for the update prompt, binds the download service, then returns the prompt.
     */
    private MaterialDialog updateDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        bindDownloadService();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Robolectric runs no bound service: FileDownloader's own service is bound in this process. */
    private static void bindDownloadService() {
        // Skipped when already connected, so a second start in the same test binds nothing new.
        if (FileDownloader.getImpl().isServiceConnected()) return;
        Context app = RuntimeEnvironment.getApplication();
        Class<?> type = FileDownloadService.SeparateProcessService.class;
        // Robolectric creates the service, and its binder is registered under its ComponentName,
        // so the downloader's bind in this process receives it.
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, type), service.onBind(new Intent(app, type)));
    }
}
