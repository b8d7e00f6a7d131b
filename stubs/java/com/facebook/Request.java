/*
 * Stand-in for the Facebook SDK's Graph request. The Graph service is not reached: the request is answered here from
 * what it sends, for the session's signed-in account, on the main thread as the SDK delivers it. Writes need the
 * session's token and publish_actions; an achievement posted to me/achievements is held by the account until it is
 * deleted again; me/scores holds no score (none is posted).
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    private static final Map<String, Set<String>> achievements = new HashMap<String, Set<String>>();

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod method;
    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.method = method;
        this.callback = callback;
    }

    public final void executeAsync() {
        final Response response = answer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private Response answer() {
        String token = parameters.getString("access_token");
        if (token == null || session == null || !token.equals(session.getAccessToken())) {
            return new Response(null, "An active access token must be used");
        }
        if (method != HttpMethod.GET && !session.getPermissions().contains("publish_actions")) {
            return new Response(null, "Requires extended permission: publish_actions");
        }
        synchronized (achievements) {
            Set<String> held = achievements.get(session.account());
            if (held == null) {
                held = new HashSet<String>();
                achievements.put(session.account(), held);
            }
            String achievement = parameters.getString("achievement");
            if (graphPath.equals("me/achievements") && achievement != null) {
                if (method == HttpMethod.POST) {
                    held.add(achievement);
                    return new Response("{\"id\":\"" + session.account() + "_" + achievement + "\"}", null);
                }
                if (method == HttpMethod.DELETE) {
                    return held.remove(achievement) ? new Response("true", null)
                            : new Response(null, "The achievement was not granted");
                }
            }
            if (graphPath.equals("me/scores") && method == HttpMethod.DELETE) {
                return new Response("true", null);
            }
        }
        return new Response(null, "Unsupported request: " + method + " " + graphPath);
    }
}
