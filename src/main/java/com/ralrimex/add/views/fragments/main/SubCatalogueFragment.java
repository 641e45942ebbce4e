/*
 * Shows the sub-categories of one catalogue item in a pull-to-refresh list, with a cart button in
 * the toolbar that carries a badge. The item comes from newInstance or, after the system recreates
 * the fragment, from its arguments. onActivityCreated restores the item, sets up the toolbar and
 * cart, injects the presenter, registers this fragment with it and then starts a refresh after a
 * short delay. Every refresh, whether pulled by the user or started by showProgress, asks the
 * presenter for the item's sub-categories. The public updateData, hideProgress and
 * updateShoppingCartBadge methods fill the list, end the refresh animation and toggle the badge.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.ApplicationComponent;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.models.CatalogueItem;
import com.ralrimex.add.models.SubCatalogue;
import com.ralrimex.add.presenters.main.SubCatalogueFragmentPresenter;
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener;
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration;
import com.ralrimex.add.views.adapters.SubCatalogueAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SubCatalogueFragment extends BaseFragment {

    public final static String TAG = "SubCatalogueFragment";

    @BindView(R.id.toolbar)
    BetterToolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until the injection in onActivityCreated, so each use sits in a listener or a later
     * lifecycle callback.
     */
    @Inject
    SubCatalogueFragmentPresenter presenter;

    @BindView(R.id.swipeToRefreshLayout)
    PtrFrameLayout swipeToRefreshLayout;

    /**
     * Kept only in memory, so it is null after recreation until onActivityCreated rebuilds it from
     * the arguments.
     */
    private CatalogueItem catalogueItem;
    /**
     * The badge inside the cart action view. It stays null before onActivityCreated, which
     * updateShoppingCartBadge tolerates.
     */
    private View badge;
    private static final String CATALOGUE_ITEM_ID_KEY = "catalogueItemId";
    private static final String CATALOGUE_ITEM_TITLE_KEY = "catalogueItemTitle";

    /**
     * The item is kept in a field, and its id and title in the arguments, from which a fragment
     * that the system recreates gets it back. A fragment built without this method has no item,
     * and onActivityCreated covers that with a fallback title.
     */
    public static SubCatalogueFragment newInstance(CatalogueItem catalogueItem) {
        Bundle args = new Bundle();
        args.putLong(CATALOGUE_ITEM_ID_KEY, catalogueItem.getId());
        args.putString(CATALOGUE_ITEM_TITLE_KEY, catalogueItem.getTitle());
        Log.e("TAG", "SubCatalogueFragment");
        SubCatalogueFragment fragment = new SubCatalogueFragment();
        fragment.setArguments(args);
        fragment.setCatalogueItem(catalogueItem);
        return fragment;
    }

    @Override
    protected int resource() {
        return R.layout.fragment_subcatalogue;
    }

    @Override
    protected void initUI() {
        // The list starts with an empty list and empty counts; updateData later replaces both
        // through this same adapter.
        initRecyclerView(new ArrayList<>(0), new SparseIntArray(0));
        initSwipeToRefresh();
    }

    private void initSwipeToRefresh() {
        final StoreHouseHeader header = new StoreHouseHeader(getContext());
        header.setScale(0.14f);
        header.initWithStringArray(R.array.star);
        header.setTextColor(Color.BLACK);
        header.setLineWidth(getResources().getDimensionPixelSize(R.dimen.starStickWidth));
        header.setPadding(0, getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding), 0, getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding));
        this.swipeToRefreshLayout.setHeaderView(header);
        // The header is both the shown view and a UI handler, so it receives the pull and refresh
        // events it animates.
        this.swipeToRefreshLayout.addPtrUIHandler(header);
        this.swipeToRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content cannot scroll further up, so
                // dragging down in a scrolled list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs both for a user pull and for the autoRefresh in showProgress. catalogueItem
                // can still be null here if neither newInstance nor the arguments supplied one.
                presenter.onGetSubCategories(catalogueItem);
            }
        });
    }

    private void initRecyclerView(ArrayList<SubCatalogue> data, SparseIntArray counts) {
        SubCatalogueAdapter adapter = new SubCatalogueAdapter(data, counts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A fixed size lets the list skip re-measuring itself when its contents change.
        recyclerView.setHasFixedSize(true);
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical_one_px_margin));
        recyclerView.addItemDecoration(decoration);
        adapter.setItemClickListener(new BaseRecyclerViewItemClickListener<SubCatalogue>() {
            @Override
            public void onItemClick(View view, int position, SubCatalogue subCatalogue, int type) {
                // A click only forwards the chosen sub-category; what happens next is up to the
                // presenter.
                presenter.onSubCategoryAction(subCatalogue);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.sendFirebaseAnalyticsData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated fragment has lost the field but keeps its arguments, so the item is rebuilt
        // from its id and title only, and its other fields are not restored.
        if (catalogueItem == null && getArguments() != null) {
            catalogueItem = new CatalogueItem(getArguments().getLong(CATALOGUE_ITEM_ID_KEY));
            catalogueItem.setTitle(getArguments().getString(CATALOGUE_ITEM_TITLE_KEY));
        }

        toolbar.inflateMenu(R.menu.menu_cart);
        // With no item from either source, the toolbar shows a fixed fallback text.
        toolbar.setTitleText(catalogueItem != null ? catalogueItem.getTitle() : "Oppps...");
        toolbar.getTile().setLetterSpacing(0.3f);
        toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackPressed();
            }
        });

        // The cart menu item uses a custom action view, so clicks and the badge are handled on
        // that view rather than through a menu item listener.
        View view = toolbar.getMenu().findItem(R.id.cart).getActionView();

        badge = view.findViewById(R.id.cartBadge);
        // The badge starts hidden and is shown only through updateShoppingCartBadge(true).
        badge.setVisibility(View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener can only hide the badge: a report of visible is ignored, and a
                // report of not visible hides it.
                presenter.onBasketAction(new MyShoppingCartFragment.BadgeChangeListener() {
                    @Override
                    public void onBadgeChanged(boolean visible) {
                        if (visible) return;
                        updateShoppingCartBadge(false);
                    }
                });
            }
        });

        // The component is taken from the application object, so this needs the fragment to be
        // attached to its activity.
        ApplicationComponent applicationComponent = ((PharmacyApp) getActivity().getApplication()).getComponent();

        DaggerPresentersComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);

        // The presenter receives this fragment before it is asked for the badge state, and
        // showProgress then starts the first load.
        presenter.onFragmentReady(this);
        presenter.updateShoppingCartBadge();

        showProgress();
    }

    public void setCatalogueItem(CatalogueItem catalogueItem) {
        this.catalogueItem = catalogueItem;
    }

    public void showProgress() {
        // The 400 ms delay runs before autoRefresh. The null check covers the layout field having
        // been cleared by unbinding in the meantime.
        swipeToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeToRefreshLayout != null)
                    swipeToRefreshLayout.autoRefresh();
            }
        }, 400);
    }

    public void hideProgress() {
        // Does nothing once the layout field has been cleared.
        if (swipeToRefreshLayout != null)
            swipeToRefreshLayout.refreshComplete();
    }

    public void updateShoppingCartBadge(boolean visible) {
        if (badge == null) return;
        if (visible) {
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public void updateData(List<SubCatalogue> data, SparseIntArray counts) {
        // Relies on initRecyclerView having installed a SubCatalogueAdapter. Calling this before
        // initUI fails on a null adapter.
        SubCatalogueAdapter adapter = (SubCatalogueAdapter) recyclerView.getAdapter();
        adapter.updateData(data, counts);
    }
}
