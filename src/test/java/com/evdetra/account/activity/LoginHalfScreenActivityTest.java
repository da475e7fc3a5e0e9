/*
 * Opens the half-screen sign-in either by class name or by a link path, and drives it with
 * program.taps. As used here, a taps script lists view ids separated by commas and gives text
 * fields as id=value. The sign-in case ends on the linked page with its keyWord carried through
 * and the account out of guest mode; the empty-number case never gets past the input.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.evdetra.account.login.InputPhoneFragment;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The half-screen login opens as a sheet with both ways in; a guest's link waits for the phone sign-in (answered by
 * the sign-in stand-in on this machine) and opens its page after it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginHalfScreenActivityTest {
    @Test
    public void halfScreenLoginOpens() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity login = program.open(LoginHalfScreenActivity.class.getName());
        assertTrue(login instanceof LoginHalfScreenActivity);
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.ll_to_phone_login) != null && login.findViewById(R.id.ll_to_alipay_login) != null);
    }

    @Test
    public void aGuestsLinkOpensItsPageAfterThePhoneSignIn() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        // The link path carries keyWord=dog; for a guest the half-screen sign-in comes up first,
        // as the next line checks.
        Activity login = program.open("/searchPage&keyWord=dog");
        assertTrue(String.valueOf(login), login instanceof LoginHalfScreenActivity);
        // The script ticks the agreements, opens the phone input, fills the number and taps login;
        // the page it returns is the code page.
        Activity verify = program.taps(login, "cb_login,ll_to_phone_login,et_input_text_phone=13800138000,tv_login");
        assertTrue(verify.findViewById(R.id.tv_send_sms).isShown());
        // Right after a code is sent, the resend view is shown but not clickable.
        assertFalse("no new code during the countdown", verify.findViewById(R.id.tv_send_sms).isClickable());
        Activity top = program.taps(verify, "sms_input=123456");
        assertEquals("com.pelrilia.leopard.flashApp.search.SearchActivity", top.getClass().getName());
        assertTrue("the sign-in page closes once signed in", login.isFinishing());
        assertEquals("dog", top.getIntent().getStringExtra("keyWord"));
        assertFalse(AccountManagerService.INSTANCE.isGuestMode());
        // The profile's mobile must be the number typed in the script.
        assertEquals("13800138000", AccountManagerService.INSTANCE.getUserProfile().mobile);
    }

    @Test
    public void anEmptyNumberGetsNoCode() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity login = program.open("/searchPage&keyWord=dog");
        // et_input_text_phone= with nothing after it leaves the field empty, so the tap on
        // tv_login starts no page and the same activity comes back.
        Activity top = program.taps(login, "cb_login,ll_to_phone_login,et_input_text_phone=,tv_login");
        assertEquals(login, top);
        assertFalse(top.findViewById(R.id.tv_login).isEnabled());
        assertTrue(top.findViewById(R.id.et_input_text_phone).isShown());
        // findViewById gives null for the code input, so the code view was never added to this
        // page.
        assertEquals(null, top.findViewById(R.id.lsi_verify_sms_input_view));
        assertTrue(AccountManagerService.INSTANCE.isGuestMode());
    }
}
