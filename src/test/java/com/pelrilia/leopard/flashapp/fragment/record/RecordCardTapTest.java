/*
 * Opens the signed-in user's home page on a given tab with a gateway that serves one content card,
 * waits for the card list, then taps the card or its more button. page builds the gateway answer.
 * homePage launches the program, signs a user in, sets the log user id and the network, and
 * navigates by route with subTabId. cards polls until a shown RecyclerView holds a child with an
 * ll_more view, and card picks that child. The liked test expects the detail page's instanceId
 * extra to match the card data; the published test expects a popup window to be showing.
 */
package com.pelrilia.leopard.flashApp.fragment.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The signed-in user's home page lists the apps they liked and published (one card each from the gateway): a tap
 * on a liked card opens the app's detail page, the more button of a published card opens its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordCardTapTest {
    /**
     * Set by each test from serveGateway and stopped in stop.
     */
    private HttpServer server;
    private final StartProgram program = new StartProgram();

    @After
    public void stop() {
        // Clears the log user id that homePage sets.
        LoggerFactory.getLogContext().setUserId(null);
        if (server != null) server.stop(0);
    }

    /**
     * Builds a one-card answer whose templateId selects the kind of card under test. templateData
     * is itself JSON text, so fastjson's toJSONString embeds it as a quoted, escaped string. Its
     * instanceId, inst-1, is the value the liked test expects in the detail intent.
     */
    private static String page(String templateId) {
        String templateData = "{\"instanceId\":\"inst-1\",\"appName\":\"Dice\",\"artifactId\":\"art-1\",\"version\":\"2\","
                + "\"interactInfo\":{},\"spmInfo\":{},\"originAuthor\":{},\"extInfo\":{},\"coverImage\":{},\"settingParams\":{}}";
        return "{\"success\":true,\"hasMore\":false,\"contentCardList\":[{\"contentId\":\"c-1\",\"templateId\":\"" + templateId
                + "\",\"templateData\":" + com.alibaba.fastjson.JSON.toJSONString(templateData) + "}]}";
    }

    /**
     * tab becomes the route's subTabId: praise or publish in these tests.
     */
    private Activity homePage(String tab) throws Exception {
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        LoggerFactory.getLogContext().setUserId("2088000000000001");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        RouteDSLKt.postcard("flashAppHomePage", null).withString("subTabId", tab).navigation();
        return program.follow();
    }

    /** The card list of the page, once it holds a card. */
    private static RecyclerView cards(Activity page) throws Exception {
        // Up to 50 rounds: run pending main-thread work, search, then sleep 100 ms so the gateway
        // answer can arrive; returns null after about 5 s without a card.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = find(page.getWindow().getDecorView());
            if (list != null) return list;
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Depth-first search. A RecyclerView matches only if it is shown and one of its attached
     * children contains ll_more. A list that is empty or hidden does not match, and the search
     * goes on into its children like any other ViewGroup.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.ll_more) != null) return list;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * First attached child that holds ll_more; cards only returns a list that has one.
     */
    private static View card(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ll_more) != null) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aLikedCardOpensItsApp() throws Exception {
        server = StartProgram.serveGateway("alipay.cognicore.plaza.content.praised.query", () -> page("myPraiseFlashAppItem"));
        Activity home = homePage("praise");
        RecyclerView list = cards(home);
        assertNotNull("no liked card on " + home, list);
        // On a liked card the tap goes to the whole card.
        card(list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        program.follow();
        // Looks up the started activity by class name; its extras must carry inst-1 from the card
        // data.
        Activity detail = program.started(AppFlashDetailActivity.class.getName());
        assertNotNull("the tap opened no detail page", detail);
        assertEquals("inst-1", detail.getIntent().getExtras().getString("instanceId"));
    }

    @Test
    public void aPublishedCardsMoreButtonOpensItsMenu() throws Exception {
        server = StartProgram.serveGateway("alipay.cognicore.plaza.content.published.query", () -> page("myPublishFlashAppItem"));
        Activity home = homePage("publish");
        RecyclerView list = cards(home);
        assertNotNull("no published card on " + home, list);
        // On a published card the tap goes to the more button, not to the card.
        card(list).findViewById(R.id.ll_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is the latest popup window Robolectric recorded for the application.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
    }
}
