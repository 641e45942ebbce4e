// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves. The app
// only creates it, loads a picture into it with Glide and listens for clicks, so it is a plain
// ImageView that shows the whole picture centred.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
