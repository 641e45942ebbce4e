/*
 * Toolbar with its own centered icon and title views, used as an activity's support action bar
 * with the built-in title hidden. init adds the icon and then the title, each sized to its
 * content. setUpWithActivity must run before setHomeAsUpIndicator, because only setUpWithActivity
 * assigns supportActionBar.
 */
package com.ralrimex.add.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ralrimex.add.R;
import com.ralrimex.add.views.activities.BaseActivity;

public class BetterToolbar extends Toolbar {
    private ActionBar supportActionBar;
    private ImageView toolbarIcon;
    private TextView toolbarTitle;

    public BetterToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // One LayoutParams instance is shared by both children, so both are centered and wrap
        // their content.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        int paddingSizePx = context.getResources().getDimensionPixelSize(R.dimen.toolbarIconPadding);
        // Icon and title are built without the toolbar's AttributeSet, so XML attributes set on the
        // toolbar do not reach them.
        toolbarIcon = new ImageView(context);
        toolbarIcon.setPadding(0, paddingSizePx, 0, paddingSizePx);
        addView(toolbarIcon, layoutParams);


        int textViewColor = ContextCompat.getColor(context, R.color.black);
        toolbarTitle = new TextView(context);
        // The dimension is already converted to pixels, so it is applied with the PX unit to avoid
        // scaling it a second time.
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.minTitleSize));
        toolbarTitle.setEllipsize(TextUtils.TruncateAt.END);
        toolbarTitle.setSingleLine(true);
        toolbarTitle.setAllCaps(true);
        toolbarTitle.setTextColor(textViewColor);
        toolbarTitle.setPadding(0,0,0,0);
        addView(toolbarTitle, layoutParams);

    }

    public void setUpWithActivity(BaseActivity activity, boolean displayHomeAsUpEnabled) {
        // Registers this toolbar with the activity and then hides the built-in title, so only
        // toolbarTitle shows.
        activity.setSupportActionBar(this);
        supportActionBar = activity.getSupportActionBar();
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
        supportActionBar.setDisplayShowTitleEnabled(false);
    }

    public void setHomeAsUpIndicator(int resIid) {
        supportActionBar.setHomeAsUpIndicator(resIid);
    }

    public void setIcon(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        toolbarIcon.setImageDrawable(drawable);
    }

    public void setTitleText(CharSequence titleText) {
        toolbarTitle.setText(titleText);
    }

    /**
     * Exposes the title view so callers can restyle it directly.
     */
    public TextView getTile() {
        return toolbarTitle;
    }
}
