/*
 * Pushes the state that a MapView collected while it had no carrier into a newly attached
 * MapCarrier. When invoked, it stores the carrier on the view, applies padding, places the camera
 * without animation, installs a camera-move listener and replays every stored marker and polyline.
 */
package ic.android.ms.maps

import ic.util.geo.Location

internal class MapCarrierAttach (
    private val mapView: MapView,
    private val mapCarrier: MapCarrier,
): () -> Unit{
    override fun invoke() {
        mapView.mapCarrier = mapCarrier
        mapCarrier.setMapPadding(
            leftPx = mapView.leftPx,
            topPx = mapView.topPx,
            rightPx = mapView.rightPx,
            bottomPx = mapView.bottomPx,
        )
        // Stored bounds take precedence over position and zoom whenever they are set.
        if (mapView.cameraBoundsPoints == null) {
            mapCarrier.moveCamera(
                position = mapView.cameraPosition,
                zoom = mapView.zoom,
                isAnimated = false,
            )
        } else {
            mapCarrier.moveCameraToBounds(
                points = mapView.cameraBoundsPoints!!,
                isAnimated = false,
            )
        }
        // Moves made on the carrier are copied back into the view's fields, so a later reattach
        // restores the camera where the user left it.
        mapCarrier.setOnCameraMoveAction(object : ((Location, Float) -> Unit) {
            override fun invoke(position: Location, zoom: Float) {
                mapView.cameraPosition = position
                mapView.zoom = zoom
                // Clearing bounds here makes the next attach use position and zoom instead of the
                // stale bounds.
                mapView.cameraBoundsPoints = null
                mapView.onCameraMoveAction(position, zoom)
            }
        })
        mapView.markers
            .doForEach { marker ->
                mapCarrier.addMarker(marker)
            }
        mapView.polylines
            .doForEach { polyline ->
                mapCarrier.addPolyline(polyline)
            }
    }
}
