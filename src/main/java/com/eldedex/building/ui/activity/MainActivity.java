/*
 * Hosts the bottom tab bar. selectTab hides the current tab fragment and shows or adds the new one
 * in R.id.content. The news tab is the exception: it reveals a separate layout whose ViewPager
 * loadNewsClasses fills once from the server. tabFragments and currentTab are the shared state,
 * and fragments are created lazily; the category one comes through categoryFragment, so its
 * argument bundle always exists. Publish and me check the login session first, and other screens
 * steer the category tab through showCategory.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.model.EnterpriseCategoryInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.presenter.AreaSyncPresenter;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.ui.adapter.FmPagerAdapter;
import com.eldedex.building.ui.fragment.ArticleListFragment;
import com.eldedex.building.ui.fragment.ArticleNewFragment;
import com.eldedex.building.ui.fragment.CategoryFragment;
import com.eldedex.building.ui.fragment.HomeFragment;
import com.eldedex.building.ui.fragment.MeFragment;
import com.eldedex.building.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面: bottom tabs 首页 / 分类 / 发布 / 资讯 / 我的. The tab fragments are added once and then
 * shown or hidden; the news tab is a TabLayout + ViewPager of news classes.
 */
public class MainActivity extends BaseActivity {
    /**
     * These are indices into both tabViews and tabFragments, in the order the five tab views are
     * listed in initViews.
     */
    private static final int TAB_HOME = 0, TAB_CATEGORY = 1, TAB_PUBLISH = 2, TAB_NEWS = 3, TAB_ME = 4;

    private TextView[] tabViews;
    /**
     * The TAB_NEWS and TAB_PUBLISH slots are never filled: news uses newsLayout and publish opens
     * another screen.
     */
    private Fragment[] tabFragments = new Fragment[5];
    /**
     * -1 means nothing is shown yet, so the first selectTab(TAB_HOME) is not skipped as a repeat
     * and has nothing to hide.
     */
    private int currentTab = -1;
    private View newsLayout;
    private TabLayout newsTabLayout;
    private ViewPager newsViewPager;

    /**
     * Returns to the running main screen (closing the screens above it) or starts a new one.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        tabViews = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_category),
                findViewById(R.id.tab_publish), findViewById(R.id.tab_news), findViewById(R.id.tab_me)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        newsLayout = findViewById(R.id.layout_news);
        newsTabLayout = findViewById(R.id.newsTabLayout);
        newsViewPager = findViewById(R.id.newsViewPager);
    }

    @Override
    public void initData() {
        selectTab(TAB_HOME);
        loadNewsClasses();
        // The area pickers read the local area table; fill it once from the server.
        AreaSyncPresenter areaSync = new AreaSyncPresenter();
        if (areaSync.isAreaEmpty()) {
            areaSync.syncArea();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                selectTab(TAB_HOME);
                break;
            case R.id.tab_category:
                // A direct tap opens the category root, not the last place a home link chose.
                Bundle args = categoryFragment().getArguments();
                // The bundle is the fragment's own argument object, so writing into it changes
                // what the fragment reads on its next load. If category is already current,
                // selectTab returns early and nothing reloads.
                args.putInt("position", 0);
                args.putString("id", "");
                selectTab(TAB_CATEGORY);
                break;
            case R.id.tab_publish:
                // Publish never becomes the current tab; after the login check it opens
                // PublishActivity on top.
                if (checkLogin()) {
                    startActivity(new Intent(this, PublishActivity.class));
                }
                break;
            case R.id.tab_news:
                selectTab(TAB_NEWS);
                break;
            case R.id.tab_me:
                if (checkLogin()) {
                    selectTab(TAB_ME);
                }
                break;
        }
    }

    /**
     * Opens the category tab on root menu "position" and, when "id" is not empty, on that child.
     * CategoryFragment reads its arguments on every load, so the bundle is updated in place.
     */
    public void showCategory(Bundle data) {
        Bundle args = categoryFragment().getArguments();
        args.putInt("position", data.getInt("position"));
        args.putString("id", data.getString("id"));
        // selectTab would return early for the current tab, so the fragment is reloaded directly
        // to pick up the new arguments.
        if (currentTab == TAB_CATEGORY) {
            categoryFragment().initData();
        } else {
            selectTab(TAB_CATEGORY);
        }
    }

    private CategoryFragment categoryFragment() {
        if (tabFragments[TAB_CATEGORY] == null) {
            CategoryFragment fragment = new CategoryFragment();
            // An empty bundle is set at creation, so showCategory and a tab tap can both write
            // into getArguments without a null check.
            fragment.setArguments(new Bundle());
            tabFragments[TAB_CATEGORY] = fragment;
        }
        return (CategoryFragment) tabFragments[TAB_CATEGORY];
    }

    /**
     * Guests are sent to login; this screen stays below it.
     */
    private boolean checkLogin() {
        if (SessionStore.isLoggedIn()) {
            return true;
        }
        startActivity(new Intent(this, LoginOneActivity.class));
        return false;
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call currentTab is -1, and the news slot holds no fragment, so only a real
        // fragment is hidden.
        if (currentTab >= 0 && tabFragments[currentTab] != null) {
            transaction.hide(tabFragments[currentTab]);
        }
        // Category goes through categoryFragment because showCategory may have created it before
        // the tab was ever shown. In that case it is not yet added and falls into the add branch.
        Fragment fragment = index == TAB_CATEGORY ? categoryFragment() : tabFragments[index];
        if (fragment != null && fragment.isAdded()) {
            transaction.show(fragment);
        } else if (index != TAB_NEWS) {
            if (fragment == null) {
                // Only home and me reach here with an empty slot, since category is always created
                // above and publish is never selected.
                fragment = index == TAB_HOME ? new HomeFragment() : new MeFragment();
                tabFragments[index] = fragment;
            }
            transaction.add(R.id.content, fragment);
        }
        transaction.commit();
        // This runs on every switch, so leaving news hides its layout again.
        newsLayout.setVisibility(index == TAB_NEWS ? View.VISIBLE : View.GONE);
        currentTab = index;
        int selectedColor = getResources().getColor(R.color.me_blue);
        int normalColor = getResources().getColor(R.color.black);
        for (int i = 0; i < tabViews.length; i++) {
            // Publish is skipped because it opens a screen and never becomes the selected tab.
            if (i != TAB_PUBLISH) {
                tabViews[i].setTextColor(i == index ? selectedColor : normalColor);
            }
        }
    }

    /**
     * News pages: the latest news first, then one list per news class of the server.
     */
    private void loadNewsClasses() {
        NetworkClient.getInstance().getNewsInfoTypeJson()
                .compose(this.<ResponseInfo>bindToLifecycle())
                .subscribe(new ActivityObserver<ResponseInfo>(activity, false) {
                    @Override
                    public void onNext(ResponseInfo responseInfo) {
                        // Pages and titles are built in step, so getPageTitle's position indexes
                        // both. With two news classes there are three pages: 最新 at 0 and the
                        // classes at 1 and 2.
                        List<Fragment> pages = new ArrayList<>();
                        final List<String> titles = new ArrayList<>();
                        pages.add(new ArticleNewFragment());
                        titles.add("最新");
                        if (responseInfo.state.equals("success")) {
                            for (EnterpriseCategoryInfo newsClass : responseInfo.getListData(EnterpriseCategoryInfo[].class)) {
                                pages.add(ArticleListFragment.newInstance(newsClass.getId()));
                                titles.add(newsClass.getName());
                            }
                        } else {
                            // On failure the adapter is still set, with only the latest-news page.
                            showToast(responseInfo.message);
                        }
                        newsViewPager.setAdapter(new FmPagerAdapter(getSupportFragmentManager(), pages) {
                            @Override
                            public CharSequence getPageTitle(int position) {
                                return titles.get(position);
                            }
                        });
                        // Creates one tab per adapter page and keeps the tabs and the pager in
                        // step.
                        newsTabLayout.setupWithViewPager(newsViewPager);
                    }
                });
    }
}
