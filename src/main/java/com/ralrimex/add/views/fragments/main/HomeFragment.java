/*
 * Builds the home screen: a toolbar with profile and cart actions, a three-page pager (bonus
 * balance, discount card with a generated barcode, scan-code shortcut), a carousel and a
 * nearest-pharmacy map panel. After the first layout pass, initUI splits the height below the
 * toolbar among the pager, the carousel and the map. onActivityCreated then injects the presenter
 * and prefs, runs the first-launch tour and attaches the pager adapter. Pager page 0 reads cached
 * card data and the user name from SharedPrefs, and page 1 shows those name parts and a barcode
 * for the user id. The public update methods change the shown state, and several of them return
 * early when their views are not bound.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.CircleIndicators;
import com.ralrimex.add.custom.CircleIndicatorsForViewPager;
import com.ralrimex.add.custom.carousel.BetterCarouselViewPager;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.models.CardInfo;
import com.ralrimex.add.models.Notification;
import com.ralrimex.add.models.ServerResponse;
import com.ralrimex.add.models.User;
import com.ralrimex.add.presenters.main.HomeFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.fragments.BaseFragment;

import ic.android.util.units.DpToPxKt;

import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import tourguide.tourguide.Overlay;

public class HomeFragment extends BaseFragment {

    private static final int START_MOVING_POSITION = -5_000_000;

    @Inject
    HomeFragmentPresenter presenter;
    @Inject
    SharedPrefs sharedPrefs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewPagerCircleIndicator)
    CircleIndicators viewPagerCircleIndicator;
    @BindView(R.id.viewPagerCircleIndicator2)
    CircleIndicatorsForViewPager viewPagerCircleIndicator2;
    @BindView(R.id.googleMapContainer)
    FrameLayout googleMapContainer;
    @BindView(R.id.mapProgressBar)
    ProgressBar mapProgressBar;
    @BindView(R.id.nearestDepartmentLabel)
    View nearestDepartmentLabel;
    @BindView(R.id.couldNotFindDepartmentLabel)
    View couldNotFindDepartmentLabel;
    @BindView(R.id.branchName)
    TextView branchName;
    @BindView(R.id.workingHours)
    TextView workingHours;
    /**
     * Set by updateNearestDepartment and read when the map is clicked, so a click always opens the
     * last shop received.
     */
    private LatLng markerPosition;
    /**
     * Name parts written only by updateUserInfo; they stay null until it runs, and the discount
     * card page reads them.
     */
    private String firstWord;
    private String secondWord;
    private String lastWord;

    /**
     * Converts density-independent pixels to pixels using the display density, e.g. 8 dip at
     * density 2.75 gives 22 px after truncation.
     */
    public static int convertDip2Pixels(Context context, @SuppressWarnings("SameParameterValue") int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    private int calculateRealPosition(int position, int mRealAdapterCount) {
        return (position - START_MOVING_POSITION) - mRealAdapterCount * ((position - START_MOVING_POSITION) / mRealAdapterCount);
    }

    private int getElementPosition(int pos, int realCount){
        int sign = (int) Math.signum(pos);

        int n = realCount * sign - realCount;
        n = (n / 2) / realCount;
        n = n * realCount * sign;
        return pos % realCount + n;
    }

    @BindView(R.id.profileToolTipsView)
    View profileToolTipsView;
    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @BindView(R.id.toolbarContainer)
    View toolbarContainer;
    /**
     * Screen height below the toolbar, recomputed in both layout listeners and used as the base
     * for every proportional height.
     */
    private int workingAreaHeight;
    @Override
    protected void initUI() {
        ViewGroup parent = (ViewGroup) toolbarContainer.getParent();
        // Sizes are only known after the first layout pass, so the split is done in a one-shot
        // global layout listener.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int toolbarHeight = toolbarContainer.getMeasuredHeight();
                workingAreaHeight = parent.getMeasuredHeight() - toolbarHeight;

                // Pager, carousel and map take 32%, 36% and 30% of the working area; e.g. parent
                // 1800 px minus toolbar 200 px gives 1600, so 512, 576 and 480 px.
                int viewPagerHeight = (int)(workingAreaHeight * 0.32);

                RelativeLayout.LayoutParams viewPagerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        viewPagerHeight);
                viewPagerParams.addRule(RelativeLayout.BELOW, R.id.toolbarContainer);
                viewPager.setLayoutParams(viewPagerParams);

                int carouselHeight = (int)(workingAreaHeight * 0.36);
                RelativeLayout.LayoutParams carouselParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        carouselHeight);
                carouselParams.addRule(RelativeLayout.BELOW, R.id.viewPager);
                carousel.setLayoutParams(carouselParams);

                int mapHeight = (int)(workingAreaHeight * 0.3);
                RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        mapHeight);
                mapParams.addRule(RelativeLayout.BELOW, R.id.viewPagerCircleIndicator2);
                // The map sits below the second indicator, not below the carousel, with a 10 dp
                // gap.
                mapParams.topMargin = DpToPxKt.dpToPx(10);
                googleMapContainer.setLayoutParams(mapParams);

                // Removed after the first pass so the heights are set once and the new layout
                // params do not retrigger the listener forever.
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }});

        mapProgressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
    }
    // region Carousel

    @BindView(R.id.carousel)
    BetterCarouselViewPager carousel;
    private final Handler carouselScrollHandler = new Handler();
    /**
     * True while the carousel should advance on its own; it is toggled only through
     * carouselAutoScroll and cleared in onDestroyView.
     */
    private boolean carouselAutoScrollEnabled;
    /**
     * Threshold for the height-to-width ratio from getScreenAspectRation; taller screens use the
     * narrower card proportion.
     */
    private static final double ASPECT_RATION_16_9 = 1.8;

    /**
     * Returns the real display height divided by its width, including system bars, e.g. 2340 /
     * 1080 = 2.17.
     */
    public float getScreenAspectRation(){
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point.y / (float)point.x;
    }

    //region Trips
    @BindView(R.id.map)
    View map;
    @BindView(R.id.market)
    View market;
    @BindView(R.id.onTopMapView)
    View onTopMapView;

    @BindString(R.string.personalProfile)
    String personalProfile;
    @BindString(R.string.personalProfileDesc)
    String personalProfileDesc;
    @BindString(R.string.discountCardTips)
    String discountCardTips;
    @BindString(R.string.discountCardDesc)
    String discountCardDesc;
    @BindString(R.string.nearestPharmacy)
    String nearestPharmacy;
    @BindString(R.string.nearestPharmacyDepartment)
    String nearestPharmacyDepartment;
    @BindString(R.string.nearestPharmacyDepartmentDesc)
    String nearestPharmacyDepartmentDesc;
    @BindString(R.string.yourFistName)
    String yourFistName;
    @BindString(R.string.yourLastName)
    String yourLastName;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cart action view's badge is looked up and hidden here, so updateShoppingCartBadge
        // does nothing until this has run.
        toolbar.inflateMenu(R.menu.menu_cart);
        toolbar.setNavigationIcon(R.drawable.ic_user);
        toolbar.setNavigationOnClickListener(view -> presenter.onProfileAction());
        View view = toolbar.getMenu().findItem(R.id.cart).getActionView();
        badge = view.findViewById(R.id.cartBadge);
        badge.setVisibility(View.GONE);
        // The basket callback hides the badge when the presenter reports a non-empty cart.
        view.setOnClickListener(v -> presenter.onBasketAction(isEmpty -> {
            if (!isEmpty) {
                updateShoppingCartBadge(false);
            }
        }));

        // Injection must happen before any direct presenter call below; the click lambdas only
        // read the presenter when clicked, so setting them earlier is fine.
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent())
                .build().inject(this);

        presenter.onFragmentReady(this);

        presenter.updateShoppingCartBadge();
        // The flag is cleared before the tour starts, so the tour is shown at most once even if it
        // is abandoned part-way.
        if(sharedPrefs.shouldShowTourTips()){
            sharedPrefs.setTourTipsShouldShow(false);
            presenter.startTourTipsDialog(personalProfile,
                    personalProfileDesc,
                    profileToolTipsView,
                    Overlay.Style.CIRCLE,
                    skipped -> {
                // Each tip starts the next only if it was not skipped: profile, then discount card
                // (pager), then nearest department (map overlay), then the navigation bar tips.
                if(!skipped){
                    presenter.startTourTipsDialog(discountCardTips,
                            discountCardDesc,
                            viewPager,
                            Overlay.Style.ROUNDED_RECTANGLE,
                            sk -> {
                        if(!sk){
                            presenter.startTourTipsDialog(nearestPharmacyDepartment,
                                    nearestPharmacyDepartmentDesc,
                                    onTopMapView,
                                    Overlay.Style.ROUNDED_RECTANGLE,
                                    skp -> {
                                if(!skp){
                                    presenter.onNavigationBarTips();
                                }
                            });
                        }
                    });
                }
            });
        }

        // Page order matters: the adapter treats index 0 as the bonus info, 1 as the discount card
        // and any other as the scan-code page.
        List<View> views = new ArrayList<>();
        // Inflated without a parent, so the adapter adds and removes these same view objects as
        // pages come and go.
        View infoView = getLayoutInflater().inflate(R.layout.item_bonuses_info, null);
        View discountLayout = getLayoutInflater().inflate(R.layout.item_discount_card, null);
        View scanCodeLayout = getLayoutInflater().inflate(R.layout.item_scan_code, null);
        views.add(infoView);
        views.add(discountLayout);
        views.add(scanCodeLayout);
        Adapter adapter = new Adapter(views);
        viewPager.setAdapter(adapter);
        // An 8 dp gap between pages, converted to pixels for the current screen.
        viewPager.setPageMargin(convertDip2Pixels(getContext(), 8));

        viewPagerCircleIndicator2.setupWithViewPager(viewPager);
    }

    private Runnable startAutoScrollCarouselRunnable = () -> carouselAutoScroll(true);
    private static final long PAGE_DURATION = 7_500;
    /**
     * Each run moves one page forward only while auto-scroll is enabled, but always reschedules
     * itself every PAGE_DURATION, so it keeps ticking until its callbacks are removed.
     */
    private final Runnable carouselScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (carouselAutoScrollEnabled) {
                carousel.setCurrentItem(carousel.getRealItem() + 1, true);
            }
            carouselScrollHandler.postDelayed(this, PAGE_DURATION);
        }
    };

    @BindString(R.string.hrn)
    String hrn;
    /**
     * Parses the cached card response from prefs and prints the actual bonus amount with two
     * decimals in the default locale plus the currency label; with no cached response or no card
     * info it shows 0.
     */
    private void fillCardInfo(TextView moneyAmount){
        String cardInfoJson = sharedPrefs.getCardInfo();

        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<ServerResponse<CardInfo>>(){}.getType();

        ServerResponse<CardInfo> cardInfoServerResponse = gson.fromJson(cardInfoJson, type);
        float bonusesActualAmount = 0;
        if(cardInfoServerResponse != null){
            CardInfo cardInfo = cardInfoServerResponse.getData();
            if(cardInfo.getCardInfo() != null)
                bonusesActualAmount = cardInfo.getCardInfo().getBonusesActualAmount();
        }
        moneyAmount.setText(String.format(Locale.getDefault(),"%.2f %s", bonusesActualAmount, hrn));
        // Also refreshes the name parts, which the discount card page reads afterwards.
        updateUserInfo(sharedPrefs.getUser());

    }

    private View badge;

    //endregion

    public void updateShoppingCartBadge(boolean cartIsEmpty) {
        // True shows the badge and false hides it; before onActivityCreated sets the badge, the
        // call is ignored.
        if(badge != null){
            if (cartIsEmpty){
                badge.setVisibility(View.VISIBLE);
            }else {
                badge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int resource() {
        return R.layout.fragment_home;
    }

    /**
     * The presenter is told first, then auto-scroll is disabled and pending scroll callbacks are
     * dropped, so nothing touches the carousel after its view is gone.
     */
    @Override
    public void onDestroyView() {
        presenter.onDestroyView();
        carouselAutoScrollEnabled = false;
        carouselScrollHandler.removeCallbacks(carouselScrollRunnable);
        super.onDestroyView();
    }



    /**
     * Runs on every resume, so analytics are sent and the shop is reloaded each time the screen
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.sendFirebaseAnalyticsData();
        presenter.loadShop();
    }

    /**
     * Splits the customer name into its first, second and last words with the Utils helpers; a
     * null user throws here.
     */
    @SuppressWarnings("WeakerAccess")
    public void updateUserInfo(User user) {
        firstWord = Utils.getFirstWord(user.getCustomerName());
        secondWord = Utils.getSecondWord(user.getCustomerName());
        lastWord = Utils.getLastWord(user.getCustomerName());
    }

    public void updateNearestDepartment(Shop shop) {
        Log.d("YARRR", "updateNearestDepartment");
        // branchName doubles as a check that views are bound; when it is null the shop data is
        // ignored and nothing is stored.
        if (branchName != null) {
            Log.d("YARRR", "updateNearestDepartment Success");
            branchName.setText(shop.getName());
            mapProgressBar.setVisibility(View.GONE);
            nearestDepartmentLabel.setVisibility(View.VISIBLE);
            couldNotFindDepartmentLabel.setVisibility(View.GONE);
            workingHours.setText(shop.getWorkingHours());
            // The coordinates are kept so the map click handler opens the presenter's map action
            // for this shop.
            markerPosition = new LatLng(shop.getLocation().getLatitude(), shop.getLocation().getLongitude());
            market.setVisibility(View.VISIBLE);
            map.setVisibility(View.VISIBLE);
            map.setOnClickListener(view -> presenter.onMapAction(markerPosition));
        }
    }

    /**
     * A positive count replaces the icon with the number as text; zero or less brings back the
     * icon and makes the text INVISIBLE, so it keeps its space; a null icon skips both.
     */
    public void updateNotificationCounter(int qty, ImageView imageView, TextView textView) {
        if (qty > 0) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.format(Locale.getDefault(), "%d", qty));
            }
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Auto-scrolling uses a slower page transition than manual scrolling.
    public void carouselAutoScroll(boolean enable) {
        // The flag and scroll duration change only on a real on/off transition, so repeated calls
        // with the same value do nothing; with no carousel the call is ignored.
        if (carousel != null) {
            if (enable) {
                if (!carouselAutoScrollEnabled) {
                    carousel.setScrollDuration(1000);
                    carouselAutoScrollEnabled = true;
                }
            } else if (carouselAutoScrollEnabled) {
                carousel.setScrollDuration(500);
                carouselAutoScrollEnabled = false;
            }
        }
    }

    /**
     * Shows the not-found label and hides the spinner and the found label; skipped when the
     * progress bar is not bound.
     */
    public void stopCalculatingNearestDepartment() {
        if (mapProgressBar != null) {
            couldNotFindDepartmentLabel.setVisibility(View.VISIBLE);
            mapProgressBar.setVisibility(View.GONE);
            nearestDepartmentLabel.setVisibility(View.GONE);
        }
    }


    /**
     * Pager adapter over the three prebuilt page views; it keeps references to the widgets it
     * finds so later code can update them.
     */
    public class Adapter extends PagerAdapter {
        List<View> views;
        TextView moneyAmount;
        TextView buyHistory;
        TextView networkNotifications;
        TextView notificationBadge;
        ImageView notificationIcon;
        TextView bigText;
        TextView smallText;
        TextView barCodeText;
        ImageView barCodeImageView;
        RelativeLayout barCodeContainer;

        RelativeLayout cardEdges;
        CardView smallCard;
        ImageView cardLogo;
        public Adapter(List<View> views) {
            this.views = views;
        }
        @Override
        public int getCount() {
            return views.size();
        }
        /**
         * instantiateItem returns the page view itself as the key, so a page matches when the view
         * equals that object.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view.equals(o);
        }

        /**
         * The first page takes 80% of the pager width so part of the next page shows beside it.
         */
        @Override
        public float getPageWidth(int position)
        {
            if (position == 0) {
                return .8f;
            }
            return super.getPageWidth(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Page 0 gets a 30 px left padding, its bonus amount and name parts filled from prefs,
            // and its counter set from the unread notifications.
            if (position == 0){
                View root = views.get(position);
                container.addView(root);
                root.setPadding(30, 0, 0, 0);

                moneyAmount = root.findViewById(R.id.moneyAmount);
                buyHistory = root.findViewById(R.id.buyHistory);
                networkNotifications = root.findViewById(R.id.networkNotifications);
                notificationBadge = root.findViewById(R.id.notificationBadge);
                notificationIcon = root.findViewById(R.id.notificationIcon);

                fillCardInfo(moneyAmount);

                buyHistory.setOnClickListener(view -> presenter.onBuyHistoryAction());
                networkNotifications.setOnClickListener(view ->  presenter.onNetworkNotificationsAction());
                // The unread count is read once when the page is created; later changes need
                // updateNotificationCounter.
                RealmResults<Notification> unreadNotifications = presenter.getUnreadNotifications();
                updateNotificationCounter(unreadNotifications.size(), notificationIcon, notificationBadge);

                return root;
            }else if (position == 1){
                // Page 1 is the discount card; its size and barcode depend on measured sizes, so
                // they are set in nested layout listeners.
                View root = views.get(position);
                container.addView(root);

                bigText = root.findViewById(R.id.bigText);
                smallText = root.findViewById(R.id.smallText);
                barCodeText = root.findViewById(R.id.barCodeText);
                barCodeImageView = root.findViewById(R.id.barCodeImageView);
                cardLogo = root.findViewById(R.id.cardLogo);
                barCodeContainer = root.findViewById(R.id.barCodeContainer);
                cardEdges = root.findViewById(R.id.cardEdges);
                smallCard = root.findViewById(R.id.smallCard);
                smallCard.setOnClickListener(view -> presenter.onDiscountCardAction());

                // An empty first word falls back to the last-name hint and an empty second word to
                // the first-name hint; if updateUserInfo has not run yet, these fields are null.
                bigText.setText(firstWord.length() > 0 ? firstWord : yourLastName);
                smallText.setText(secondWord.length() > 0 ? secondWord + " " +lastWord : yourFistName);

                ViewGroup parent = ((ViewGroup) toolbarContainer.getParent());
                // Recomputes the working area here because the card size is derived from the pager
                // height, 32% of it, as in initUI.
                parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int toolbarHeight = toolbarContainer.getMeasuredHeight();
                        int parentWidth = parent.getMeasuredWidth();
                        workingAreaHeight = parent.getMeasuredHeight() - toolbarHeight;
                        int drawingViewHeight = (int)(workingAreaHeight * 0.32);
                        int diskountCardMargin = getResources().getDimensionPixelSize(R.dimen.smallDiscountCardMargin);
                        int available = parentWidth - diskountCardMargin * 2;
                        // The card is fitted to the width minus both margins with ratio 2.3 on
                        // screens shorter than 1.8 and 1.9 otherwise; e.g. width 1080 with 40 px
                        // margins gives 1000, and on a 2.17 screen 1000 / 1.9 = 526.
                        int fittedHeight = (int)(getScreenAspectRation() < ASPECT_RATION_16_9 ? available / 2.3f : available / 1.9f);
                        int cardWidth = available;
                        int cardHeight = drawingViewHeight;
                        // If the width-fitted height exceeds the pager height, the height is
                        // capped and the width shrinks to match, e.g. height 512 gives width 972;
                        // otherwise the fitted height is used.
                        if(fittedHeight > cardHeight){
                            cardWidth = (int)(getScreenAspectRation() < ASPECT_RATION_16_9 ? cardHeight * 2.3f : cardHeight * 1.9f);
                        }else{
                            cardHeight = fittedHeight;
                        }
                        ViewPager.LayoutParams cardParams = new ViewPager.LayoutParams();
                        cardParams.gravity = Gravity.CENTER;
                        cardParams.width = cardWidth;
                        cardParams.height = cardHeight;
                        smallCard.setLayoutParams(cardParams);

                        int smallCardPadding = getResources().getDimensionPixelSize(R.dimen.smallBarcodePadding);
                        // Card parts scale with the card: for 972 by 512, edge padding is 64,
                        // barcode area 256 + 21 = 277 tall and the logo 88 square.
                        int barcodePadding = cardWidth/15;
                        int barcodeHeight = cardHeight/2 + cardHeight/24;
                        cardEdges.setPadding(barcodePadding, 0, barcodePadding, barcodePadding/2);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barcodeHeight);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        barCodeContainer.setLayoutParams(params);
                        barCodeContainer.setPadding(smallCardPadding, smallCardPadding, smallCardPadding, smallCardPadding);
                        int logoSize = cardWidth/11;
                        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(logoSize, logoSize);
                        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        logoParams.addRule(RelativeLayout.ABOVE, R.id.barCodeContainer);
                        logoParams.bottomMargin = barcodePadding;
                        cardLogo.setLayoutParams(logoParams);

                        // The image view's size is only known after the container params above are
                        // applied, so the barcode is drawn in a second one-shot listener.
                        barCodeImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int barCodeHeight = barCodeImageView.getMeasuredHeight();
                                int barCodeWidth = barCodeImageView.getMeasuredWidth();
                                String contents;
                                // With prefs injected, the content is the user id with a plus
                                // prefix; otherwise a fixed string is used.
                                if(sharedPrefs != null){
                                    contents = "+" + String.valueOf(sharedPrefs.getUser().getId());
                                }
                                else{
                                    contents = "4 14 469435";
                                }

                                MultiFormatWriter writer = new MultiFormatWriter();
                                try {
                                    Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
                                    // Zero quiet-zone margin lets the CODE_128 bars fill the
                                    // measured width and height of the image view.
                                    hintMap.put(EncodeHintType.MARGIN, 0);

                                    BitMatrix matrix = writer.encode(contents, BarcodeFormat.CODE_128, barCodeWidth, barCodeHeight, hintMap);
                                    BarcodeEncoder encoder = new BarcodeEncoder();
                                    Bitmap bitmap = encoder.createBitmap(matrix);
                                    barCodeImageView.setImageBitmap(bitmap);
                                    barCodeText.setText(contents);
                                } catch (WriterException e) {
                                    // On an encoding error the stack trace is printed and the
                                    // image and text stay unchanged.
                                    e.printStackTrace();
                                }
                                // Both listeners remove themselves after one run, so the card is
                                // sized and encoded once per page creation.
                                barCodeImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                        parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                return root;
            }
            else{
                // Every other position is the scan-code page; a click on it opens the barcode
                // scanner through the presenter.
                View root = views.get(position);
                container.addView(root);

                root.setOnClickListener(view -> {
                    presenter.onBarCodeScannerAction();
                });

                return root;
            }
        }

        /**
         * Removing the view lets the same view object be added again when the page is recreated.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
