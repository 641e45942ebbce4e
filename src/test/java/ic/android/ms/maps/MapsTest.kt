/*
 * Robolectric tests for the map view and the carriers it drives. The first test puts a real Google
 * map view inside the activity. It checks that a marker added before attaching reaches the map,
 * that camera moves pass through, and that detaching empties the view. The second test attaches a
 * carrier that records each call. It checks which earlier settings are replayed on attach, which
 * later calls are forwarded, and that camera moves reported by the carrier come back into the
 * view's state.
 */
package ic.android.ms.maps

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import ic.android.TestActivity
import ic.android.TestApp
import ic.struct.collection.Collection
import ic.struct.collection.ext.count.count
import ic.struct.list.List
import ic.util.geo.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class MapsTest {

	/**
	 * JUnit creates a new instance for each test, so each test gets its own activity, built and
	 * brought to the resumed state.
	 */
	private val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()

	@Test fun aMapViewLoadsTheGoogleMapAfterAttachingHandsItsMarkersAndCameraOnAndDropsItOnDetaching() {
		val mapView = MapView(activity)
		mapView.addMarker(MapMarker(Location(50.45, 30.52), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
		activity.setContentView(mapView)
		// Advances the main looper by 300 ms of simulated time so delayed main-thread work can run
		// before child 0 is read as the inner Google map view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
		var map: GoogleMap? = null
		(mapView.getChildAt(0) as com.google.android.gms.maps.MapView).getMapAsync { map = it }
		// getMapAsync delivers its callback through the main looper, so `map` is only filled after
		// this idle.
		shadowOf(Looper.getMainLooper()).idle()
		// The marker was added before the view was attached, yet it is on the map, so the view
		// keeps markers and hands them to the map once it is ready.
		assertEquals(LatLng(50.45, 30.52), map!!.markers.single().position)
		mapView.moveCamera(Location(49.84, 24.03), 11f, toAnimate = false)
		// CameraPosition equality also compares tilt and bearing, so this checks that both stay 0
		// after a non-animated move.
		assertEquals(CameraPosition(LatLng(49.84, 24.03), 11f, 0f, 0f), map!!.cameraPosition)
		(mapView.parent as ViewGroup).removeView(mapView)
		// Once the view is removed from its parent it has no children, so the inner map view has
		// been dropped.
		assertEquals(0, mapView.childCount)
	}

	/** Writes down what the map view hands on. */
	private class RecordingCarrier : MapCarrier {
		/**
		 * Each carrier call is stored as one string in call order, so a test can compare the whole
		 * sequence at once.
		 */
		val calls = mutableListOf<String>()
		/**
		 * Filled when the map view registers its camera-move action; calling it plays the part of
		 * the map reporting a move.
		 */
		lateinit var onCameraMove: (Location, Float) -> Unit
		override fun initView (context: Context) = View(context)
		/**
		 * Calls onReady at once, so the carrier is ready as soon as it is opened.
		 */
		override fun open (styleResId: Int, onReady: () -> Unit) = onReady()
		override fun setMapPadding (leftPx: Int, topPx: Int, rightPx: Int, bottomPx: Int) { calls += "padding $leftPx $topPx $rightPx $bottomPx" }
		override fun addMarker (marker: MapMarker) { calls += "marker ${marker.position.latitude}" }
		override fun removeMarker (marker: MapMarker) { calls += "remove marker" }
		override fun addPolyline (polyline: MapPolyline) { calls += "polyline ${polyline.points.count}" }
		override fun removePolyline (polyline: MapPolyline) {}
		override fun clear () { calls += "clear" }
		override fun moveCamera (position: Location, zoom: Float, isAnimated: Boolean) { calls += "camera ${position.latitude} $zoom $isAnimated" }
		override fun moveCameraToBounds (points: Collection<Location>, isAnimated: Boolean) { calls += "bounds ${points.count}" }
		override fun setOnCameraMoveAction (onCameraMoveAction: (Location, zoom: Float) -> Unit) { onCameraMove = onCameraMoveAction }
		override fun close () {}
	}

	@Test fun aReadyCarrierGetsWhatWasSetOnTheMapViewAndCameraMovesComeBack() {
		val mapView = MapView(activity)
		mapView.setMapPadding(topPx = 10)
		mapView.moveCamera(Location(50.45, 30.52), 15f, toAnimate = true)
		mapView.moveCameraToBounds(List(Location(50.0, 30.0), Location(51.0, 31.0)), toAnimate = true)
		mapView.addMarker(MapMarker(Location(50.45, 30.52), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
		mapView.addPolyline(MapPolyline(List(Location(50.0, 30.0), Location(51.0, 31.0)), 4, 0xFF0000FF.toInt()))
		val carrier = RecordingCarrier()
		// Attaching replays what was set before. The moveCamera call made earlier is not replayed;
		// only the later move to bounds is, so the last camera request wins.
		MapCarrierAttach(mapView, carrier).invoke()
		// setMapPadding(topPx = 10) arrives as "padding 0 10 0 0", so sides that were not given
		// default to 0. The replay order is padding, camera, markers, polylines.
		assertEquals(listOf("padding 0 10 0 0", "bounds 2", "marker 50.45", "polyline 2"), carrier.calls)
		carrier.onCameraMove(Location(46.48, 30.73), 11f)
		// A move reported by the carrier updates the view's cameraPosition and zoom.
		assertEquals(Location(46.48, 30.73) to 11f, mapView.cameraPosition to mapView.zoom)
		carrier.calls.clear()
		// No zoom is passed here, so the view reuses zoom 11 from the reported move. The expected
		// call is therefore "camera 49.84 11.0 false".
		mapView.moveCamera(Location(49.84, 24.03), toAnimate = false)
		mapView.clear()
		assertEquals(listOf("camera 49.84 11.0 false", "clear"), carrier.calls)
	}

}
