/*
 * Shows one past order: its items in a list, a total line, a reorder button, the order date as the
 * toolbar title, and the branch the order was placed at. newInstance stores the order both in a
 * field and as JSON in the arguments, and initUI falls back to the JSON when the field is empty.
 * initUI then builds the list and the toolbar and wires clicks to the presenter. onActivityCreated
 * injects that presenter, hands it this fragment and, when the order names a market, asks for that
 * branch; updateNearestDepartment then fills the branch views from a Shop.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.models.buyhistory.BuyHistoryResponse;
import com.ralrimex.add.presenters.main.DetailedOrderFragmentPresenter;
import com.ralrimex.add.utils.Utils;
import com.ralrimex.add.views.adapters.OrdersRecyclerViewAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;
import com.ralrimex.add.views.fragments.InstructionFragment;

import javax.inject.Inject;

public class DetailedOrderFragment extends BaseFragment {

	public static final String TAG = DetailedOrderFragment.class.getSimpleName();

	@BindString(R.string.bonus)
	String bonus;
	@BindString(R.string.total)
	String total;
	@BindString(R.string.hrn)
	String hrn;

	@BindView(R.id.toolbar)
	BetterToolbar toolbar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.bonusAmount)
	TextView bonusAmount;
	@BindView(R.id.totalPurchaseAmount)
	TextView totalPurchaseAmount;
	@BindView(R.id.reorder)
	TextView reorder;

	@Inject
	DetailedOrderFragmentPresenter presenter;

	@BindView(R.id.googleMapContainer)
	FrameLayout googleMapContainer;
	@BindView(R.id.onTopMapView)
	View onTopMapView;
	@BindView(R.id.branchName)
	TextView branchName;
	@BindView(R.id.workingHours)
	TextView workingHours;
	@BindView(R.id.mapProgressBar)
	ProgressBar mapProgressBar;
	@BindView(R.id.nearestDepartmentLabel)
	View nearestDepartmentLabel;
	@BindView(R.id.couldNotFindDepartmentLabel)
	View couldNotFindDepartmentLabel;
	@BindView(R.id.market)
	View market;
	@BindView(R.id.map)
	View map;

	private UIUpdateListener uiUpdateListener;

	private View badge;

	private BuyHistoryResponse order;
	/**
	 * Argument key shared by newInstance, which writes the order JSON under it, and initUI, which
	 * reads it back.
	 */
	private static final String ORDER_KEY = "order";

	/**
	 * The order is kept in a field and, as JSON, in the arguments, from which a fragment that the
	 * system recreates gets it back. The listener is kept only in a field, so it exists only on the
	 * instance built here.
	 */
	public static DetailedOrderFragment newInstance(BuyHistoryResponse order, UIUpdateListener uiUpdateListener) {

		Bundle args = new Bundle();
		args.putString(ORDER_KEY, new Gson().toJson(order));

		DetailedOrderFragment fragment = new DetailedOrderFragment();
		fragment.setArguments(args);
		fragment.setBuyHistoryOrders(order);
		fragment.setUiUpdateListener(uiUpdateListener);

		return fragment;
	}

	private void setBuyHistoryOrders(BuyHistoryResponse order) {
		this.order = order;
	}

	@Override
	protected int resource() {
		return R.layout.fragment_detailed_order;
	}

	@Override
	protected void initUI() {
		// The field is null after the system recreates the fragment through the no-argument
		// constructor, so the order is parsed back from its JSON argument. Every line below
		// dereferences order, so it must be non-null once this step ends.
		if (order == null && getArguments() != null) {
			order = new Gson().fromJson(getArguments().getString(ORDER_KEY), BuyHistoryResponse.class);
		}
		initTabs();
		initOrdersRecyclerView();

		// For an amount of 120 the text is the total string, a space, 120, a space and the hrn
		// string.
		totalPurchaseAmount.setText(total + " " + order.getAmountOrder() + " " + hrn);
		// On each click the presenter first reorders this order, then is asked to update the cart
		// badge, in that order.
		reorder.setOnClickListener(view -> {
			presenter.reorder(order);
			presenter.updateShoppingCartBadge();
		});
		// The order date has no zone offset, so it is read as UTC
		toolbar.setTitleText(Utils.getFormattedDate(order.getDataOrder() + "+00:00", "yyyy-MM-dd'T'HH:mm:ssZ", "dd.MM.yyyy"));
		// Letter spacing is in ems, so 0.3 adds three tenths of the text size between letters; the
		// font is loaded from the app assets, and Typeface.createFromAsset throws if the file is
		// missing.
		toolbar.getTile().setLetterSpacing(0.3f);
		toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(),
				"fonts/ProximaNova-Bold.ttf"));
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(view -> presenter.onBackPressed());

	}

	private void initTabs() {

	}

	/**
	 * Does nothing while badge is null; otherwise true shows the badge and false removes it from
	 * layout with GONE.
	 */
	public void updateShoppingCartBadge(boolean visible) {
		if (badge != null) {
			if (visible) {
				badge.setVisibility(View.VISIBLE);
			} else {
				badge.setVisibility(View.GONE);
			}
		}
	}

	private void initOrdersRecyclerView() {
		// The adapter gets the order's item list as it stands; clicks on items come back through
		// the listener set below.
		OrdersRecyclerViewAdapter adapter = new OrdersRecyclerViewAdapter(getContext(), order.getOrderItems());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setHasFixedSize(true);
		adapter.setItemClickListener((view, position, orderItem, action) -> {
			// Reorder clicks are ignored; any other action goes to the presenter as a drag
			// action.
			if (action != OrdersRecyclerViewAdapter.REORDER) {
				presenter.onDragAction(orderItem);
			}
		});
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The activity's application must be PharmacyApp or this cast throws. The presenter stays
		// null until this line, so the click listeners set in initUI only work once injection has
		// run.
		DaggerPresentersComponent.builder().applicationComponent(
				((PharmacyApp) getActivity().getApplication()).getComponent()).build().inject(this);
		// The fragment is handed over before getBranchById, so the presenter already has it when
		// the branch request starts. This method reads order, which newInstance or initUI must
		// have set by now.
		presenter.onFragmentReady(this);
		// Without a market id no branch is requested and the branch views keep their layout state.
		if (null != order.getIdMarket()) {
			presenter.getBranchById(order.getIdMarket());
		}
	}

	public void setUiUpdateListener(UIUpdateListener uiUpdateListener) {
		this.uiUpdateListener = uiUpdateListener;
	}

	public void hideProgressBar() {


	}

	@Override
	public void onDestroyView() {
		// Pending presenter requests are cancelled before the superclass tears down the view.
		presenter.cancelRequests();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so analytics are sent each time the screen
		// returns to the foreground.
		presenter.sendFirebaseAnalyticsData();
	}

	/**
	 * The branchName check skips the whole update once view bindings have been cleared to null.
	 * Shop and its location must be non-null, since both are dereferenced without checks.
	 */
	public void updateNearestDepartment(Shop shop) {
		if (branchName != null) {
			branchName.setText(shop.getName());
			mapProgressBar.setVisibility(View.GONE);
			nearestDepartmentLabel.setVisibility(View.VISIBLE);
			couldNotFindDepartmentLabel.setVisibility(View.GONE);
			workingHours.setText(shop.getWorkingHours());
			markerPosition = new LatLng(shop.getLocation().getLatitude(), shop.getLocation().getLongitude());
			market.setVisibility(View.VISIBLE);
			map.setVisibility(View.VISIBLE);
		}
	}

	private LatLng markerPosition;

	public interface InstructionUpdater {

		void onInstructionUpdated(InstructionFragment instructionFragment);
	}

	private boolean updateInstruction;

	/**
	 * Callback handed in through newInstance with a single boolean; it is held only in a field, so
	 * it is not restored when the system recreates the fragment.
	 */
	public interface UIUpdateListener {
		void onUIUpdated(boolean updated);
	}
}
