// Plain stand-in (not Google's code) for com.google.android.gms.maps.Projection of play-services-maps, which
// needs Google Play services: see GoogleMap here. Only the visible region, from the camera and the map's size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        double perDp = CameraUpdate.worldPerDp(camera.zoom);
        double x = CameraUpdate.x(camera.target.longitude), y = CameraUpdate.y(camera.target.latitude);
        double halfWidth = map.widthDp() / 2 * perDp, halfHeight = map.heightDp() / 2 * perDp;
        double west = Math.max(0, x - halfWidth), east = Math.min(1, x + halfWidth);
        double north = Math.max(0, y - halfHeight), south = Math.min(1, y + halfHeight);
        LatLng nearLeft = CameraUpdate.latLng(west, south), nearRight = CameraUpdate.latLng(east, south);
        LatLng farLeft = CameraUpdate.latLng(west, north), farRight = CameraUpdate.latLng(east, north);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
