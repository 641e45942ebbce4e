/*
 * Creates one item_feedback row for each Feedback in the given list and uses the feedback's id as
 * the item id. No data is written into the rows, and the holder keeps no view references.
 */
package com.ralrimex.add.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrimex.add.R;
import com.ralrimex.add.models.Feedback;

import java.util.List;

public class FeedbacksRecyclerViewAdapter extends RecyclerView.Adapter<FeedbacksRecyclerViewAdapter.FeedbacksHolder> {

    /**
     * Kept by reference, so getItemCount follows the list's current size.
     */
    private List<Feedback> feedbackList;

    public FeedbacksRecyclerViewAdapter(List<Feedback> feedbackList) {
        this.feedbackList = feedbackList;
    }

    @Override
    public FeedbacksHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
        return new FeedbacksHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbacksHolder holder, int position) {

    }

    @Override
    public long getItemId(int position) {
        return feedbackList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return feedbackList.size();
    }

    class FeedbacksHolder extends RecyclerView.ViewHolder {

        FeedbacksHolder(View view) {
            super(view);
        }
    }
}
