/*
 * Lists past orders as rows showing market name, amount and order date, with month header text
 * shown above the first row of each month. The header choice is stateful. lastMonthDate holds the
 * month of the row bound most recently, and each bind compares its own month with it and then
 * overwrites it. Headers therefore follow the order in which RecyclerView binds rows, not list
 * positions alone. Each order date gets an offset appended and is parsed twice: first to
 * dd.MM.yyyy by the shared date helper, then by getMonthForDate into a month label. A tap on a row
 * goes to the listener set through setItemClickListener, with VIEW_ITEM as the action.
 */
package com.ralrimex.add.views.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.models.buyhistory.BuyHistoryResponse;
import com.ralrimex.add.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BuyHistoryRecyclerViewAdapter extends RecyclerView.Adapter<BuyHistoryRecyclerViewAdapter.DragHolder> {

    private List<BuyHistoryResponse> mainList;

    /**
     * Starts empty, and getMonthForDate always returns at least an apostrophe, so the first row
     * bound always shows its header.
     */
    private String lastMonthDate = "";

    /**
     * Values for the click listener's action. Rows here only ever send VIEW_ITEM.
     */
    public static final int REORDER = 0;
    public static final int VIEW_ITEM = 1;
    private SparseBooleanArray expandState = new SparseBooleanArray();
    private BaseRecyclerViewItemClickListener<BuyHistoryResponse> baseRecyclerViewItemClickListener;

    public BuyHistoryRecyclerViewAdapter(List<BuyHistoryResponse> list) {
        this.mainList = list;
    }

    @NonNull
    @Override
    public DragHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.buy_order_item, parent, false);
        return new DragHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DragHolder holder, final int position) {
        Log.e("TAG", "postion: " + position + " ; lastMontDate: " + lastMonthDate);
        try {
            // Show the month header only when the month changes from the previous bound item
            if (!lastMonthDate.equals(getMonthForDate(Utils.getFormattedDate(mainList.get(position).getDataOrder() + "+00:00",
                    "yyyy-MM-dd'T'HH:mm:ssZ", "dd.MM.yyyy")))) {
                holder.dateTitle.setVisibility(View.VISIBLE);
                holder.moneyAmountTitle.setVisibility(View.VISIBLE);
                holder.dateTitle.setText(getMonthForDate(Utils.getFormattedDate(mainList.get(position).getDataOrder() + "+00:00",
                        "yyyy-MM-dd'T'HH:mm:ssZ", "dd.MM.yyyy")));
            } else if (position != 0) {
                holder.dateTitle.setVisibility(View.GONE);
                holder.moneyAmountTitle.setVisibility(View.GONE);
            }
            lastMonthDate = getMonthForDate(Utils.getFormattedDate(mainList.get(position).getDataOrder() + "+00:00",
                    "yyyy-MM-dd'T'HH:mm:ssZ", "dd.MM.yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.placeTitle.setText(mainList.get(position).getNameMarket());
        // A fixed prefix comes first, then the amount and the hrn string, joined by a comma and a
        // space.
        holder.moneyAmount.setText("\u20b4\u200e " + String.format("%s, %s", mainList.get(position).getAmountOrder(), holder.hrn));
        holder.date.setText(Utils.getFormattedDate(mainList.get(position).getDataOrder() + "+00:00",
                "yyyy-MM-dd'T'HH:mm:ssZ", "dd.MM.yyyy"));
    }

    /**
     * Turns a dd.MM.yyyy string into a label: the standalone full month name with its first letter
     * upper-cased, an apostrophe, then the two-digit year, so a month rendered as march becomes
     * March' followed by the year's last two digits.
     */
    private String getMonthForDate(String dateS) throws ParseException {
        Log.e("TAG", "dateString:  " + dateS);
        // Parsing uses the English locale, while the LLLL and yy formatters below use the device's
        // default locale.
        SimpleDateFormat postFormater = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
        Date date = postFormater.parse(dateS);
        Log.e("TAG", "date.toString(): " + date.toString());
        SimpleDateFormat formatter = new SimpleDateFormat("LLLL");
        String month = formatter.format(date);
        formatter = new SimpleDateFormat("yy");
        String year = formatter.format(date);
        month = month.substring(0, 1).toUpperCase() + month.substring(1);
        Log.e("TAG", "currentMonth: " + month);
        return month + "'" + year;
    }

    /**
     * Returns a 200 ms animator of the view's rotation property between the two angles without
     * starting it, so the caller has to call start.
     */
    private ObjectAnimator rotate(View view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(200);
        return animator;
    }

    @Override
    public int getItemCount() {
        return mainList.size();
    }

    public void updateData(List<BuyHistoryResponse> list) {
        mainList = new ArrayList<>(list.size());
        mainList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list rather than a copy, so changes made through it show on the
     * next bind.
     */
    public List<BuyHistoryResponse> getData() {
        return mainList;
    }

    /**
     * The row click handler calls this listener directly, so it has to be set before any row can
     * be tapped.
     */
    public void setItemClickListener(BaseRecyclerViewItemClickListener<BuyHistoryResponse> baseRecyclerViewItemClickListener) {
        this.baseRecyclerViewItemClickListener = baseRecyclerViewItemClickListener;
    }

    class DragHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dateTitle) TextView dateTitle;
        @BindView(R.id.moneyAmountTitle) TextView moneyAmountTitle;

        @BindView(R.id.enrollmentTitle) TextView placeTitle;
        @BindView(R.id.enrollmentPlace) TextView date;
        @BindView(R.id.moneyAmount) TextView moneyAmount;
        @BindView(R.id.enrollmentDate) TextView bonusAmount;

        @BindString(R.string.hrn) String hrn;
        @BindString(R.string.quantity) String quantity;

        /**
         * The click handler is attached once per holder and reads getAdapterPosition at tap time,
         * so it reports the holder's current row and item even after the holder has been recycled
         * for another position.
         */
        DragHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseRecyclerViewItemClickListener.onItemClick(view,
                            getAdapterPosition(), mainList.get(getAdapterPosition()), VIEW_ITEM);
                }
            });
        }
    }
}
