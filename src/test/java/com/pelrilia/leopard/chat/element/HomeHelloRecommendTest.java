package com.pelrilia.leopard.chat.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.guide.HomeHelloView;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The main chat's greeting asks the server for recommended queries (alipay.cognicore.chat.query.recommend, answered
 * here by a local gateway); it shows them in turn, and a tap on the greeting sends the one shown into the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHelloRecommendTest {
    private static final String ANSWER = "{\"itemList\":["
            + "{\"itemId\":\"r1\",\"query\":\"how fast is a leopard\",\"displayQuery\":\"how fast is a leopard\"},"
            + "{\"itemId\":\"r2\",\"query\":\"plan a trip\",\"displayQuery\":\"plan a trip\"},"
            + "{\"itemId\":\"r3\",\"query\":\"write a poem\",\"displayQuery\":\"write a poem\"},"
            + "{\"itemId\":\"r4\",\"query\":\"tell a joke\",\"displayQuery\":\"tell a joke\"}]}";

    @Test
    public void aTapOnTheGreetingSendsTheRecommendedQueryShown() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online); // the device is online
        StartProgram program = new StartProgram();
        program.launch();
        HttpServer server = StartProgram.serveGateway("alipay.cognicore.chat.query.recommend", () -> ANSWER);
        try {
            program.open("20002117");
            Activity top = program.closeSignIn();
            AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
            HomeHelloView hello = find(top.getWindow().getDecorView());
            assertNotNull(hello);
            TextView shown = hello.findViewById(R.id.tv_active_text);
            for (int step = 0; step < 150 && (hello.isAnimating() || !ANSWER.contains("\"" + shown.getText() + "\"")); step++) {
                Thread.sleep(20); // the query is answered on its own thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            String query = shown.getText().toString();
            assertTrue(query, ANSWER.contains("\"query\":\"" + query + "\""));
            hello.findViewById(R.id.tv_active_root).performClick();
            TextView sent = null;
            for (int step = 0; step < 30 && sent == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                program.follow();
                sent = top.findViewById(R.id.tv_user_input_text);
            }
            assertNotNull("nothing was sent", sent);
            assertEquals(query, sent.getText().toString());
        } finally {
            server.stop(0);
        }
    }

    private static HomeHelloView find(View view) {
        if (view instanceof HomeHelloView) {
            return (HomeHelloView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                HomeHelloView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
