// Plain stand-in (not Google's code) for com.google.android.gms.maps.SupportMapFragment of play-services-maps,
// whose map comes from Google Play services and, under Robolectric, never becomes ready. This fragment shows an
// empty view and hands its callers one GoogleMap (the stand-in here) once that view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map = new GoogleMap(view);
        // As on a device, the callbacks come later from the main looper, never from within getMapAsync.
        view.post(() -> {
            for (OnMapReadyCallback callback : new ArrayList<>(waiting)) callback.onMapReady(map);
            waiting.clear();
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null && waiting.isEmpty() && getView() != null) {
            getView().post(() -> callback.onMapReady(map));
        } else {
            waiting.add(callback);
        }
    }
}
