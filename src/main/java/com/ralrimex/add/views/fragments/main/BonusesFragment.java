/*
 * Shows the loyalty card balance and a history of bonus entries, both read from JSON strings kept
 * in SharedPrefs rather than from a new request. initUI installs an empty adapter.
 * onActivityCreated then styles the toolbar and injects the presenter and SharedPrefs. Only after
 * that does it fill the balance text and push history entries into that adapter. Both fill methods
 * depend on the injected sharedPrefs and on the adapter already being set, so they must stay after
 * injection and after initUI.
 */
package com.ralrimex.add.views.fragments.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ralrimex.add.PharmacyApp;
import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterToolbar;
import com.ralrimex.add.dagger.components.ApplicationComponent;
import com.ralrimex.add.dagger.components.DaggerPresentersComponent;
import com.ralrimex.add.models.Bonus;
import com.ralrimex.add.models.BonusesWrapper;
import com.ralrimex.add.models.CardInfo;
import com.ralrimex.add.models.ServerResponse;
import com.ralrimex.add.presenters.main.BonusesFragmentPresenter;
import com.ralrimex.add.utils.SharedPrefs;
import com.ralrimex.add.views.adapters.BonusesRecyclerViewAdapter;
import com.ralrimex.add.views.fragments.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BonusesFragment extends BaseFragment {
    public static final String TAG = "BonusesFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    BetterToolbar toolbar;
    @Inject
    BonusesFragmentPresenter presenter;
    @BindView(R.id.moneyAmount)
    TextView moneyAmount;
    @BindView(R.id.noEnrollmentText)
    TextView noEnrollmentText;

    @BindString(R.string.bonuses)
    String bonuses;
    @BindString(R.string.hrn)
    String hrn;
    @Inject
    SharedPrefs sharedPrefs;

    @Override
    protected int resource() {
        return R.layout.fragment_bonuses;
    }

    @Override
    protected void initUI() {
        // Starts with an empty list so the RecyclerView has an adapter before any data exists;
        // fillBonusCardChronoInfo later fills this same adapter through updateData.
        initRecyclerView(new ArrayList<>(0));
    }

    private void initRecyclerView(@NonNull List<Bonus> bonuses) {
        BonusesRecyclerViewAdapter adapter = new BonusesRecyclerViewAdapter(bonuses);
        LinearLayoutManager linLayManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linLayManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitleText(bonuses);
        toolbar.getTile().setLetterSpacing(0.3f);
        //noinspection ConstantConditions
        toolbar.getTile().setTypeface(Typeface.createFromAsset(toolbar.getContext().getAssets(), "fonts/ProximaNova-Bold.ttf"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //noinspection ConstantConditions
                getActivity().onBackPressed();
            }
        });
        // presenter and sharedPrefs stay null until injection runs here. onResume comes later in
        // the fragment lifecycle, so its presenter call finds the field already set.
        ApplicationComponent component = ((PharmacyApp) getActivity().getApplication()).getComponent();
        DaggerPresentersComponent.builder()
                .applicationComponent(component)
                .build()
                .inject(this);
        presenter.onFragmentReady(this);
        fillBonusInfo();
        fillBonusCardChronoInfo();
    }

    private void fillBonusCardChronoInfo() {
        String jsonCardInfo = sharedPrefs.getBonusCardChronoInfo();
        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds a
        // ServerResponse whose data is a BonusesWrapper instead of a plain map.
        Type wrapper = new TypeToken<ServerResponse<BonusesWrapper>>(){}.getType();
        ServerResponse<BonusesWrapper> bonusesWrapper = gson.fromJson(jsonCardInfo, wrapper);
        // Gson returns null for null JSON input, so when nothing is saved the list stays empty and
        // the no-enrollment text stays visible.
        if(bonusesWrapper == null){
            return;
        }
        List<Bonus> bonuses = bonusesWrapper.getData().getCardChrono();
        // An empty history also leaves the placeholder text showing; only a non-empty list
        // replaces the adapter data and hides it.
        if(bonuses.size() > 0){
            // The cast relies on initRecyclerView having installed a BonusesRecyclerViewAdapter.
            BonusesRecyclerViewAdapter adapter = (BonusesRecyclerViewAdapter) recyclerView.getAdapter();
            adapter.updateData(bonuses);
            noEnrollmentText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.sendFirebaseAnalyticsData();
    }

    private void fillBonusInfo() {
        String jsonCardInfo = sharedPrefs.getCardInfo();
        Gson gson = new GsonBuilder().create();
        Type wrapper = new TypeToken<ServerResponse<CardInfo>>(){}.getType();
        ServerResponse<CardInfo> cardInfoWrapper = gson.fromJson(jsonCardInfo, wrapper);
        // Stays 0 when nothing is saved or the response carries no card info, so the text then
        // reads "0.00" followed by the hrn string.
        float bonusesActualAmount = 0.0f;
        if(cardInfoWrapper != null){
            CardInfo cardInfo = cardInfoWrapper.getData();
            if(cardInfo.getCardInfo() != null) {
                bonusesActualAmount =  cardInfo.getCardInfo().getBonusesActualAmount();
            }
        }

        // Formats two decimals in the device locale followed by the hrn string: 12.5f becomes
        // "12.50 " plus hrn, or "12,50 " in a locale that uses a comma as the decimal separator.
        moneyAmount.setText(String.format(Locale.getDefault(),"%.2f %s",bonusesActualAmount, hrn));
    }
}
