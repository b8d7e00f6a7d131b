/*
 * Stand-in for the game's push server, as C2DMAndroidUtils talks to it: the locator (plain HTTP, its url() is the
 * pandora url) names the service host, which answers over HTTPS (LoopbackServer.selfSignedTls()): authorize,
 * devices/mydevice, transports/gcm/endpoints, messages/gcm and users/me/credentials. It keeps the accounts, tokens,
 * endpoints and every message sent; once a message's delay is over, it goes to each GCM endpoint of its receptor
 * through the GCM stand-in (GcmCloud), unless it was deleted or replaced before.
 */
package standin;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PushServer {

    /** A message as sent: its data is the body and the X_ extras (without the prefix), plus its id. */
    public static final class Message {
        public final String id, sender, receptor, label;
        public final int delay;
        public final Map<String, String> data = new LinkedHashMap<>();
        ScheduledFuture<?> pending;
        public volatile boolean delivered, deleted;

        Message(String id, String sender, String receptor, String label, int delay) {
            this.id = id;
            this.sender = sender;
            this.receptor = receptor;
            this.label = label;
            this.delay = delay;
        }
    }

    private final LoopbackServer locator = new LoopbackServer();
    private final LoopbackServer host;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();   // account -> password
    private final Map<String, String> accounts = new ConcurrentHashMap<>();    // credential -> account
    private final Map<String, String> tokens = new ConcurrentHashMap<>();      // access token -> account
    private final Map<String, Map<String, String>> endpoints = new ConcurrentHashMap<>(); // account -> label -> GCM id
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();   // account -> device info
    private final List<Message> messages = new ArrayList<>();

    public PushServer() throws IOException, GeneralSecurityException {
        host = new LoopbackServer(LoopbackServer.selfSignedTls());
        String hostName = host.url().substring("https://".length());
        locator.route("/locate", r -> "auth".equals(r.params.get("service")) || "message".equals(r.params.get("service"))
                ? LoopbackServer.Response.text(200, "text/plain", hostName) : LoopbackServer.Response.text(404, "text/plain", ""));
        host.route("/authorize", r -> {
            String credential = r.params.get("credential_type") + ":" + r.params.get("username");
            String account = accounts.computeIfAbsent(credential, c -> c);
            String password = passwords.putIfAbsent(credential, r.params.getOrDefault("password", ""));
            if (password != null && !password.equals(r.params.get("password")) || LoopbackServer.blank(r.params.get("client_id")))
                return LoopbackServer.Response.text(401, "text/plain", "");
            String token = UUID.randomUUID().toString();
            tokens.put(token, account);
            return LoopbackServer.Response.text(200, "text/plain", token);
        });
        host.route("/devices/mydevice", r -> {
            String account = tokens.get(String.valueOf(r.params.get("access_token")));
            if (account == null) return LoopbackServer.Response.text(401, "text/plain", "");
            devices.put(account, new LinkedHashMap<>(r.params));
            return LoopbackServer.Response.text(200, "text/plain", "");
        });
        host.route("/transports/gcm/endpoints/", r -> {
            String account = tokens.get(String.valueOf(r.params.get("access_token")));
            if (account == null) return LoopbackServer.Response.text(401, "text/plain", "");
            String gcmId = r.path.substring("/transports/gcm/endpoints/".length());
            endpoints.computeIfAbsent(account, a -> new ConcurrentHashMap<>()).put(r.params.getOrDefault("replace_label", gcmId), gcmId);
            return LoopbackServer.Response.text(200, "text/plain", "");
        });
        host.route("/messages/gcm/", r -> {
            String account = tokens.get(String.valueOf(r.params.get("access_token")));
            if (account == null) return LoopbackServer.Response.text(401, "text/plain", "");
            return "DELETE".equals(r.method) ? delete(account, r.params.get("msgids")) : send(account, r);
        });
        host.route("/users/me/credentials", r -> {
            String account = tokens.get(String.valueOf(r.params.get("access_token")));
            String credential = r.params.get("credential");
            if (account == null || LoopbackServer.blank(credential)) return LoopbackServer.Response.text(401, "text/plain", "");
            String linked = accounts.putIfAbsent(credential, account);
            if (linked != null && !linked.equals(account)) {
                if (!"relink".equals(r.params.get("if_exists"))) return LoopbackServer.Response.text(409, "text/plain", "");
                accounts.put(credential, account);
            }
            passwords.put(credential, r.params.getOrDefault("password", ""));
            return LoopbackServer.Response.text(200, "text/plain", "");
        });
    }

    private LoopbackServer.Response send(String sender, LoopbackServer.Request r) {
        String receptor = accounts.get(r.path.substring("/messages/gcm/".length()));
        if (receptor == null) return LoopbackServer.Response.text(404, "text/plain", "");
        Message m;
        synchronized (messages) {
            m = new Message(UUID.randomUUID().toString(), sender, receptor, r.params.get("replace_label"), parseInt(r.params.get("delay")));
            for (Message old : messages) // a new message replaces the sender's pending one with the same label
                if (m.label != null && m.label.equals(old.label) && sender.equals(old.sender) && !old.delivered) cancel(old);
            messages.add(m);
        }
        m.data.put("id", m.id);
        m.data.put("body", r.params.getOrDefault("body", ""));
        r.params.forEach((k, v) -> {
            if (k.startsWith("X_")) m.data.put(k.substring(2), v);
        });
        if (m.delay <= 0) deliver(m);
        else m.pending = clock.schedule(() -> deliver(m), m.delay, TimeUnit.SECONDS);
        return LoopbackServer.Response.text(200, "application/json", "{\"id\":\"" + m.id + "\"}");
    }

    /** Deletes the sender's pending messages named in msgids (comma separated), or all of them. */
    private LoopbackServer.Response delete(String sender, String ids) {
        synchronized (messages) {
            for (Message m : messages)
                if (m.sender.equals(sender) && !m.delivered && (ids == null || Arrays.asList(ids.split(",")).contains(m.id)))
                    cancel(m);
        }
        return LoopbackServer.Response.text(200, "text/plain", "");
    }

    private static void cancel(Message m) {
        m.deleted = true;
        if (m.pending != null) m.pending.cancel(false);
    }

    private void deliver(Message m) {
        if (m.deleted) return;
        m.delivered = true;
        endpoints.getOrDefault(m.receptor, Map.of()).values().forEach(gcmId -> GcmCloud.send(gcmId, m.data));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final PushServer start() {
        locator.start();
        host.start();
        return this;
    }

    public final void stop() {
        clock.shutdownNow();
        locator.stop();
        host.stop();
    }

    /** The locator's url: the pandora url the code is pointed at. */
    public final String url() {
        return locator.url();
    }

    /** Every message sent, in order. */
    public final List<Message> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    /** The device info an account posted, or null. */
    public final Map<String, String> device(String account) {
        return devices.get(account);
    }

    /** The GCM ids registered for an account (by endpoint label). */
    public final Map<String, String> endpoints(String account) {
        return endpoints.getOrDefault(account, Map.of());
    }
}
