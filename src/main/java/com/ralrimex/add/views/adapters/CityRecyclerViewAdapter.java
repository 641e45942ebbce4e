/*
 * Shows cities as one-line rows with the city's name. Row taps go to a listener, along with the
 * tapped city and its position. updateData swaps in a copy of a new list and redraws all rows. The
 * holder reads the adapter's current list and listener at tap time.
 */
package com.ralrimex.add.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityRecyclerViewAdapter extends RecyclerView.Adapter<CityRecyclerViewAdapter.CityHolder> {

    /**
     * Starts as the caller's list, kept by reference; after updateData it is a private ArrayList
     * copy.
     */
    private List<City> cityList;
    private BaseRecyclerViewItemClickListener<City> baseRecyclerViewItemClickListener;

    public CityRecyclerViewAdapter(List<City> cityList) {
        this.cityList = cityList;
    }

    @NonNull
    @Override
    public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityHolder holder, int position) {
        City city = cityList.get(position);
        holder.cityName.setText(city.getName());
    }


    @Override
    public long getItemId(int position) {
        return cityList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * The cities are copied into a new ArrayList, so later changes to the argument do not reach
     * the adapter; passing null makes addAll throw.
     */
    public void updateData(List<City> cityList) {
        this.cityList = new ArrayList<>();
        this.cityList.addAll(cityList);
        // Rebinds every visible row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * Needed before the first tap, since the click handler calls the listener without a null
     * check.
     */
    public void setBaseRecyclerViewItemClickListener(BaseRecyclerViewItemClickListener<City> itemClickListener) {
        this.baseRecyclerViewItemClickListener = itemClickListener;
    }

    class CityHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cityName)
        TextView cityName;

        CityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // A tap while the row has no adapter position is ignored; otherwise the city at
                // that position is passed, with -1 as the last argument.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    baseRecyclerViewItemClickListener.onItemClick(view, getAdapterPosition(), cityList.get(getAdapterPosition()), -1);
                }
            });
        }
    }
}
