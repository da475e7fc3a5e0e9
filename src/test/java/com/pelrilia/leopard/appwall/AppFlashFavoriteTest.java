/*
 * Checks the save item in a flash app page's more menu, once with a gateway answer and once with
 * no gateway. openApp launches the program, logs a user in, marks the active network as having
 * internet, and routes to the page with showFavorite set. openMenu and tap then drive the menu and
 * drain the main looper after each click. The first test starts a gateway that answers the
 * favorite operation with success before the page opens; the second starts none. After each save,
 * a newly opened menu shows whether the page offers save or unsave.
 */
package com.pelrilia.leopard.appwall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * A flash app's page (route flashAppDetail) opened with its save offered: the more menu's save saves the app, after
 * which the menu offers to unsave it; a failed save is told and the menu still offers the save.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFlashFavoriteTest {
    /**
     * Stays null in the failure test, which starts no gateway; stop() checks for that.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private Activity openApp() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        // Gives the active network a Robolectric shadow with NET_CAPABILITY_INTERNET, so a check
        // of the active network's capabilities finds internet access.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        RouteDSLKt.postcard("flashAppDetail", null)
                .withString("url", "https://portal.example/app?html_url=https%3A%2F%2Fdraft.example%2Fa.html")
                .withString("flashAppInfo", "{\"appName\":\"记账本\",\"instanceId\":\"i1\",\"version\":\"1\"}")
                .withString("instanceId", "i1").withBoolean("showFavorite", true).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof AppFlashDetailActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        return top;
    }

    /** Opens the page's more menu (a tap on the capsule's more button closes a menu still open). */
    private static View openMenu(Activity top) throws Exception {
        // Taps at most twice. A first tap may only close a menu left open, so a second tap opens
        // it again. If no popup is showing after both taps, the helper throws AssertionError.
        for (int tap = 0; tap < 2; tap++) {
            top.findViewById(R.id.more_capsule_view).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // also the click gate's debounce window
            // The shadow application records the latest PopupWindow, which is taken as the menu.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (menu != null && menu.isShowing()) return menu.getContentView();
        }
        throw new AssertionError("no more menu");
    }

    private static void tap(View menu, String text) throws Exception {
        View item = StartProgram.findText(menu, text);
        // The message names the label that was not found in the menu.
        assertTrue("no menu item " + text, item != null);
        while (!item.isClickable()) item = (View) item.getParent();
        // The click goes to the nearest clickable view at or above the label, which the loop above
        // finds.
        item.performClick();
        // Runs 20 rounds of 50 ms real sleep plus 200 ms of looper time. That is about 1 second of
        // wall time and 4 seconds of main-thread time, for the save request and its result to
        // finish.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void theMenuSavesTheApp() throws Exception {
        // The gateway must be running before openApp, so it already answers when the save is sent.
        server = StartProgram.serveGateway("alipay.cognicore.flashapp.favorite", () -> "{\"success\":true}");
        Activity top = openApp();
        tap(openMenu(top), top.getString(R.string.app_wall_save));
        View menu = openMenu(top);
        // The unsave label in a newly opened menu shows that the app now counts as saved.
        assertTrue("not saved", StartProgram.findText(menu, top.getString(R.string.app_wall_collection_cancel)) != null);
    }

    @Test
    public void aFailedSaveIsToldAndLeavesTheAppUnsaved() throws Exception {
        // With no gateway started, the save request cannot get a success answer.
        Activity top = openApp();
        tap(openMenu(top), top.getString(R.string.app_wall_save));
        // Looks for the expected failure text inside the latest toast's view, not just for any
        // toast.
        assertTrue("no failure toast", ShadowToast.getLatestToast() != null
                && StartProgram.findText(ShadowToast.getLatestToast().getView(), "收藏失败") != null);
        View menu = openMenu(top);
        // The save label is still offered, so the failed save did not mark the app as saved.
        assertTrue("counted as saved", StartProgram.findText(menu, top.getString(R.string.app_wall_save)) != null);
    }
}
