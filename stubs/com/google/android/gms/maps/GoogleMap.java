// Stand-in for Play services Maps' GoogleMap (com.google.android.gms:play-services-maps), which no registry here serves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the markers, camera and zoom bounds it is given; nothing is drawn. The camera zoom stays
 * within the zoom preferences and the map's own 2-21 range.
 */
public final class GoogleMap {

    private static final float MIN_ZOOM_LEVEL = 2f;
    private static final float MAX_ZOOM_LEVEL = 21f;

    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM_LEVEL;
    private float minZoomPreference = MIN_ZOOM_LEVEL;
    private float maxZoomPreference = MAX_ZOOM_LEVEL;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        setZoom(zoom + update.zoomBy);
    }

    /**
     * Ends where {@link #moveCamera} would; there is no animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMinZoomPreference(float minZoom) {
        minZoomPreference = minZoom;
        setZoom(zoom);
    }

    public void setMaxZoomPreference(float maxZoom) {
        maxZoomPreference = maxZoom;
        setZoom(zoom);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    /**
     * Not in the real library: the markers added so far, for tests.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /**
     * Not in the real library: the zoom preferences set so far, for tests.
     */
    public float getMinZoomPreference() {
        return minZoomPreference;
    }

    public float getMaxZoomPreference() {
        return maxZoomPreference;
    }

    private void setZoom(float newZoom) {
        float lowest = Math.max(MIN_ZOOM_LEVEL, minZoomPreference);
        float highest = Math.min(MAX_ZOOM_LEVEL, maxZoomPreference);
        zoom = Math.max(lowest, Math.min(highest, newZoom));
    }
}
