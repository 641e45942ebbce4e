// Plain stand-in (not Google's code) for com.google.android.gms.maps.UiSettings of play-services-maps, which
// needs Google Play services: see GoogleMap here. It only keeps the settings the app makes.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled = true;
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    /** There are no gestures here: nothing is drawn to touch. */
    public void setAllGesturesEnabled(boolean enabled) {
    }
}
