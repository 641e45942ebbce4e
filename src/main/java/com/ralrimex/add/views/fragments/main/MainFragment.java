/*
 * Hosts the main screen: a three-page ViewPager with custom bottom tabs, plus an end-side
 * navigation drawer and a delayed app-rating prompt. onActivityCreated injects the presenter and
 * preferences and hands the fragment to the presenter. initUI wires the tabs, drawer and pager and
 * starts a five-minute countdown whose end may show the rating dialog; onDestroyView cancels it.
 * Tab clicks and page scrolling feed changeTabIcons, which keeps exactly one of the three tabs
 * green through currentSelectedTab. Public methods let the presenter switch tabs or forward badge,
 * user and carousel updates to the pages, after checking that the pager is still bound.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterViewPager;
import com.ralrimex.add.dagger.components.ApplicationComponent;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.models.User;
import com.ralrimex.add.presenters.main.MainFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.adapters.MainViewPagerAdapter;
import com.ralrimex.add.views.dialogs.TipTourFragment;
import com.ralrimex.add.views.fragments.BaseFragment;
import com.ralrimex.add.views.fragments.main.pharmacies.PharmaciesFragment;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

import javax.inject.Inject;

import tourguide.tourguide.Overlay;

public class MainFragment extends BaseFragment {
    public static final String TAG = "MainFragment";
    /**
     * Page count for the pager and the sparse array; pages 0, 1 and 2 are the home, pharmacies and
     * catalogue fragments.
     */
    private static final int NUM_ITEMS = 3;
    /**
     * With three pages a limit of 2 keeps pages on both sides of any current page, so no page is
     * dropped for being too far from the one shown.
     */
    private static final int CACHED_FRAGMENT_COUNT = NUM_ITEMS - 1;
    /**
     * Index of the highlighted tab; -1 means none yet, so the first changeTabIcons call for any
     * index always repaints.
     */
    private int currentSelectedTab = -1;
    /**
     * Held so onDestroyView can cancel the countdown; null once cancelled.
     */
    private CountDownTask rateCountDownTask;

    /**
     * Both injected fields are null until onActivityCreated runs the component's inject.
     */
    @Inject
    MainFragmentPresenter presenter;
    @Inject
    SharedPrefs sharedPrefs;

    //region BindView
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.viewPager)
    BetterViewPager viewPager;

    // tab
    @BindView(R.id.firstTab)
    View firstTab;
    @BindView(R.id.firstTabIcon)
    ImageView firstTabIcon;
    @BindView(R.id.firstTabText)
    TextView firstTabText;

    @BindView(R.id.secondTab)
    View secondTab;
    @BindView(R.id.secondTabIcon)
    ImageView secondTabIcon;
    @BindView(R.id.secondTabText)
    TextView secondTabText;

    @BindView(R.id.thirdTab)
    View thirdTab;
    @BindView(R.id.thirdTabIcon)
    ImageView thirdTabIcon;
    @BindView(R.id.thirdTabText)
    TextView thirdTabText;

    @BindView(R.id.centerTab)
    View centerTab;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.lastTab)
    View lastTab;
    //endregion

    @BindColor(R.color.mainGreen)
    int mainGreen;
    @BindColor(R.color.grayTabsColor)
    int grayTabsColor;

    @BindString(R.string.hotLineNumber)
    String hotLineNumber;
    @BindString(R.string.pharmacyDepartmentTips)
    String pharmacyDepartmentTips;
    @BindString(R.string.pharmacyDepartmentTipsDesc)
    String pharmacyDepartmentTipsDesc;
    @BindString(R.string.searchTips)
    String searchTips;
    @BindString(R.string.searchTipsDesc)
    String searchTipsDesc;
    @BindString(R.string.catalogueTips)
    String catalogueTips;
    @BindString(R.string.catalogueTipsDesc)
    String catalogueTipsDesc;


    /**
     * Shared by all five tab views and dispatches on the clicked view's id. The three page tabs
     * scroll the pager with animation, and the tab highlight then follows through the page change
     * listener's onPageScrolled rather than being set here.
     */
    private View.OnClickListener tabsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.firstTab:
                    viewPager.setCurrentItem(0, true);
                    break;

                case R.id.secondTab:
                    viewPager.setCurrentItem(1, true);
                    break;

                case R.id.thirdTab:
                    viewPager.setCurrentItem(2, true);
                    break;

                // The center tab changes no page; it hands search to the presenter.
                case R.id.centerTab:
                    presenter.onSearchAction();
                    break;

                // The last tab toggles the drawer on the end side; this is the way to open it
                // while the drawer is locked closed.
                case R.id.lastTab:
                    if (drawerLayout.isDrawerOpen(Gravity.END)) {
                        drawerLayout.closeDrawer(Gravity.END);
                    } else {
                        drawerLayout.openDrawer(Gravity.END);
                    }

                    break;
            }
        }
    };

    @Override
    protected int resource() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initUI() {
        // With swiping off, pages change only through setCurrentItem, from the tab listener or
        // selectTab.
        viewPager.setAllowSwipe(false);
        initDrawerLayout();
        initNavigationView();
        initViewPager();
        // Listeners are attached after initViewPager so a tap always finds the adapter set.
        firstTab.setOnClickListener(tabsClickListener);
        secondTab.setOnClickListener(tabsClickListener);
        centerTab.setOnClickListener(tabsClickListener);
        thirdTab.setOnClickListener(tabsClickListener);
        lastTab.setOnClickListener(tabsClickListener);

        // offer the rate dialog five minutes after the UI is set up
        rateCountDownTask = CountDownTask.create();
        // The countdown is tied to firstTabText and reports every 1000 ms until 300000 ms of
        // elapsed realtime from now; only onFinish does any work.
        rateCountDownTask.until(firstTabText, CountDownTask.elapsedRealtime() + 300000, 1000, new CountDownTimers.OnCountDownListener() {
            @Override
            public void onTick(View view, long millisUntilFinished) {

            }

            @Override
            public void onFinish(View view) {
                // The fragment may be detached when the countdown ends; with no context the prompt
                // is skipped.
                if (getContext() != null) {
                    if (!sharedPrefs.getRateSatus()) {
                        // Zero install days, launch count and reminder interval leave no waiting
                        // condition in AppRate itself, so the five-minute countdown and the stored
                        // rate status decide when the prompt may show.
                        AppRate.with(getContext())
                                .setStoreType(StoreType.GOOGLEPLAY)
                                .setInstallDays(0)
                                .setLaunchTimes(0)
                                .setRemindInterval(0)
                                .setShowLaterButton(true)
                                .clearAgreeShowDialog()
                                .setDebug(false)
                                .setOnClickButtonListener(new OnClickButtonListener() {
                                    @Override
                                    public void onClickButton(int which) {
                                        // Any button but the positive one leaves the status
                                        // false, so the prompt is offered again five minutes after
                                        // a later initUI.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            sharedPrefs.setRateSatus(true);
                                        }
                                    }
                                })
                                .monitor();

                        // The dialog is shown on the activity only if AppRate's conditions, set
                        // just above, pass.
                        AppRate.showRateDialogIfMeetsConditions(getActivity());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down so onFinish cannot fire for a destroyed view;
        // nulling it stops a second cancel.
        if (rateCountDownTask != null) {
            rateCountDownTask.cancel();
            rateCountDownTask = null;
        }
        super.onDestroyView();
    }

    private void initViewPager() {
        // The sparse array stays reachable through the adapter's getFragmentSparseArray, and the
        // forwarding methods below rely on keys 0 and 2 holding HomeFragment and
        // CatalogueFragment.
        SparseArray<Fragment> fragmentSparseArray = new SparseArray<>(NUM_ITEMS);
        fragmentSparseArray.append(0, new HomeFragment());
        fragmentSparseArray.append(1, new PharmaciesFragment());
        fragmentSparseArray.append(2, new CatalogueFragment());
        MainViewPagerAdapter pagerAdapter = new MainViewPagerAdapter(getChildFragmentManager(), fragmentSparseArray, NUM_ITEMS);
        viewPager.setOffscreenPageLimit(CACHED_FRAGMENT_COUNT);
        viewPager.setAdapter(pagerAdapter);
        // Maps scroll progress onto the tab highlight so it changes while the pager animates, not
        // only once a page settles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // tempPosition is the tab last highlighted by this listener and starts at 0; position
            // is the last settled page from onPageSelected.
            int tempPosition;
            int position = 0;

            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
                // When page is at or past the settled position the motion is treated as left to
                // right, otherwise as right to left.
                if (position <= page) {
                    // scroll from left to right
                    if (positionOffset > 0.6) {
                        if (tempPosition != page + 1) {
                            tempPosition = page + 1;
                            changeTabIcons(tempPosition);
                        }
                    } else {
                        // Mid-scroll on a page already highlighted nothing changes; an offset of
                        // exactly 0.0 means the pager has settled, and then the tab is repainted.
                        if ((tempPosition == page) && (positionOffset != 0.0)) {
                            return;
                        }
                        tempPosition = page;
                        changeTabIcons(tempPosition);
                    }
                } else {
                    // scroll from right to left
                    if (positionOffset > 0.4) {
                        if (tempPosition != page + 1) {
                            tempPosition = page + 1;
                            changeTabIcons(tempPosition);
                        }
                    } else {
                        if (tempPosition != page) {
                            tempPosition = page;
                            changeTabIcons(tempPosition);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Only the settled position is recorded here; the highlight itself is handled in
                // onPageScrolled.
                this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Repaints only when index differs from currentSelectedTab: all three tabs are reset to gray,
     * then the chosen icon and text are tinted mainGreen. Indexes other than 0, 1 and 2 are
     * ignored.
     */
    private void changeTabIcons(int index) {
        switch (index) {
            case 0:
                if (currentSelectedTab != 0) {
                    unSelectAll();
                    firstTabIcon.getDrawable().setColorFilter(mainGreen, PorterDuff.Mode.SRC_IN);
                    firstTabText.setTextColor(mainGreen);
                    currentSelectedTab = 0;
                }
                break;
            case 1:
                if (currentSelectedTab != 1) {
                    unSelectAll();
                    secondTabIcon.getDrawable().setColorFilter(mainGreen, PorterDuff.Mode.SRC_IN);
                    secondTabText.setTextColor(mainGreen);
                    currentSelectedTab = 1;
                }
                break;
            case 2:
                if (currentSelectedTab != 2) {
                    unSelectAll();
                    thirdTabIcon.getDrawable().setColorFilter(mainGreen, PorterDuff.Mode.SRC_IN);
                    thirdTabText.setTextColor(mainGreen);
                    currentSelectedTab = 2;
                }
                break;
        }
    }

    /**
     * Sets all three page tabs to gray text with no icon tint; the center and last tabs are not
     * touched.
     */
    private void unSelectAll() {
        firstTabIcon.getDrawable().clearColorFilter();
        firstTabText.setTextColor(grayTabsColor);
        secondTabIcon.getDrawable().clearColorFilter();
        secondTabText.setTextColor(grayTabsColor);
        thirdTabIcon.getDrawable().clearColorFilter();
        thirdTabText.setTextColor(grayTabsColor);
    }

    private void initNavigationView() {
        // Drawer header buttons are looked up inside the navigation view, not through the view
        // bindings.
        navigationView.findViewById(R.id.closeMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.END);
            }
        });

        navigationView.findViewById(R.id.notLinePhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter gets a dial URI, for example "tel:" followed by the hotline
                // string, and the drawer is closed at once.
                presenter.onCallAction(String.format("tel:%s", hotLineNumber));
                drawerLayout.closeDrawer(Gravity.END);
            }
        });

        navigationView.findViewById(R.id.aboutCompany).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAboutUsAction();
                // The close is posted 500 ms later on the drawer's message queue, so the drawer
                // stays open while the presenter handles the about action.
                drawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawerLayout.closeDrawer(Gravity.END);
                    }
                }, 500);
            }
        });
    }

    private void initDrawerLayout() {
        // Locked closed, the drawer cannot be opened by a gesture; only the last tab's openDrawer
        // call opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocking while open lets the user swipe the drawer shut.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Relocked so that after closing it again cannot be opened by a gesture.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenters component is built on the application-wide component taken from the
        // PharmacyApp instance.
        ApplicationComponent applicationComponent = ((PharmacyApp) getActivity().getApplication()).getComponent();
        DaggerPresentersComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
        // The presenter receives the fragment only after injection, so its calls back into this
        // fragment find presenter and sharedPrefs set.
        presenter.onFragmentReady(this);
    }

    /**
     * Switches without animation. The null check makes the call a no-op after the view bindings
     * are cleared.
     */
    public void selectTab(final int i) {
        if (viewPager != null) {
            viewPager.setCurrentItem(i, false);
        }
    }

    /**
     * Forwards to the home and catalogue pages; nothing happens when the view is unbound or no
     * adapter is set yet.
     */
    public void updateShoppingCartBadge(boolean isFirstLoad) {
        if (viewPager != null) {
            MainViewPagerAdapter vmaFragmentPagerAdapter = (MainViewPagerAdapter) viewPager.getAdapter();
            if (vmaFragmentPagerAdapter != null) {
                SparseArray<Fragment> sparseArray = vmaFragmentPagerAdapter.getFragmentSparseArray();
                // Casts depend on the key order set in initViewPager; a different order would
                // raise ClassCastException here.
                HomeFragment homeFragment = (HomeFragment) sparseArray.get(0);
                CatalogueFragment catalogueFragment = (CatalogueFragment) sparseArray.get(2);
                homeFragment.updateShoppingCartBadge(isFirstLoad);
                catalogueFragment.updateShoppingCartBadge(isFirstLoad);
            }
        }
    }

    /**
     * Only the home page receives user info, under the same unbound and no-adapter guards.
     */
    public void updateUserInfo(User user) {
        if (viewPager != null) {
            MainViewPagerAdapter vmaFragmentPagerAdapter = (MainViewPagerAdapter) viewPager.getAdapter();
            if (vmaFragmentPagerAdapter != null) {
                SparseArray<Fragment> sparseArray = vmaFragmentPagerAdapter.getFragmentSparseArray();
                HomeFragment homeFragment = (HomeFragment) sparseArray.get(0);
                homeFragment.updateUserInfo(user);
            }
        }
    }

    /**
     * Runs a chain of three tip dialogs, on the second tab, the search icon and the third tab,
     * each started from the previous one's dismiss callback.
     */
    public void continueShowTips() {
        presenter.startTourTipsDialog(
                pharmacyDepartmentTips,
                pharmacyDepartmentTipsDesc,
                secondTab, Overlay.Style.CIRCLE,
                new TipTourFragment.DismissDialogListener() {
                    @Override
                    public void onDismissed(boolean canContinue) {
                        // The next tip is shown only when the dismissed dialog reports canContinue
                        // as false; true ends the chain.
                        if (!canContinue) {
                            presenter.startTourTipsDialog(
                                    searchTips,
                                    searchTipsDesc,
                                    searchIcon, Overlay.Style.CIRCLE,
                                    new TipTourFragment.DismissDialogListener() {
                                        @Override
                                        public void onDismissed(boolean canContinue) {
                                            if (!canContinue) {
                                                presenter.startTourTipsDialog(
                                                        catalogueTips,
                                                        catalogueTipsDesc,
                                                        thirdTab, Overlay.Style.CIRCLE,
                                                        new TipTourFragment.DismissDialogListener() {
                                                            // The last tip in the chain starts nothing further.
                                                            @Override
                                                            public void onDismissed(boolean canContinue) {

                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Passes the carousel auto-scroll flag to the home page under the usual unbound and no-adapter
     * guards.
     */
    public void carouselAutoScroll(boolean autoScroll) {
        if (viewPager != null) {
            MainViewPagerAdapter vmaFragmentPagerAdapter = (MainViewPagerAdapter) viewPager.getAdapter();
            if (vmaFragmentPagerAdapter != null) {
                SparseArray<Fragment> sparseArray = vmaFragmentPagerAdapter.getFragmentSparseArray();
                HomeFragment homeFragment = (HomeFragment) sparseArray.get(0);
                homeFragment.carouselAutoScroll(autoScroll);
            }
        }
    }

    /**
     * When turning on location is refused, the home page is told to stop its nearest-department
     * calculation.
     */
    public void onTurnLocationOnDenied() {
        if (viewPager != null) {
            MainViewPagerAdapter vmaFragmentPagerAdapter = (MainViewPagerAdapter) viewPager.getAdapter();
            if (vmaFragmentPagerAdapter != null) {
                SparseArray<Fragment> sparseArray = vmaFragmentPagerAdapter.getFragmentSparseArray();
                HomeFragment homeFragment = (HomeFragment) sparseArray.get(0);
                homeFragment.stopCalculatingNearestDepartment();
            }
        }
    }
}
