/*
 * Launches the program, opens the login activity by class name, and checks that its agreement line
 * names both bracketed agreement titles.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login page opens with its two ways in and the agreement line naming both agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void loginPageShowsTheAgreements() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity login = program.open(LoginActivity.class.getName());
        assertTrue(login instanceof LoginActivity);
        String agreement = ((TextView) login.findViewById(R.id.tv_agreement)).getText().toString();
        // The line's text is the failure message, so a miss shows what the page built.
        assertTrue(agreement, agreement.contains("《用户服务协议》") && agreement.contains("《隐私政策》"));
    }
}
