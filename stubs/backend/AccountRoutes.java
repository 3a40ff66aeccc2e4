// Stand-in for the backend's account deletion and feedback (see BackendServer); feedback is kept in
// memory per server.
package backend;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountRoutes {
    private static final Map<BackendServer, List<String>> FEEDBACK = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(BackendServer server) {
        server.userRoute("/xly/webcloud/user/delete", (body, query, user) -> {
            server.users.remove(user);
            server.features.remove(user);
            server.tokens.values().removeIf(user::equals);
            return BackendServer.ok(null);
        });
        server.route("/xly/webcloud/feedback/add", (body, query, user) -> {
            feedback(server).add(BackendServer.text(body, "content"));
            return BackendServer.ok(null);
        });
    }

    /**
     * The feedback texts the server has received.
     */
    public static List<String> feedback(BackendServer server) {
        return FEEDBACK.computeIfAbsent(server, s -> new CopyOnWriteArrayList<>());
    }
}
