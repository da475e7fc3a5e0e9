/*
 * Serves the flash-app history query from a local HTTP gateway that lists one app, opens the
 * picker through the selectMyCreative route, and checks that a rename broadcast for that app
 * changes the name on screen. The Before step marks the device online and starts the server; the
 * After step stops it. The test waits for each name with settle and searches the whole window with
 * shows, because the list rows are not reached by id.
 */
package com.pelrilia.leopard.creative.my.flash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.flashApp.modify.FlashAppModifyHelper;
import com.pelrilia.leopard.flashApp.modify.FlashAppModifyType;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Picking one of my flash apps (route selectMyCreative): an app renamed elsewhere shows its new name in the list. */
@RunWith(RobolectricTestRunner.class)
public class SelectMyCreativeRenameTest {
    /**
     * Set in serveTheGateway and stopped in stop, so a server lives only for one test.
     */
    private HttpServer server;

    @Before
    public void serveTheGateway() throws Exception {
        // the device is online
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network gets the internet capability, so connectivity checks made through
        // ConnectivityManager see the device as online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The reply lists one app, instance i1, with hasMore false. i1 is also the id the rename
        // broadcast uses below.
        server = StartProgram.serveGateway("alipay.cognicore.flashapp.history.query", () -> "{\"success\":true,\"hasMore\":false,"
                + "\"flashAppList\":[{\"instanceId\":\"i1\",\"appName\":\"记账本\"}]}");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Searches the view tree depth first. It returns true at the first visible TextView whose text
     * equals the given text in full, and false if there is none; a partial match or a hidden view
     * does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void settle(StartProgram program, Activity page, String text) throws Exception {
        // Polls at most 50 times, each round with 100 ms of real sleep and 100 ms of looper time,
        // so it waits about 5 seconds at most. On a timeout it returns without a failure and
        // leaves that to the assertion after it. The real sleep gives the HttpServer, which
        // answers on its own threads, time to reply.
        for (int i = 0; i < 50 && !shows(page.getWindow().getDecorView(), text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void renamedAppShowsItsNewName() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("selectMyCreative", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof SelectMyCreativeFlashAppActivity);
        settle(program, top, "记账本");
        assertTrue(shows(top.getWindow().getDecorView(), "记账本"));

        // The rename carries the same instance id, i1, as the served app; the empty string and the
        // two zeros fill the remaining arguments.
        FlashAppModifyHelper.INSTANCE.sendModifyBroadcast(FlashAppModifyType.MODIFY_NAME, "i1", "旅行清单", "", 0, 0);
        settle(program, top, "旅行清单");
        assertTrue(shows(top.getWindow().getDecorView(), "旅行清单"));
    }
}
