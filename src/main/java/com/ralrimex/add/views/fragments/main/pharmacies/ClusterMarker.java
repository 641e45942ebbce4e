package com.ralrimex.add.views.fragments.main.pharmacies;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A pharmacy's place on the map, clustered with its neighbours. It carries no title or snippet,
 * so it is never taken for the "your location" marker.
 */
public class ClusterMarker implements ClusterItem {

    private final LatLng position;

    public ClusterMarker(LatLng position) {
        this.position = position;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
