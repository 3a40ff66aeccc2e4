// Stand-in for the backend's scenic-spot search: filters data/scenicspots.json by keyword,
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
        String keyword = BackendServer.text(body, "keyword");
        JsonArray found = new JsonArray();
        for (JsonElement element : BackendServer.data("scenicspots").getAsJsonArray()) {
            JsonObject spot = element.getAsJsonObject();
            if ((spot.get("title").getAsString().contains(keyword) || spot.get("tags").getAsString().contains(keyword))
                    && (!given(body, "international") || body.get("international").getAsBoolean() == spot.get("international").getAsBoolean())
                    && (!given(body, "openType") || body.get("openType").getAsString().equals(spot.get("openType").getAsString()))) {
                found.add(spot);
            }
        }
        int size = given(body, "pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : 10;
        int from = given(body, "pageIndex") ? (Math.max(1, body.get("pageIndex").getAsInt()) - 1) * size : 0;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + size, found.size()); i++) {
            list.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", found.size());
        return BackendServer.ok(page);
    }

    private static boolean given(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }
}
