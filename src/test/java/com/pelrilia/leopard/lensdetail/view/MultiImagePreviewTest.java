/*
 * Runs a result card end to end against two local HTTP servers. One answers the gateway operation
 * with a recognition result naming two pictures, and the other serves a tiny PNG for any path. The
 * test signs in, gives the active network internet capability, opens the lens detail page with one
 * native intent, and polls until a shown MultiImageView holds both pictures. It then taps the
 * second picture and follows first the preview activity and then the activity the preview's link
 * opens. stop() shuts down whichever servers were started after each test.
 */
package com.pelrilia.leopard.lensdetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;
import com.pelrilia.leopard.lensdetail.LenDetailService;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.lensdetail.ui.ImageListPreViewActivity;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A result card shows the entity's pictures in a row; tapping one opens the preview of all of them at that picture,
 * whose link opens the page the picture comes from.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiImagePreviewTest {
    /**
     * Gateway server returned by StartProgram.serveGateway, kept so stop can shut it down.
     */
    private HttpServer server;
    /**
     * Picture server started by servePictures; it stays null until that method runs.
     */
    private HttpServer pictures;

    @After
    public void stop() {
        // The null checks let stop run after a test that failed before starting a server. stop(0)
        // closes without waiting for open exchanges.
        if (server != null) server.stop(0);
        if (pictures != null) pictures.stop(0);
    }

    /** Serves a small picture under any path; the address it answers at. */
    private String servePictures() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 RGB image is encoded once as PNG, and every request gets these same bytes.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back from the address below. A
        // backlog of 0 uses the system default.
        pictures = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        pictures.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // Sending the exact byte count as the length means the body is sent in one
            // fixed-length response rather than chunked.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        pictures.start();
        return "http://localhost:" + pictures.getAddress().getPort();
    }

    @Test
    public void tappingAPictureOpensThePreviewAtIt() throws Exception {
        String host = servePictures();
        // The supplier gives the same JSON for every call to this operation. Each of the two
        // picInfos pairs a picUrl on the local picture server with its own sourceUrl, and the last
        // assertion matches the second one.
        server = StartProgram.serveGateway("alipay.smartcode.emeraldeyes.generation", () -> "{\"success\":true,\"resultCode\":\"100\",\"resultMsg\":\"ok\",\"traceId\":\"t1\","
                + "\"encyclopediaResult\":{\"name\":\"Rose\",\"category\":\"plant\",\"desc\":\"A flower\",\"picInfos\":["
                + "{\"picUrl\":\"" + host + "/1.png\",\"sourceUrl\":\"https://src.example/1\"},"
                + "{\"picUrl\":\"" + host + "/2.png\",\"sourceUrl\":\"https://src.example/2\"}]}}");
        StartProgram program = new StartProgram();
        Activity top = program.launch();
        // The account is signed in before the page is opened.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        // The shadowed connectivity manager gives the active network NET_CAPABILITY_INTERNET.
        ConnectivityManager cm = (ConnectivityManager) top.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ILensDetailNativePage page = LenDetailService.INSTANCE.startLensDetail(top, new Bundle());
        View view = page.getNativeView();
        ((ViewGroup) top.findViewById(android.R.id.content)).addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        page.updateStartParams(JSONObject.parseObject("{\"intentId\":\"I1\",\"intentType\":\"t\",\"extInfo\":{},"
                + "\"entity\":{\"entityId\":\"e1\",\"contextData\":{},\"intents\":[{\"intentId\":\"I1\","
                + "\"intentType\":\"t\",\"contentStyleType\":\"native\"}]}}"));
        MultiImageView images = null;
        // Same polling as in the page tests: up to 100 rounds of 50 ms of sleep plus 200 ms of
        // looper time, stopping once a shown MultiImageView has children.
        for (int i = 0; i < 100 && (images == null || images.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            images = find(view);
        }
        // Two children, one for each picInfo in the response.
        assertTrue("no pictures on the card", images != null && images.getChildCount() == 2);
        // Child 1 is the second picture, so the preview must open at item 1.
        images.getChildAt(1).performClick();
        Activity preview = program.follow();
        assertTrue(String.valueOf(preview), preview instanceof ImageListPreViewActivity);
        ViewPager pager = preview.findViewById(R.id.vp_image_list);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based over the total, so item 1 of 2 reads "2/2".
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_image_list_pre_index)).getText().toString());
        // the link under the picture opens the page it comes from
        preview.findViewById(R.id.ll_image_list_link).performClick();
        Activity source = program.follow();
        assertTrue(String.valueOf(source), source instanceof CandyJarActivity);
        // The url extra must be the sourceUrl of the tapped second picture.
        assertEquals("https://src.example/2", source.getIntent().getStringExtra("url"));
    }

    /**
     * Depth-first search that returns the first MultiImageView that is shown, including the root
     * itself. Hidden ones are passed over, so the polling loop keeps going until a visible one has
     * been laid out.
     */
    private static MultiImageView find(View view) {
        if (view instanceof MultiImageView && view.isShown()) return (MultiImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MultiImageView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
