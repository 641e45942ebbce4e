/*
 * Wraps a button and a small progress spinner in one frame. The button fills the width, and the
 * spinner sits at the vertical center of the end edge, drawn over the button. Most public calls
 * (text, color, click, enabled state, background) are passed straight to the inner button. init
 * reads two styled attributes and builds both children from the layout's own XML attributes. A
 * touch listener darkens the button background while it is pressed, and setEnabled lightens it
 * while disabled, so the two effects share the background's single color filter.
 */
package com.ralrimex.add.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.ralrimex.add.R;

public class BetterButton extends FrameLayout {
    /**
     * Created in init and null until then, which is why several overrides below check it before
     * use.
     */
    private Button button;
    private ProgressBar progressBar;

    public BetterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Indices 0 and 1 below are the first two entries of R.styleable.BetterButton, and the
        // finally block recycles the array even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.BetterButton, 0, 0);

        boolean isEnabled;
        int progressBarColor;

        try {
            // Defaults: enabled, with a spinner tint taken from R.color.white.
            isEnabled = typedArray.getBoolean(0, true);
            progressBarColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.white));
        } finally {
            typedArray.recycle();
        }

        LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        // Passing the layout's own AttributeSet applies the XML attributes set on this view, such
        // as text or background, to the inner button as well; the spinner below gets the same set.
        button = new AppCompatButton(context, attributeSet);
        button.setId(View.generateViewId());
        button.setLayoutParams(buttonLayoutParams);
        // The font is loaded from assets on each construction, and createFromAsset throws if that
        // asset is missing.
        button.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Bold.ttf"));
        // Goes through the overridden setEnabled, so a view that starts disabled also gets the
        // light overlay.
        setEnabled(isEnabled);
        button.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The pressed state is shown as a translucent dark color filter on the
                        // background, and invalidate makes it visible at once.
                        v.getBackground().setColorFilter(Color.parseColor("#33000000"), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once the pointer leaves the view's rectangle, the pressed tint is
                        // removed without waiting for UP.
                        if (event.getX() < 0 || event.getX() > v.getWidth() || event.getY() < 0 || event.getY() > v.getHeight()) {
                            v.getBackground().clearColorFilter();
                            v.invalidate();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own press and click
                // handling still run.
                return false;
            }
        });

        progressBar = new ProgressBar(context, attributeSet);
        // Raising the spinner's elevation keeps it drawn above the button even when the button has
        // an elevation of its own.
        ViewCompat.setElevation(progressBar, 20);
        progressBar.setId(View.generateViewId());
        LayoutParams progressBarLayoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.progressBarSize), getResources().getDimensionPixelSize(R.dimen.progressBarSize));
        progressBarLayoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.mainElementsMargin));
        progressBarLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        progressBar.setLayoutParams(progressBarLayoutParams);
        progressBar.setBackground(null);
        // MULTIPLY tints the spinning indeterminate drawable with the configured color.
        progressBar.getIndeterminateDrawable().setColorFilter(progressBarColor, PorterDuff.Mode.MULTIPLY);
        // Starts hidden; showProgressBar and hideProgressBar only toggle visibility, and GONE
        // takes no layout space.
        hideProgressBar();

        addView(button);
        addView(progressBar);
    }

    public void setColoredButtonTextColor(int colorId) {
        int buttonTextColor = ContextCompat.getColor(getContext(), colorId);
        button.setTextColor(buttonTextColor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner button's enabled flag changes; the frame's own flag is left as is, and
        // isEnabled below reads the button.
        button.setEnabled(enabled);

        if (enabled) {
            button.getBackground().clearColorFilter();
            button.invalidate();
        } else {
            // The disabled look is a translucent white filter over the background, and it replaces
            // any pressed tint.
            button.getBackground().setColorFilter(Color.parseColor("#7dffffff"), PorterDuff.Mode.SRC_ATOP);
            button.invalidate();
        }
    }

    @Override
    public boolean isEnabled() {
        return button.isEnabled();
    }

    /**
     * Enabling always runs setEnabled; disabling runs it only while the button is enabled, so an
     * already disabled button is left untouched.
     */
    public void setEnabledSafely(boolean enable) {
        if (enable) {
            setEnabled(true);
        } else if (isEnabled()) {
            setEnabled(false);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // The superclass constructor can call setBackground before init creates the button, and
        // such calls are dropped. The frame itself never receives a background through this
        // method.
        if (this.button != null) {
            this.button.setBackground(background);
        }
    }

    @Override
    public Drawable getBackground() {
        if (this.button != null) {
            return this.button.getBackground();
        }

        return super.getBackground();
    }

    public void setTextColor(int textColor) {
        if (this.button != null) {
            this.button.setTextColor(textColor);
        }
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    public void setText(int resId) {
        button.setText(resId);
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Listeners attach to the inner button, so the View passed to onClick is the button, not
        // this frame.
        button.setOnClickListener(onClickListener);
    }

    @Override
    public void setClickable(boolean clickable) {
        button.setClickable(clickable);
    }

    @Override
    public boolean performClick() {
        return button.performClick();
    }

    public CharSequence getText() {
        // Returns an empty string before the button exists.
        return (button != null) ? button.getText() : "";
    }
}
