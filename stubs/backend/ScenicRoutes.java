// Stand-in for the backend's scenic-spot search: filters data/scenicspots.json by the
// international flag and open type, and answers the page asked for.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class ScenicRoutes {

    static void register(BackendServer server) {
        server.route("/xly/webcloud/mapvr/search_scenicspots", ScenicRoutes::search);
    }

    private static Object search(JsonObject body, Map<String, String> query, String user) {
        String international = BackendServer.text(body, "international");
        String openType = BackendServer.text(body, "openType");
        JsonArray found = new JsonArray();
        for (JsonElement element : BackendServer.data("scenicspots").getAsJsonArray()) {
            JsonObject spot = element.getAsJsonObject();
            if ((international.isEmpty() || international.equals(spot.get("international").getAsString()))
                    && (openType.isEmpty() || openType.equals(spot.get("openType").getAsString()))) {
                found.add(spot);
            }
        }
        int size = body.get("pageSize").getAsInt();
        int from = (body.get("pageIndex").getAsInt() - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + size, found.size()); i++) {
            list.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", found.size());
        return BackendServer.ok(page);
    }
}
