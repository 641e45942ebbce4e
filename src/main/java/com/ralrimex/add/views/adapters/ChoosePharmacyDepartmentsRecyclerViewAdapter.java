/*
 * Lists pharmacy departments, each with its name, distance, working hours and a button for
 * choosing it. A concrete subclass supplies the currently selected shop id and whether a shop has
 * every product, and each bind reads both. The shop whose id matches the selected id gets a
 * disabled, green "chosen" button, and all other shops get an enabled "choose" button. Taps on the
 * row and on the button both reach one listener, and a constant in the last argument tells the two
 * apart. updateData replaces the shop list and redraws every row.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.model.Shop;
import com.ralrimex.add.util.DistanceToShopKt;

import ic.struct.list.List;

public abstract class ChoosePharmacyDepartmentsRecyclerViewAdapter extends RecyclerView.Adapter<ChoosePharmacyDepartmentsRecyclerViewAdapter.SelfServiceDepartmentsHolder> {

    /**
     * Passed as the last listener argument: CHOOSE_DEPARTMENT for the button, VIEW_DEPARTMENT for
     * a tap elsewhere on the row.
     */
    public static final int CHOOSE_DEPARTMENT = 0;
    public static final int VIEW_DEPARTMENT = 1;
    /**
     * Uses the ic.struct list type, whose getLength() returns a long, so getItemCount narrows it
     * to an int.
     */
    private ic.struct.list.List<Shop> pharmacyDepartments;
    private BaseRecyclerViewItemClickListener<Shop> baseRecyclerViewItemClickListener;

    /**
     * Read again on every bind, so after the selection changes, visible rows show the change only
     * once they are rebound.
     */
    public abstract long getSelectedShopId();

    public abstract boolean areAllProductsAvailable(long shopId);

    public ChoosePharmacyDepartmentsRecyclerViewAdapter(List<Shop> pharmacyDepartments) {
        this.pharmacyDepartments = pharmacyDepartments;
    }

    @NonNull
    @Override
    public SelfServiceDepartmentsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_pharmacy_deparment, parent, false);
        return new SelfServiceDepartmentsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelfServiceDepartmentsHolder holder, int position) {
        // The context comes from the button, so colours and drawables resolve against the row's
        // theme.
        Context context = holder.choose.getContext();
        Shop departmentsItem = pharmacyDepartments.get(position);
        holder.departmentStreet.setText(departmentsItem.getName());
        holder.distanceToDepartment.setText(DistanceToShopKt.formatDistanceToShop(departmentsItem));
        // Both branches set every button property because holders are reused: a holder that last
        // showed the chosen shop must have its enabled state, colour, background and text reset.
        if (departmentsItem.getId() == getSelectedShopId()) {
            holder.choose.setEnabled(false);
            holder.choose.setTextColor(ContextCompat.getColor(context, R.color.mainGreen));
            holder.choose.setBackground(ContextCompat.getDrawable(context, R.drawable.background_green_rounded_stroke_normal));
            holder.choose.setText(holder.chosen);
        } else {
            holder.choose.setEnabled(true);
            holder.choose.setTextColor(Color.WHITE);
            holder.choose.setBackground(ContextCompat.getDrawable(context, R.drawable.background_gradient));
            holder.choose.setText(holder.stringChoose);
        }
        // The self-order label is hidden only when every product is available at this shop;
        // otherwise it is shown.
        if (areAllProductsAvailable(departmentsItem.getId())) {
            holder.selfOrderLabel.setVisibility(View.GONE);
        } else {
            holder.selfOrderLabel.setVisibility(View.VISIBLE);
        }
        holder.workingHours.setText(departmentsItem.getWorkingHours());
        // Marks the label as selected, which a TextView needs before it will scroll long text as a
        // marquee.
        holder.workingHours.setSelected(true);
    }

    @Override
    public int getItemCount() {
        // Narrows the long length to an int, so a length above Integer.MAX_VALUE would wrap
        // around.
        return (int) pharmacyDepartments.getLength();
    }

    @Override
    public long getItemId(int position) {
        return pharmacyDepartments.get(position).getId();
    }

    /**
     * Inner class, so its click handlers read the adapter's current list and listener when a tap
     * happens, not when the holder was created.
     */
    class SelfServiceDepartmentsHolder extends RecyclerView.ViewHolder {
        @BindString(R.string.choose)
        String stringChoose;
        @BindString(R.string.chosen)
        String chosen;
        @BindView(R.id.departmentStreet)
        TextView departmentStreet;
        @BindView(R.id.workingHours)
        TextView workingHours;
        @BindView(R.id.workingHoursTwo)
        TextView workingHoursTwo;
        @BindView(R.id.choose)
        BetterButton choose;
        @BindView(R.id.selfOrderLabel)
        TextView selfOrderLabel;
        @BindView(R.id.distanceToDepartment)
        TextView distanceToDepartment;


        SelfServiceDepartmentsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                // Skips taps that arrive while the row has no adapter position, since
                // get(NO_POSITION) would fail.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    baseRecyclerViewItemClickListener.onItemClick(view, getAdapterPosition(), pharmacyDepartments.get(getAdapterPosition()), VIEW_DEPARTMENT);
                }
            });
            // The tapped button turns green and disabled before the listener runs, so it shows
            // "chosen" at once, even if the position check below drops the tap. Other rows keep
            // their current look until they are rebound.
            choose.setOnClickListener(view -> {
                choose.setEnabled(false);
                choose.setTextColor(ContextCompat.getColor(view.getContext(), R.color.mainGreen));
                choose.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.background_green_rounded_stroke_normal));
                choose.setText(chosen);
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    baseRecyclerViewItemClickListener.onItemClick(view, getAdapterPosition(), pharmacyDepartments.get(getAdapterPosition()), CHOOSE_DEPARTMENT);
                }
            });
        }

    }

    /**
     * Must be set before any row or button can be tapped, because both handlers call it without a
     * null check.
     */
    public void setItemClickListener(BaseRecyclerViewItemClickListener<Shop> baseRecyclerViewItemClickListener) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener;
    }

    /**
     * Stores the new list by reference, and notifyDataSetChanged makes every visible row bind
     * again, which also re-reads the selected shop id.
     */
    public void updateData(List<Shop> pharmacyDepartments) {
        this.pharmacyDepartments = pharmacyDepartments;
        notifyDataSetChanged();
    }
}
