/*
 * Lists discounted products and lets the user add them to the cart, remove them, or open their
 * details, while a badge on the toolbar cart icon shows whether the cart holds products. initUI
 * installs the list adapter with an empty list. onActivityCreated then sets up the toolbar,
 * injects the presenter, registers the fragment with it, and asks it to refresh the badge and
 * fetch data. The fetched data arrives in onDataReceived. A handler loop can step the carousel
 * page by page, gated by carouselAutoScrollEnabled, and onDestroyView cancels requests and this
 * loop before the views are released.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.custom.CircleIndicators;
import com.ralrimex.add.custom.carousel.BetterCarouselViewPager;
import com.ralrimex.add.dagger.components.ApplicationComponent;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.io.cart.CartApiKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.presenters.main.SalesAndPromotionsFragmentPresenter;
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener;
import com.ralrimex.add.views.adapters.DragsRecyclerViewAdapter;
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration;
import com.ralrimex.add.views.fragments.BaseFragment;

import ic.struct.list.List;
import ic.struct.list.empty.EmptyList;

import javax.inject.Inject;

public class SalesAndPromotionsFragment extends BaseFragment {
   public static final String TAG = "SalesAndPromotionsFragment";

   /**
    * Delay in milliseconds between carousel steps, 7.5 seconds.
    */
   private static final long PAGE_DURATION = 7_500L;

   @BindView(R.id.carousel)
   BetterCarouselViewPager carousel;

   @BindView(R.id.recyclerView)
   RecyclerView recyclerView;

   @BindView(R.id.toolbar)
   BetterToolbar toolbar;

   @BindString(R.string.salesAndPromotions)
   String salesAndPromotions;

   @BindView(R.id.viewPagerCircleIndicator)
   CircleIndicators viewPagerCircleIndicator;

   @Inject SalesAndPromotionsFragmentPresenter presenter;

   private View badge;

   /**
    * Schedules carousel steps; a runnable posted here keeps repeating until removeCallbacks is
    * called on it.
    */
   private final Handler  carouselScrollHandler = new Handler();
   private Runnable startAutoScrollCarouselRunnable = new Runnable() {
      @Override
      public void run() {
         carouselAutoScroll(true);
      }
   };
   private final Runnable carouselScrollRunnable = new Runnable() {
      @Override
      public void run() {
         // The runnable reposts itself every time, even while the flag is off, so toggling the
         // flag pauses and resumes stepping without reposting.
         if (carouselAutoScrollEnabled) {
            carousel.setCurrentItem(carousel.getRealItem()+1, true);
         }
         carouselScrollHandler.postDelayed(this, PAGE_DURATION);
      }
   };
   private boolean carouselAutoScrollEnabled;

   /**
    * Changes the scroll animation time only on a real state change: 1,000 ms while auto-scrolling,
    * 500 ms otherwise. Nothing happens while the carousel is unbound.
    */
   public void carouselAutoScroll(boolean enabled) {
      if (carousel != null) {
         if (enabled) {
            if (!carouselAutoScrollEnabled) {
               carousel.setScrollDuration(1_000);
               carouselAutoScrollEnabled = true;
            }
         } else {
            if (carouselAutoScrollEnabled) {
               carousel.setScrollDuration(500);
               carouselAutoScrollEnabled = false;
            }
         }
      }
   }

   @Override
   protected void initUI() {
      initRecyclerView(EmptyList.INSTANCE);
   }

   @Override
   public void onResume() {
      super.onResume();
      this.presenter.sendFirebaseAnalyticsData();
   }

   // Wraps an arbitrary, possibly negative, position into the range of the collection.
   private int getElementPosition(
            final int arbitraryPosition,
            final int collectionSize) {
      final int sign = (int)Math.signum(arbitraryPosition);
      // For -1 with size 3: sign is -1, the offset is (-6)/2/3*3*-1 = 3, and -1 % 3 + 3 = 2. For 7
      // with size 3 the offset is 0, giving 1. A size of zero divides by zero.
      final int turnOffset = (collectionSize * sign - collectionSize) / 2 / collectionSize * collectionSize * sign;
      return arbitraryPosition % collectionSize + turnOffset;
   }

   // Maps a virtual carousel position centred on 5,000,000 to an index within the collection.
   private int calculateRealPosition(int virtualPosition, int collectionSize){
      // Above the centre 5,000,000 is subtracted, and below it 5,000,000 is added. For example,
      // 5,000,002 with size 3 gives 2 - 3*0 = 2. Exactly 5,000,000 keeps its value because signum
      // is 0.
      final int distanceFromZero = virtualPosition - (int)Math.signum(virtualPosition - 5000000) * 5000000;
      final int distanceFromStart = distanceFromZero - collectionSize * (distanceFromZero / collectionSize);
      return distanceFromStart;
   }

   private void initRecyclerView(List<Product> data) {
      // The adapter starts with the list passed in, which is empty from initUI; onDataReceived
      // later swaps new data into this same adapter.
      DragsRecyclerViewAdapter dragsRecyclerViewAdapter = new DragsRecyclerViewAdapter(data, DragsRecyclerViewAdapter.OLD_PRICE);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

      this.recyclerView.setLayoutManager(linearLayoutManager);
      this.recyclerView.setHasFixedSize(true);
      this.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(
              ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical_one_px_margin)));

      dragsRecyclerViewAdapter.setItemClickListener(new BaseRecyclerViewItemClickListener<Product>() {
         @Override
         public void onItemClick(View view, int position, Product product, int action) {
            // Cart changes go straight to the shared cart API and then the badge is refreshed; any
            // other action opens the product through the presenter, whose callback updates the
            // clicked row's bookmark state by position.
            if (action == DragsRecyclerViewAdapter.ADD_TO_SHOPPING_CART) {
               CartApiKt.getCartApi().incrementProduct(product.getId());
               presenter.updateShoppingCartBadge();
            } else if (action == DragsRecyclerViewAdapter.REMOVE_FROM_SHOPPING_CART) {
               CartApiKt.getCartApi().removeProduct(product.getId());
               presenter.updateShoppingCartBadge();
            } else {
               presenter.onDragAction(product, new DetailedDragFragment.UIUpdateListener() {
                  @Override
                  public void onUIUpdated(boolean isBookMarked) {
                     dragsRecyclerViewAdapter.updateItem(position, isBookMarked);
                  }
               });
            }
         }
      });
      this.recyclerView.setAdapter(dragsRecyclerViewAdapter);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The menu must be inflated before findItem looks up the cart item below.
      this.toolbar.inflateMenu(R.menu.menu_cart);
      this.toolbar.setTitleText(salesAndPromotions);
      this.toolbar.getTile().setLetterSpacing(0.3f);

      Typeface typeface =
         Typeface.createFromAsset(this.toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf");
      this.toolbar.getTile().setTypeface(typeface);

      this.toolbar.setNavigationIcon(R.drawable.ic_back);
      this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            presenter.onBackPressed();
         }
      });

      View shoppingCart = toolbar.getMenu().findItem(R.id.cart).getActionView();
      badge = shoppingCart.findViewById(R.id.cartBadge);
      // The badge stays hidden until the presenter reports a non-empty cart through
      // updateShoppingCartBadge.
      badge.setVisibility(View.GONE);

      shoppingCart.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View view) {
            presenter.onShoppingCartAction(new MyShoppingCartFragment.BadgeChangeListener() {
               @Override public void onBadgeChanged(boolean badgeVisible) {
                  // When the cart screen reports a visible badge, the list's add buttons are
                  // refreshed; a hidden badge is applied here directly.
                  if (badgeVisible) {
                     presenter.updateAdaptersItemsAddButton();
                  } else {
                     updateShoppingCartBadge(badgeVisible);
                  }
               }
            });
         }
      });

      ApplicationComponent applicationComponent = ((PharmacyApp)getActivity().getApplication()).getComponent();
      // Injection and onFragmentReady must come before the badge update and the fetch, so the
      // presenter has a view to report to.
      DaggerPresentersComponent.builder().applicationComponent(applicationComponent).build().inject(this);
      presenter.onFragmentReady(this);
      presenter.updateShoppingCartBadge();
      presenter.fetchData();
   }

   @Override protected int resource() {
      return R.layout.fragemnt_sales_and_promotions;
   }

   public void updateShoppingCartBadge(boolean shoppingCartHasProducts) {
      // badge is null until onActivityCreated finds it, so earlier calls are ignored.
      if (badge != null) {
         if (shoppingCartHasProducts) {
            badge.setVisibility(View.VISIBLE);
         } else {
            badge.setVisibility(View.GONE);
         }
      }
   }

   public void onDataReceived(List<Product> data) {
      // Relies on initUI having installed a DragsRecyclerViewAdapter; the cast fails with any
      // other adapter.
      DragsRecyclerViewAdapter adapter = ((DragsRecyclerViewAdapter)recyclerView.getAdapter());
      adapter.updateData(data);
   }

   @Override
   public void onDestroyView() {
      // Requests and the carousel loop are stopped before super releases the views, so no late
      // result or step reaches a cleared list or carousel.
      presenter.cancelRequests();
      this.carouselAutoScrollEnabled = false;
      carouselScrollHandler.removeCallbacks(this.carouselScrollRunnable);

      super.onDestroyView();
   }

   public void updateItemsAddButton(java.util.List<Drag> drags) {
      DragsRecyclerViewAdapter adapter = ((DragsRecyclerViewAdapter)this.recyclerView.getAdapter());
      adapter.updateItemsAddButton(drags);
   }

   public void hideProgress() {
   }
}
