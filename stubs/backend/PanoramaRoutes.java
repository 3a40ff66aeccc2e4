// Stand-in for the map web service's street-view picture and page (Baidu's, which the POI screen
// and WebViewBaiduActivity ask for under MAP_API_URL): the panorama that the panorama stand-in's
// data holds for the id, or nearest to the point, answers data/panorama.png or a plain page that
// names it; none answers 404.
package backend;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response.Status;

class PanoramaRoutes {

    static void register(BackendServer server) {
        server.route("/panorama/v2", (body, query, user) -> {
            String[] location = query.get("location").split(",");
            JsonObject pano = query.containsKey("panoid") ? byId(query.get("panoid"))
                    : PanoramaRequest.nearest(new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0])), false);
            return pano == null ? notFound()
                    : NanoHTTPD.newChunkedResponse(Status.OK, "image/png", BackendServer.class.getResourceAsStream("data/panorama.png"));
        });
        server.route("/panorama", (body, query, user) -> {
            JsonObject pano = PanoramaRequest.nearest(new LatLng(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng"))), true);
            return pano == null ? notFound() : NanoHTTPD.newFixedLengthResponse(Status.OK, "text/html; charset=utf-8", page(pano));
        });
    }

    private static JsonObject byId(String pid) {
        for (JsonObject pano : PanoramaRequest.panos()) {
            if (pano.get("pid").getAsString().equals(pid)) {
                return pano;
            }
        }
        return null;
    }

    private static String page(JsonObject pano) {
        String name = pano.get("name").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                + "</h1><p>" + pano.get("pid").getAsString() + "</p><p>" + pano.get("lat").getAsString() + ", "
                + pano.get("lng").getAsString() + "</p></body></html>";
    }

    private static NanoHTTPD.Response notFound() {
        return NanoHTTPD.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "not found");
    }
}
