/*
 * Runs the phone sign-in against a local gateway whose unifyLogin answer carries
 * commonTestFlag=true in extInfo. The test ticks the agreements, opens the phone input, requests a
 * code through the input fragment and types a six-digit code. It then polls until the test-number
 * page is on top.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.evdetra.account.login.InputPhoneFragment;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A phone sign-in whose result asks for a test number (commonTestFlag, from a local gateway) goes on to the test-number
 * page, which shows its number input instead of signing in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonTestActivityTest {
    private HttpServer server;

    @Before
    public void serveTheGateway() throws Exception {
        // The same JSON body is returned for every call to this operation; the server is started
        // fresh before each test.
        server = StartProgram.serveGateway("alipay.smartassistant.user.unifyLogin", () -> "{\"success\":true,\"resultCode\":200,\"extInfo\":{\"entries\":[{\"key\":\"commonTestFlag\",\"value\":\"true\"}]}}");
    }

    @After
    public void stop() {
        // stop(0) closes the server without waiting for exchanges still in progress, so the next
        // test can serve its own.
        server.stop(0);
    }

    @Test
    public void signInAskingForATestNumberShowsTheNumberInput() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity login = program.open("20002117"); // a guest's cold start shows the sign-in sheet
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the fast-click gate
        login.findViewById(R.id.cb_login).performClick(); // the agreements
        login.findViewById(R.id.ll_to_phone_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ((EditText) login.findViewById(R.id.et_input_text_phone)).setText("13800000000");
        InputPhoneFragment input = (InputPhoneFragment) ((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentById(R.id.fl_login_input_container);
        // gotoVerify is called directly with a token instead of tapping the login button.
        input.gotoVerify("token");
        program.follow();
        ((EditText) login.findViewById(R.id.sms_input)).setText("123456");
        Activity top = null;
        // No button is tapped after the code is typed. The loop sleeps 100 ms and drains the main
        // looper up to 50 times (about 5 seconds), ending early once the test-number page is on
        // top.
        for (int i = 0; i < 50 && !(top instanceof CommonTestActivity); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            top = program.follow();
        }
        assertTrue(String.valueOf(top), top instanceof CommonTestActivity);
        // isShown is true only if the view and each ancestor are visible and attached, so these
        // checks mean the number input really shows.
        assertTrue(top.findViewById(R.id.sc_test_input).isShown());
        assertTrue(top.findViewById(R.id.et_test_number).isShown());
    }
}
