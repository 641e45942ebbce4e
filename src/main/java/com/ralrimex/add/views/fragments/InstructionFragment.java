/*
 * Shows an HTML instruction in a WebView. The creator passes an updater, which is told once the
 * activity is created and the view is bound; from then on the fragment can take text through
 * updateInstruction.
 */
package com.ralrimex.add.views.fragments;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.ralrimex.add.R;
import com.ralrimex.add.views.fragments.main.DetailedDragFragment;

public class InstructionFragment extends BaseFragment {


    public InstructionFragment() {
    }

    public static InstructionFragment newInstance(DetailedDragFragment.InstructionUpdater updater){
        Bundle args = new Bundle();
        InstructionFragment fragment = new InstructionFragment();
        fragment.setArguments(args);
        // The updater is kept only in this field, not in the arguments, so a fragment rebuilt with
        // the empty constructor has none and skips the callback.
        fragment.setUpdater(updater);
        return fragment;
    }

    private DetailedDragFragment.InstructionUpdater updater;

    private void setUpdater(DetailedDragFragment.InstructionUpdater updater){
        this.updater = updater;
    }

    @BindView(R.id.instructionWebView)
    WebView instructionWebView;

    @Override
    protected void initUI() {
    }

    @Override
    protected int resource() {
        return R.layout.fragment_instruction;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (updater != null) updater.onInstructionUpdated(this);
    }

    /**
     * Loads the string as UTF-8 HTML with no base URL; this works only while the views are bound.
     */
    public void updateInstruction(String instruction){
        instructionWebView.loadDataWithBaseURL(null, instruction, "text/html", "utf-8", null);
    }
}
