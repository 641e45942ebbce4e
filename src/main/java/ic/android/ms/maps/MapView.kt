/*
 * An Android view group that keeps map settings (camera, padding, markers, polylines and touch
 * gating) in its own fields and forwards each change to a MapCarrier when one is attached. Every
 * setter records the value first and then calls the carrier through a safe call, so changes made
 * before attachment survive and can be replayed by MapCarrierAttach. Attaching to a window posts a
 * delayed runnable. Detaching cancels that runnable, closes and drops the carrier, removes the
 * children and resets child measurement.
 */
package ic.android.ms.maps

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup

import ic.android.ui.activity.ext.heightPx
import ic.android.util.handler.globalHandler
import ic.base.R
import ic.ifaces.cancelable.Cancelable
import ic.struct.collection.Collection
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.util.geo.lastKnownLocation
import ic.util.geo.Location

open class MapView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup (
    context,
    attrs,
    defStyleAttr
) {

    private var initialDelayJob: Cancelable? = null
    /**
     * Throws ClassCastException if the context is not an Activity. The activity height becomes the
     * side of the square child.
     */
    private var maximumHeightPx: Int = (this.context as Activity).heightPx
    /**
     * This is null before attachment and again after detach, and every forwarding call is skipped
     * while it is null.
     */
    internal var mapCarrier: MapCarrier? = null
    private var isChildMeasured: Boolean = false

    var cameraPosition: Location = lastKnownLocation
        internal set
    var zoom: Float = 12f
        internal set
    /**
     * This is non-null only after moveCameraToBounds, until the next moveCamera or camera move
     * reported by the carrier.
     */
    internal var cameraBoundsPoints: ic.struct.collection.Collection<Location>? = null
    internal var leftPx: Int = 0
    internal var topPx: Int = 0
    internal var rightPx: Int = 0
    internal var bottomPx: Int = 0
    internal var onCameraMoveAction: (toPosition: Location, withZoom: Float) -> Unit = { _, _ -> }
    internal val markers: ic.struct.set.editable.EditableSet<MapMarker> = DefaultEditableSet()
    internal val polylines: ic.struct.set.editable.EditableSet<MapPolyline> = DefaultEditableSet()
    var isTouchEnabled: Boolean = true

    internal val styleResId: Int

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MapView)
            // Falls back to 0 when the attribute is absent.
            styleResId = typedArray.getResourceId(R.styleable.MapView_mapStyle, 0)
            typedArray.recycle()
        } else {
            styleResId = 0
        }
    }

    fun setOnCameraMoveAction(onCameraMoveAction: (toPosition: Location, withZoom: Float) -> Unit) {
        this.onCameraMoveAction = onCameraMoveAction
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Start loading map with some delay
        var isCanceled = false
        val runnable = postDelayedRunnable(
            isCanceled = { isCanceled },
            mapView = this,
        )
        globalHandler.postDelayed(runnable, 256)
        initialDelayJob = object : Cancelable {
            override fun cancel() {
                isCanceled = true
                globalHandler.removeCallbacks(runnable)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The map child is measured once, as a square with the screen height as its side
        if (childCount > 0) if (!isChildMeasured) {
            val child = getChildAt(0)
            val finalWidthMode = MeasureSpec.EXACTLY
            val finalHeightMode = MeasureSpec.EXACTLY
            child.measure(
                MeasureSpec.makeMeasureSpec(maximumHeightPx, finalWidthMode),
                MeasureSpec.makeMeasureSpec(maximumHeightPx, finalHeightMode),
            )
            isChildMeasured = true
        }
        setMeasuredDimension(
            widthSize,
            heightSize
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount > 0) {
            val child = getChildAt(0)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // This centres the child, so the offsets go negative when the child is larger than the
            // view. For example, a view 400 wide with a child 1000 wide gives childX = (400 -
            // 1000) / 2 = -300.
            val childX = (right-left-childWidth)/2
            val childY = (bottom-top-childHeight)/2
            child.layout(
                childX,
                childY,
                childWidth + childX,
                childHeight + childY,
            )
        }
    }

    /**
     * Setting a position discards any bounds, so a later attach restores this position and zoom.
     */
    fun moveCamera(position: Location, zoom: Float = this.zoom, toAnimate: Boolean) {
        this.cameraPosition = position
        this.zoom = zoom
        cameraBoundsPoints = null
        mapCarrier?.moveCamera(
            position = position,
            zoom = zoom,
            isAnimated = toAnimate,
        )
    }

    /**
     * Position and zoom are left as they were and change only when the carrier reports a camera
     * move.
     */
    fun moveCameraToBounds(points: Collection<Location>, toAnimate: Boolean) {
        this.cameraBoundsPoints = points
        mapCarrier?.moveCameraToBounds(
            points = points,
            isAnimated = toAnimate,
        )
    }

    fun setMapPadding(leftPx: Int = 0, topPx: Int = 0, rightPx: Int = 0, bottomPx: Int = 0) {
        this.leftPx = leftPx
        this.topPx = topPx
        this.rightPx = rightPx
        this.bottomPx = bottomPx
        mapCarrier?.setMapPadding(
            leftPx = leftPx,
            topPx = topPx,
            rightPx = rightPx,
            bottomPx = bottomPx,
        )
    }

    fun addMarker(marker: MapMarker) {
        this.markers.add(marker)
        mapCarrier?.addMarker(marker)
    }

    fun removeMarker(marker: MapMarker) {
        this.markers.remove(marker)
        mapCarrier?.removeMarker(marker)
    }

    fun addPolyline(polyline: MapPolyline) {
        this.polylines.add(polyline)
        mapCarrier?.addPolyline(polyline)
    }

    fun removePolyline(polyline: MapPolyline) {
        this.polylines.remove(polyline)
        mapCarrier?.removePolyline(polyline)
    }

    /**
     * The stored sets are emptied too, so a later attach does not replay removed items.
     */
    fun clear() {
        this.markers.empty()
        this.polylines.empty()
        mapCarrier?.clear()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (isTouchEnabled) {
            return super.dispatchTouchEvent(event)
        } else {
            // Returning false drops the event before any child sees it.
            return false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the delayed start in case detach happens within 256 ms of attach.
        initialDelayJob?.cancel()
        initialDelayJob = null
        mapCarrier?.close()
        mapCarrier = null
        removeAllViews()
        // Lets the child added on the next attach be measured again.
        isChildMeasured = false
    }

}
