/*
 * Shows a searchable list of pharmacy departments for a chosen product, filtered by a 24-hour
 * checkbox, an all-goods checkbox and a street query. The factory stores the departments and the
 * product on the instance. onActivityCreated injects the presenter, hands it that state and asks
 * for the first list. Each filter change calls presenter.getPharmacyDepartments with all three
 * current filter values, and results come back through updateData into the list adapter. The
 * adapter treats the own department as the selected row and asks the presenter whether a shop has
 * every product.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.model.Product;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.models.ShoppingCartDepartment;
import com.ralrimex.add.presenters.main.ChoosePharmacyDepartmentFragmentPresenter;
import com.ralrimex.add.views.adapters.ChoosePharmacyDepartmentsRecyclerViewAdapter;
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration;
import com.ralrimex.add.views.fragments.BaseFragment;

import ic.struct.list.empty.EmptyList;

import java.util.List;

import javax.inject.Inject;

public class ChoosePharmacyDepartmentFragment extends BaseFragment {
    public static final String TAG = "ChoosePharmacyDepartmentFragment";

    @Inject
    ChoosePharmacyDepartmentFragmentPresenter presenter;

    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.twentyFourCheckbox)
    CheckBox twentyFourCheckbox;
    @BindView(R.id.allGoodsThereCheckbox)
    CheckBox allGoodsThereCheckbox;
    @BindView(R.id.streetEditText)
    EditText streetEditText;
    @BindString(R.string.selfService)
    String title;
    private Shop nearestDepartment;
    private Product drag;
    private Shop ownDepartment;
    private List<ShoppingCartDepartment> cartDepartments;

    public ChoosePharmacyDepartmentFragment() {

    }

    /**
     * The arguments Bundle stays empty. The departments and product are passed through setters
     * into plain fields, so they exist only on this instance.
     */
    public static ChoosePharmacyDepartmentFragment newInstance(Shop nearestDepartment, Shop ownDepartment, List<ShoppingCartDepartment> cartDepartments, Product drag) {
        Bundle args = new Bundle();
        ChoosePharmacyDepartmentFragment fragment = new ChoosePharmacyDepartmentFragment();
        fragment.setArguments(args);
        fragment.setCartDepartments(cartDepartments);
        fragment.setNearestDepartment(nearestDepartment);
        fragment.setOwnDepartment(ownDepartment);
        fragment.setDrag(drag);
        return fragment;
    }

    @Override
    protected void initUI() {
        // Clears any colour filter on the field background, such as the tint that onDestroyView
        // sets.
        streetEditText.getBackground().clearColorFilter();
        // The list starts empty so the RecyclerView has an adapter before any result arrives.
        // updateData later replaces its rows through that same adapter.
        initRecyclerView(EmptyList.INSTANCE);

        streetEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change starts a new query with the typed text as the street filter,
                // combined with the current state of both checkboxes.
                presenter.getPharmacyDepartments(twentyFourCheckbox.isChecked(), allGoodsThereCheckbox.isChecked(), s.toString(), drag);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This is set before the listener below is attached, so it does not start a query by
        // itself.
        twentyFourCheckbox.setChecked(true);
        // Each listener passes its own new state and reads the other two filters from their views,
        // so every query reflects all three filters.
        twentyFourCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.getPharmacyDepartments(isChecked, allGoodsThereCheckbox.isChecked(), streetEditText.getText().toString(), drag);
        });
        allGoodsThereCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.getPharmacyDepartments(twentyFourCheckbox.isChecked(), isChecked, streetEditText.getText().toString(), drag);
        });
    }

    private void initRecyclerView(ic.struct.list.List<Shop> shoppingCarts) {
        ChoosePharmacyDepartmentsRecyclerViewAdapter adapter = new ChoosePharmacyDepartmentsRecyclerViewAdapter(shoppingCarts) {
            @Override
            public long getSelectedShopId() {
                // With no own department, the adapter gets 0 as the selected shop id.
                if (ownDepartment == null) {
                    return 0;
                } else {
                    return ownDepartment.getId();
                }
            }

            @Override
            public boolean areAllProductsAvailable(long shopId) {
                return presenter.areAllProductsAvailable(shopId);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(
                ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical_one_px_margin)));

        // The adapter reports which action a row fired. Choose and view go to separate presenter
        // calls, and any other action code is ignored.
        adapter.setItemClickListener((view, position, item, action) -> {
            switch (action) {
                case ChoosePharmacyDepartmentsRecyclerViewAdapter.CHOOSE_DEPARTMENT:
                    presenter.onChooseDepartmentAction(item);
                    break;
                case ChoosePharmacyDepartmentsRecyclerViewAdapter.VIEW_DEPARTMENT:
                    presenter.onViewDepartmentAction(item);
                    break;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics reporting for this screen is left to the presenter and runs on every resume.
        presenter.sendFirebaseAnalyticsData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbar.setTitleText(title);
        toolbar.getTile().setLetterSpacing(0.3f);
        toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> presenter.onNavigationAction());

        // The presenter field is filled only here. The listeners and adapter callbacks use it, so
        // they rely on this having run first.
        DaggerPresentersComponent.builder().applicationComponent(((PharmacyApp) getActivity().getApplication()).getComponent()).build().inject(this);
        // The fragment is registered with the presenter first. Then the presenter receives the
        // values stored by newInstance, all before the first query.
        presenter.onFragmentReady(this);
        presenter.setCartDepartments(cartDepartments);
        presenter.setNearestDepartment(nearestDepartment);
        presenter.setOwnDepartment(ownDepartment);
        presenter.setDrag(drag);
        // The first query uses an empty street and the checkboxes as they are now. If the 24-hour
        // box is still checked when the delayed uncheck below runs, its listener fires and issues
        // a second query with that filter off.
        presenter.getPharmacyDepartments(twentyFourCheckbox.isChecked(), allGoodsThereCheckbox.isChecked(), "", drag);
        // Clear the 24-hour filter shortly after the first load; the view may already be unbound
        twentyFourCheckbox.postDelayed(() -> {
            if (twentyFourCheckbox != null) {
                twentyFourCheckbox.setChecked(false);
            }
        }, 10);
    }

    @Override
    public void onDestroyView() {
        // Tints the field background semi-transparent white before the view goes away; initUI
        // clears it again.
        streetEditText.getBackground().setColorFilter(Color.parseColor("#7dffffff"), PorterDuff.Mode.SRC_ATOP);
        // The presenter is notified before the base class teardown runs.
        presenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    protected int resource() {
        return R.layout.fragment_choose_pharmacy_department;
    }

    /**
     * The cast assumes the adapter set in initRecyclerView, so initUI must have run before the
     * first call.
     */
    public void updateData(ic.struct.list.List<Shop> departments) {
        ((ChoosePharmacyDepartmentsRecyclerViewAdapter) recyclerView.getAdapter()).updateData(departments);
    }

    /**
     * These setters only store values. The presenter receives them in onActivityCreated, so calls
     * after that point do not change what it holds.
     */
    public void setCartDepartments(List<ShoppingCartDepartment> cartDepartments) {
        this.cartDepartments = cartDepartments;
    }

    public void setOwnDepartment(Shop ownDepartment) {
        this.ownDepartment = ownDepartment;
    }

    public void setNearestDepartment(Shop nearestDepartment) {
        this.nearestDepartment = nearestDepartment;
    }

    public void setDrag(Product drag) {
        this.drag = drag;
    }
}
