/*
 * Stand-in for the billing server of both billing trees (the portal's GLiveHTML/iab and the game's iab): the device's
 * billing profile at /profile (InAppBilling asks for it when the system property billing.profile.url holds
 * url() + "/profile"), the billing requests (b=<method>|<fields>) at /notifications/, the carrier's transaction id
 * and billing result at /ump/, the web billing page at /web/, and the validation of a web purchase at /wapbilling/
 * (XPlayer posts it there when the system property billing.wap.url holds url() + "/wapbilling/validate"). The
 * profile lists the items a test offers with item(...), their request addresses pointing back here. Every request
 * is answered unpaid ("DECLINED|<reason>"); only a test's own pay(true) makes it answer as billed, with the unlock
 * code worked out from the random code the request carries.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingServer extends LoopbackServer {

    /** The key the billing server combines with the request's random code (the clients check it). */
    private static final int UNLOCK_KEY = 53412;

    private final Map<String, Map<String, String>> items = new ConcurrentHashMap<>();
    private volatile boolean paid = false;

    /** What reached the server, in order: "/path b-or-query". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public BillingServer() throws IOException {
        route("/profile", r -> {
            requests.add(r.path + " " + r.params);
            return Response.text(200, "text/plain", profile());
        });
        route("/notifications/", r -> {
            String b = r.params.getOrDefault("b", "");
            requests.add(r.path + " " + b);
            return Response.text(200, "text/plain", answer(b.split("\\|", -1)));
        });
        route("/ump/", r -> {
            requests.add(r.path + " " + r.params);
            boolean tid = r.path.endsWith("/tid");
            return Response.text(200, "text/plain", !paid ? "DECLINED|unpaid"
                    : tid ? "ACCEPTED|tid-" + r.params.get("content") + "|MO1 " + r.params.get("content") + "|MO2" : "ACCEPTED|0");
        });
        route("/wapbilling/", r -> {
            requests.add(r.path + " " + r.params);
            String purchase = r.params.get("purchase_id");
            return Response.text(200, "text/plain", !paid ? "DECLINED|unpaid"
                    : purchase == null || purchase.isEmpty() ? "DECLINED|no purchase" : "ACCEPTED|" + purchase);
        });
        route("/web/", r -> {
            requests.add(r.path + " " + r.params);
            return Response.text(200, "text/html; charset=utf-8", page(r));
        });
    }

    /** Offers an item, e.g. item("cash_1", "price", "0.99"); the attributes are those the profile lists. */
    public BillingServer item(String id, String attribute, String value) {
        items.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put(attribute, value);
        return this;
    }

    public void pay(boolean billed) {
        paid = billed;
    }

    private String profile() {
        StringBuilder b = new StringBuilder();
        items.forEach((id, attributes) -> {
            line(b, id, "name", id);
            line(b, id, "content_id", id);
            line(b, id, "notification_url", url() + "/notifications/");
            line(b, id, "ump_tid_url", url() + "/ump/tid");
            line(b, id, "ump_billing_result_url", url() + "/ump/result");
            line(b, id, "billing_url", url() + "/web/");
            attributes.forEach((k, v) -> line(b, id, k, v));
        });
        return b.toString();
    }

    private static void line(StringBuilder b, String id, String attribute, String value) {
        b.append(id).append('|').append(attribute).append('|').append(value).append('\n');
    }

    /** b=<method>|...: the random code is field 3 of the SMS billing requests, the last field of the others. */
    private String answer(String[] b) {
        if (!paid)
            return "DECLINED|unpaid";
        String method = b[0];
        boolean sms = method.equals("psmstoken") || method.equals("checkbilling") || method.equals("confirmbilling");
        String random = sms && b.length > 3 ? b[3] : b[b.length - 1];
        int unlock;
        try {
            unlock = Integer.parseInt(random) ^ UNLOCK_KEY;
        } catch (NumberFormatException e) {
            return "DECLINED|no code";
        }
        if (method.equals("psmstoken"))
            return "ACCEPTED|token" + random + "|" + unlock;
        if (method.equals("checkbilling"))
            return "BILLED|" + unlock;
        return "ACCEPTED|0|" + unlock;
    }

    /**
     * The web billing page: it checks the verify value the address carries (each tree's game id and salt), then
     * offers only the unpaid end.
     */
    private String page(Request r) {
        String salt = "YOUR_GAME_ID".equals(r.params.get("ggi")) ? "_fablesoft" : "_appstudio";
        String verify = md5((r.params.get("ggi") + "_" + r.params.get("gliveid") + "_" + r.params.get("contentid") + "_"
                + r.params.get("imei") + salt).getBytes(StandardCharsets.UTF_8));
        String end = !verify.equals(r.params.get("verify")) ? "verify" : paid ? null : "unpaid";
        String link = end == null ? "?result=successful&id=" + r.params.get("contentid") : "?error=" + end;
        return "<html><body><p>" + r.params.get("contentid") + "</p><a href=\"" + url() + "/web/" + link
                + "\">Continue</a></body></html>";
    }
}
