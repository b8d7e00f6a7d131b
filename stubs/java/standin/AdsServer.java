/*
 * Stand-in for the game's ad server and its promo and welcome pages' server, on loopback (the game reaches it when
 * the system property ads.server holds its url()). Under /redir/: ads.php (action= request, banner, freecash,
 * interstitial, page, pau), rewards.php, freemium/hdfreemium.php (the IGP page), welcome.php, hdloading.php (the
 * game's launch reports, kept in launches), and / as the redirect service (302 to its "to" parameter). Each answers
 * from what the request carries and from what the test put in: free cash offers, interstitials, paying users and
 * rewards. By default it offers none and every user is unpaid.
 */
package standin;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsServer extends LoopbackServer {

    /** Free cash offer ids and interstitial ids the server has for every game. */
    public final List<String> freeCashOffers = new CopyOnWriteArrayList<>();
    public final List<String> interstitials = new CopyOnWriteArrayList<>();
    /** Device ids of paying users: the PAU settings turn their banners and interstitials off. */
    public final Set<String> payingUsers = ConcurrentHashMap.newKeySet();
    /** The ads.php actions asked, in order. */
    public final List<String> actions = new CopyOnWriteArrayList<>();
    /** The launch reports received, each as its query. */
    public final List<Map<String, String>> launches = new CopyOnWriteArrayList<>();
    private final Map<String, JSONArray> rewards = new ConcurrentHashMap<>();

    public AdsServer() throws IOException {
        route("/redir/ads.php", r -> {
            Map<String, String> q = query(r);
            String action = String.valueOf(q.get("action"));
            actions.add(action);
            switch (action) {
                case "request": // the one ad type the game loads, for a known game
                    return text(blank(q.get("game_code")) ? "" : "SOLSATRA");
                case "banner":
                    return html("Banner for " + q.get("game_code") + " (" + q.get("lang") + ")",
                            "<a href=\"link:" + url() + "/redir/?to=market://details?id=" + q.get("game_code") + "\">Get it</a>");
                case "freecash":
                    return blank(q.get("id")) ? text(list("FREE:", freeCashOffers))
                            : html("Free cash offer " + q.get("id") + " for " + q.get("udid"), "");
                case "interstitial":
                    return text(list("INTERSTITIALS:", interstitials));
                case "page":
                    return html("Ad " + q.get("id") + " for " + q.get("from") + " (" + q.get("lg") + ")", "<a href=\"skt:" + q.get("id") + "\">T store</a>");
                case "pau":
                    return text(payingUsers.contains(q.get("udid")) ? "PAU:BANNERS|INTERSTITIALS" : "PAU:");
                default:
                    return new Response(404, null, null);
            }
        });
        route("/redir/rewards.php", r -> {
            Map<String, String> q = query(r);
            JSONArray items = rewards.getOrDefault(String.valueOf(q.get("user")), new JSONArray());
            try {
                JSONObject answer = new JSONObject().put("status", 0).put("items", items);
                if (items.length() > 0)
                    answer.put("message", new JSONObject().put("title", "Rewards").put("content", items.length() + " rewards for " + q.get("game_code")));
                return text(answer.toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        route("/redir/freemium/hdfreemium.php", r -> {
            Map<String, String> q = query(r);
            return html("Games for " + q.get("from") + " (" + q.get("lg") + ")",
                    "<a href=\"link:" + url() + "/redir/?to=market://details?id=other\">Another game</a> <a href=\"http://callback.example\">Close</a>");
        });
        route("/redir/welcome.php", r -> html("Welcome (" + r.params.get("lang") + ")" + (blank(r.params.get("id")) ? "" : " #" + r.params.get("id")),
                "<a href=\"goto:shop\">To the shop</a> <a href=\"link:" + url() + "/redir/?to=http://example.com/news\">News</a>"));
        route("/redir/hdloading.php", r -> {
            if (blank(r.params.get("game")))
                return new Response(404, null, null);
            launches.add(r.params);
            return text("");
        });
        route("/redir/", r -> {
            if (blank(r.params.get("to")))
                return new Response(404, null, null);
            Response moved = new Response(302, null, null);
            moved.headers.put("Location", r.params.get("to"));
            return moved;
        });
    }

    public void addReward(String user, int id, String type, int amount) throws JSONException {
        rewards.computeIfAbsent(user, u -> new JSONArray()).put(new JSONObject().put("id", id).put("type", type).put("amount", amount)
                .put("isInstall", 0).put("destGameCode", "HOHP").put("creation", "2012-01-01"));
    }

    /** The query; one sent Encrypter-wrapped in data= (enc=1) is unwrapped, as the game's server reads it. */
    private static Map<String, String> query(Request r) {
        String data = r.params.get("data");
        if (!"1".equals(r.params.get("enc")) || blank(data))
            return r.params;
        Map<String, String> q = new LinkedHashMap<>(r.params);
        parseForm(Encrypter.decrypt(data.replace(' ', '+')), q); // sent unescaped: a '+' of it arrives as a space
        return q;
    }

    private static String list(String prefix, List<String> ids) {
        return ids.isEmpty() ? "0" : prefix + String.join("|", ids);
    }

    private static Response text(String body) {
        return Response.text(200, "text/plain; charset=utf-8", body);
    }

    private static Response html(String title, String links) {
        return Response.text(200, "text/html; charset=utf-8", "<html><body><h1>" + title.replace("<", "&lt;") + "</h1>" + links + "</body></html>");
    }
}
