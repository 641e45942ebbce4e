/*
 * Shows a vertical list of feedback entries with a one-pixel divider between rows, set up when the
 * fragment's UI is initialised and inflated from the layout returned by resource().
 */
package com.ralrimex.add.views.fragments.main;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrimex.add.R;
import com.ralrimex.add.models.Feedback;
import com.ralrimex.add.views.adapters.FeedbacksRecyclerViewAdapter;
import com.ralrimex.add.views.adapters.RecyclerViewItemDecoration;
import com.ralrimex.add.views.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedbacksFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initUI() {
        initRecyclerView(new ArrayList<>(0));
    }

    /**
     * Wraps the given list in a new adapter and attaches a linear layout manager and a divider
     * decoration; the adapter is not kept in a field, so later changes go through
     * recyclerView.getAdapter().
     */
    private void initRecyclerView(List<Feedback> feedbacks){
        FeedbacksRecyclerViewAdapter adapter = new FeedbacksRecyclerViewAdapter(feedbacks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Declares that adapter changes never alter the RecyclerView's own size, so item changes
        // do not trigger a relayout of the parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_vertical_one_px_margin)));
        recyclerView.setAdapter(adapter);

    }
    @Override
    protected int resource() {
        return R.layout.fragemnt_feedbacks;
    }
}
