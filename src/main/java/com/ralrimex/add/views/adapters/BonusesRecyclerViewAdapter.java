/*
 * Shows Bonus records as rows. Each row has a fixed self-checkout title, the branch name, a signed
 * amount with currency text coloured by its sign, and the operation date reformatted to
 * day.month.year. The holder gets its views, colours and strings once, when it is created, so
 * binding only reads the current Bonus and writes text. The list is the caller's own object until
 * updateData replaces it with a copy.
 */
package com.ralrimex.add.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.models.Bonus;
import com.ralrimex.add.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BonusesRecyclerViewAdapter extends RecyclerView.Adapter<BonusesRecyclerViewAdapter.BonusesHolder> {

    /**
     * Held by reference from the constructor, so edits to the caller's list show only after the
     * adapter is notified and rows are rebound.
     */
    private List<Bonus> bonuses;

    public BonusesRecyclerViewAdapter(List<Bonus> data) {
        this.bonuses = data;
    }

    @NonNull
    @Override
    public BonusesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_bonus, parent, false);
        return new BonusesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BonusesHolder holder, int pos) {
        Bonus bonus = bonuses.get(pos);
        // The title is always the selfCheckout string, whatever the bonus holds.
        holder.enrollmentTitle.setText(holder.selfCheckout);
        holder.enrollmentPlace.setText(bonus.getBranchName());

        // signum is -1.0 only for negative amounts, so zero and positive amounts get a plus: 25.5
        // shows as +25.5, while -10.0 shows as -10.0 with its own minus sign.
        String plusSign = Math.signum(bonus.getBonusAccruedAmount()) != -1.0 ? "+" : "";
        holder.moneyAmount.setText(String.format("%s%s %s", plusSign, bonus.getBonusAccruedAmount(), holder.hrn));

        // The same sign test picks the colour: green for zero or more, red below zero.
        int priceColor = Math.signum(bonus.getBonusAccruedAmount()) != -1.0 ? holder.mainGreen : holder.errorRed;
        holder.moneyAmount.setTextColor(priceColor);

        // The operation date has to match the pattern with a numeric offset before it can be
        // rendered as dd.MM.yyyy.
        holder.enrollmentDate.setText(Utils.getFormattedDate(bonus.getOperationDate(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd.MM.yyyy"));
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this id only when stable ids are turned on.
        return bonuses.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return bonuses.size();
    }

    /**
     * Copying into a fresh list detaches the adapter from the caller's list, and
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void updateData(List<Bonus> list) {
        bonuses = new ArrayList<>(list.size());
        bonuses.addAll(list);
        notifyDataSetChanged();
    }

    class BonusesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.enrollmentTitle) TextView enrollmentTitle;
        @BindView(R.id.enrollmentPlace) TextView enrollmentPlace;
        @BindView(R.id.moneyAmount) TextView moneyAmount;
        @BindView(R.id.enrollmentDate) TextView enrollmentDate;

        @BindColor(R.color.errorRed) int errorRed;
        @BindColor(R.color.mainGreen) int mainGreen;

        @BindString(R.string.selfCheckout) String selfCheckout;
        @BindString(R.string.hrn) String hrn;

        BonusesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
