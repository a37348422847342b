/*
 * Stand-in for the app's server: the in-memory state (users, businesses, work locations, employees,
 * pay stubs and carts, orders, saved cards, notifications, pay schedules, W-2/1099-MISC returns and
 * the S3 file store) plus small JSON helpers. Records are kept as Gson JsonObjects with the app's
 * PascalCase field names.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps every record in concurrent maps and copy-on-write lists so that request handlers can share
 * them across threads. Its static helpers read a missing, JSON-null or wrongly typed field as
 * null, 0, false, or a fresh empty object or array rather than throwing, so callers can chain
 * lookups such as num(obj(q, "X"), "Y") without null checks.
 */
final class Store {

    static final String NO_BUSINESS = "00000000-0000-0000-0000-000000000000";

    final Map<String, JsonObject> users = new ConcurrentHashMap<>();        // UserId
    final Map<String, JsonObject> businesses = new ConcurrentHashMap<>();   // BusinessId
    final Map<Integer, JsonObject> locations = new ConcurrentHashMap<>();   // WorkLocationId
    final Map<String, JsonObject> employees = new ConcurrentHashMap<>();    // EmployeeId
    final Map<String, JsonObject> stubs = new ConcurrentHashMap<>();        // PaystubEmployeeInfoId
    final Map<String, JsonObject> carts = new ConcurrentHashMap<>();        // PaystubCartId
    final Map<String, JsonObject> returns = new ConcurrentHashMap<>();      // ReturnId (W-2 and 1099-MISC)
    final List<JsonObject> cards = new CopyOnWriteArrayList<>();
    final List<JsonObject> notifications = new CopyOnWriteArrayList<>();
    final List<JsonObject> schedules = new CopyOnWriteArrayList<>();
    final List<JsonObject> corrections = new CopyOnWriteArrayList<>();
    final Map<String, JsonObject> efile = new ConcurrentHashMap<>();        // UserId
    final Map<String, byte[]> files = new ConcurrentHashMap<>();            // S3 key
    final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    final AtomicInteger seq = new AtomicInteger(1000);

    int nextInt() {
        return seq.incrementAndGet();
    }

    static String guid() {
        return UUID.randomUUID().toString();
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users.values()) {
            if (email.trim().equalsIgnoreCase(str(u, "EmailAddress"))) return u;
        }
        return null;
    }

    JsonObject addUser(String email, String password, String contactName, boolean created) {
        JsonObject u = new JsonObject();
        String id = guid();
        u.addProperty("UserId", id);
        u.addProperty("EmailAddress", email);
        u.addProperty("Password", password);
        u.addProperty("ContactName", contactName);
        u.addProperty("BusinessId", NO_BUSINESS);
        u.addProperty("IsVerified", created);
        u.addProperty("IsAccountCreated", created);
        u.addProperty("IsFreePaystubUsed", false);
        u.addProperty("LanguageId", 1);
        u.add("Activity", new JsonArray());
        users.put(id, u);
        log(u, "Account created");
        return u;
    }

    void log(JsonObject user, String what) {
        JsonObject a = new JsonObject();
        JsonArray list = user.getAsJsonArray("Activity");
        a.addProperty("Number", list.size() + 1);
        a.addProperty("Description", what);
        a.addProperty("ActivityOn", now());
        a.addProperty("IPAddress", "127.0.0.1");
        a.addProperty("Browser", "Android App");
        list.add(a);
    }

    void notify(String userId, String message, String referenceId) {
        JsonObject n = new JsonObject();
        n.addProperty("UserId", userId);
        n.addProperty("EventNotificationId", nextInt());
        n.addProperty("ReferenceId", referenceId);
        n.addProperty("NotificationMessageId", 1);
        n.addProperty("Message", message);
        n.addProperty("EventNotificationType", 1);
        n.addProperty("MessageStatus", 108); // MessageStatus.OPEN; READ is 106, CLOSED 107
        n.addProperty("EventNotificationStatus", 1);
        notifications.add(n);
    }

    List<JsonObject> where(Iterable<JsonObject> all, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (value != null && value.equalsIgnoreCase(str(o, key))) out.add(o);
        }
        return out;
    }

    // ---- JSON helpers --------------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try {
            JsonElement e = o == null ? null : o.get(k);
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (Exception ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean has(String s) {
        return s != null && !s.trim().isEmpty() && !s.equalsIgnoreCase("null");
    }

    /** Copies every field of src into dst (overwriting). */
    static JsonObject merge(JsonObject dst, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) dst.add(e.getKey(), e.getValue());
        return dst;
    }

    /** Builds a JsonObject from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, null);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(x instanceof JsonElement ? (JsonElement) x : new com.google.gson.JsonPrimitive(String.valueOf(x)));
            o.add(k, a);
        } else o.addProperty(k, String.valueOf(v));
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
