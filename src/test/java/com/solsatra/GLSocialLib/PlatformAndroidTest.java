/*
 * Checks PlatformAndroid.GetDataFromURL against a JDK HttpServer on the loopback address. Served
 * bytes come back whole, while a missing path and a port nobody listens on both give null.
 */
package com.solsatra.GLSocialLib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformAndroidTest {

    @Test
    public void getDataFromUrlGivesTheBytesServedOrNull() throws Exception {
        final byte[] picture = new byte[10000];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) (i * 7);
        }
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed.png", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        int closedPort;
        // Binds a free port and closes it at once, so connecting there is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertArrayEquals(picture, PlatformAndroid.GetDataFromURL(base + "/feed.png"));
            // No context matches this path, so the server answers 404.
            assertNull(PlatformAndroid.GetDataFromURL(base + "/missing.png"));
            assertNull(PlatformAndroid.GetDataFromURL("http://127.0.0.1:" + closedPort + "/feed.png"));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }
}
