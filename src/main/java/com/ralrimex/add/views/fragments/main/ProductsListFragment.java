/*
 * Shows the products of one sub-catalogue in a list that starts empty and fills when the presenter
 * answers a pull-to-refresh with onDataReceived. The refresh is triggered automatically 400 ms
 * after onActivityCreated, which restores the catalogue item, sets up the toolbar and cart badge,
 * and injects the presenter. Row taps either change the cart through the cart API and refresh the
 * badge, or go to the presenter. onDestroyView cancels the presenter's requests before the views
 * are torn down.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.io.cart.CartApiKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.models.Drag;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.presenters.main.DragsFragmentPresenter;
import com.ralrimex.add.views.adapters.DragsRecyclerViewAdapter;
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration;
import com.ralrimex.add.views.fragments.BaseFragment;

import ic.struct.list.List;
import ic.struct.list.empty.EmptyList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import javax.inject.Inject;

public class ProductsListFragment extends BaseFragment {

    public static final String TAG = "ProductsListFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToRefreshLayout)
    PtrFrameLayout swipeToRefreshLayout;
    @BindView(R.id.toolbar)
    BetterToolbar toolbar;

    private View badge;

    @Inject
    DragsFragmentPresenter presenter;

    private SubCatalogue catalogueItem;
    private static final String CATALOGUE_ITEM_ID_KEY = "catalogueItemId";
    private static final String CATALOGUE_ITEM_NAME_KEY = "catalogueItemName";

    /**
     * The item is held in a field, and its id and name in the arguments, from which a fragment
     * that the system recreates gets it back.
     */
    public static ProductsListFragment newInstance(SubCatalogue catalogueItem) {
        // The arguments carry only the id and name, so a recreated fragment rebuilds a
        // SubCatalogue with just those two fields.
        final Bundle args = new Bundle();
        args.putLong(CATALOGUE_ITEM_ID_KEY, catalogueItem.getId());
        args.putString(CATALOGUE_ITEM_NAME_KEY, catalogueItem.getName());
        final ProductsListFragment fragment = new ProductsListFragment();
        fragment.setArguments(args);
        fragment.setCatalogueItem(catalogueItem);
        return fragment;
    }

    private void setCatalogueItem(SubCatalogue catalogueItem) {
        this.catalogueItem = catalogueItem;
    }

    @Override
    protected void initUI() {
        initSwipeToRefresh();

        // The adapter is created once with no items; onDataReceived and updateItemsAddButton later
        // find it through recyclerView.getAdapter().
        initRecyclerView(EmptyList.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.sendFirebaseAnalyticsData();

    }

    private void initRecyclerView(List<Product> drags) {
        final DragsRecyclerViewAdapter adapter = new DragsRecyclerViewAdapter(drags, DragsRecyclerViewAdapter.DEFAULT);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(manager);

        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(ContextCompat.getDrawable(getContext(),
                R.drawable.divider_vertical_one_px_margin)));

        // action: 0 adds one to the cart, 2 removes the product, anything else goes to the presenter
        adapter.setItemClickListener(((v, position, element, action) -> {
            if(action == DragsRecyclerViewAdapter.ADD_TO_SHOPPING_CART) {
                CartApiKt.getCartApi().incrementProduct(element.getId());
                presenter.updateShoppingCartBadge();
            } else if(action == DragsRecyclerViewAdapter.REMOVE_FROM_SHOPPING_CART) {
                CartApiKt.getCartApi().removeProduct(element.getId());
                presenter.updateShoppingCartBadge();
            } else {
                // The presenter's callback swaps the updated element into the row that was tapped.
                presenter.onDragAction(element, (updated) -> adapter.updateItem(position, updated));
            }

        }));

        recyclerView.setAdapter(adapter);
    }

    private void initSwipeToRefresh() {
        final StoreHouseHeader header = new StoreHouseHeader(getContext());

        header.setScale(0.14f);

        header.initWithStringArray(R.array.star);

        header.setTextColor(Color.BLACK);

        header.setLineWidth(getResources().getDimensionPixelSize(R.dimen.starStickWidth));

        header.setPadding(0,
                getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding),
                0,
                getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding));

        swipeToRefreshLayout.setHeaderView(header);
        swipeToRefreshLayout.addPtrUIHandler(header);

        swipeToRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The refresh starts only when the list cannot be scrolled further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // This needs catalogueItem, which onActivityCreated sets before the delayed
                // auto-refresh runs.
                presenter.fetchDragsByCategory(catalogueItem);            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is reached when the fragment was recreated without newInstance, so the field is
        // empty but the arguments remain.
        if (catalogueItem == null && getArguments() != null) {
            catalogueItem = new SubCatalogue();
            catalogueItem.setId(getArguments().getLong(CATALOGUE_ITEM_ID_KEY));
            catalogueItem.setName(getArguments().getString(CATALOGUE_ITEM_NAME_KEY));
        }

        toolbar.inflateMenu(R.menu.menu_cart);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitleText(catalogueItem.getName());
        // A NullPointerException while styling the title is logged, so setup continues without the
        // font or spacing.
        try {
            toolbar.getTile().setLetterSpacing(0.3f);
            toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(),
                    "fonts/ProximaNova-Bold.ttf"));
        } catch (NullPointerException ex) {
            Log.d("Uncaught","NullPointerException",ex);
        }
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        View cart = toolbar.getMenu().findItem(R.id.cart).getActionView();

        badge = cart.findViewById(R.id.cartBadge);
        badge.setVisibility(View.GONE);
        // When the presenter reports products in the cart, the rows' add buttons are refreshed;
        // otherwise the badge is hidden.
        cart.setOnClickListener(v -> presenter.onShoppingCartAction((hasProducts) -> {
            if (hasProducts) {
                presenter.updateAdaptersItemsAddButton();
            } else {
                updateShoppingCartBadge(false);
            }
        }));

        // The listeners above read presenter only when they fire, so assigning it here, after they
        // are set, is enough.
        DaggerPresentersComponent.builder()
                .applicationComponent(((PharmacyApp)getActivity().getApplication()).getComponent())
                .build().inject(this);

        presenter.onFragmentReady(this);

        presenter.updateShoppingCartBadge();

        // The check skips the refresh if the layout field was cleared during the delay.
        swipeToRefreshLayout.postDelayed(() -> {
            if (swipeToRefreshLayout != null) {
                swipeToRefreshLayout.autoRefresh();
            }
        }, 400);
    }

    @Override
    protected int resource() {
        return R.layout.fragment_drags;
    }

    public void updateShoppingCartBadge(boolean isActive) {
        // badge stays null until onActivityCreated, so earlier calls do nothing.
        if (badge != null) {

            if (isActive) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onDestroyView() {
        presenter.cancelRequests();

        super.onDestroyView();
    }

    public void onDataReceived(List<Product> drags) {
        try {
            DragsRecyclerViewAdapter adapter = (DragsRecyclerViewAdapter) recyclerView.getAdapter();

            adapter.updateData(drags);

            hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress() {
        if (swipeToRefreshLayout != null) {
            swipeToRefreshLayout.refreshComplete();
        }
    }

    /**
     * The cart arrives as a java.util.List of Drag, not the ic List of Product used for the rows.
     */
    public void updateItemsAddButton(java.util.List<Drag> cart) {
        DragsRecyclerViewAdapter adapter = (DragsRecyclerViewAdapter) recyclerView.getAdapter();

        adapter.updateItemsAddButton(cart);
    }
}
