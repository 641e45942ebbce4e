// Plain stand-in (not Google's code) for com.google.android.gms.maps.model.BitmapDescriptorFactory of
// play-services-maps, which needs Google Play services: see GoogleMap here. The real BitmapDescriptor holds what
// the icon is made from: the resource id or the bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
