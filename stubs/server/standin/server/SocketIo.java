/*
 * Stand-in for the app's server: the user-activity socket.io endpoint (/socket.io/), written as the
 * smallest engine.io polling-transport responder. It speaks Engine.IO v3 + socket.io protocol 4
 * (socket.io-client-java 1.x, EIO=3) and Engine.IO v4 + socket.io protocol 5 (client 2.x, EIO=4),
 * offers no websocket upgrade, lets the client connect to the "/" namespace, delivers events the
 * server sends (e.g. "opsuseractivity" {UserId, Type}) and records and relays what the app emits.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SocketIo {

    static final int PING_INTERVAL = 25000;
    static final int PING_TIMEOUT = 20000;
    // A poll is held briefly: the client shares five connections per host among all its sockets, and
    // long holds by sockets that screens leave open would queue every other socket's requests.
    private static final long HOLD_MS = 1000;

    static final class Session {
        final String sid = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        final int eio;
        final ArrayDeque<String> out = new ArrayDeque<>();
        boolean joined;
        boolean closed;
        volatile long lastSeen = System.currentTimeMillis();
        long lastPing = System.currentTimeMillis();

        Session(int eio) {
            this.eio = eio;
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    int connectedCount() {
        long now = System.currentTimeMillis();
        int n = 0;
        for (Session s : sessions.values()) {
            if (s.joined && !s.closed && now - s.lastSeen < PING_INTERVAL + PING_TIMEOUT) n++;
        }
        return n;
    }

    /** Queues a socket.io EVENT [name, data] for every joined session but the sender. */
    void broadcast(String name, JsonElement data, Session except) {
        JsonArray a = new JsonArray();
        a.add(name);
        a.add(data);
        for (Session s : sessions.values()) {
            if (s != except && s.joined && !s.closed) push(s, "42" + a);
        }
    }

    void closeAll() {
        for (Session s : sessions.values()) {
            synchronized (s) {
                s.closed = true;
                s.notifyAll();
            }
        }
        sessions.clear();
    }

    private static void push(Session s, String packet) {
        synchronized (s) {
            s.out.add(packet);
            s.notifyAll();
        }
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = Server.query(ex);
        int eio = "3".equals(q.get("EIO")) ? 3 : 4;
        if (!"polling".equals(q.get("transport"))) {
            error(ex, 0, "Transport unknown");
            return;
        }
        String sid = q.get("sid");
        if (sid == null) {
            Session s = new Session(eio);
            sessions.put(s.sid, s);
            String open = "0{\"sid\":\"" + s.sid + "\",\"upgrades\":[],\"pingInterval\":" + PING_INTERVAL
                    + ",\"pingTimeout\":" + PING_TIMEOUT + (eio == 4 ? ",\"maxPayload\":1000000" : "") + "}";
            List<String> first = new ArrayList<>();
            first.add(open);
            if (eio == 3) { // the v2 server connects the default namespace by itself
                s.joined = true;
                first.add("40");
            }
            reply(ex, encode(eio, first));
            return;
        }
        Session s = sessions.get(sid);
        if (s == null || s.closed) {
            error(ex, 1, "Session ID unknown");
            return;
        }
        s.lastSeen = System.currentTimeMillis();
        if (ex.getRequestMethod().equals("POST")) {
            String body = new String(Server.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            for (String p : decode(eio, body)) onPacket(s, p);
            reply(ex, "ok");
            return;
        }
        List<String> packets = new ArrayList<>();
        synchronized (s) {
            long until = System.currentTimeMillis() + HOLD_MS;
            while (s.out.isEmpty() && !s.closed && System.currentTimeMillis() < until) {
                try {
                    s.wait(Math.max(1, until - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
            packets.addAll(s.out);
            s.out.clear();
            if (s.closed) packets.add("1");
            long now = System.currentTimeMillis();
            if (eio == 4 && (packets.isEmpty() || now - s.lastPing > PING_INTERVAL / 2)) {
                packets.add("2"); // v4: the server pings
                s.lastPing = now;
            }
            if (packets.isEmpty()) packets.add("6"); // noop
        }
        s.lastSeen = System.currentTimeMillis();
        reply(ex, encode(eio, packets));
    }

    private void onPacket(Session s, String p) {
        if (p.isEmpty()) return;
        switch (p.charAt(0)) {
            case '1': // close
                s.closed = true;
                sessions.remove(s.sid);
                push(s, "6");
                break;
            case '2': // v3: the client pings
                push(s, "3" + p.substring(1));
                break;
            case '4':
                onSocketIo(s, p.substring(1));
                break;
            default: // '3' pong, '6' noop
        }
    }

    private void onSocketIo(Session s, String p) {
        if (p.isEmpty()) return;
        char type = p.charAt(0);
        String rest = p.substring(1);
        if (rest.startsWith("/")) return; // only the default namespace is served
        if (type == '0') {
            s.joined = true;
            push(s, s.eio == 4 ? "40{\"sid\":\"" + s.sid + "\"}" : "40");
        } else if (type == '1') {
            s.joined = false;
        } else if (type == '2') {
            int i = 0;
            while (i < rest.length() && Character.isDigit(rest.charAt(i))) i++; // ack id, not used
            JsonElement e = JsonParser.parseString(rest.substring(i));
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0) {
                received.add(e.toString());
                JsonArray a = e.getAsJsonArray();
                broadcast(a.get(0).getAsString(), a.size() > 1 ? a.get(1) : new JsonArray(), s);
            }
        }
    }

    private static String encode(int eio, List<String> packets) {
        StringBuilder b = new StringBuilder();
        for (String p : packets) {
            if (eio == 3) {
                b.append(p.length()).append(':').append(p);
            } else {
                if (b.length() > 0) b.append('\u001e');
                b.append(p);
            }
        }
        return b.toString();
    }

    private static List<String> decode(int eio, String body) {
        List<String> out = new ArrayList<>();
        if (eio == 4) {
            for (String p : body.split("\u001e")) out.add(p);
            return out;
        }
        int i = 0;
        while (i < body.length()) {
            int colon = body.indexOf(':', i);
            if (colon < 0) break;
            int len = Integer.parseInt(body.substring(i, colon));
            out.add(body.substring(colon + 1, colon + 1 + len));
            i = colon + 1 + len;
        }
        return out;
    }

    private static void reply(HttpExchange ex, String text) throws IOException {
        Server.send(ex, 200, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String msg) throws IOException {
        Server.send(ex, 400, "application/json",
                ("{\"code\":" + code + ",\"message\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8));
    }
}
