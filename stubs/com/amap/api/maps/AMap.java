package com.amap.api.maps;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's AMap (the controller of a map renderer that cannot be had): it keeps
 * the markers, circles, polylines, camera and map type it is given so they can be read
 * back, and calls the app's listeners the way the SDK does: a tap on the MapView goes to the
 * marker-click listener when it hits a marker (then, unless the listener returns true, the
 * marker's info window is shown) and otherwise to the map-click listener. Nothing is drawn but the
 * info window view, which is put into the MapView. Screen positions use Web Mercator with 256 px
 * tiles, the camera target at the centre of the view.
 */
public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    /** Gives the view shown as a marker's info window. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        /** Returns true when the click is handled and the default (info window) is not wanted. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final int NORMAL_BACKGROUND = 0xFFF1EEE8;
    private static final int SATELLITE_BACKGROUND = 0xFF3E4A3D;
    private static final float MARKER_HIT_RADIUS_DP = 24f;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Circle> circles = new ArrayList<Circle>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final UiSettings uiSettings = new UiSettings();
    // The SDK starts over Beijing at zoom 10.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(MapView mapView) {
        this.mapView = mapView;
        mapView.setBackgroundColor(NORMAL_BACKGROUND);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        // This stub keeps the polygon in no list, so clear() and removeOverlay never reach it; the
        // SDK shows it until it is removed or the map is cleared.
        return new Polygon(this, options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker, shape, line and the info window. */
    public void clear() {
        showInfoWindowOf(null);
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // This stub returns every marker added, in view or not, while the SDK returns only the
        // markers inside the current screen.
        return new ArrayList<Marker>(markers);
    }

    /** Read-back of the circles on the map (stand-in only). */
    public List<Circle> getCircles() {
        return new ArrayList<Circle>(circles);
    }

    /** Read-back of the polylines on the map (stand-in only). */
    public List<Polyline> getPolylines() {
        return new ArrayList<Polyline>(polylines);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera, mapView.getWidthOrScreen(), mapView.getHeightOrScreen());
    }

    public void animateCamera(CameraUpdate update) {
        // This stub jumps to the new camera at once, while the SDK animates the move.
        moveCamera(update);
    }

    /** Moves at once; the callback's onFinish follows on the main looper after the duration. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            }, Math.max(0, durationMs));
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
        mapView.setBackgroundColor(type == MAP_TYPE_SATELLITE ? SATELLITE_BACKGROUND : NORMAL_BACKGROUND);
    }

    public int getMapType() {
        return mapType;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** Called by the overlays' remove() (stand-in plumbing). */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        circles.remove(overlay);
        polylines.remove(overlay);
    }

    /** The marker whose info window is shown, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /**
     * Shows the marker's info window in the MapView, replacing any other; null hides it. The view
     * comes from the adapter's getInfoWindow, else getInfoContents, else the title and snippet.
     */
    public void showInfoWindowOf(Marker marker) {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
        infoWindowMarker = null;
        if (marker == null || !markers.contains(marker)) return;
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view == null && marker.getTitle() != null) {
            TextView text = new TextView(mapView.getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setText(marker.getSnippet() == null ? marker.getTitle()
                    : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindowView = view;
        infoWindowMarker = marker;
    }

    /** A tap at view pixel (x, y): the nearest marker within reach gets it, else the map. */
    void onTap(float x, float y) {
        float reach = MARKER_HIT_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double best = reach;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (m.getPosition() == null) continue;
            double[] p = toScreen(m.getPosition());
            double d = Math.hypot(p[0] - x, p[1] - y);
            if (d <= best) {
                best = d;
                hit = m;
            }
        }
        if (hit != null) {
            boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(hit);
            if (!handled) hit.showInfoWindow();
            return;
        }
        showInfoWindowOf(null);
        if (onMapClickListener != null) onMapClickListener.onMapClick(fromScreen(x, y));
    }

    /** View pixel of a point under the current camera. */
    double[] toScreen(LatLng point) {
        double world = 256.0 * Math.pow(2, camera.zoom);
        double dx = (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * world;
        double dy = (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * world;
        return new double[]{mapView.getWidthOrScreen() / 2.0 + dx, mapView.getHeightOrScreen() / 2.0 + dy};
    }

    /** The point under view pixel (x, y) for the current camera. */
    LatLng fromScreen(float x, float y) {
        double world = 256.0 * Math.pow(2, camera.zoom);
        double mx = mercatorX(camera.target.longitude) + (x - mapView.getWidthOrScreen() / 2.0) / world;
        double my = mercatorY(camera.target.latitude) + (y - mapView.getHeightOrScreen() / 2.0) / world;
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
