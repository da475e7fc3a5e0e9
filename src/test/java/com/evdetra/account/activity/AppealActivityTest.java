package com.evdetra.account.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user whose base info says the chat is restricted (LLMSecurityLeopardChatRestriction=Y) gets the appeal page once;
 * its button signs the user out and closes it; a later restricted answer opens no second page until the next sign-in. The gateway is a local server answering the base-info operation.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {
    private HttpServer server;

    @Before
    public void serveTheGateway() throws Exception {
        server = StartProgram.serveGateway("alipay.cognicore.user.queryUserBaseInfo", () -> "{\"success\":true,\"resultCode\":0,"
                + "\"userBaseInfoVO\":{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\","
                + "\"extInfo\":{\"entries\":[{\"key\":\"LLMSecurityLeopardChatRestriction\",\"value\":\"Y\"}]}}}");
    }

    @After
    public void stop() {
        LoggerFactory.getLogContext().setUserId(null); // the next test's process has signed in no one
        server.stop(0);
    }

    /** A signed-in user's base info is asked for (as the app's return to the foreground does); waits for the top page. */
    private static Activity queryBaseInfo(StartProgram program) throws Exception {
        AccountManagerService.INSTANCE.queryBaseInfo(null);
        Activity top = null;
        for (int i = 0; i < 50 && !(top instanceof AppealActivity); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            top = program.follow();
        }
        return top;
    }

    private StartProgram signedIn() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        LoggerFactory.getLogContext().setUserId("2088000000000001"); // as the sign-in sets it
        return program;
    }

    @Test
    public void restrictedUserGetsTheAppealPageWhoseButtonSignsOut() throws Exception {
        Activity top = queryBaseInfo(signedIn());
        assertTrue(String.valueOf(top), top instanceof AppealActivity);
        top.findViewById(R.id.tv_to_appeal).performClick();
        assertTrue(top.isFinishing());
        assertTrue(AccountManagerService.INSTANCE.isGuestMode());
    }

    @Test
    public void theAppealPageOpensOnceUntilTheNextSignIn() throws Exception {
        StartProgram program = signedIn();
        Activity first = queryBaseInfo(program);
        assertTrue(String.valueOf(first), first instanceof AppealActivity);
        first.finish();
        program.follow();
        Activity top = queryBaseInfo(program);
        assertFalse(String.valueOf(top), top instanceof AppealActivity && top != first);
    }
}
