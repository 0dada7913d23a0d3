/*
 * Gives the activity tests a loopback HTTP server started once per test class, a PNG body built in
 * memory, URLs on the server's port and a polling await. Before each test it points external
 * storage at one fixed directory, so downloads land where the FileProvider resolved its roots.
 */
package com.kirito.app.wallpaper.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowEnvironment;

/** Serves a small PNG on this machine (404 for paths naming "missing") and waits for background work. */
abstract class Served {
    // FileProvider caches its roots for the JVM, so every test keeps one external storage directory
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "wallpaper-storage-" + ProcessHandle.current().pid());
    /**
     * Static because the BeforeClass and AfterClass methods are static; the port is known only
     * after creation.
     */
    static HttpServer server;
    static byte[] png;

    @BeforeClass
    public static void serve() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 4 by 4 RGB image encoded by ImageIO; its bytes are both what the server sends and what
        // the download tests compare.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
        // Port 0 lets the system pick a free port on the loopback address, and url reads the real
        // port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = !exchange.getRequestURI().getPath().contains("missing");
            // A length of -1 sends no body, which the 404 case needs.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            if (found) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        server.start();
    }

    @Before
    public void keepStorage() {
        // Set before every test rather than once, because Robolectric resets shadow state between
        // tests.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    static String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds. Each round first runs pending main-looper
        // work, so results posted from background threads are seen.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail();
    }
}
