// Plain stand-in (not Google's code) for com.google.android.gms.maps.CameraUpdateFactory of play-services-maps,
// which needs Google Play services: see GoogleMap here. Only the moves the app makes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((camera, map) -> new CameraPosition(latLng, zoom, camera.tilt, camera.bearing));
    }

    /** The bounds fitted to the map's own size. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((camera, map) -> {
            float density = map.displayMetrics().density;
            return newLatLngBounds(bounds, Math.round(map.widthDp() * density), Math.round(map.heightDp() * density), padding)
                    .apply(map);
        });
    }

    /** The nearest camera that shows the whole of the bounds in a box of width by height pixels, less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((camera, map) -> {
            float density = map.displayMetrics().density;
            double west = CameraUpdate.x(bounds.southwest.longitude), east = CameraUpdate.x(bounds.northeast.longitude);
            double north = CameraUpdate.y(bounds.northeast.latitude), south = CameraUpdate.y(bounds.southwest.latitude);
            double widthDp = Math.max(1, width - 2 * padding) / density, heightDp = Math.max(1, height - 2 * padding) / density;
            double zoom = Math.min(log2(widthDp / 256 / Math.max(east - west, 1e-12)),
                    log2(heightDp / 256 / Math.max(south - north, 1e-12)));
            float clamped = (float) Math.max(CameraUpdate.MIN_ZOOM, Math.min(CameraUpdate.MAX_ZOOM, zoom));
            return new CameraPosition(CameraUpdate.latLng((west + east) / 2, (north + south) / 2), clamped,
                    camera.tilt, camera.bearing);
        });
    }

    /** Moves the centre by the pixels given: right and down for positive values. */
    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate((camera, map) -> {
            float density = map.displayMetrics().density;
            double perDp = CameraUpdate.worldPerDp(camera.zoom);
            LatLng target = CameraUpdate.latLng(CameraUpdate.x(camera.target.longitude) + xPixel / density * perDp,
                    CameraUpdate.y(camera.target.latitude) + yPixel / density * perDp);
            return new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
