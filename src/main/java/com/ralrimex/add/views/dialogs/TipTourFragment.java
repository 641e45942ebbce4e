/*
 * Shows a tip bubble, holding a title, a description and a pointer triangle, over a darkened
 * overlay that leaves a hole around a target view. newInstance keeps every input in fields only,
 * so nothing is restored after recreation. onCreateView inflates and binds the layout, sets up the
 * overlay, and after the first layout pass places the triangle and bubble above the target when it
 * lies in the lower half of the screen, otherwise below it. The two buttons record whether all
 * tips should close, and onDismiss passes that flag to the listener.
 */
package com.ralrimex.add.views.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.FrameLayoutWithHole;

import tourguide.tourguide.Overlay;

public class TipTourFragment extends BaseDialogFragment {
    public static final String TAG = "TipTourFragment";

    @BindView(R.id.tipsTitle)
    TextView tipsTitle;

    @BindView(R.id.tipsDescription)
    TextView tipsDescription;

    @BindView(R.id.dismissButton)
    TextView dismissButton;

    @BindView(R.id.closeTip)
    View closeTip;

    @BindView(R.id.roundedContainer)
    View roundedContainer;

    @BindView(R.id.whiteTriangle)
    ImageView whiteTriangle;

    /**
     * True after dismissButton, false after closeTip; stays false if the dialog is dismissed any
     * other way.
     */
    private boolean closeAllTips;

    private View targetView;
    private Overlay.Style style;
    private String title;
    private String description;
    private DismissDialogListener dismissListener;

    public static TipTourFragment newInstance(final String title,
                                              final String description,
                                              final View targetView,
                                              final Overlay.Style style,
                                              final DismissDialogListener dismissListener) {
        TipTourFragment tipTourFragment = new TipTourFragment();
        // The Bundle stays empty; title, description, target, style and listener are set through
        // fields only.
        Bundle args = new Bundle();
        tipTourFragment.setArguments(args);
        tipTourFragment.setTitle(title);
        tipTourFragment.setDescription(description);
        tipTourFragment.setTargetView(targetView);
        tipTourFragment.setOverlayStyle(style);
        tipTourFragment.setDismissListener(dismissListener);
        return tipTourFragment;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private void setTargetView(final View targetView) {
        this.targetView = targetView;
    }

    public void setDismissListener(DismissDialogListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final FrameLayoutWithHole rootView = (FrameLayoutWithHole) inflater.inflate(R.layout.dialog_tour_guide, container, false);
        // Stored in the inherited field so BaseDialogFragment.onDestroyView releases these
        // bindings.
        unbinder = ButterKnife.bind(this, rootView);
        Overlay overlay = new Overlay();
        overlay.setStyle(style);
        overlay.setBackgroundColor(Color.parseColor("#dc000000"));

        if (targetView != null) {
            // With no target there is no hole, and the layout listener below leaves the bubble
            // where the layout put it.
            rootView.setTargetView(targetView, overlay);
        }

        // Measured sizes are only valid after layout, so placement runs in a global layout
        // listener that removes itself after its first call.
        roundedContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getContext() != null && targetView != null) {
                    Point size = new Point();
                    size.x = getContext().getResources().getDisplayMetrics().widthPixels;
                    size.y = getContext().getResources().getDisplayMetrics().heightPixels;
                    // Index 0 is used as the target's x and index 1 as its y, in pixels on the
                    // same screen the display metrics describe.
                    int[] pos = rootView.getViewPosition();

                    // Example: screen height 1920, target top 1200, height 100 gives 1300 > 960,
                    // so the bubble goes above the target.
                    if (pos[1] + targetView.getMeasuredHeight() > size.y / 2) {
                        whiteTriangle.setRotation(180f);

                        //place triangle on top of target view
                        whiteTriangle.setX(pos[0] + targetView.getMeasuredWidth() / 2 -
                                whiteTriangle.getMeasuredWidth() / 2);
                        // The triangle is raised five of its own heights above the target's top;
                        // with a 30 px triangle and top 1200 it sits at y 1050.
                        whiteTriangle.setY(pos[1] - whiteTriangle.getMeasuredHeight() * 5);

                        //place dialog on top of triangle
                        roundedContainer.setY(pos[1] - whiteTriangle.getMeasuredHeight() *
                                5 + whiteTriangle.getMeasuredHeight() / 3 - roundedContainer.getMeasuredHeight());

                        //adjust dialog's location base on space
                        if (pos[0] > ((size.x / 2) - (size.x / 4))) {
                            roundedContainer.setX(size.x - roundedContainer.getMeasuredWidth() -
                                    whiteTriangle.getMeasuredWidth() / 4);
                        } else {
                            roundedContainer.setX(pos[0] + whiteTriangle.getMeasuredWidth() / 4);
                        }
                    } else {
                        // Only when the centred triangle would start past the right screen edge is
                        // it moved to a twelfth of the target's width from its left.
                        if(pos[0] + targetView.getMeasuredWidth() / 2 - whiteTriangle.getMeasuredWidth()/2 > size.x) {
                            whiteTriangle.setX(pos[0] + targetView.getMeasuredWidth() / 12);
                        } else {
                            whiteTriangle.setX(pos[0] + targetView.getMeasuredWidth() / 2 - whiteTriangle.getMeasuredWidth()/2);
                        }
                        whiteTriangle.setY(pos[1] + targetView.getMeasuredHeight());
                        // Below the target, the triangle touches its bottom edge and the bubble
                        // starts two thirds of a triangle height lower, overlapping it by a third.
                        roundedContainer.setY(pos[1] + targetView.getMeasuredHeight() + whiteTriangle.getMeasuredHeight() - whiteTriangle.getMeasuredHeight() / 3);

                        // If the bubble starting at the target's left would overflow the screen,
                        // it is aligned to the right edge instead.
                        if(pos[0] + roundedContainer.getMeasuredWidth() > size.x) {
                            roundedContainer.setX(size.x - roundedContainer.getMeasuredWidth() - whiteTriangle.getMeasuredWidth()/4);
                        } else {
                            roundedContainer.setX(pos[0] + whiteTriangle.getMeasuredWidth()/4);
                        }
                    }
                }

                // Removed even when no placement happened, so this runs at most once per view
                // creation.
                roundedContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        initUI();
    }

    private void initUI() {
        tipsTitle.setText(title);
        tipsDescription.setText(description);

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Sets the flag before dismiss so onDismiss reports it.
                closeAllTips = true;
                dismiss();
            }
        });

        closeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                closeAllTips = false;
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The listener is told only after dismiss, and receives whichever flag the last button
        // press set.
        dismiss();
        if (dismissListener != null) {
            dismissListener.onDismissed(closeAllTips);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //No call for super().
    }

    public void setOverlayStyle(Overlay.Style style) {
        this.style = style;
    }

    /**
     * Receives true when the user asked to close all tips, false otherwise.
     */
    public interface DismissDialogListener {
        void onDismissed(boolean closeAllTips);
    }
}
