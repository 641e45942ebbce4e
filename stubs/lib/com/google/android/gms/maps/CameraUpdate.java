// Plain stand-in (not Google's code) for com.google.android.gms.maps.CameraUpdate of play-services-maps, whose
// camera moves are worked out by Google Play services: see GoogleMap here. A move from the camera where the map
// is, on the Web Mercator plane the real map uses (the world is 256 dp wide at zoom 0, twice that at each level).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    interface Move {
        CameraPosition from(CameraPosition camera, GoogleMap map);
    }

    static final float MIN_ZOOM = 2, MAX_ZOOM = 21;

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(GoogleMap map) {
        return move.from(map.getCameraPosition(), map);
    }

    // The plane: x and y run from 0 to 1 over the world, x eastwards from 180° W, y southwards from the north edge.

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    /** The share of the world's width that one dp covers at the zoom. */
    static double worldPerDp(float zoom) {
        return 1 / (256 * Math.pow(2, zoom));
    }
}
