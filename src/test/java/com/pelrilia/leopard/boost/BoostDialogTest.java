/*
 * Runs a post-detail page, opened from a share scene, against a local HTTP gateway and checks its
 * boost dialog. serve starts a server on a free port, answers each request by its Operation-Type
 * header from the given map, and writes the server's address into the app's gateway meta-data.
 * idleUntil alternates short real sleeps with main-looper time, so answers from other threads
 * reach the UI. The test marks the device online, signs in a user who is not the post's author,
 * and saves the promotion switch config. It then opens the post, waits for the invite card, taps
 * the primary button, and waits for the success title.
 */
package com.pelrilia.leopard.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A post opened from a share link (sceneCode accs2) during the promotion, by someone other than its author: the
 * page asks the campaign server and shows the boost invite; "like" submits the boost and the dialog turns to its
 * success state. The content and campaign servers are a local gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostDialogTest {
    /**
     * Binds to port 0 so the system picks a free port, which is then read back from the server's
     * address.
     */
    private static HttpServer serve(Map<String, String> answers) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/mgw.htm", exchange -> {
            // An operation missing from the map gets a 404 with no body, because a length of -1
            // tells the server that no body follows. A known operation gets a 200 and the answer's
            // UTF-8 bytes.
            String answer = answers.get(exchange.getRequestHeaders().getFirst("Operation-Type"));
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
            if (answer != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Changes the meta-data of the installed package info in place, so the gateway URL under
        // mobilegw.url points at the local server's port.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("mobilegw.url", "http://localhost:" + server.getAddress().getPort() + "/mgw.htm");
        return server;
    }

    /** Runs the main looper until the condition holds or 15 s of it have passed. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 150 rounds, each 20 ms of real time and 100 ms of looper time. It returns
        // quietly when the condition never holds, so callers assert afterwards.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20); // the calls are answered on their own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aSharedPostOfAnotherUserInvitesToBoostAndLikeBoostsIt() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online); // the device is online
        Map<String, String> answers = new HashMap<>();
        // The post's templateData is itself a JSON string, hence the doubled escapes. Its author
        // id differs from the signed-in user's id, which makes the viewer someone other than the
        // author.
        answers.put("alipay.cognicore.plaza.content.detail.query", "{\"resultCode\":0,\"content\":{\"contentId\":\"post-1\","
                + "\"templateId\":\"flashAppFeedItem\",\"templateData\":\"{\\\"originAuthor\\\":{\\\"alipayUserId\\\":\\\"2088000000000009\\\"}}\"}}");
        // The campaign operation answers with a bare success.
        answers.put("alipay.cognicore.campaign.play.trigger", "{\"success\":true}");
        StartProgram program = new StartProgram();
        program.launch();
        // The gateway is started after launch and before the first page opens, and stopped in the
        // finally block.
        HttpServer server = serve(answers);
        try {
            program.open("20002117");
            program.closeSignIn();
            AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\",\"accountStatus\":\"T\"}");
            ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(ConfigService.class.getName()))
                    .saveConfigs(Collections.singletonMap("LP_FlashAPP_Promotion_Switch_Phase2", "{\"startTime\":1700000000000,\"endTime\":4102444800000}"));
            program.open("/postDetail&contentId=post-1&sceneCode=accs2");
            // Waits until the latest dialog holds the boost card, not merely until any dialog
            // shows.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.fl_boost_card) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(dialog), dialog != null && dialog.isShowing() && dialog.findViewById(R.id.fl_boost_card) != null);
            TextView title = dialog.findViewById(R.id.tv_boost_title);
            // The title is compared with the app's own string resource, read through the dialog's
            // context.
            assertEquals(dialog.getContext().getString(R.string.biz_boost_title_invite), title.getText().toString());

            dialog.findViewById(R.id.btn_boost_primary).performClick();
            String success = dialog.getContext().getString(R.string.biz_boost_title_success);
            // The lambda keeps polling the same title view until it shows the success string.
            idleUntil(() -> success.equals(title.getText().toString()));
            assertEquals(success, title.getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
