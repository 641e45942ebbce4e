/*
 * Drives the shopping-cart screen: a product list, a pager of shops, a total line and a checkout
 * button, with cart rules, prices and availability all read from an injected presenter. The
 * presenter is injected at the end of onActivityCreated and is handed this fragment in each
 * onResume. initData and updateShops do nothing unless the fragment is resumed; initData builds
 * the list adapter that updateMyShoppingCartDrags later fills and wires the carousel callbacks.
 * The visibility of catalogueImage acts as the empty-cart flag: the checkout button and the clear
 * menu item both branch on it. The badge listener gets false when the cart empties and true when
 * the view is destroyed.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.CircleIndicators;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.io.cart.CartApiKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.presenters.main.MyShoppingCartFragmentPresenter;
import com.ralrimex.add.ui.common.ShopsPagerView;
import com.ralrimex.add.views.adapters.MyCardRecyclerViewAdapter;
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration;
import com.ralrimex.add.views.fragments.BaseFragment;

import ic.struct.collection.ext.copy.ToListIfNotAlreadyKt;
import ic.struct.list.List;
import ic.struct.list.empty.EmptyList;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Fields marked BindView, BindString and BindColor are filled by
 * MyShoppingCartFragment_ViewBinding, and presenter by MyShoppingCartFragment_MembersInjector.
 */
public class MyShoppingCartFragment extends BaseFragment {
    public static final String TAG = "MyShoppingCartFragment";

    /**
     * Null until the injection at the end of onActivityCreated, so every presenter call here
     * relies on that having run first.
     */
    @Inject
    MyShoppingCartFragmentPresenter presenter;

    @BindString(R.string.myCard)
    String myCard;
    @BindString(R.string.openCatalogue)
    String openCatalogue;
    @BindString(R.string.checkoutAmount)
    String checkoutAmount;
    @BindString(R.string.shoppingCartNotFound)
    String shoppingCartNotFound;
    @BindString(R.string.hrn)
    String hrn;
    @BindString(R.string.yourPharmacy)
    String yourPharmacy;
    @BindString(R.string.availableInNearestDepartment)
    String availableInNearestDepartment;
    @BindString(R.string.searchingNewDepartment)
    String searchingNewDepartment;
    @BindString(R.string.clearShoppingCartTitle)
    String clearShoppingCartTitle;
    @BindString(R.string.clearShoppingCartMessage)
    String clearShoppingCartMessage;

    /**
     * These view fields are set back to null by the binding's unbind, which is why many methods
     * below check each view for null before using it.
     */
    @BindView(R.id.toolbar) BetterToolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.basketText) TextView basketText;
    @BindView(R.id.checkout) BetterButton checkoutButton;
    @BindView(R.id.swipeToRefreshLayout) PtrFrameLayout swipeToRefreshLayout;
    @BindView(R.id.emptyShoppingCartContainer) View emptyShoppingCartContainer;
    @BindView(R.id.viewPagerCircleIndicator) CircleIndicators viewPagerCircleIndicator;
    @BindView(R.id.carousel) ShopsPagerView carousel;
    @BindView(R.id.catalogueImage) View catalogueImage;
    @BindView(R.id.availabilityText) TextView availabilityText;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    @BindColor(R.color.grayTabsColor) int grayTabsColor;
    @BindColor(R.color.mainGreen) int mainGreen;

    /**
     * Replaced on every initRecyclerView call, and it is also the adapter set on recyclerView.
     */
    MyCardRecyclerViewAdapter drugsAdapter;
    private BadgeChangeListener badgeChangeListener;
    /**
     * The clear menu item's icon drawable; it is tinted gray when the cart is empty and has its
     * filter cleared when the cart has items.
     */
    private Drawable drawable;

    /**
     * Receives false from onLastItemRemoved when the cart empties, and true from onDestroyView.
     */
    public interface BadgeChangeListener {
        void onBadgeChanged(boolean isZero);
    }

    /**
     * The listener is kept in a field, not in the empty arguments bundle; every use of it checks
     * for null first.
     */
    public static MyShoppingCartFragment newInstance(BadgeChangeListener badgeChangeListener) {
        Bundle args = new Bundle();
        MyShoppingCartFragment fragment = new MyShoppingCartFragment();
        fragment.setArguments(args);
        fragment.setBadgeChangeListener(badgeChangeListener);
        return fragment;
    }

    /**
     * Left empty: toolbar setup happens in onActivityCreated and list and carousel setup in
     * initData.
     */
    @Override
    protected void initUI() {
    }

    @Override
    protected int resource() {
        return R.layout.fragment_my_card;
    }

    /**
     * The click listeners set up here only read presenter when they fire, so they may be
     * registered before the injection that ends this method.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbar.inflateMenu(R.menu.menu_clear);
        toolbar.setTitleText(myCard);
        toolbar.getTile().setLetterSpacing(0.3f);
        toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener((view) -> presenter.onNavigationAction());
        // Holds the icon drawable itself, so later color filters change the icon shown in the
        // toolbar.
        drawable = toolbar.getMenu().findItem(R.id.clear).getIcon();
        toolbar.setOnMenuItemClickListener(item -> {
            // Clearing is offered only while catalogueImage is INVISIBLE, that is, while the cart
            // view has items; the listener returns true for every item, consuming each click.
            if (item.getItemId() == R.id.clear && catalogueImage.getVisibility() == View.INVISIBLE)
                showClearShoppingCartAlertYesNoDialog(clearShoppingCartTitle, clearShoppingCartMessage);
            return true;
        });

        // Must run before anything reads presenter, including the onResume that follows.
        DaggerPresentersComponent.builder().
                applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent()).
                build().
                inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the fragment to the presenter before the analytics call.
        presenter.onFragmentReady(this);
        presenter.sendFirebaseAnalyticsData();
    }

    /**
     * Hides the spinner, connects the carousel's three callbacks to the presenter, loads the shops
     * and then attaches the page indicator to the carousel's ViewPager2.
     */
    private void initCarousel() {
        progressBar.setVisibility(View.GONE);
        carousel.onSelectAnotherShopClicked = () -> {
            // Passes the first of the presenter's filtered shops together with the carousel's
            // alternative main shop, the one set by updateOwnDepartment.
            presenter.onSelectDifferentPharmacyAction(presenter.getFilteredShops().get(0), carousel.getAlternativeMainShop(), null);
            // The carousel callbacks are Kotlin function types, so each Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        };
        carousel.onShopSelected = shop -> {
            presenter.selectPharmacyDepartment(shop);
            // The full refresh is needed because each row reads its shop id from the selected
            // shop, and with it the availability and price.
            recyclerView.getAdapter().notifyDataSetChanged();
            balancePositive(shop);
            return Unit.INSTANCE;
        };
        carousel.onShopClicked = shop1 -> {
            presenter.onViewDepartmentAction(shop1);
            return Unit.INSTANCE;
        };
        updateShops();
        viewPagerCircleIndicator.setIsRealCount(false);
        viewPagerCircleIndicator.setupWithViewPager(carousel.getAsViewPager2());
        // Syncs the indicator with the page that is current when it is attached.
        viewPagerCircleIndicator.setCurrentItem(carousel.getAsViewPager2().getCurrentItem());
    }

    /**
     * Only stops the button spinner; whether the button is enabled is left unchanged.
     */
    public void onOrderFailed() {
        checkoutButton.hideProgressBar();
    }

    public void onOrderSuccess() {
        checkoutButton.hideProgressBar();
    }

    /**
     * Shown only while the fragment has a context; the OK button has no action.
     */
    public void showAlertYesDialog(String title, String addressText) {
        if (getContext() != null) {
            new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle(title)
                    .setMessage(addressText)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    /**
     * On yes, the icon is grayed at once, without waiting for the presenter's clear to report an
     * empty cart.
     */
    public void showClearShoppingCartAlertYesNoDialog(String title, String message) {
        if (getContext() != null) {
            new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                presenter.onClearAction();
                if (drawable != null)
                    drawable.setColorFilter(grayTabsColor, PorterDuff.Mode.SRC_ATOP);
            })
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    /**
     * Undoes the disabled, spinning state set by the checkout click before asking, so the button
     * works again whichever answer is given.
     */
    public void showUpdateUserInfoAlertYesNoDialog(String title, String message) {
        if (getContext() != null) {
            checkoutButton.setEnabledSafely(true);
            checkoutButton.hideProgressBar();
            new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.update, (dialog, which) -> presenter.onUpdateUserInfoAction())
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    /**
     * The anonymous adapter looks up the shop id, availability and price when a row is bound, so
     * rows follow whichever carousel shop is selected at that moment.
     */
    private void initRecyclerView(List<Product> products) {
        drugsAdapter = new MyCardRecyclerViewAdapter(products) {
            @Override
            protected long getShopId() {
                return carousel.getSelectedShop().getId();
            }

            @Override
            protected boolean isAvailable(long shopId, long productId, int userQuantity) {
                return presenter.isAvailable(shopId, productId, userQuantity);
            }

            @Override
            protected float getPriceUah(long shopId, long productId) {
                return presenter.getPriceUah(shopId, productId);
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical_one_px_margin)));
        drugsAdapter.setItemClickListener((currentView, quantity, product, action) -> {
            // Each action is reported with the row's current quantity; list removals happen
            // locally before the presenter is told.
            switch (action) {
                case MyCardRecyclerViewAdapter.DELETE_ITEM:
                    drugsAdapter.removeItem(product);
                    presenter.onRemoveFromShoppingCart(product, quantity);
                    break;
                case MyCardRecyclerViewAdapter.CHANGE_COUNT:
                    presenter.changeDragCountOnShoppingCart(product, quantity);
                    // A count changed down to 0 counts as a delete once the new count is recorded,
                    // e.g. stepping from 1 to 0 removes the row.
                    if (quantity == 0) {
                        drugsAdapter.removeItem(product);
                        presenter.onRemoveFromShoppingCart(product, quantity);
                    }
                    break;
                // The presenter is told first, then the screen switches to its empty layout.
                case MyCardRecyclerViewAdapter.LAST_ITEM_REMOVED:
                    presenter.onLastItemRemoved();
                    onLastItemRemoved();
                    break;
                // Any other action code goes to onDragAction.
                default:
                    presenter.onDragAction(product);
            }
        });
        recyclerView.setAdapter(drugsAdapter);
    }

    /**
     * Switches to the empty-cart layout. Checkout is enabled because, with catalogueImage now
     * visible, its click opens the catalogue instead of placing an order. Each view is
     * null-checked since this can run after the views are unbound.
     */
    public void onLastItemRemoved() {
        if (checkoutButton != null)
            checkoutButton.setEnabledSafely(true);
        if (catalogueImage != null)
            catalogueImage.setVisibility(View.VISIBLE);
        if (basketText != null)
            basketText.setText(openCatalogue);
        if (emptyShoppingCartContainer != null)
            emptyShoppingCartContainer.setVisibility(View.VISIBLE);
        if (carousel != null)
            carousel.setVisibility(View.INVISIBLE);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (availabilityText != null)
            availabilityText.setVisibility(View.GONE);
        if (viewPagerCircleIndicator != null)
            viewPagerCircleIndicator.setVisibility(View.INVISIBLE);
        if (swipeToRefreshLayout != null)
            swipeToRefreshLayout.setVisibility(View.INVISIBLE);
        if (drawable != null)
            drawable.setColorFilter(grayTabsColor, PorterDuff.Mode.SRC_ATOP);
        if (badgeChangeListener != null)
            badgeChangeListener.onBadgeChanged(false);
    }

    public void updateShops() {
        Log.d("YARRR", "updateShops " + isResumed());
        // Before onResume the presenter has not been given this fragment, so nothing is loaded
        // then.
        if (!isResumed())
            return;
        List<Shop> filteredShops = presenter.getFilteredShops();
        carousel.setShops(filteredShops);
    }

    /**
     * Starts the list empty; products arrive later through updateMyShoppingCartDrags via
     * updateData.
     */
    public void initData() {
        if (!isResumed())
            return;
        initRecyclerView(EmptyList.INSTANCE);
        initCarousel();
        checkoutButton.setOnClickListener(view -> {
            // A null or visible catalogueImage means an empty cart, so the tap opens the
            // catalogue. Otherwise the button is disabled with a spinner until hideProgress or
            // showUpdateUserInfoAlertYesNoDialog turns it back on.
            if (catalogueImage == null || catalogueImage.getVisibility() == View.VISIBLE)
                presenter.onCatalogueAction();
            else {
                if (checkoutButton != null) {
                    checkoutButton.setEnabledSafely(false);
                    checkoutButton.showProgressBar();
                }
                presenter.onCheckoutAction();
            }
        });
        progressBar.getIndeterminateDrawable().setColorFilter(mainGreen, PorterDuff.Mode.MULTIPLY);
        // Setting a listener makes the bar clickable, so taps on it are consumed and do not reach
        // views underneath.
        progressBar.setOnClickListener(view -> {
        });
    }

    /**
     * Switches the layout by the cart's emptiness as CartApi reports it, not by the adapter's
     * contents.
     */
    public void updateMyShoppingCartDrags() {
        if (!CartApiKt.getCartApi().isCartEmpty()) {
            if (checkoutButton != null)
                checkoutButton.setEnabledSafely(false);
            if (availabilityText != null)
                availabilityText.setVisibility(View.VISIBLE);
            if (catalogueImage != null)
                catalogueImage.setVisibility(View.INVISIBLE);
            if (swipeToRefreshLayout != null)
                swipeToRefreshLayout.setVisibility(View.VISIBLE);
            if (recyclerView != null) {
                MyCardRecyclerViewAdapter adapter = (MyCardRecyclerViewAdapter) recyclerView.getAdapter();
                if (adapter != null)
                    adapter.updateData(ToListIfNotAlreadyKt.toListIfNotAlready(presenter.getProducts()));
            }
            calculateTotalAmount();
            presenter.updateShops();
            if (drawable != null)
                drawable.clearColorFilter();
        } else {
            if (drawable != null)
                drawable.setColorFilter(grayTabsColor, PorterDuff.Mode.SRC_ATOP);
            // Also notifies the badge listener with false.
            onLastItemRemoved();
            if (availabilityText != null)
                availabilityText.setVisibility(View.GONE);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            if (catalogueImage != null)
                catalogueImage.setVisibility(View.VISIBLE);
            if (basketText != null)
                basketText.setText(openCatalogue);
            if (emptyShoppingCartContainer != null)
                emptyShoppingCartContainer.setVisibility(View.VISIBLE);
            if (carousel != null)
                carousel.setVisibility(View.INVISIBLE);
            if (viewPagerCircleIndicator != null)
                viewPagerCircleIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing without a selected shop, so the earlier text stays. Example: a total of 123.456
     * with an English locale gives checkoutAmount, then 123.46 (rounded half up), then hrn,
     * separated by spaces; a locale with a decimal comma shows 123,46.
     */
    public void calculateTotalAmount() {
        if (presenter.getSelectedShop() == null) return;
        if (basketText != null)
            basketText.setText(String.format(Locale.getDefault(), "%s %.2f %s", checkoutAmount, presenter.getTotalPriceUah(), hrn));
    }

    /**
     * Reverses the disabled, spinning state that the checkout click sets.
     */
    public void hideProgress() {
        if (checkoutButton != null) {
            checkoutButton.setEnabledSafely(true);
            checkoutButton.hideProgressBar();
        }
    }

    /**
     * Returns early once the fragment is detached. For a non-empty cart, the not-found text shows
     * until a non-null shop replaces it with the total. The button state is then recomputed
     * whether the cart is empty or not.
     */
    public void balancePositive(Shop currentShop) {
        if (isDetached()) {
            return;
        }
        if (!CartApiKt.getCartApi().isCartEmpty()) {
            basketText.setText(shoppingCartNotFound);
            availabilityText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            if (currentShop != null) {

                progressBar.setVisibility(View.GONE);
                basketText.setText(String.format(Locale.getDefault(), "%s %.2f %s",
                        checkoutAmount, presenter.getTotalPriceUah(), hrn));
            }
        }
        // Enabled only when the presenter's availability check passes for the carousel's selected
        // shop id and the cart's quantities keyed by product id.
        checkoutButton.setEnabledSafely(presenter.getProductsAvailability().areAvailable(carousel.getSelectedShop().getId(), CartApiKt.getCartApi().getProductsQuantityByProductId()));
    }


    /**
     * Makes the shop the carousel's alternative main shop and the presenter's selected department,
     * then enables checkout and shows the total.
     */
    public void updateOwnDepartment(Shop currentShop) {
        carousel.setAlternativeMainShop(currentShop);
        presenter.selectPharmacyDepartment(currentShop);
        if (checkoutButton != null) {
            checkoutButton.setEnabledSafely(true);
        }
        if (basketText != null) {
            basketText.setText(String.format(Locale.getDefault(), "%s %.2f %s", checkoutAmount, presenter.getTotalPriceUah(), hrn));
        }
    }

    /**
     * Reloads the cart through the presenter; updateDragsCount does the same.
     */
    public void updateShopping() {
        presenter.fillShoppingCart();
    }

    public void updateDragsCount() {
        presenter.fillShoppingCart();
    }

    public void setBadgeChangeListener(BadgeChangeListener badgeChangeListener) {
        this.badgeChangeListener = badgeChangeListener;
    }

    /**
     * The badge listener gets true, and the presenter syncs the remaining carts and cancels its
     * requests before the base teardown runs.
     */
    @Override
    public void onDestroyView() {
        if (badgeChangeListener != null)
            badgeChangeListener.onBadgeChanged(true);
        presenter.updateRestShoppingCarts();
        presenter.cancelRequests();
        super.onDestroyView();
    }

}
