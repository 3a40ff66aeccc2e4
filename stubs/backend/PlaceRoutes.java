// Stand-in for the map web service's place search (Baidu's, which Constant builds URLs for): the
// places of data/places.json whose name or city holds the query, those of the region first,
// domestic or abroad by path, in SearchBaiduPoiBean's shape.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PlaceRoutes {

    static void register(BackendServer server) {
        server.route("/place/v2/search", (body, query, user) -> search(query, false));
        server.route("/place_abroad/v1/search", (body, query, user) -> search(query, true));
    }

    private static Object search(Map<String, String> query, boolean abroad) {
        String key = query.getOrDefault("query", "");
        String region = query.getOrDefault("region", "");
        List<JsonObject> result = new ArrayList<>();
        List<JsonObject> elsewhere = new ArrayList<>();
        for (JsonElement element : BackendServer.data("places").getAsJsonArray()) {
            JsonObject place = element.getAsJsonObject();
            String name = place.get("name").getAsString();
            String city = place.get("city").getAsString();
            if (place.get("abroad").getAsBoolean() == abroad && (name.contains(key) || city.contains(key))) {
                (!region.isEmpty() && city.contains(region) ? result : elsewhere).add(place);
            }
        }
        result.addAll(elsewhere);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("message", "ok");
        answer.put("result", result);
        return answer;
    }
}
