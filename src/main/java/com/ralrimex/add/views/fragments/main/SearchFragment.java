package com.ralrimex.add.views.fragments.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.dagger.components.ApplicationComponent;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.io.cart.CartApiKt;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.presenters.main.SearchFragmentPresenter;
import com.ralrimex.add.views.adapters.BaseRecyclerViewItemClickListener;
import com.ralrimex.add.views.adapters.DragsRecyclerViewAdapter;
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration;
import com.ralrimex.add.views.fragments.BaseFragment;

import ic.struct.list.List;
import ic.struct.list.empty.EmptyList;
import ic.struct.list.ext.length.IsEmptyKt;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import javax.inject.Inject;

/**
 * <h1>SearchFragment</h1>
 * Fragment that gives user opportunity to search for medications by his query string and see search results displayed in recycler view.
 */

public class SearchFragment extends BaseFragment {
    /**
     * Mode values passed to newInstance. CHOOSE_ONE makes initRecyclerView build the adapter with
     * mode 3; any other value gives adapter mode 0.
     */
    public static final String TAG = "SearchFragment";

    public static final int CHOOSE_ONE = 1;
    public static final int DEFAULT = 0;

    private static final String ARG_MODE = "mode";

    /**
     * Also copied into the arguments Bundle by setMode, so it is restored when the fragment is recreated.
     */
    private int mode;

    @Inject
    SearchFragmentPresenter presenter;

    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.clearButton)
    ImageView clearButton; // clear action for input field
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResultsFoundText)
    TextView noResultsFoundText;
    @BindView(R.id.swipeToRefreshLayout)
    PtrFrameLayout swipeToRefreshLayout;


    private View card;
    private View badge;

    @BindView(R.id.cartButton)
    FrameLayout frameLayout;

    /**
     * Generates new instance of this class and sets the mode it works in.
     *
     * @param mode Action to be done with search results, see {@link #CHOOSE_ONE} and {@link #DEFAULT}
     */
    public static SearchFragment newInstance(int mode) {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        // Must be set before initUI runs, because initRecyclerView reads mode once when it builds
        // the adapter. Changing it later does not rebuild the adapter.
        fragment.setMode(mode);
        return fragment;
    }

    /**
     * When view is ready, initialized all necessary UI elements for this fragment.
     * Empty {@link DragsRecyclerViewAdapter} is attached along with empty layout manager.
     * {@link BaseRecyclerViewItemClickListener} is attached to recycler view to capture clicks on items in this list.
     * {@link TextWatcher} is attached to input field to start a search once enough text has been typed.
     */

    @Override
    protected void initUI() {
        // The refresh handler set here is what actually runs the search. The input listeners only
        // call autoRefresh on this layout.
        initSwipeToRefresh();
        // Starts empty. onDataUpdated later swaps the data inside this same adapter instead of
        // creating a new one.
        initRecyclerView(EmptyList.INSTANCE);

        initInputFields();

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackButtonAction();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.getText().clear();
            }
        });

        badge = frameLayout.findViewById(R.id.cartBadge);
        // Stays hidden until the presenter reports the cart state through updateShoppingCartBadge.
        badge.setVisibility(View.GONE);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBasketAction(new MyShoppingCartFragment.BadgeChangeListener() {
                    @Override
                    public void onBadgeChanged(boolean isVisible) {
                        // Only a report that the badge should be hidden is acted on here; a
                        // visible report is ignored.
                        if (isVisible) return;
                        updateShoppingCartBadge(false);
                    }
                });
            }
        });
    }

    /**
     * Sends analytics data when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.sendFirebaseAnalyticsData();
    }

    private void initSwipeToRefresh() {
        StoreHouseHeader header = new StoreHouseHeader(getContext());
        header.setScale(0.14f);
        header.initWithStringArray(R.array.star);
        header.setTextColor(Color.BLACK);
        header.setLineWidth(getResources().getDimensionPixelSize(R.dimen.starStickWidth));
        header.setPadding(0, getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding), 0, getResources().getDimensionPixelSize(R.dimen.swipeToRefreshPadding));
        swipeToRefreshLayout.setHeaderView(header);
        // The header is registered both as the header view and as a UI handler, so it follows the
        // pull progress.
        swipeToRefreshLayout.addPtrUIHandler(header);
        swipeToRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh searches the current text, whether it came from a pull, the editor
                // action or the typing pause. A pull or editor action can search text shorter than
                // 3 characters.
                presenter.onSearchProductAction(searchEditText.getText().toString());
            }
        });
    }

    private void initInputFields() {
        searchEditText.requestFocus();
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                presenter.onHideKeyboard();
                if (swipeToRefreshLayout != null) {
                    // The refresh is posted 100 ms after asking to hide the keyboard. The null
                    // check repeats inside because the views may be unbound by the time it runs.
                    swipeToRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (swipeToRefreshLayout != null) swipeToRefreshLayout.autoRefresh();
                        }
                    }, 100);
                }
                // Returning false lets the editor also apply its default handling of the action.
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            // Time in ms of the last text change, read by every pending check posted below.
            long lastTimeUpdated = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastTimeUpdated = System.currentTimeMillis();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change that leaves 3 or more characters posts a check 400 ms later. The
                // check searches only if more than 300 ms passed since the last change. Example:
                // "asp" at 0 ms and "aspi" at 100 ms give checks at 400 ms (300, skipped) and 500
                // ms (400, searches). Shortening to 2 characters posts nothing, so the shown
                // results stay.
                if (swipeToRefreshLayout != null && s.length() >= 3) {
                    // search only once typing has paused
                    swipeToRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((System.currentTimeMillis() - lastTimeUpdated) > 300) {
                                if (swipeToRefreshLayout != null)
                                    swipeToRefreshLayout.autoRefresh();
                            }
                        }
                    }, 400);
                }
                // INVISIBLE rather than GONE keeps the clear button's space in the layout.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Creates {@link DragsRecyclerViewAdapter} with items passed for initial value.
     * Attaches layout manager
     * Attaches {@link BaseRecyclerViewItemClickListener} and implements it's specific logic for this fragment
     * It adds drags to or removes them from the cart, chooses a drag or shows its details.
     * {@link RecyclerViewItemDecoration} is attached to draw dividers between items.
     *
     * @param drags List of items to show in recycler view initially
     */
    private void initRecyclerView(List<Product> drags) {
        if (getArguments() != null) this.mode = getArguments().getInt(ARG_MODE, this.mode);
        int adapterMode = DragsRecyclerViewAdapter.WITHOUT_IMAGE;
        if (this.mode == CHOOSE_ONE) adapterMode = DragsRecyclerViewAdapter.SELECT_ONE;
        final DragsRecyclerViewAdapter adapter = new DragsRecyclerViewAdapter(drags, adapterMode);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(verticalLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical_one_px_margin)));
        adapter.setItemClickListener(new BaseRecyclerViewItemClickListener<Product>() {
            /**
             *
             * @param view Clicked view
             * @param position Position of item in the list
             * @param product Clicked item
             * @param action The action the click means
             */
            @Override
            public void onItemClick(View view, int position, final Product product, int action) {
                // Action codes from the adapter: 0 adds to the cart, 1 chooses, 2 removes. Any
                // other code opens the details screen.
                switch (action) {
                    case DragsRecyclerViewAdapter.ADD_TO_SHOPPING_CART:
                        CartApiKt.getCartApi().incrementProduct(product.getId());
                        // The badge is refreshed after every cart change made from this list.
                        presenter.updateShoppingCartBadge();
                        break;
                    case DragsRecyclerViewAdapter.CHOOSE_ONE_ITEM:
                        presenter.chooseDragItem(product);
                        break;
                    case DragsRecyclerViewAdapter.REMOVE_FROM_SHOPPING_CART:
                        CartApiKt.getCartApi().removeProduct(product.getId());
                        presenter.updateShoppingCartBadge();
                        break;
                    default:
                        presenter.onDragAction(product, new DetailedDragFragment.UIUpdateListener() {
                            @Override
                            public void onUIUpdated(boolean inCart) {
                                // Refreshes the in-cart state of the row at the clicked position
                                // once the details screen reports back.
                                adapter.updateItem(position, inCart);
                            }
                        });
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * OnActivityCreated is called when activity that holds this fragment is created.
     * Builds the dependencies and injects them
     *
     * @param savedInstanceState Saved state of the fragment
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is only injected here. Code in this class uses it only in lifecycle calls
        // and user events that come after this point.
        ApplicationComponent applicationComponent = ((PharmacyApp) getActivity().getApplication()).getComponent();
        DaggerPresentersComponent.builder()
                .applicationComponent(applicationComponent)
                .build()
                .inject(this);
        // The presenter receives this fragment before any request is made through it.
        presenter.onFragmentReady(this);
        presenter.updateShoppingCartBadge();
    }

    /**
     * Shows or hides shopping cart badge.
     *
     * @param isVisible Should show badge
     */
    public void updateShoppingCartBadge(boolean isVisible) {
        // badge is null until initUI has looked it up.
        if (badge != null) {
            if (isVisible) {
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides progress bar
     */
    public void hideProgressBar() {
        // Null once the views are unbound, which can happen before a result arrives.
        if (swipeToRefreshLayout != null) {
            swipeToRefreshLayout.refreshComplete();
        }
    }

    /**
     * Updates UI when search results have been received.
     * Replaces results in {@link DragsRecyclerViewAdapter#updateData(List)} and shows a text
     * that no medications were found if the results are empty.
     *
     * @param data New search results
     */
    public void onDataUpdated(List<Product> data) {
        // The refresh animation stops on every result, including an empty one.
        hideProgressBar();
        if (recyclerView != null) {
            // Relies on the adapter set in initRecyclerView still being attached.
            DragsRecyclerViewAdapter adapter = (DragsRecyclerViewAdapter) recyclerView.getAdapter();
            adapter.updateData(data);
            // An empty result shows the no-results text; any item hides it.
            if (IsEmptyKt.isEmpty(data)) {
                noResultsFoundText.setVisibility(View.VISIBLE);
            } else {
                noResultsFoundText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets current fragment mode, see {@link #DEFAULT} and {@link #CHOOSE_ONE}.
     *
     * @param mode Mode someone is willing to set.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (getArguments() != null) getArguments().putInt(ARG_MODE, mode);
    }

    @Override
    protected int resource() {
        return R.layout.fragment_search;
    }
}
