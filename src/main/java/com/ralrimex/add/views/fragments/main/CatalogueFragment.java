/*
 * Shows a fixed catalogue of categories built from local id, title and description arrays. The
 * toolbar has a profile button and a cart icon carrying a badge. Taps on a category, the cart and
 * the profile icon are forwarded to the presenter. The presenter is injected in onActivityCreated
 * and then asked to refresh the badge through updateShoppingCartBadge. Pull-to-refresh only plays
 * its animation for a second and reloads nothing.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.ApplicationComponent;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.models.CatalogueItem;
import com.ralrimex.add.presenters.main.CatalogueFragmentPresenter;
import com.ralrimex.add.views.adapters.CatalogueRecyclerViewAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CatalogueFragment extends BaseFragment {
    /**
     * Entries line up by position with R.array.categoriesTitles and
     * R.array.categoriesDescriptions, so reordering one array means reordering the others.
     */
    private long[] categoryIds = new long[]{
            -1L,
            3L,
            260L,
            143L,
            1310L,
            84L,
            1097L
    };

    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @BindString(R.string.catalogue)
    String catalogue;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToRefreshLayout)
    PtrFrameLayout swipeToRefreshLayout;

    @Inject
    CatalogueFragmentPresenter presenter;

    private View badge;

    @Override
    protected int resource() {
        return R.layout.fragment_catalogue;
    }

    @Override
    protected void initUI() {
        initSwipeToRefresh();
        String[] categoriesTitles = getResources().getStringArray(R.array.categoriesTitles);
        String[] categoriesDescriptions = getResources().getStringArray(R.array.categoriesDescriptions);
        List<CatalogueItem> catalogueItems = new ArrayList<>(6);
        // The loop reads positions 0 through 5. With -1 at position 0, the list gets five items
        // with ids 3, 260, 143, 1310 and 84. Each is paired with the title and description at the
        // same index; for example, id 3 takes entry 1 of each string array.
        for(byte i = 0; i < 6; i++){
            // an id of -1 means the category gets no catalogue entry
            if(categoryIds[i] != -1) {
                CatalogueItem item = new CatalogueItem(categoryIds[i]);
                item.setTitle(categoriesTitles[i]);
                item.setDescription(categoriesDescriptions[i]);
                catalogueItems.add(item);
            }

        }

        initRecyclerView(catalogueItems);

    }

    private void initRecyclerView(@NonNull List<CatalogueItem> catalogueItems) {
        CatalogueRecyclerViewAdapter adapter = new CatalogueRecyclerViewAdapter(catalogueItems);
        LinearLayoutManager linLayManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linLayManager);
        recyclerView.setHasFixedSize(true);
        //noinspection Anonymous2MethodRef
        adapter.setItemClickListener((v, position, catalogueItem, action) ->
                presenter.onCatalogueItemAction(catalogueItem));
        recyclerView.setAdapter(adapter);
    }


    private void initSwipeToRefresh() {
        final StoreHouseHeader header = new StoreHouseHeader(getContext());
        header.setScale(0.14f);
        header.initWithStringArray(R.array.star);
        header.setTextColor(Color.BLACK);
        header.setLineWidth(getResources().getDimensionPixelSize(R.dimen.starStickWidth));
        int padding = getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding);
        header.setPadding(0, padding, 0, getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding));
        swipeToRefreshLayout.setHeaderView(header);
        swipeToRefreshLayout.addPtrUIHandler(header);
        swipeToRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Closes the header 1000 ms after the pull without fetching anything.
                frame.postDelayed(() -> swipeToRefreshLayout.refreshComplete(), 1000L);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.sendFirebaseAnalyticsData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cart menu must be inflated before the cart item's action view can be looked up
        // below.
        toolbar.inflateMenu(R.menu.menu_cart);
        toolbar.setTitleText(catalogue);
        toolbar.getTile().setLetterSpacing(0.3f);
        toolbar.getTile().setTypeface(
                Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));
        toolbar.setNavigationIcon(R.drawable.ic_user);
        // The lambda reads presenter only when tapped, so setting it before the injection further
        // down works.
        toolbar.setNavigationOnClickListener(view -> presenter.onProfileAction());
        View view = toolbar.getMenu().findItem(R.id.cart).getActionView();
        // badge starts hidden and is kept so updateShoppingCartBadge can toggle it; before this
        // line that method does nothing.
        badge = view.findViewById(R.id.cartBadge);
        badge.setVisibility(View.GONE);
        view.setOnClickListener(v -> {
            // onBasketAction reports through the callback whether the cart has items. An empty
            // cart hides the badge; otherwise the badge is left as it is.
            presenter.onBasketAction(itemsExists -> {
                if (itemsExists)
                    return;
                updateShoppingCartBadge(false);
            });
        });
        ApplicationComponent component = ((PharmacyApp) getActivity().getApplication()).getComponent();
        DaggerPresentersComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
        presenter.onFragmentReady(this);
        // Runs after onFragmentReady and after badge has been found, so a call back into
        // updateShoppingCartBadge has a view to change.
        presenter.updateShoppingCartBadge();
    }

    /**
     * Shows or hides the cart badge; the call is ignored while badge is still null.
     */
    public void updateShoppingCartBadge(boolean shouldShow) {
        if (badge != null) {
            if (shouldShow) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
        }
    }
}
