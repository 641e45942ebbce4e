/*
 * Lists past orders in a pull-to-refresh list, with a placeholder view when there are none.
 * onActivityCreated injects the presenter and then posts an automatic refresh. The refresh handler
 * asks the presenter to fetch, and onDataFetched is where a list comes back in. It updates the
 * adapter, stops the spinner and toggles the placeholder. Item clicks and the back button go to
 * the presenter, and onDestroyView cancels its outstanding requests.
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
import com.ralrimex.add.models.buyhistory.BuyHistoryResponse;
import com.ralrimex.add.presenters.main.BuyHistoryFragmentPresenter;
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener;
import com.ralrimex.add.views.adapters.BuyHistoryRecyclerViewAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BuyHistoryFragment extends BaseFragment {
    public static final String TAG = "BuyHistoryFragment";

    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @BindString(R.string.buyHistory)
    String buyHistory;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToRefreshLayout)
    PtrFrameLayout swipeToRefreshLayout;
    @BindView(R.id.emptyBuyHistoryContainer)
    View emptyBuyHistoryContainer;
    @Inject
    BuyHistoryFragmentPresenter presenter;

    private View badge;


    @Override
    protected int resource() {
        return R.layout.fragment_buy_history;
    }

    @Override
    protected void initUI() {
        initSwipeToRefresh();
        // Starts with an empty list so the adapter exists before the first fetch; onDataFetched
        // later replaces its contents.
        initRecyclerView(new ArrayList<>(0));
    }

    private void initRecyclerView(@NonNull List<BuyHistoryResponse> list) {
        BuyHistoryRecyclerViewAdapter adapter = new BuyHistoryRecyclerViewAdapter(list);
        LinearLayoutManager linLayManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linLayManager);
        recyclerView.setHasFixedSize(true);
        //noinspection Anonymous2MethodRef
        adapter.setItemClickListener(new BaseRecyclerViewItemClickListener<BuyHistoryResponse>() {
            @Override
            public void onItemClick(View v, int position, BuyHistoryResponse buyHistoryResponse, int action) {
                // A reorder refreshes the cart badge instead of opening an order. Every other
                // action goes to onOrdersAction.
                if(action == BuyHistoryRecyclerViewAdapter.REORDER){
                    presenter.updateShoppingCartBadge();
                } else {
                    presenter.onOrdersAction(buyHistoryResponse);
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.sendFirebaseAnalyticsData();
    }

    private void initSwipeToRefresh() {
        final StoreHouseHeader header = new StoreHouseHeader(getContext());
        // Scale, colour, line width and padding only shape the animated header drawn from
        // R.array.star; they do not affect when a refresh fires.
        header.setScale(0.14f);
        header.initWithStringArray(R.array.star);
        header.setTextColor(Color.BLACK);
        header.setLineWidth(getResources().getDimensionPixelSize(R.dimen.starStickWidth));
        int padding = getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding);
        // Top and bottom padding both use swipeToRefreshPadding; the local padding variable holds
        // the same value as the second lookup.
        header.setPadding(0, padding, 0, getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding));
        swipeToRefreshLayout.setHeaderView(header);
        swipeToRefreshLayout.addPtrUIHandler(header);
        swipeToRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content cannot scroll further up, so
                // pulling in the middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh, the automatic one included, goes through fetchData. The spinner
                // keeps running until hideProgress calls refreshComplete.
                presenter.fetchData();
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbar.setTitleText(buyHistory);
        toolbar.getTile().setLetterSpacing(0.3f);
        //noinspection ConstantConditions
        toolbar.getTile().setTypeface(
                Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through the presenter rather than straight to the activity.
                presenter.onBackPressed();
            }
        });
        // presenter is null before this injection; the click listener set above reads it only when
        // tapped, so it sees the injected value.
        ApplicationComponent component = ((PharmacyApp) getActivity().getApplication()).getComponent();
        DaggerPresentersComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
        presenter.onFragmentReady(this);
        presenter.updateShoppingCartBadge();
        // autoRefresh runs 100 ms later on the view's message queue, starting the pull animation
        // and then onRefreshBegin. The null check skips it if unbind has already cleared the
        // field.
        swipeToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(swipeToRefreshLayout != null){
                    swipeToRefreshLayout.autoRefresh();
                }
            }
        }, 100);
    }
    /**
     * Ends the pull-to-refresh animation, and does nothing once unbind has cleared the layout
     * field.
     */
    public void hideProgress() {
        if(swipeToRefreshLayout != null){
            swipeToRefreshLayout.refreshComplete();
        }
    }

    /**
     * Shows or hides the cart badge; while badge is null the call changes nothing.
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

    /**
     * Waits 500 ms on the layout's queue, then installs the list, stops the spinner and shows the
     * placeholder only for an empty list: 3 orders hide it, 0 orders show it. If the layout is
     * already null nothing is posted. If recyclerView is null when the delay ends, the update is
     * dropped.
     */
    public void onDataFetched(final List<BuyHistoryResponse> list) {
        if(swipeToRefreshLayout != null){
            swipeToRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(recyclerView != null){
                        BuyHistoryRecyclerViewAdapter adapter = (BuyHistoryRecyclerViewAdapter) recyclerView.getAdapter();
                        adapter.updateData(list);
                        hideProgress();
                        if(list.size() > 0){
                            emptyBuyHistoryContainer.setVisibility(View.GONE);
                        } else {
                            emptyBuyHistoryContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 500);

        }
    }

    @Override
    public void onDestroyView() {
        // Cancels outstanding presenter requests before the base class tears down the view;
        // results already posted through onDataFetched are still subject to its null checks.
        presenter.cancelRequests();
        super.onDestroyView();

    }
}
