/*
 * Routes a signed-in user to personCenter and checks that an entry row with the expected label is
 * present and shown inside the entry list container. It then taps back after the debounce wait and
 * expects the activity to finish. findText is a depth-first search by exact text used to locate
 * that row.
 */
package com.pelrilia.leopard.person;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal centre (route personCenter) of a signed-in user: its entry rows from the entry data, and back. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    /**
     * Uses contentEquals so a spanned or other non-String CharSequence still compares by its
     * characters. Returns the first match in depth-first order, or null when none is found.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void personalCenterListsItsEntriesAndGoesBack() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("personCenter", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof PersonalCenterActivity);
        TextView permission = findText(top.findViewById(R.id.rl_personal_center_enter_list_container), "系统权限");
        // isShown also requires every ancestor to be visible, so a row that exists but sits in a
        // hidden container fails.
        assertTrue(permission != null && permission.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        top.findViewById(R.id.iv_personal_center_back).performClick();
        // isFinishing is read straight after the click without idling the looper, so the back tap
        // must call finish directly.
        assertTrue(top.isFinishing());
    }
}
