/*
 * Plain stand-in for the sign-in service (GCDM): the login page under /oneid/ and the OAuth token
 * endpoint POST /gcdm/oauth/token, on the "serverUrl" setting. It lets the app's sign-in code run
 * and checks no identity: the page signs in whatever e-mail address is entered and sends the
 * browser back to the app's redirect_uri with a code and the given state; the endpoint issues
 * tokens for any code (a code the page did not issue signs in driver@example.com) and refreshes
 * them. AccountServer serves the signed-in user's account to whoever shows a valid access token.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class SignInServer {

    private static final long LIFETIME_SECONDS = 3600;
    private static final String DEFAULT_USER = "driver@example.com";
    private static final Map<HttpServer, SignInServer> SERVERS = Collections.synchronizedMap(new WeakHashMap<>());

    private static final String LOGIN_PAGE = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>Sign in</title></head><body><h1>Sign in</h1><p>Test sign-in: any e-mail address signs in.</p>"
            + "<form action=\"/oneid/authorize\"><input type=\"email\" name=\"email\" value=\"" + DEFAULT_USER + "\" required>"
            + "<input type=\"hidden\" name=\"redirect_uri\"><input type=\"hidden\" name=\"state\"><button>Sign in</button></form>"
            + "<script>var q = new URLSearchParams(location.search || location.hash.replace(/^#[^?]*\\??/, ''));"
            + "['redirect_uri', 'state'].forEach(function (n) { document.forms[0][n].value = q.get(n) || ''; });</script>"
            + "</body></html>";

    /** code or refresh token -> user */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();

    private record Session(String user, long expires) {
    }

    public static void register(HttpServer server) {
        SignInServer signIn = new SignInServer();
        SERVERS.put(server, signIn);
        server.createContext("/oneid/", exchange -> Http.serve(exchange, signIn::login));
        server.createContext("/gcdm/oauth/token", exchange -> Http.serve(exchange, signIn::token));
    }

    /** The user whose valid access token the request carries as "Bearer <token>", or null. */
    static String userOf(HttpExchange exchange) {
        SignInServer signIn = SERVERS.get(exchange.getHttpContext().getServer());
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (signIn == null || authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Session session = signIn.accessTokens.get(authorization.substring("Bearer ".length()));
        return session != null && System.currentTimeMillis() < session.expires() ? session.user() : null;
    }

    /** Ends every session of the user (when the account is deleted). */
    static void signOut(HttpExchange exchange, String user) {
        SignInServer signIn = SERVERS.get(exchange.getHttpContext().getServer());
        if (signIn != null) {
            signIn.refreshTokens.values().removeIf(user::equals);
            signIn.accessTokens.values().removeIf(session -> user.equals(session.user()));
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/oneid/authorize")) {
            Http.send(exchange, 200, "text/html; charset=utf-8", LOGIN_PAGE);
            return;
        }
        Map<String, String> form = Http.query(exchange);
        String redirect = form.get("redirect_uri");
        if (redirect == null || redirect.isEmpty()) {
            Http.send(exchange, 400, "text/plain", "redirect_uri is missing");
            return;
        }
        String code = UUID.randomUUID().toString();
        String email = form.get("email");
        codes.put(code, email == null || email.isEmpty() ? DEFAULT_USER : email);
        exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?")
                + "code=" + code + "&state=" + URLEncoder.encode(form.getOrDefault("state", ""), StandardCharsets.UTF_8));
        exchange.sendResponseHeaders(302, -1);
    }

    private void token(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            Http.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> form = Http.params(Http.body(exchange));
        String grantType = form.getOrDefault("grant_type", "");
        String user;
        // Neither client_id nor redirect_uri is read from the form, so no client is authenticated
        // and a code is not tied to the redirect it was issued for. An OAuth 2.0 server checks
        // both: a confidential client must authenticate, and redirect_uri must match the one given
        // at authorization.
        if (grantType.equals("authorization_code") && form.get("code") != null && !form.get("code").isEmpty()) {
            user = codes.remove(form.get("code"));
            // An OAuth 2.0 server answers invalid_grant for an authorization code it did not issue
            // or has already redeemed. This stub issues tokens instead.
            if (user == null) {
                user = DEFAULT_USER;
            }
        } else if (grantType.equals("refresh_token") && form.get("refresh_token") != null) {
            user = refreshTokens.remove(form.get("refresh_token"));
            if (user == null) {
                Http.json(exchange, 400, Http.error("invalid_grant"));
                return;
            }
        } else {
            Http.json(exchange, 400, Http.error(grantType.isEmpty() ? "invalid_request" : "unsupported_grant_type"));
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Session(user, System.currentTimeMillis() + LIFETIME_SECONDS * 1000));
        refreshTokens.put(refresh, user);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("expires_in", LIFETIME_SECONDS);
        token.addProperty("token_type", "Bearer");
        Http.json(exchange, 200, token);
    }
}
