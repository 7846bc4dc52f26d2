/*
 * Acts as an analytics server inside this process: one instance holds a remote config object, a
 * widget list and a log of /i requests, all guarded by the instance's lock. setRemoteConfig and
 * addWidget fill what the /o/sdk and /o/surveys/ reads return, and getRequests hands back a copy
 * of the log. Hits on /i and unknown /o/sdk methods get the same success reply and are not
 * checked.
 */
package countly;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * REPLACEMENT of the Countly analytics server for the real Countly SDK, on this machine. It keeps
 * what the SDK sends (/i) and answers the two reads the app uses from what it holds: the remote
 * config values (/o/sdk?method=rc, e.g. minRequiredAppVersionAndroid) and the feedback widgets
 * (/o/sdk?method=feedback, /o/surveys/&lt;type&gt;/widget). Mount it on a server with
 * {@link #register(HttpServer)}.
 */
public final class CountlyServer {
    private final JSONObject remoteConfig = new JSONObject();
    private final JSONArray widgets = new JSONArray();
    private final List<Map<String, String>> requests = new ArrayList<>();

    public void register(HttpServer server) {
        server.createContext("/i", exchange -> {
            synchronized (this) {
                requests.add(parameters(exchange));
            }
            reply(exchange, "{\"result\":\"Success\"}");
        });
        server.createContext("/o/sdk", exchange -> {
            String method = parameters(exchange).get("method");
            synchronized (this) {
                if ("rc".equals(method) || "fetch_remote_config".equals(method)) {
                    reply(exchange, remoteConfig.toString());
                } else if ("feedback".equals(method)) {
                    reply(exchange, "{\"result\":" + widgets + "}");
                } else {
                    reply(exchange, "{\"result\":\"Success\"}");
                }
            }
        });
        server.createContext("/o/surveys/", exchange -> {
            String id = parameters(exchange).get("widget_id");
            synchronized (this) {
                for (int i = 0; i < widgets.length(); i++) {
                    JSONObject widget = widgets.optJSONObject(i);
                    if (widget.optString("_id").equals(id)) {
                        reply(exchange, widget.toString());
                        return;
                    }
                }
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
    }

    public synchronized void setRemoteConfig(String key, Object value) throws JSONException {
        remoteConfig.put(key, value);
    }

    public synchronized void addWidget(String id, String type, String name) throws JSONException {
        widgets.put(new JSONObject().put("_id", id).put("type", type).put("name", name).put("tg", new JSONArray()));
    }

    /** The parameters of every request the SDK sent to /i, oldest first. */
    public synchronized List<Map<String, String>> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The query and, for a POST, the form body. */
    private static Map<String, String> parameters(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> parameters = new HashMap<>();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int equals = part.indexOf('=');
            if (equals > 0) {
                parameters.put(URLDecoder.decode(part.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
