// Stand-in for tourguide's Overlay (com.github.worker8:tourguide), which no registry here serves.
// Only what the app reads: the hole style and colour that TipTourFragment sets, and the hole
// geometry that FrameLayoutWithHole reads when it cuts the hole over the target view.
package tourguide.tourguide;

public class Overlay {

    public enum Style { CIRCLE, RECTANGLE, ROUNDED_RECTANGLE, NO_HOLE }

    private Style mStyle = Style.CIRCLE;
    private int backgroundColor = 0x99000000;
    /** Space between the target's edges and the hole's edges. */
    private final int mPaddingDp = 10;
    private final int mHoleOffsetLeft = 0;
    private final int mHoleOffsetTop = 0;
    /** 0: the caller's own default radius is used. */
    private final int mRoundedCornerRadiusDp = 0;
    /** -1: the radius follows the target view's size. */
    private final int mHoleRadius = -1;

    public Overlay setStyle(Style style) {
        mStyle = style;
        return this;
    }

    public Overlay setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Style getMStyle() {
        return mStyle;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMPaddingDp() {
        return mPaddingDp;
    }

    public int getMHoleOffsetLeft() {
        return mHoleOffsetLeft;
    }

    public int getMHoleOffsetTop() {
        return mHoleOffsetTop;
    }

    public int getMRoundedCornerRadiusDp() {
        return mRoundedCornerRadiusDp;
    }

    public int getMHoleRadius() {
        return mHoleRadius;
    }
}
