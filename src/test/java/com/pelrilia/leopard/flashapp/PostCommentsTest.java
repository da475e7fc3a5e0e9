/*
 * Starts the post page for post-1 with a gateway that answers only the reply query, with one
 * comment, then checks that the comment's text appears in the window. Before the activity starts,
 * the test signs a user in, sets the log context's user id and reports an internet-capable
 * network. The comment arrives asynchronously, so the test polls the decor view while running
 * main-looper work. stop clears the log user id and shuts the server after each test.
 */
package com.pelrilia.leopard.flashApp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The post page's comment area shows the comments the gateway answers for the post. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentsTest {
    /**
     * One program per test instance; JUnit creates a new instance for each test.
     */
    private final StartProgram program = new StartProgram();
    private HttpServer server;

    @After
    public void stop() {
        // The log context's user id is set during the test and cleared here so it does not carry
        // into later tests.
        LoggerFactory.getLogContext().setUserId(null);
        if (server != null) server.stop(0);
    }

    @Test
    public void thePostShowsItsComments() throws Exception {
        server = StartProgram.serveGateway("alipay.cognicore.plaza.content.reply.query", () -> "{\"success\":true,\"hasMore\":false,"
                + "\"replyCount\":1,\"replyList\":[{\"replyId\":\"r-1\",\"content\":\"nice dice\",\"createTime\":1700000000000,"
                + "\"userInfo\":{\"nickName\":\"Ann\",\"alipayUserId\":\"2088000000000002\"}}]}");
        program.launch();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        LoggerFactory.getLogContext().setUserId("2088000000000001");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        RuntimeEnvironment.getApplication().startActivity(new Intent()
                .setClassName(RuntimeEnvironment.getApplication(), FlashAppPostActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("contentId", "post-1"));
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppPostActivity);

        // Polls at most 50 times with a 100 ms sleep, about 5 s, and runs pending main-thread work
        // each round; it stops as soon as the text is found.
        View comment = null;
        for (int i = 0; i < 50 && comment == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            comment = StartProgram.findText(top.getWindow().getDecorView(), "nice dice");
        }
        assertNotNull("the served comment is not shown", comment);
        // Being found is not enough: the view and all its ancestors must be visible.
        assertTrue(comment.isShown());
    }
}
