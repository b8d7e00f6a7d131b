/*
 * Stand-in for the game's online portal server (GLLiveActivity points at it when the system property
 * glive.portal.url holds its url()): the portal page /glive3d/, and /scripts/settings.php, ckecklogin.php and
 * unlock.php, each answering from what the request carries. The banner images it names are plain PNGs it draws.
 */
package standin;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class PortalServer extends LoopbackServer {

    public PortalServer() throws IOException {
        route("/glive3d/", r -> Response.text(200, "text/html; charset=utf-8", page(r)));
        // Both banners may be shown, the game's orientation is kept only when neither is allowed
        route("/scripts/settings.php", r -> Response.text(200, "text/plain",
                "Orientation:\nPortrait: YES\nLandscape: YES\nIcon: " + image("icon") + "\nHeader: " + image("header") + "\n"));
        // A known user (name and password given) is welcomed; "0" means nothing to show
        route("/scripts/ckecklogin.php", r -> Response.text(200, "text/plain",
                blank(r.params.get("username")) || blank(r.params.get("password")) ? "0"
                        : banner("Welcome back, " + r.params.get("username") + "!")));
        // The query comes Encrypter-wrapped in data= (enc=1), as the game's server reads it
        route("/scripts/unlock.php", r -> {
            Map<String, String> q = new LinkedHashMap<>();
            String data = r.params.get("data");
            if (!blank(data)) // the game sends data= unescaped: a '+' of it arrives as a space
                parseForm("1".equals(r.params.get("enc")) ? Encrypter.decrypt(data.replace(' ', '+')) : data, q);
            int trophy = q.containsKey("trophy") ? Integer.parseInt(q.get("trophy")) : 0;
            return Response.text(200, "text/plain", trophy <= 0 ? "0" : banner("Trophy " + trophy + " unlocked!"));
        });
        route("/images/", r -> new Response(200, "image/png", png(r.path.contains("icon") ? 0x2E7D32 : 0x1A2A4A)));
    }

    private String image(String name) {
        return url() + "/images/" + name + ".png";
    }

    private String banner(String message) {
        return "Header: " + image("header") + "\nIcon: " + image("icon") + "\nMessage: " + message + "\n";
    }

    /** A page listing what it was opened with, with the links the portal's client handles. */
    private static String page(Request r) {
        StringBuilder b = new StringBuilder("<html><body><script>var isRememberMe='0', sPassword='', sUserName='',"
                + " sUserId='', sQuickLogin='no', isOnLoginPage='no';</script><ul>");
        r.params.forEach((k, v) -> b.append("<li>").append(k).append('=').append(v.replace("<", "&lt;")).append("</li>"));
        return b.append("</ul><a href=\"buy:cash_1\">Buy</a> <a href=\"exit:\">Exit</a></body></html>").toString();
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
