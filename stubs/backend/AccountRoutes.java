// Stand-in for the backend's account deletion and feedback (see BackendServer); feedback is kept in
// memory on the server.
package backend;

import java.util.List;

public class AccountRoutes {
    static void register(BackendServer server) {
        server.userRoute("/xly/webcloud/user/delete", (body, query, user) -> {
            server.users.remove(user);
            server.features.remove(user);
            server.tokens.values().removeIf(user::equals);
            return BackendServer.ok(null);
        });
        server.route("/xly/webcloud/feedback/add", (body, query, user) -> {
            server.feedback.add(BackendServer.text(body, "content"));
            return BackendServer.ok(null);
        });
    }

    /**
     * The feedback texts the server has received.
     */
    public static List<String> feedback(BackendServer server) {
        return server.feedback;
    }
}
