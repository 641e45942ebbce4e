/*
 * Fills AboutUsFragment's annotated fields from an inflated layout and later clears the view
 * references. The constructor looks up each id in source, checks its class where the field is more
 * specific than View, and then reads the four strings from the same context's resources. unbind()
 * clears only the eleven views; the strings stay set. Calling unbind() a second time throws.
 */
package com.ralrimex.add.views.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrimex.add.R;
import com.ralrimex.add.custom.BetterButton;
import com.ralrimex.add.custom.BetterImageView;
import com.ralrimex.add.custom.BetterToolbar;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from the
    // layout, and the typed lookups also throw when the view has another class, so an id renamed
    // in the layout must also be renamed in the annotation.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BetterToolbar.class);
    target.detailedButton = Utils.findRequiredViewAsType(source, R.id.detailedButton, "field 'detailedButton'", BetterButton.class);
    target.networkNews = Utils.findRequiredView(source, R.id.networkNews, "field 'networkNews'");
    target.networkNewsContainer = Utils.findRequiredView(source, R.id.networkNewsContainer, "field 'networkNewsContainer'");
    target.contactNumberText = Utils.findRequiredViewAsType(source, R.id.contactNumberText, "field 'contactNumberText'", TextView.class);
    target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotionText, "field 'promotionText'", TextView.class);
    target.validTill = Utils.findRequiredViewAsType(source, R.id.validTill, "field 'validTill'", TextView.class);
    target.promotionImageView = Utils.findRequiredViewAsType(source, R.id.promotionImageView, "field 'promotionImageView'", BetterImageView.class);
    target.facebookIcon = Utils.findRequiredView(source, R.id.facebookIcon, "field 'facebookIcon'");
    target.twitterIcon = Utils.findRequiredView(source, R.id.twitterIcon, "field 'twitterIcon'");
    target.gPlusIcon = Utils.findRequiredView(source, R.id.gPlusIcon, "field 'gPlusIcon'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once at bind time, so a later locale or configuration change is not
    // reflected until a new binding is made.
    target.aboutCompany = res.getString(R.string.aboutCompany);
    target.twitterUrl = res.getString(R.string.twitterUrl);
    target.facebookUrl = res.getString(R.string.facebookUrl);
    target.googlePlusUrl = res.getString(R.string.googlePlusUrl);
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // target is set to null on the first call, so any later call fails this check instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.detailedButton = null;
    target.networkNews = null;
    target.networkNewsContainer = null;
    target.contactNumberText = null;
    target.promotionText = null;
    target.validTill = null;
    target.promotionImageView = null;
    target.facebookIcon = null;
    target.twitterIcon = null;
    target.gPlusIcon = null;
  }
}
