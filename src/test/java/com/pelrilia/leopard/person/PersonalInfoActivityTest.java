/*
 * Routes a signed-in user to personInfo and checks that the nickname row is shown. It then taps
 * the sex row after the debounce wait and expects the latest dialog to be showing, with both the
 * male and female options visible.
 */
package com.pelrilia.leopard.person;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The personal info page (route personInfo) of a signed-in user: its rows, and the gender row's picker. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    @Test
    public void genderRowOpensThePicker() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("personInfo", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof PersonalInfoActivity);
        // The visible nickname row confirms the page has built its rows before the sex row is
        // tapped.
        assertTrue(top.findViewById(R.id.rl_item_personal_info_nickname).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        top.findViewById(R.id.rl_item_personal_info_sex).performClick();
        program.follow();
        // getLatestDialog returns the most recently created dialog, so the picker must be the last
        // dialog the tap created.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertTrue(picker.findViewById(R.id.tv_sex_male).isShown());
        assertTrue(picker.findViewById(R.id.tv_sex_female).isShown());
    }
}
