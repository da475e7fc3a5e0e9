/*
 * Starts a local HTTP server that answers gateway calls, points the app's mobilegw.url metadata at
 * it, switches on the editor's-pick and hot-rank configs and gives the active network the internet
 * capability, all before launch. It then launches the app, closes sign-in and clicks the
 * homeFlashapp tab. After that it polls for up to about five seconds until all three caches are
 * filled. The pick's action URL names category cat-1, the key the collection cache is checked
 * under.
 */
package com.pelrilia.leopard.flashApp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.search.data.EditorPickCache;
import com.pelrilia.leopard.flashApp.search.data.HotRankCache;
import com.pelrilia.leopard.flashApp.search.data.PostCollectionCache;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The square tab's search entry preloads the search page's cards: with the editor's picks and the hot ranking
 * switched on, both answers of the gateway land in their caches, for the search page to show at once, and the post
 * collection an editor's pick links to is fetched into its own cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCardPreloadTest {
    private final StartProgram program = new StartProgram();
    private HttpServer server;

    @After
    public void stop() {
        // A zero delay stops the server at once; the field is null when serveGateway threw before
        // its result was assigned.
        if (server != null) server.stop(0);
    }

    @Test
    public void theSquareTabFillsTheSearchCardCaches() throws Exception {
        // The pick's template data is an action URL routing to postCollection with category cat-1,
        // which is what the collection cache is later read by.
        String pick = "{\"appActionUrl\":\"leopards://platformapi/startapp?target=postCollection&category=cat-1&entrance=plaza\"}";
        // JSON.toJSONString on a String yields a quoted, escaped JSON string, so templateData
        // carries the pick as text rather than as a nested object.
        String cards = "{\"success\":true,\"contentCardList\":[{\"contentId\":\"c-1\",\"templateId\":\"searchSelectionCard\","
                + "\"templateData\":" + JSON.toJSONString(pick) + "}]}";
        // The first body answers the ranking operation type and the second the content one, as
        // dispatched in serveGateway.
        server = serveGateway(cards, "{\"success\":true,\"contentCardList\":[{\"contentId\":\"p-1\"}]}");
        // commit writes synchronously, so both configs are stored before the app is launched
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("config_service", Context.MODE_PRIVATE).edit()
                .putString("LP_SEARCH_EDITOR_PICK_CONFIG", "{\"enable\":\"true\"}")
                .putString("LP_SEARCH_HOT_RANK_CONFIG", "{\"enable\":\"true\"}")
                .commit();
        // Gives the active network the internet capability so code that checks connectivity sees
        // the device as online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        program.launch();
        program.open("20002117");
        LeopardBottomNavView nav = program.closeSignIn().findViewById(R.id.bottom_nav_view);
        nav.getTabRootView("homeFlashapp").performClick();
        program.follow();

        ContentRecResultPB picks = null;
        ContentRecResultPB ranking = null;
        ContentRecResultPB collection = null;
        // At most 50 rounds of 100 ms real sleep plus 100 ms of looper time, stopping early once
        // all three values are set; the real sleep gives work on other threads, such as the HTTP
        // server, time to run while the looper drains what they posted.
        for (int i = 0; i < 50 && (picks == null || ranking == null || collection == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            picks = EditorPickCache.INSTANCE.getCached();
            ranking = HotRankCache.INSTANCE.getCached();
            collection = PostCollectionCache.INSTANCE.getCachedContent("cat-1");
        }
        assertNotNull("no editor's picks cached", picks);
        assertNotNull("no hot ranking cached", ranking);
        assertNotNull("the linked post collection is not cached", collection);
        // Both caches hold c-1 because the server returns the same cards body for the ranking
        // operation type, whichever cache the request was made for.
        assertEquals("c-1", picks.contentCardList.get(0).contentId);
        assertEquals("c-1", ranking.contentCardList.get(0).contentId);
        assertEquals("p-1", collection.contentCardList.get(0).contentId);
    }

    /** A local gateway (the app's mobilegw.url) answering the card recommendation and the post collection queries. */
    private static HttpServer serveGateway(String cards, String collection) throws Exception {
        // Port 0 lets the OS pick a free port, read back through getAddress below; a backlog of 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/mgw.htm", exchange -> {
            // Requests are told apart only by the Operation-Type header, so a single context
            // serves every call.
            String type = exchange.getRequestHeaders().getFirst("Operation-Type");
            String answer = "alipay.cognicore.plaza.hot.ranking.recommend".equals(type) ? cards
                    : "alipay.cognicore.plaza.content.recommend".equals(type) ? collection : null;
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, so an unknown operation gets a
            // bare 404, while a known one gets 200 with its exact byte length.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
            if (answer != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            // Closing the exchange also finishes the 404 case, where the body stream was never
            // opened.
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Writes the gateway URL, with the chosen port, into the application metadata of the
        // shadow package info; this runs before launch, so the app reads this address.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("mobilegw.url", "http://localhost:" + server.getAddress().getPort() + "/mgw.htm");
        return server;
    }
}
