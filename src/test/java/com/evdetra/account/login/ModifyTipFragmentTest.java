/*
 * Uses the activity returned by launch as the context for routeToSmartAssistantModify, with a
 * Bundle whose routeType is bind_alipay. It then follows to the modify page and checks the tip's
 * title, its two subtitles and the next-step text.
 */
package com.evdetra.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.evdetra.account.activity.AccountModifyActivity;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account-modify page for binding Alipay opens the tip page with its Alipay title, subtitle and next step. */
@RunWith(RobolectricTestRunner.class)
public class ModifyTipFragmentTest {
    @Test
    public void bindAlipayRouteShowsTheAlipayTip() throws Exception {
        StartProgram program = new StartProgram();
        Activity top = program.launch();
        Bundle route = new Bundle();
        route.putString("routeType", "bind_alipay");
        SmartAssistantUserManager.routeToSmartAssistantModify(top, route);
        Activity modify = program.follow();
        assertTrue(String.valueOf(modify), modify instanceof AccountModifyActivity);
        assertEquals("更换绑定", ((TextView) modify.findViewById(R.id.tip_main_title)).getText().toString());
        TextView sub = modify.findViewById(R.id.tip_alipay_sub_title);
        // Only the subtitle for this route is visible; the phone subtitle is GONE rather than
        // INVISIBLE, so it takes up no space.
        assertEquals(View.VISIBLE, sub.getVisibility());
        assertEquals(View.GONE, modify.findViewById(R.id.tip_phone_sub_title).getVisibility());
        assertEquals("下一步", ((TextView) modify.findViewById(R.id.tip_go_next_tv)).getText().toString());
    }
}
