/*
 * Working replacement of the account services on the "serverUrl" setting, keeping its state in
 * memory: the account, customer and consent service (/account/..., for the holder of an access
 * token from SignInServer; the first request of a new user opens an activated account with an
 * empty customer), the privacy policy service (/privacy/policy), the vehicle list (the VURS
 * GraphQL query VehicleData at /vurs/graphql, answered from the customer's vehicles) and the VIN
 * service (/vin/decrypt). The paths and JSON shapes are those of the app's Retrofit interfaces
 * (s2.AccountService, service.PrivacyService, s2.VinEncryptionService) and of app.guide.VehicleData.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountServer {

    private static final String[] CUSTOMER_FIELDS = {"givenName", "surname", "salutation", "birthday"};
    private static final String[] VEHICLE_FIELDS = {"vin", "model", "brand", "customExtension", "active"};
    private static final String[] CONSENT_KEY = {"policyId", "purposeId", "usageId", "legalEntityId"};

    /** user -> {"customer": .., "account": .., "consents": [..]}, the form of a CustomerAccount */
    private final Map<String, JsonObject> people = new ConcurrentHashMap<>();

    public static void register(HttpServer server) {
        AccountServer accounts = new AccountServer();
        server.createContext("/account", exchange -> Http.serve(exchange, accounts::account));
        server.createContext("/vurs/graphql", exchange -> Http.serve(exchange, accounts::vehicles));
        server.createContext("/privacy/policy", exchange -> Http.serve(exchange, AccountServer::privacyPolicy));
        server.createContext("/vin/decrypt", exchange -> Http.serve(exchange, AccountServer::decryptVin));
    }

    private JsonObject personOf(String user) {
        return people.computeIfAbsent(user, mail -> {
            String gcid = UUID.randomUUID().toString();
            JsonObject account = new JsonObject();
            account.addProperty("mail", mail);
            account.addProperty("status", "ACTIVATED");
            account.addProperty("gcid", gcid);
            account.addProperty("notificationLevel", "STANDARD");
            account.addProperty("authenticationLevel", "STANDARD");
            account.addProperty("secretKnowledgeActivated", true);
            account.addProperty("pwPolicyConform", true);
            JsonObject vehicles = new JsonObject();
            vehicles.add("vehicles", new JsonArray());
            JsonObject customer = new JsonObject();
            customer.addProperty("ucid", UUID.randomUUID().toString());
            customer.addProperty("gcid", gcid);
            customer.addProperty("partnerCategory", "PERSON");
            customer.add("vehicles", vehicles);
            JsonObject person = new JsonObject();
            person.add("customer", customer);
            person.add("account", account);
            person.add("consents", new JsonArray());
            return person;
        });
    }

    /** The user of the request's access token; without a valid one the request is answered 401. */
    private static String signedIn(HttpExchange exchange) throws IOException {
        String user = SignInServer.userOf(exchange);
        if (user == null) {
            Http.json(exchange, 401, Http.error("invalid_token"));
        }
        return user;
    }

    private void account(HttpExchange exchange) throws IOException {
        String user = signedIn(exchange);
        if (user == null) {
            return;
        }
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        JsonObject person = personOf(user);
        synchronized (person) {
            if (request.equals("GET /account/accounts") || request.equals("GET /account/customers")) {
                JsonArray list = new JsonArray();
                list.add(person.get(request.endsWith("accounts") ? "account" : "customer"));
                Http.json(exchange, 200, list);
            } else if (request.startsWith("GET /account/consents/")) {
                String gcid = request.substring("GET /account/consents/".length());
                if (gcid.equals(string(person.getAsJsonObject("account"), "gcid"))) {
                    Http.json(exchange, 200, person.get("consents"));
                } else {
                    Http.json(exchange, 404, Http.error("unknown_gcid"));
                }
            } else if (request.equals("POST /account/customers")) {
                update(person, JsonParser.parseString(Http.body(exchange)).getAsJsonObject());
                Http.json(exchange, 200, person);
            } else if (request.equals("DELETE /account")) {
                people.remove(user);
                SignInServer.signOut(exchange, user);
                Http.send(exchange, 204, "text/plain", "");
            } else {
                Http.json(exchange, 404, Http.error("not_found"));
            }
        }
    }

    /**
     * One update serves names, vehicles (added, changed, or removed when marked "delete"), brand,
     * activation and consents: what the body carries is merged into the stored customer account.
     */
    private static void update(JsonObject person, JsonObject body) {
        JsonObject customer = person.getAsJsonObject("customer");
        JsonObject changes = object(body, "customer");
        if (changes != null) {
            copy(changes, customer, CUSTOMER_FIELDS);
            JsonArray stored = customer.getAsJsonObject("vehicles").getAsJsonArray("vehicles");
            JsonObject sent = object(changes, "vehicles");
            if (sent != null && sent.get("vehicles") instanceof JsonArray vehicles) {
                for (JsonElement element : vehicles) {
                    JsonObject vehicle = element.getAsJsonObject();
                    String vin = string(vehicle, "vin");
                    JsonObject existing = null;
                    for (JsonElement candidate : stored) {
                        if (vin != null && vin.equalsIgnoreCase(string(candidate.getAsJsonObject(), "vin"))) {
                            existing = candidate.getAsJsonObject();
                        }
                    }
                    if (vin == null || Boolean.TRUE.toString().equals(string(vehicle, "delete"))) {
                        stored.remove(existing);
                        continue;
                    }
                    if (existing == null) {
                        existing = new JsonObject();
                        existing.addProperty("vehicleGUID", UUID.randomUUID().toString());
                        stored.add(existing);
                    }
                    copy(vehicle, existing, VEHICLE_FIELDS);
                }
            }
        }
        if (body.get("consents") instanceof JsonArray consents) {
            JsonArray stored = person.getAsJsonArray("consents");
            for (JsonElement element : consents) {
                JsonObject consent = element.getAsJsonObject().deepCopy();
                if (string(consent, "consentDate") == null) {
                    consent.addProperty("consentDate", Instant.now().toString());
                }
                for (int i = stored.size() - 1; i >= 0; i--) {
                    if (sameConsent(stored.get(i).getAsJsonObject(), consent)) {
                        stored.remove(i);
                    }
                }
                stored.add(consent);
            }
        }
    }

    private static boolean sameConsent(JsonObject a, JsonObject b) {
        for (String name : CONSENT_KEY) {
            if (!String.valueOf(string(a, name)).equals(String.valueOf(string(b, name)))) {
                return false;
            }
        }
        return true;
    }

    /** The VURS query VehicleData(gcid, brands): the customer's vehicles, of the given brands if any. */
    private void vehicles(HttpExchange exchange) throws IOException {
        String user = signedIn(exchange);
        if (user == null) {
            return;
        }
        JsonObject request = JsonParser.parseString(Http.body(exchange)).getAsJsonObject();
        String query = string(request, "query");
        JsonObject variables = object(request, "variables");
        JsonObject answer = new JsonObject();
        // A GraphQL server answers with the fields a query selects; here the query text is only
        // checked for "vehicles(", and each item always carries just vin and brand.
        if (query == null || !query.contains("vehicles(") || variables == null || string(variables, "gcid") == null) {
            JsonArray errors = new JsonArray();
            JsonObject message = new JsonObject();
            message.addProperty("message", "Only the query VehicleData(gcid, brands) is known");
            errors.add(message);
            answer.add("errors", errors);
            Http.json(exchange, 200, answer);
            return;
        }
        JsonObject person = personOf(user);
        JsonArray result = new JsonArray();
        synchronized (person) {
            JsonObject customer = person.getAsJsonObject("customer");
            if (string(variables, "gcid").equals(string(customer, "gcid"))) {
                JsonElement brands = variables.get("brands");
                for (JsonElement element : customer.getAsJsonObject("vehicles").getAsJsonArray("vehicles")) {
                    JsonObject vehicle = element.getAsJsonObject();
                    JsonElement brand = vehicle.has("brand") ? vehicle.get("brand") : JsonNull.INSTANCE;
                    if (!(brands instanceof JsonArray list) || list.contains(brand)) {
                        JsonObject item = new JsonObject();
                        item.add("vin", vehicle.get("vin"));
                        item.add("brand", brand);
                        result.add(item);
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("vehicles", result);
        answer.add("data", data);
        Http.json(exchange, 200, answer);
    }

    /** The current privacy policy for the country and language asked for. */
    private static void privacyPolicy(HttpExchange exchange) throws IOException {
        Map<String, String> query = Http.query(exchange);
        String language = query.getOrDefault("language", "").toLowerCase();
        String country = query.getOrDefault("country", "").toUpperCase();
        if (language.isEmpty()) {
            Http.json(exchange, 400, Http.error("language_missing"));
            return;
        }
        JsonArray blocks = new JsonArray();
        for (String tag : country.isEmpty() ? new String[] {language} : new String[] {language + "-" + country, language}) {
            JsonObject definition = new JsonObject();
            definition.addProperty("id", 1);
            definition.addProperty("ordinalNumber", 1);
            definition.addProperty("textPrimary", "We keep your account's vehicles and manuals so that you find them on each of your devices.");
            definition.addProperty("textSecondary", "You can withdraw this consent at any time in the account settings.");
            definition.add("legalEntities", new JsonArray());
            definition.add("purposes", new JsonArray());
            definition.add("usages", new JsonArray());
            JsonArray definitions = new JsonArray();
            definitions.add(definition);
            JsonObject block = new JsonObject();
            block.addProperty("id", blocks.size() + 1);
            block.addProperty("language", tag);
            block.add("usageDefinitions", definitions);
            block.add("usageText", new JsonArray());
            blocks.add(block);
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("id", 1);
        policy.addProperty("name", "Account privacy policy");
        policy.addProperty("description", "How the account uses your data");
        policy.addProperty("country", country);
        policy.addProperty("majorVersion", 1);
        policy.addProperty("minorVersion", 0);
        policy.addProperty("validFrom", "2024-01-01");
        policy.add("textBlocks", blocks);
        Http.json(exchange, 200, policy);
    }

    /** The vehicles of this replacement carry plain VINs: a well-formed VIN comes back as it is. */
    private static void decryptVin(HttpExchange exchange) throws IOException {
        String vin = Http.query(exchange).getOrDefault("vin", "").toUpperCase();
        if (!vin.matches(Http.VIN)) {
            Http.json(exchange, 400, Http.error("invalid_vin"));
            return;
        }
        Http.json(exchange, 200, new JsonPrimitive(vin));
    }

    private static void copy(JsonObject from, JsonObject to, String[] names) {
        for (String name : names) {
            if (from.has(name) && !from.get(name).isJsonNull()) {
                to.add(name, from.get(name).deepCopy());
            }
        }
    }

    private static JsonObject object(JsonObject json, String name) {
        return json.get(name) instanceof JsonObject object ? object : null;
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
