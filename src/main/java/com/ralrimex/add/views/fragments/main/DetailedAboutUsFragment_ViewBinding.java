/*
 * Binds the toolbar and image view of a DetailedAboutUsFragment from a root view and reads its
 * title string. unbind clears both views and may run only once.
 */
package com.ralrimex.add.views.fragments.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterRoundedImageView;
import com.ralrimex.add.custom.BetterToolbar;

public class DetailedAboutUsFragment_ViewBinding implements Unbinder {
    private DetailedAboutUsFragment target;

    public DetailedAboutUsFragment_ViewBinding(DetailedAboutUsFragment target, View source) {
        this.target = target;

        // Both lookups are required, so a missing id or a wrong view type throws here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
        target.aboutUsImage = Utils.findRequiredViewAsType(source, R.id.aboutUsImage, "field 'aboutUsImage'", BetterRoundedImageView.class);
        target.aboutCompany = source.getContext().getResources().getString(R.string.aboutCompany);
    }

    @Override
    public void unbind() {
        DetailedAboutUsFragment target = this.target;
        // A repeated unbind throws because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.aboutUsImage = null;
    }
}
