package com.evdetra.account.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The half-screen login opens as a sheet with both ways in. */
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
}
