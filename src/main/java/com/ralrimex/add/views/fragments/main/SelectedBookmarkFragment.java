/*
 * Shows the customer's wishlist in a list, lets each entry be opened in detail or deleted, and
 * toggles the empty-state views and a cart badge. onActivityCreated sets up the toolbar, injects
 * dependencies and asks the presenter for the wishlist; updateBookmarkFromServer puts a list into
 * the adapter. A view click stores the entry in dataClick and requests its details, and
 * onDataFetched copies id and price from that stored entry before passing the details on. Pending
 * presenter requests are cancelled in onDestroyView.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.ApplicationComponent;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.models.wishlist.Data;
import com.ralrimex.add.presenters.main.SelectedBookmarkFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener;
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration;
import com.ralrimex.add.views.adapters.SelectedBookmarkAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectedBookmarkFragment extends BaseFragment {
    public static final String TAG = "SelectedBookmarkFragment";

    @Inject
    SharedPrefs sharedPrefs;

    @Inject
    SelectedBookmarkFragmentPresenter presenter;
    @BindString(R.string.selected_medication)
    String selectedMedication;

    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToRefreshLayout)
    PtrFrameLayout swipeToRefreshLayout;

    @BindView(R.id.emptyShoppingCartContainer)
    LinearLayout emptyShoppingCartContainer;
    @BindView(R.id.checkout)
    BetterButton checkout;
    @BindView(R.id.checkoutButtonContainer)
    FrameLayout checkoutButtonContainer;
    /**
     * Last entry opened through a view click. onDataFetched reads its id and price, so it must be
     * set before details arrive.
     */
    private Data dataClick;
    /**
     * Detail object last received in onDataFetched, after its id and price were overwritten.
     */
    Drag drag;


    private BadgeChangeListener badgeChangeListener;
    /**
     * Cart badge inside the toolbar's cart action view. It stays null until onActivityCreated
     * runs, and updateShoppingCartBadge checks for that.
     */
    View badge;


    /**
     * The listener is kept only in a field, not in the arguments Bundle.
     */
    public static SelectedBookmarkFragment newInstance(BadgeChangeListener listener) {
        Bundle args = new Bundle();
        SelectedBookmarkFragment fragment = new SelectedBookmarkFragment();
        fragment.setArguments(args);
        fragment.setBadgeChangeListener(listener);
        return fragment;
    }

    @Override
    protected void initUI() {
        // Starts with an empty list so an adapter exists before the wishlist arrives;
        // updateBookmarkFromServer then swaps data into it.
        initRecyclerView(new ArrayList<Data>(0));
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCatalogueAction();
            }
        });
    }

    private void initRecyclerView(List<Data> list) {
        final SelectedBookmarkAdapter adapter = new SelectedBookmarkAdapter(getContext(), list);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(verticalLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical_one_px_margin)));
        // Routes item clicks by the action code the adapter passes. Codes other than VIEW_ITEM and
        // DELETE_ITEM do nothing.
        adapter.setItemClickListener(new BaseRecyclerViewItemClickListener<Data>() {
            @Override
            public void onItemClick(View view, int position, final Data data, int action) {
                switch (action) {

                    case SelectedBookmarkAdapter.VIEW_ITEM:
                        // Kept for onDataFetched, which needs this entry's id and price once the
                        // detail request returns.
                        dataClick = data;
                        presenter.fetchDetailedDrag(dataClick.getId());
                        break;

                    case SelectedBookmarkAdapter.DELETE_ITEM:
                        // Removal is requested from the presenter and the row is dropped locally
                        // at once, without waiting for a reply. A non-zero count afterwards hides
                        // the empty-state views; removing the last entry shows the empty message
                        // and the catalogue button.
                        presenter.removeCustomerWishlistItem(data);
                        adapter.removeItem(data);
                        if (adapter.getItemCount() != 0)
                            hideEmpty();
                        else {
                            emptyShoppingCartContainer.setVisibility(View.VISIBLE);
                            checkoutButtonContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Expects a non-null list. A non-empty list makes the refresh layout visible. It then either
     * replaces the adapter's data and hides the empty views or, if no adapter is attached yet,
     * builds one from the list.
     */
    public void updateBookmarkFromServer(List<Data> mapList) {
        // An empty server list clears the adapter and shows the empty-state views.
        if (mapList.size() > 0) {
            if (swipeToRefreshLayout != null) {
                swipeToRefreshLayout.setVisibility(View.VISIBLE);
            }
            if (recyclerView != null) {
                SelectedBookmarkAdapter adapter = (SelectedBookmarkAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.updateData(mapList);
                    hideEmpty();
                    Log.e("TAG", "adapter != null");
                } else {
                    initRecyclerView(mapList);
                }
            }
        } else if (recyclerView != null && recyclerView.getAdapter() != null) {
            ((SelectedBookmarkAdapter) recyclerView.getAdapter()).updateData(mapList);
            emptyShoppingCartContainer.setVisibility(View.VISIBLE);
            checkoutButtonContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the empty-cart message and its catalogue button together; the delete and update paths
     * also show them together.
     */
    private void hideEmpty() {
        emptyShoppingCartContainer.setVisibility(View.GONE);
        checkoutButtonContainer.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers the view with the presenter again on every resume, in addition to the call in
        // onActivityCreated.
        presenter.onFragmentReady(this);
    }

    @Override
    protected View onCreateViewWithKeyboardHideShowLister(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, KeyboardHideShowListener keyboardHideShowListener) {
        return super.onCreateViewWithKeyboardHideShowLister(inflater, container, savedInstanceState, keyboardHideShowListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        // Cancels pending presenter requests before the base class tears the view down.
        presenter.cancelRequests();
        super.onDestroyView();
    }


    public void setBadgeChangeListener(BadgeChangeListener badgeChangeListener) {
        this.badgeChangeListener = badgeChangeListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toolbar is set up before injection. Nothing here touches the presenter until a click
        // arrives.
        toolbar.inflateMenu(R.menu.menu_cart);
        toolbar.setTitleText(selectedMedication);
        toolbar.getTile().setLetterSpacing((float) 0.3);
        // The font file is read from the app's assets each time this runs.
        toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackPressed();
            }
        });

        Menu toolbarMenu = toolbar.getMenu();
        // Requires menu_cart to hold an item with id cart whose action view contains a cartBadge
        // view; otherwise these chained calls fail on null.
        MenuItem item = toolbarMenu.findItem(R.id.cart);
        View cartButton = item.getActionView();
        badge = cartButton.findViewById(R.id.cartBadge);
        badge.setVisibility(View.GONE);

        // A cart tap first runs the presenter's back handling and then opens the basket. The
        // callback acts only when the badge should become hidden, and then hides it here too.
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackPressed();
                presenter.onBasketAction(new MyShoppingCartFragment.BadgeChangeListener() {
                    @Override
                    public void onBadgeChanged(boolean isVisible) {
                        if (isVisible) return;
                        updateShoppingCartBadge(false);
                    }
                });
            }
        });
        // Injection must come before the presenter calls below, because the presenter field is
        // null until then.
        ApplicationComponent applicationComponent = ((PharmacyApp) getActivity().getApplication()).getComponent();
        DaggerPresentersComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
        presenter.onFragmentReady(this);
        // Asks the presenter for the wishlist and the current badge state.
        presenter.getCustomerWishlist();
        presenter.updateShoppingCartBadge();

        // Starts the pull-to-refresh animation after 100 ms. The inner null check covers the field
        // being cleared before the runnable runs.
        swipeToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeToRefreshLayout != null) swipeToRefreshLayout.autoRefresh();
            }
        }, 100);
    }


    /**
     * Switches between VISIBLE and GONE, so a hidden badge takes no layout space. Calls made
     * before onActivityCreated are ignored.
     */
    public void updateShoppingCartBadge(boolean isVisible) {
        if (badge != null) {
            if (isVisible) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives fetched details for the entry stored in dataClick. The price passes through
     * toString and parseFloat, so a price of 12.5 becomes the float 12.5; text that is not a
     * number throws NumberFormatException.
     */
    public void onDataFetched(Drag data) {
        data.setId(dataClick.getId());
        data.setPrice(Float.parseFloat(dataClick.getPrice().toString()));
        drag = data;
        Log.e("TAG", drag.toString());
        presenter.onDragAction(drag);
    }


    @Override
    protected int resource() {
        return R.layout.fragment_selected_bookmark;
    }

    /**
     * Callback reporting whether the cart badge should be shown.
     */
    public interface BadgeChangeListener {
        void onBadgeChanged(boolean isVisible);
    }
}
