/*
 * Draws pharmacy markers on a Google map for the clustering utility. Single items get a fixed
 * marker icon, and groups of two or more are drawn as a badge built from the map_group layout with
 * the group size as its text. The icon generator is set up once in the constructor and reused for
 * every cluster.
 */
package com.ralrimex.add.views.fragments.main.pharmacies;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.ralrimex.add.R;

public class PharmaciesRenderer extends DefaultClusterRenderer<ClusterMarker> {
    private final IconGenerator mClusterIconGenerator;
    private final Context mContext;

    public PharmaciesRenderer(Context context, GoogleMap map, ClusterManager<ClusterMarker> clusterManager) {
        super(context, map, clusterManager);
        this.mContext = context;
        // The generator takes the application context, while drawables are later loaded through
        // the context passed in.
        this.mClusterIconGenerator = new IconGenerator(context.getApplicationContext());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mClusterIconGenerator.setContentView(inflater.inflate(R.layout.map_group,null));
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<ClusterMarker> cluster) {
        // A group of one is drawn as a plain marker; a size of 2 or more becomes a badge.
        return cluster.getSize() > 1;
    }

    @Override
    protected void onBeforeClusterItemRendered(ClusterMarker item, MarkerOptions markerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker));
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<ClusterMarker> cluster, MarkerOptions markerOptions) {
        mClusterIconGenerator.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_map_group));
        mClusterIconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance);
        // The badge text is the member count, for example "5" for five pharmacies.
        Bitmap icon = mClusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
    }
}
