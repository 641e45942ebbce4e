/*
 * Lays a sliding top view over a fixed bottom view and lets the user drag the top view sideways to
 * reveal the bottom one. Child 0 is the bottom view and child 1 the top view. init runs on each
 * attach to the window, measures the bottom view once and installs a touch listener on the top
 * view. The open state is a translationX equal to the bottom view's screen x plus its width, and
 * closed is 0. A gesture ends as a click toggle, a speed-scaled fling or a snap to the nearer
 * side, each animated by startDragAnimation, whose running flag blocks new drags.
 */
package com.ralrimex.add.custom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class BetterRightSwipeLayout extends FrameLayout {

    /**
     * Bounds in milliseconds for the release animation; the duration derived from swipe speed is
     * clamped into this range.
     */
    private static final long MIN_ANIM_DURATION = 180;
    private static final long MAX_ANIM_DURATION = 230;
    /**
     * Index 0 holds the bottom view's x on screen and index 1 its measured width; -1 in either
     * slot means not yet measured. Both values are saved and restored with the instance state.
     */
    private int[] bottomViewLocation = new int[]{-1, -1};
    private boolean isOpened;
    private View bottomView;
    private View topView;

    public BetterRightSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        bottomView = getChildAt(0);
        topView = getChildAt(1);

        // With fewer than two children, nothing is set up and no touch handling is installed.
        if (topView == null || bottomView == null) return;

        // Position and width are only valid after layout, so they are read on the first global
        // layout. The listener then removes itself and the layout starts opened.
        if (bottomViewLocation[0] == -1 || bottomViewLocation[1] == -1) {
            bottomView
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            bottomView.getLocationOnScreen(bottomViewLocation);
                            // getLocationOnScreen wrote the y coordinate into this slot, and the
                            // width replaces it.
                            bottomViewLocation[1] = bottomView.getMeasuredWidth();
                            bottomView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            topView.setTranslationX(bottomViewLocation[0] + bottomViewLocation[1]);
                            isOpened = true;
                        }
                    });
        }

        topView.setOnTouchListener(new OnTouchListener() {

            private int downRawX;
            private int downRawY;
            private int deltaX;
            private long timeOnActionDown;
            private int moveCount;
            private int rawX;
            private boolean canDrag;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rawX = (int) event.getRawX();

                // ACTION_MASK strips the pointer index bits, so multi-touch variants still match
                // the plain actions.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN: {
                        moveCount = 0;
                        timeOnActionDown = System.currentTimeMillis();

                        // A touch that begins during an animation is ignored for its whole
                        // gesture, because canDrag stays false until the next DOWN.
                        canDrag = !animationRunning;
                        if (animationRunning)
                            return true;

                        downRawY = (int) event.getRawY();
                        downRawX = rawX;
                        // Touch x in the parent's frame, measured from the view's untranslated
                        // left. Later moves set the translation to raw x minus this value, so the
                        // view shifts by exactly as far as the finger moves.
                        deltaX = (int) (event.getX() + v.getLeft());
                    }
                    break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        if (!canDrag) return true;

                        // Set before the release animation starts, so a DOWN that arrives in
                        // between is already ignored.
                        animationRunning = true;

                        int localDeltaX = Math.abs(rawX - downRawX);
                        long localTimeOnActionDown = System.currentTimeMillis() - timeOnActionDown;
                        int newX = bottomViewLocation[0] + bottomView.getMeasuredWidth();
                        float endX = 0;
                        // This equals the current translation, because getX includes translationX
                        // and getLeft does not.
                        float startX = v.getX() - v.getLeft();
                        float moveX = rawX - deltaX;
                        long animDuration = MAX_ANIM_DURATION;


                        // Fast swipe: finish in the swipe direction, duration scaled by swipe speed
                        if (localDeltaX > 25 && moveCount < 15) {
                            // A rightward swipe ends open and a leftward one ends closed. The
                            // duration is the time to cover the remaining distance at the swipe's
                            // average speed. For example, 200 px left with 100 px swiped in 100 ms
                            // gives 200 ms; 50 ms would give 100, raised to 180; anything over 230
                            // keeps the default 230. localDeltaX is over 25 here, so the division
                            // is never by zero.
                            float signum = Math.signum(rawX - downRawX);
                            float end;
                            if (signum == 1) end = newX;
                            else
                                end = endX;
                            endX = end;

                            long speed = (long) (Math.abs(moveX - end) * localTimeOnActionDown)
                                    /localDeltaX;
                            if (speed <= MAX_ANIM_DURATION) {
                                animDuration = speed < MIN_ANIM_DURATION ? MIN_ANIM_DURATION : speed;
                            }
                        } else if (startX > newX / 2) {
                            endX = newX;
                        }

                        // A cancelled gesture never counts as a click, but it still animates to
                        // its computed end.
                        if ((event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_CANCEL
                                && isAClick(downRawX, rawX, downRawY, event.getRawY(), moveCount)) {
                            // Inside the listener this calls the layout's performClick, not the
                            // top view's. A click animates the full span between closed and open,
                            // whatever the current drag position.
                            performClick();
                            if (isOpened) {
                                isOpened = false;
                                startDragAnimation(newX, 0, animDuration);
                            } else {
                                isOpened = true;
                                startDragAnimation(0, newX, animDuration);
                            }
                            return true;
                        }

                        // Animates from the finger's last position; isOpened then records whether
                        // the end is the open translation.
                        startDragAnimation(moveX, endX, animDuration);
                        isOpened = endX == newX;
                    }
                    break;

                    case MotionEvent.ACTION_MOVE: {
                        // Counted even while dragging is blocked; the count feeds both the fling
                        // test and the click test.
                        moveCount++;
                        if (!canDrag) return true;

                        v.setTranslationX(rawX - deltaX);
                    }
                    break;
                }

                return true;
            }
        });

        // Reapplies the stored open state, without animation, each time init runs.
        if (isOpened) {
            topView.setTranslationX(bottomViewLocation[0] + bottomViewLocation[1]);
        } else {
            topView.setTranslationX(0);
        }
    }

    public View getTopView() {
        return topView;
    }

    public void close() {
        if (!isOpened) return;
        isOpened = false;
        // Jumps closed without animation, and does nothing if already closed.
        topView.setTranslationX(0);
    }

    public void open(boolean withAnimation) {
        if (isOpened) return;
        isOpened = true;
        if (withAnimation) {
            // Uses the stored measurement, so the bottom view must already have been measured.
            startDragAnimation(0, bottomViewLocation[0] + bottomViewLocation[1], MAX_ANIM_DURATION);
        } else {
            topView.setTranslationX(bottomViewLocation[0] + bottomViewLocation[1]);
        }
    }

    /**
     * True from a gesture's release until the animation ends or is cancelled; DOWN reads it to
     * block new drags.
     */
    private boolean animationRunning;

    private void startDragAnimation(final float startX, final float endX, long duration) {
        // Animates the top view's translationX from startX to endX, slowing toward the end.
        final ValueAnimator animation = ValueAnimator.ofFloat(startX, endX);

        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                topView.setTranslationX(value);
            }
        });

        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        animation.start();
    }


    private boolean isAClick(float startX, float endX, float startY, float endY, int moveCount) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        // A click moves at most 5 px on each axis and has at most 10 move events.
        if (differenceX > 5 || differenceY > 5 || moveCount > 10) {
            return false;
        }

        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs before the superclass attach and again on every reattach, reading the children anew
        // and reinstalling the touch listener.
        init();
        super.onAttachedToWindow();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; missing position keys fall back to -1, so the next init
        // measures again.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("superState");
            isOpened = bundle.getBoolean("isOpened");
            bottomViewLocation[0] = bundle.getInt("bottomViewXPosition", -1);
            bottomViewLocation[1] = bundle.getInt("bottomViewMeasuredWidth", -1);
            state = superState;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested in the bundle and handed back to the superclass on
        // restore.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putBoolean("isOpened", isOpened);
        bundle.putInt("bottomViewXPosition", bottomViewLocation[0]);
        bundle.putInt("bottomViewMeasuredWidth", bottomViewLocation[1]);
        return bundle;
    }
}
