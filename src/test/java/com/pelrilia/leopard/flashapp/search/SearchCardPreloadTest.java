package com.pelrilia.leopard.flashApp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.search.data.EditorPickCache;
import com.pelrilia.leopard.flashApp.search.data.HotRankCache;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The square tab's search entry preloads the search page's cards: with the editor's picks and the hot ranking
 * switched on, both answers of the gateway land in their caches, for the search page to show at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCardPreloadTest {
    private final StartProgram program = new StartProgram();
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void theSquareTabFillsTheSearchCardCaches() throws Exception {
        server = StartProgram.serveGateway("alipay.cognicore.plaza.hot.ranking.recommend",
                () -> "{\"success\":true,\"contentCardList\":[{\"contentId\":\"c-1\",\"templateId\":\"searchSelectionCard\"}]}");
        RuntimeEnvironment.getApplication().getSharedPreferences("config_service", Context.MODE_PRIVATE).edit()
                .putString("LP_SEARCH_EDITOR_PICK_CONFIG", "{\"enable\":\"true\"}")
                .putString("LP_SEARCH_HOT_RANK_CONFIG", "{\"enable\":\"true\"}")
                .commit();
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
        for (int i = 0; i < 50 && (picks == null || ranking == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            picks = EditorPickCache.INSTANCE.getCached();
            ranking = HotRankCache.INSTANCE.getCached();
        }
        assertNotNull("no editor's picks cached", picks);
        assertNotNull("no hot ranking cached", ranking);
        assertEquals("c-1", picks.contentCardList.get(0).contentId);
        assertEquals("c-1", ranking.contentCardList.get(0).contentId);
    }
}
