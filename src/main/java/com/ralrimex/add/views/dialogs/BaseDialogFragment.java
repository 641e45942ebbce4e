/*
 * Base for dialog fragments that builds an untitled dialog sized to fill the screen, with a
 * transparent background, no dimming and an empty FrameLayout as its content, and that releases
 * view bindings when the fragment's view is destroyed. Subclasses must set unbinder before
 * onDestroyView runs, because it is unbound there with no null check.
 */
package com.ralrimex.add.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.Unbinder;

import com.ralrimex.add.R;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Assigned by a subclass, typically in onCreateView; onDestroyView calls unbind on it
     * directly, so it must be non-null by then.
     */
    protected Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);

        // Removing the title bar must happen before setContentView, which is why it comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            dialog.setContentView(frameLayout);
            // The window, not just the content view, is stretched to match the screen so subclass
            // layouts can place views anywhere on it.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Without clearing this flag the default dim would stack on top of whatever backdrop
            // the subclass draws.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
