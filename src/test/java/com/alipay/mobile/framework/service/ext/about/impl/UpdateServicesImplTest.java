/*
 * Serves a small byte package from a local HTTP server, launches the program and asks the update
 * service to fetch it with a given MD5. A helper waits until the service stops updating and then
 * drains the main looper. With the matching MD5 exactly one installer session exists. With a wrong
 * MD5 none exists, and the configured prompt shows as a toast.
 */
package com.alipay.mobile.framework.service.ext.about.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInstaller;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.about.UpdateServices;
import com.alipay.mobile.quinox.StartProgram;
import com.alipay.xmedia.common.biz.utils.MD5Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The client upgrade: the package is downloaded and goes to the system installer only when its MD5 matches. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServicesImplTest {
    private static final byte[] PACKAGE = "a new client package".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    private String url;

    @Before
    public void serveThePackage() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when the URL is
        // built below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/client.apk", exchange -> {
            // Passing the exact length makes the server send a fixed-length body instead of a
            // chunked one.
            exchange.sendResponseHeaders(200, PACKAGE.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PACKAGE);
            }
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort() + "/client.apk";
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, so each test starts its own server on a new port.
        server.stop(0);
    }

    private PackageInstaller installer() {
        return RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller();
    }

    private void updateAndWait(String md5) throws InterruptedException {
        new StartProgram().launch();
        UpdateServices service = (UpdateServices) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(UpdateServices.class.getName());
        Bundle extras = new Bundle();
        // This is the text the wrong-MD5 test expects as the latest toast.
        extras.putString("wrongPackagePrompt", "package damaged");
        service.update(url, md5, false, extras);
        assertTrue(service.isUpdating());
        // Polls every 100 ms, for up to about 10 seconds, while the download runs on another
        // thread. A download that never ends just stops the loop, and the checks after it then
        // fail.
        for (int i = 0; i < 100 && service.isUpdating(); i++) {
            Thread.sleep(100);
        }
        // Runs what the finished download posted to the main looper before the tests read the
        // installer sessions or the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPackageWithTheRightMd5GoesToTheInstaller() throws Exception {
        // The expected MD5 is computed from the very bytes the server sends.
        updateAndWait(MD5Utils.getMD5String(PACKAGE));
        assertEquals(1, installer().getAllSessions().size());
    }

    @Test
    public void aPackageWithAnotherMd5IsDroppedWithThePrompt() throws Exception {
        updateAndWait("00000000000000000000000000000000");
        assertEquals(0, installer().getAllSessions().size());
        assertEquals("package damaged", ShadowToast.getTextOfLatestToast());
    }
}
