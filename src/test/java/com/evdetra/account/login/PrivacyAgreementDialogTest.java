/*
 * Opens the cold-start sign-in sheet and taps the phone sign-in without ticking cb_login. The test
 * then checks the agreement dialog that appears and the page both before and after the dialog's
 * agree button is tapped.
 */
package com.evdetra.account.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.evdetra.account.activity.LoginActivity;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** On the sign-in sheet of a guest's cold start, the phone sign-in without the agreements ticked asks for them first; agreeing goes on to the phone input. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementDialogTest {
    @Test
    public void phoneSignInAsksForTheAgreementsThenShowsThePhoneInput() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity login = program.open("20002117"); // a guest's cold start shows the sign-in sheet
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the fast-click gate
        login.findViewById(R.id.ll_to_phone_login).performClick();
        // idle runs what the tap posted, so the latest dialog is the one it opened.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog != null && dialog.isShowing());
        String content = ((TextView) dialog.findViewById(R.id.tv_login_agreement_content)).getText().toString();
        assertTrue(content, content.contains("《用户服务协议》") && content.contains("《隐私政策》"));
        // Before agreeing, the phone input is not in the page at all: findViewById gives null
        // rather than a hidden view.
        assertTrue(login.findViewById(R.id.et_input_text_phone) == null);
        dialog.findViewById(R.id.tv_login_agreement_agree).performClick();
        // Two seconds of looper time run the steps posted by agreeing, before the dialog and the
        // page are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!dialog.isShowing());
        // After agreeing, the field exists; only its presence is checked, not whether it is shown.
        assertNotNull(login.findViewById(R.id.et_input_text_phone));
    }
}
