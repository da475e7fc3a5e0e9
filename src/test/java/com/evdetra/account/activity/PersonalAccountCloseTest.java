/*
 * Each test signs a user in through initUserInfo, opens the account page, clicks
 * tv_account_info_logout and confirms the dialog through its 注销 button. The first test also stores
 * a UserInfo through UserInfoServiceImpl and serves the close operation from a local gateway that
 * counts its calls. The second test stores no user and serves nothing. Both tests then poll,
 * sleeping and advancing the main looper, for up to 50 rounds.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.service.UserInfoServiceImpl;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The account page's close-account row: once confirmed, the account is closed on the server (a local gateway), the
 * stored user is cleared and the page closes; without a stored user the page says the close failed.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalAccountCloseTest {
    /**
     * Only the first test starts a server; in the second test this stays null, which stop()
     * checks.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void aConfirmedCloseClearsTheUserAndClosesThePage() throws Exception {
        // Counts the requests the gateway receives, so the test can require exactly one close
        // call.
        AtomicInteger asked = new AtomicInteger();
        StartProgram program = new StartProgram();
        program.launch();
        // Served after launch and before the page opens; each request is counted and answered with
        // success true.
        server = StartProgram.serveGateway("alipay.smartassistant.user.close", () -> {
            asked.incrementAndGet();
            return "{\"success\":true}";
        });
        UserInfo user = new UserInfo();
        user.userId = "u1";
        user.alipayUserId = "2088000000000001";
        // saveUserInfo must report true, or the final null check on getUserInfo would prove
        // nothing.
        assertTrue(new UserInfoServiceImpl().saveUserInfo(user)); // as the sign-in stores the user
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");

        Activity account = program.open(PersonalAccountActivity.class.getName());
        account.findViewById(R.id.tv_account_info_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        View agree = StartProgram.findText(confirm.getWindow().getDecorView(), "注销");
        assertNotNull(agree);
        agree.performClick();
        // Waits up to 50 rounds of a 100 ms sleep plus 100 ms of looper time, stopping as soon as
        // the page is finishing.
        for (int i = 0; i < 50 && !account.isFinishing(); i++) {
            Thread.sleep(100); // the request runs on a task thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A count other than one fails the test, so the confirm must send a single close request.
        assertEquals(1, asked.get());
        assertTrue(account.isFinishing());
        // A fresh service instance reads null, so the user is cleared beyond the one instance that
        // saved it.
        assertNull(new UserInfoServiceImpl().getUserInfo());
    }

    @Test
    public void aCloseWithoutAStoredUserSaysItFailed() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        Activity account = program.open(PersonalAccountActivity.class.getName());
        account.findViewById(R.id.tv_account_info_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Toasts are cleared only after the dialog opens, so the loop below waits for a toast
        // raised by the close.
        ShadowToast.reset();
        StartProgram.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销").performClick();
        // Stops at the first toast of any kind, or after 50 rounds.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100); // the close runs on a task thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the page says the close failed", ShadowToast.getLatestToast());
        // The toast's view is searched for the page's account_logout_fail string, so a toast with
        // other text fails here.
        assertNotNull(StartProgram.findText(ShadowToast.getLatestToast().getView(), account.getString(R.string.account_logout_fail)));
        // On failure the page stays open.
        assertFalse(account.isFinishing());
    }
}
