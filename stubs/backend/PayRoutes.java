// Stand-in for the backend's products, orders and user features: orders stay PENDING until a test's own markPaid call.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class PayRoutes {
    private static final AtomicLong NEXT_NO = new AtomicLong(System.currentTimeMillis());

    static void register(BackendServer server) {
        server.route("/xly/webcloud/product/products", (body, query, user) -> BackendServer.ok(BackendServer.data("products")));
        server.userRoute("/xly/webcloud/order/create", (body, query, user) -> {
            JsonObject product = product(body.get("productId").getAsLong());
            if (product == null) {
                return BackendServer.fail(500, "商品不存在");
            }
            JsonObject order = new JsonObject();
            String orderNo = String.valueOf(NEXT_NO.incrementAndGet());
            order.addProperty("orderNo", orderNo);
            order.addProperty("user", user);
            order.addProperty("productId", product.get("id").getAsLong());
            order.addProperty("payStatus", "PENDING");
            order.addProperty("payInfo", "out_trade_no=" + orderNo + "&total_amount=" + product.get("price").getAsString());
            server.orders.put(orderNo, order);
            return BackendServer.ok(order);
        });
        server.userRoute("/xly/webcloud/order/status", (body, query, user) -> {
            JsonObject order = server.orders.get(BackendServer.text(body, "orderNo"));
            return order == null || !order.get("user").getAsString().equals(user)
                    ? BackendServer.fail(500, "订单不存在") : BackendServer.ok(order);
        });
        server.userRoute("/xly/webcloud/user/features",
                (body, query, user) -> BackendServer.ok(server.features.getOrDefault(user, new ArrayList<>())));
    }

    /**
     * The number of the last order made on this server, or null.
     */
    public static String lastOrderNo(BackendServer server) {
        String last = null;
        synchronized (server.orders) {
            for (String orderNo : server.orders.keySet()) {
                last = orderNo;
            }
        }
        return last;
    }

    /**
     * Marks the order paid, as the payment provider would tell the backend, and grants the
     * product's features to the buyer until the product's expiry (for good if it has none).
     */
    public static void markPaid(BackendServer server, String orderNo) {
        JsonObject order = server.orders.get(orderNo);
        order.addProperty("payStatus", "PAID");
        for (JsonElement element : product(order.get("productId").getAsLong()).getAsJsonArray("productFeatures")) {
            JsonObject productFeature = element.getAsJsonObject();
            Map<String, Object> feature = new LinkedHashMap<>();
            feature.put("feature", productFeature.get("feature").getAsString());
            if (productFeature.get("limitExpireTime").getAsBoolean()) {
                int length = productFeature.get("expireLength").getAsInt();
                long days = "YEAR".equals(productFeature.get("expireUnit").getAsString()) ? 365L * length
                        : "MONTH".equals(productFeature.get("expireUnit").getAsString()) ? 30L * length : length;
                feature.put("expireTime", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days));
            }
            server.features.computeIfAbsent(order.get("user").getAsString(), k -> new ArrayList<>()).add(feature);
        }
    }

    private static JsonObject product(long id) {
        for (JsonElement product : BackendServer.data("products").getAsJsonArray()) {
            if (product.getAsJsonObject().get("id").getAsLong() == id) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }
}
