/*
 * Shows one product's detail screen: picture, title, price, an instruction page, cart and wishlist
 * buttons, and a carousel of nearby shops. initUI requests the product by productId, shows its
 * price, builds the instruction pager and wires the basket button. It then asks for shops that
 * stock the product, falling back to the single nearest shop. onActivityCreated injects the
 * presenter, registers the fragment with it and asks for cart badge, wishlist and detailed data,
 * which come back through onDataFetched, updateAddButton, updateShoppingCartBadge and
 * updateBookmarkFromServer. The basket button click and updateAddButton both decide the cart state
 * by comparing the basket label with the added string.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterImageView;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.BetterViewPager;
import com.ralrimex.add.custom.CircleIndicators;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.io.products.ProductsApiFieldKt;
import com.ralrimex.add.io.shops.ShopsApiKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.models.wishlist.Data;
import com.ralrimex.add.presenters.main.DetailedDragFragmentPresenter;
import com.ralrimex.add.ui.common.ShopsPagerView;
import com.ralrimex.add.views.adapters.MainViewPagerAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;
import com.ralrimex.add.views.fragments.InstructionFragment;

import ic.android.ui.toast.ShowToastKt;
import ic.struct.list.ListConstrKt;
import ic.struct.list.ext.copy.CopyLimitKt;
import ic.struct.list.ext.length.IsEmptyKt;

import javax.inject.Inject;

import kotlin.Unit;

public class DetailedDragFragment extends BaseFragment {
    /**
     * The pager is built with NUM_ITEMS pages; with 1, only the INSTRUCTION slot at index 0 is
     * filled.
     */
    private static final int NUM_ITEMS = 1;
    private static final int CACHED_FRAGMENT_COUNT = 1;
    private static final int INSTRUCTION = 0;
    private static final int FEEDBACKS = 1;
    public static final String TAG = "DetailedDragFragment";
    @Inject
    DetailedDragFragmentPresenter presenter;
    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @BindView(R.id.dragPicture)
    BetterImageView dragPicture;
    @BindView(R.id.viewPager)
    BetterViewPager viewPager;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.basketButton)
    BetterButton basketButton;
    @BindView(R.id.basketIcon)
    ImageView basketIcon;
    @BindView(R.id.basketText)
    TextView basketText;
    @BindView(R.id.dragTitle)
    TextView dragTitle;
    @BindView(R.id.moneyAmount)
    TextView moneyAmount;
    @BindView(R.id.availabilityText)
    TextView availabilityText;
    @BindView(R.id.bookmark_button_text)
    TextView bookmarkText;
    @BindView(R.id.bookmark_icon)
    ImageView bookmarkIcon;
    @BindView(R.id.bookmark_linear_layout)
    LinearLayoutCompat bookmarkLinearLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.viewPagerCircleIndicator)
    CircleIndicators viewPagerCircleIndicator;
    @BindView(R.id.carousel)
    ShopsPagerView carousel;
    /**
     * Looked up in onActivityCreated from the cart menu item's action view; it is null before
     * that, which updateShoppingCartBadge checks.
     */
    private View badge;
    /**
     * instruction and updateInstruction form a handshake: whichever of onDataFetched and the
     * instruction page's callback runs second pushes the description into the page.
     */
    private InstructionFragment instruction;
    private boolean updateInstruction;
    private UIUpdateListener uiUpdateListener;
    /**
     * Set by the getProduct callback, onDataFetched and setDrag; it is null until one of them
     * runs, which the bookmark click checks for.
     */
    private Product product;
    @BindString(R.string.dragInstruction)
    String dragInstruction;
    @BindString(R.string.dragFeedBacks)
    String dragFeedBacks;
    @BindString(R.string.added)
    String added;
    @BindString(R.string.addToCard)
    String addToCard;
    @BindString(R.string.hrn)
    String hrn;
    @BindString(R.string.youCanBuyThisDragNearYou)
    String youCanBuyThisDragNearYou;
    @BindString(R.string.noDragAtAll)
    String noDragAtAll;
    @BindString(R.string.yourPharmacy)
    String yourPharmacy;
    @BindString(R.string.availableInNearestDepartment)
    String availableInNearestDepartment;
    /**
     * Zero means not yet set; initUI then reads it back from the arguments.
     */
    private long productId;
    /**
     * Mirrors the bookmark button and is changed only by addToWishList and deleteFromWishList.
     */
    private boolean isDragInWishList = false;
    private static final String PRODUCT_ID_KEY = "productId";

    /**
     * productId is kept in a field and in the arguments, from which a fragment that the system
     * recreates gets it back; the listener lives only in an instance field.
     */
    public static DetailedDragFragment newInstance(long productId, UIUpdateListener listener) {
        Bundle bundle = new Bundle();
        bundle.putLong(PRODUCT_ID_KEY, productId);
        DetailedDragFragment fragment = new DetailedDragFragment();
        fragment.setArguments(bundle);
        fragment.productId = productId;
        fragment.setUiUpdateListener(listener);
        return fragment;
    }

    @Override
    protected int resource() {
        return R.layout.fragment_detailed_drag;
    }

    @Override
    protected void initUI() {
        // A fragment that the system recreates has not gone through newInstance, so the field is 0
        // and the argument restores it; for example newInstance(42, ...) stores 42 in both places,
        // and after recreation the argument gives 42 again.
        if (productId == 0 && getArguments() != null) {
            productId = getArguments().getLong(PRODUCT_ID_KEY);
        }
        // The three callbacks handle, in order, a network failure, an error message from the
        // server, and the loaded product.
        ProductsApiFieldKt.getProductsApi().getProduct(
                productId,
                () -> {
                    ShowToastKt.showToast("Network failure");
                    return Unit.INSTANCE;
                },
                s -> {
                    ShowToastKt.showToast(s);
                    return Unit.INSTANCE;
                },
                product -> {
                    this.product = product;
                    // The response can arrive after the view is gone and its bindings nulled;
                    // stopping here also skips every later step that touches views.
                    if (moneyAmount == null) {
                        return Unit.INSTANCE;
                    }
                    // Shows the product's own price followed by the currency label, separated by
                    // one space; choosing a shop in the carousel later replaces it with that
                    // shop's price.
                    moneyAmount.setText(String.format("%s %s", product.getIntrinsicPriceUah(), hrn));
                    initViewPager();
                    // The pager may only be swiped while the app bar is fully collapsed
                    appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                        if (viewPager != null) {
                            // verticalOffset runs from 0 when fully expanded to minus the total
                            // scroll range when fully collapsed; with a range of 600, an offset of
                            // -600 allows swiping and -300 blocks it.
                            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                                viewPager.setAllowSwipe(true);
                            } else {
                                viewPager.setAllowSwipe(false);
                            }
                        }
                    });
                    basketButton.setOnClickListener(view -> {
                        boolean isDragInCart;
                        // The label is the cart state: when it reads added, the product is in the
                        // cart, so this click removes it and restores the white add style;
                        // otherwise it adds it and shows the green added style.
                        if (basketText.getText().equals(added)) {
                            basketButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_with_shadow));
                            basketIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                            basketText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            basketText.setText(addToCard);
                            this.presenter.removeFromShoppingCart(productId);
                            isDragInCart = false;
                        } else {

                            basketButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_green_rounded_stroke));
                            basketIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.mainGreen), PorterDuff.Mode.SRC_ATOP);
                            basketText.setTextColor(ContextCompat.getColor(getContext(), R.color.mainGreen));
                            basketText.setText(added);
                            this.presenter.addDragToShoppingCart(productId);
                            isDragInCart = true;
                        }
                        // Whichever way the cart changed, the badge is refreshed and the listener
                        // is told the new state.
                        presenter.updateShoppingCartBadge();
                        if (uiUpdateListener != null) {
                            uiUpdateListener.onUIUpdated(isDragInCart);
                        }
                    });
                    // Tints the loading spinner white; the spinner stays visible until
                    // initCarousel hides it.
                    progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    // The request asks for the nearest shops holding every product in the list,
                    // here just this one.
                    ShopsApiKt.getShopsApi().getNearestShopsWithAllProductsAvailable(
                            ListConstrKt.List(productId),
                            () -> {
                                ShowToastKt.showToast("Network failure");
                                return Unit.INSTANCE;
                            },
                            s -> {
                                ShowToastKt.showToast(s);
                                return Unit.INSTANCE;
                            },
                            shops -> {
                                // With no shop holding the product, the single nearest shop is
                                // shown instead, so the carousel gets a shop wherever the city has one.
                                if (IsEmptyKt.isEmpty(shops)) {
                                    ShopsApiKt.getShopsApi().getNearestShop(
                                            () -> {
                                                ShowToastKt.showToast("Network failure");
                                                return Unit.INSTANCE;
                                            },
                                            s -> {
                                                ShowToastKt.showToast(s);
                                                return Unit.INSTANCE;
                                            },
                                            shop -> {
                                                // A null shop leaves the carousel unset, so the
                                                // progress bar and availability text stay visible.
                                                if (shop != null) initCarousel(ListConstrKt.List(shop));
                                                return Unit.INSTANCE;
                                            }
                                    );
                                } else {
                                    // At most the first two shops are shown.
                                    initCarousel(CopyLimitKt.copyLimit(shops, 2));
                                }
                                return Unit.INSTANCE;
                            }
                    );
                    return Unit.INSTANCE;
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.sendFirebaseAnalyticsData();
    }

    /**
     * Fills the carousel with the given shops and connects its callbacks to the presenter and to
     * the price display. It returns without doing anything once the view bindings have been
     * cleared.
     */
    private void initCarousel(ic.struct.list.List<Shop> shops) {
        if (carousel == null) {
            return;
        }
        carousel.setShops(shops);
        carousel.onSelectAnotherShopClicked = () -> {
            // The first shop of the list passed in goes to the presenter together with the shop
            // currently selected.
            this.presenter.onSelectDifferentPharmacyAction(shops.get(0), carousel.getSelectedShop(), product);
            return Unit.INSTANCE;
        };
        carousel.onShopClicked = (shop) -> {
            presenter.onViewDepartmentAction(shop);
            return Unit.INSTANCE;
        };
        carousel.onShopSelected = (shop) -> {
            // Asks for the product's price at the selected shop and replaces the price shown when
            // it arrives; the view may be gone by then, hence the null check.
            product.getPriceUah(
                    shop.getId(),
                    () -> {
                        ShowToastKt.showToast("Network failure");
                        return Unit.INSTANCE;
                    },
                    s -> {
                        ShowToastKt.showToast(s);
                        return Unit.INSTANCE;
                    },
                    price -> {
                        if (moneyAmount == null) {
                            return Unit.INSTANCE;
                        }
                        moneyAmount.setText(String.format("%s %s", price, hrn));
                        return Unit.INSTANCE;
                    }
            );
            return Unit.INSTANCE;
        };
        viewPagerCircleIndicator.setIsRealCount(false);
        // The indicator follows the carousel's pager and starts on its current page.
        viewPagerCircleIndicator.setupWithViewPager(carousel.getAsViewPager2());
        viewPagerCircleIndicator.setCurrentItem(carousel.getAsViewPager2().getCurrentItem());
        // Once shops are known, the availability text and spinner give way to the carousel.
        availabilityText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public void updateOwnDepartment(Shop shop) {
        carousel.setAlternativeMainShop(shop);
    }

    /**
     * Builds a one-page adapter around an InstructionFragment. The page calls back with itself; it
     * is kept in instruction, and if onDataFetched ran first the description is applied at once.
     */
    private void initViewPager() {
        SparseArray<Fragment> fragmentsSparseArray = new SparseArray<>(NUM_ITEMS);
        fragmentsSparseArray.append(INSTRUCTION, InstructionFragment.newInstance(instructionFragment -> {
            instruction = instructionFragment;
            // updateInstruction is set only by onDataFetched, which stores product first, so
            // product is available here.
            if (updateInstruction) {
                instructionFragment.updateInstruction(product.getDescription());
            }
        }));
        MainViewPagerAdapter pagerAdapter = new MainViewPagerAdapter(getChildFragmentManager(), fragmentsSparseArray, NUM_ITEMS);
        // With a limit of 1, a neighbouring page stays alive when swiping away.
        viewPager.setOffscreenPageLimit(CACHED_FRAGMENT_COUNT);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cart badge starts hidden until the presenter reports a cart state through
        // updateShoppingCartBadge.
        toolbar.inflateMenu(R.menu.menu_cart);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> this.presenter.onNavigationAction());
        MenuItem itemCart = toolbar.getMenu().findItem(R.id.cart);
        View itemActionView = itemCart.getActionView();
        badge = itemActionView.findViewById(R.id.cartBadge);
        badge.setVisibility(View.GONE);
        // The bookmark tap updates the presenter and flips the local button state at once, without
        // waiting for a reply.
        bookmarkLinearLayout.setOnClickListener(v -> {
            if (product == null) {
                return;
            }
            Data data = new Data();
            data.setI((int) product.getId());
            data.setN(product.getName());
            if (isDragInWishList) {
                presenter.removeFromWishList(data);
                deleteFromWishList();
            } else {
                presenter.addToWishList(data);
                addToWishList();
            }
        });
        // On a tap of the cart icon, the presenter calls back with a status. True refreshes the
        // basket button from the presenter's own cart check and notifies the listener, and false
        // hides the badge.
        itemActionView.setOnClickListener(view -> this.presenter.onShoppingCartAction(status -> {
            if (status) {
                boolean isDragInCart = false;
                if (!this.presenter.isOnShoppingCart(product.getId())) {
                    basketButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_with_shadow));
                    // Clears any colour filter left on the new background.
                    basketButton.getBackground().clearColorFilter();
                    basketIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                    basketText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    basketText.setText(addToCard);
                } else {
                    basketButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_green_rounded_stroke));
                    basketIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.mainGreen), PorterDuff.Mode.SRC_ATOP);
                    basketText.setTextColor(ContextCompat.getColor(getContext(), R.color.mainGreen));
                    basketText.setText(added);
                    isDragInCart = true;
                }
                if (uiUpdateListener != null) {
                    uiUpdateListener.onUIUpdated(isDragInCart);
                }
            } else {
                updateShoppingCartBadge(false);
            }
        }));

        // The presenter is injected here; the calls below and the click handlers above all use it.
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent()).build()
                .inject(this);
        // Registers this fragment with the presenter before the requests that report back to it.
        this.presenter.onFragmentReady(this);
        this.presenter.updateShoppingCartBadge();
        this.presenter.getCustomerWishlist();
        // Both requests are posted to the toolbar's queue and run at least 20 ms after this method
        // returns.
        toolbar.postDelayed(() -> {
            this.presenter.fetchDetailedDrag(productId);
            this.presenter.updateAddButton(productId);
        }, 20);
    }

    /**
     * true shows the cart badge and false hides it; calls made before onActivityCreated has found
     * the badge are ignored.
     */
    public void updateShoppingCartBadge(boolean status) {
        if (badge != null) {
            if (status) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
        }
    }

    public interface InstructionUpdater {
        void onInstructionUpdated(InstructionFragment instruction);
    }

    public interface UIUpdateListener {
        /**
         * Receives the product's cart state after it changes: true when it is in the cart.
         */
        void onUIUpdated(boolean isDragInCart);
    }

    /**
     * Stores the product without touching any view.
     */
    public void setDrag(Product product) {
        this.product = product;
    }

    @Override
    public void onDestroyView() {
        // Cancels the presenter's pending requests as the view is torn down.
        presenter.cancelRequests();
        super.onDestroyView();
    }

    public void hideProgressBar() {
    }

    /**
     * Loads the picture and title, then applies the description to the instruction page, or flags
     * it for the page's callback if the page has not reported yet.
     */
    public void onDataFetched(Product product) {
        this.product = product;
        dragPicture.loadImage(product.getImageUrl());
        dragTitle.setText(product.getName());
        if (instruction == null) {
            updateInstruction = true;
        } else {
            instruction.updateInstruction(product.getDescription());
        }
    }

    /**
     * Flips the basket button from its current label without reading the drag beyond the null
     * check. A label showing added switches to the add style and reports false; any other label
     * switches to added and reports true.
     */
    public void updateAddButton(Drag drag) {
        if (drag != null && basketButton != null) {
            boolean isDragExistsInCart;
            if (basketText.getText().equals(added)) {
                isDragExistsInCart = false;
                basketButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_with_shadow));
                basketIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                basketText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                basketText.setText(addToCard);
            } else {
                isDragExistsInCart = true;
                basketButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_green_rounded_stroke));
                basketIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.mainGreen), PorterDuff.Mode.SRC_ATOP);
                basketText.setTextColor(ContextCompat.getColor(getContext(), R.color.mainGreen));
                basketText.setText(added);
            }
            if (uiUpdateListener != null) {
                uiUpdateListener.onUIUpdated(isDragExistsInCart);
            }
        }
    }

    public void setUiUpdateListener(UIUpdateListener uiUpdateListener) {
        this.uiUpdateListener = uiUpdateListener;
    }

    /**
     * Walks the wishlist in order: each entry before a match resets the button to not bookmarked,
     * and the first match marks it bookmarked and stops. For [7, 42] with productId 42, the result
     * is bookmarked. An empty list leaves the button as it is.
     */
    public void updateBookmarkFromServer(java.util.List<Data> dataList) {
        if (dataList.size() > 0) {
            for (int i = 0; i <= dataList.size() - 1; i++) {
                if (dataList.get(i).getId().intValue() == productId) {
                    addToWishList();
                    break;
                } else {
                    deleteFromWishList();
                }
            }
        }
    }

    /**
     * Text, icon and isDragInWishList change together so the next bookmark tap picks the right
     * presenter call.
     */
    private void addToWishList() {
        bookmarkText.setText(getResources().getString(R.string.delete_from_wishlist));
        bookmarkIcon.setBackground(getResources().getDrawable(R.drawable.icon_in_favorites, null));
        isDragInWishList = true;
    }

    private void deleteFromWishList() {
        bookmarkText.setText(getResources().getString(R.string.add_to_wishlist));
        bookmarkIcon.setBackground(getResources().getDrawable(R.drawable.icon_add_to_favorites, null));
        isDragInWishList = false;
    }
}
