// Stand-in for the Google Directions API (directions/json), as the stand-in server answers it: a walking route
// between the asked points, first along the parallel of the origin, then along the meridian of the destination,
// with its length, walking time and the encoded polyline (Google's polyline encoding).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Answers each query with a single route and leg. The route's length is the sum of the
 * great-circle lengths of the two straight stretches through the corner point, with no roads taken
 * into account, unlike Google.
 */
final class Directions {

    private static final double EARTH_RADIUS_M = 6371000;
    private static final double WALKING_M_PER_S = 5000 / 3600.0;

    private Directions() {
    }

    static JsonObject route(Map<String, String> query) {
        double[] from = point(query.get("origin"));
        double[] to = point(query.get("destination"));
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        answer.add("routes", routes);
        if (from == null || to == null) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        double[][] path = {from, {from[0], to[1]}, to};
        long meters = Math.round(distanceM(path[0], path[1]) + distanceM(path[1], path[2]));
        // Time always assumes 5 km/h on foot and the query's mode is never read, unlike Google,
        // where mode picks the travel mode and driving is the default.
        long seconds = Math.round(meters / WALKING_M_PER_S);
        JsonObject leg = new JsonObject();
        leg.add("distance", measure(meters < 1000 ? meters + " m" : String.format(Locale.ROOT, "%.1f km", meters / 1000.0), meters));
        leg.add("duration", measure(Math.max(1, Math.round(seconds / 60.0)) + " mins", seconds));
        leg.add("start_location", location(from));
        leg.add("end_location", location(to));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(path));
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        routes.add(route);
        answer.addProperty("status", "OK");
        return answer;
    }

    /** "lat,lng" as the app writes it, or null. */
    private static double[] point(String text) {
        // Only coordinates are read; Google also geocodes an address or place name here, which
        // this stub answers with INVALID_REQUEST.
        if (text == null) return null;
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double distanceM(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    private static JsonObject measure(String text, long value) {
        JsonObject measure = new JsonObject();
        measure.addProperty("text", text);
        measure.addProperty("value", value);
        return measure;
    }

    private static JsonObject location(double[] point) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", point[0]);
        location.addProperty("lng", point[1]);
        return location;
    }

    /** Each coordinate in 1e-5 degrees, as the difference to the previous point, in 5-bit chunks from 63 up. */
    static String encode(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long delta, StringBuilder out) {
        long value = delta < 0 ? ~(delta << 1) : delta << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}
