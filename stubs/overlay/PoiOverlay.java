package overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap demo's overlay.PoiOverlay (part of a map renderer that cannot be had): puts
 * one marker per found place (title and snippet from the place) on the AMap, takes them off again,
 * and moves the camera so all of them are in view.
 */
public class PoiOverlay {

    private final AMap map;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<Marker>();

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        this.pois = pois;
    }

    public void addToMap() {
        for (PoiItem item : pois) {
            markers.add(map.addMarker(new MarkerOptions()
                    .position(toLatLng(item))
                    .title(item.getTitle())
                    .snippet(item.getSnippet())));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        if (pois == null || pois.isEmpty()) return;
        double south = 90, west = 180, north = -90, east = -180;
        for (PoiItem item : pois) {
            LatLng p = toLatLng(item);
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), 5));
    }

    private static LatLng toLatLng(PoiItem item) {
        return new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
    }
}
