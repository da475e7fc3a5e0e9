/*
 * Drives the app from launch to a main-chat query link opened before the main chat itself was ever
 * opened. It expects to end on the main activity, with the link's query shown as the user's
 * message. The sign-in is closed and a user is set before the link is opened. The looper then runs
 * a second of queued work before the top activity is read.
 */
package com.pelrilia.leopard.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A main-chat link that starts the main screen is kept until its chat is built, which then asks the query. */
@RunWith(RobolectricTestRunner.class)
public class ColdChatLinkTest {
    @Test
    public void queryLinkReachesTheChatItStarts() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        program.open("/mainChat&subAction=query&queryText=cold");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity top = program.follow();
        assertEquals("com.pelrilia.leopard.MainActivity", top.getClass().getName());
        assertEquals("cold", ((TextView) top.findViewById(R.id.tv_user_input_text)).getText().toString());
    }
}
