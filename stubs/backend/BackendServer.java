// Stand-in for the app's backend, which can't be had: one HTTP server on loopback that serves the
// paths the app calls, over in-memory users and orders and the small JSON files in data/. Sign-in is
// a plain stand-in (a random token per login). Started by the tests and by the README's start command.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoHTTPD;

public class BackendServer extends NanoHTTPD {

    /**
     * Answers one request: the JSON body (empty for GET), the query parameters and the user of the
     * request's token (null if none); a Response is sent as it is, anything else as JSON.
     */
    public interface Route {
        Object handle(JsonObject body, Map<String, String> query, String user);
    }

    static final Gson GSON = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    /** user name → password */
    final Map<String, String> users = new ConcurrentHashMap<>();
    /** token → user name */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** user name → the features bought */
    final Map<String, List<Object>> features = new ConcurrentHashMap<>();
    /** order number → order (orderNo, user, productId, payStatus, payInfo), in order of creation */
    final Map<String, JsonObject> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    /** the feedback texts received */
    final List<String> feedback = new CopyOnWriteArrayList<>();

    /**
     * Listens on the host and port of the given base URL (the app's API_BASE_URL setting).
     */
    public BackendServer(String baseUrl) {
        super(URI.create(baseUrl).getHost(), URI.create(baseUrl).getPort());
        route("/xly/webcloud/config/configs", (body, query, user) -> ok(data("configs")));
        route("/xly/webcloud/user/register", this::register);
        route("/xly/webcloud/user/login", this::login);
        PayRoutes.register(this);
        ScenicRoutes.register(this);
        AccountRoutes.register(this);
        PlaceRoutes.register(this);
        PanoramaRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * A path that needs a logged-in user: a missing or unknown token answers 900 (login expired).
     */
    public void userRoute(String path, Route route) {
        route(path, (body, query, user) -> user == null ? fail(900, "登录已过期") : route.handle(body, query, user));
    }

    @Override
    public Response serve(IHTTPSession session) {
        Route route = routes.get(session.getUri());
        if (route == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
        }
        try {
            Map<String, String> files = new HashMap<>();
            session.parseBody(files);
            String json = files.get("postData");
            JsonObject body = json == null || json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
            Object answer = route.handle(body, session.getParms(), tokens.get(String.valueOf(session.getHeaders().get("token"))));
            return answer instanceof Response ? (Response) answer
                    : newFixedLengthResponse(Response.Status.OK, "application/json", GSON.toJson(answer));
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("message", "ok");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    /**
     * A data file, data/NAME.json.
     */
    public static JsonElement data(String name) {
        return JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("data/" + name + ".json"), StandardCharsets.UTF_8));
    }

    static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private Object register(JsonObject body, Map<String, String> query, String user) {
        String userName = text(body, "userName");
        if (users.putIfAbsent(userName, text(body, "password")) != null) {
            return fail(500, "用户名已存在");
        }
        return ok(null);
    }

    private Object login(JsonObject body, Map<String, String> query, String user) {
        String userName = text(body, "userName");
        if (!text(body, "password").equals(users.get(userName))) {
            return fail(500, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, userName);
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.addProperty("userName", userName);
        login.add("configs", data("configs"));
        login.add("userFeatures", GSON.toJsonTree(features.getOrDefault(userName, new ArrayList<>())));
        return ok(login);
    }
}
