// Plain stand-in (not Google's code) for com.google.android.gms.maps.MapView of play-services-maps, whose map comes
// from Google Play services and, under Robolectric, never becomes ready. This view draws nothing and hands its callers
// one GoogleMap (the stand-in here); it has only the members that ic's map carrier calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    /** As on a device, the callback comes later from the main looper, and not once the view is destroyed. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) callback.onMapReady(map);
        });
    }
}
