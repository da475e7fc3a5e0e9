/*
 * Launches the app and routes to the author home page with author JSON whose svipMemberFlag is
 * true, then checks that the VIP badge is shown. Clicking the badge and draining the main looper
 * must show a popup, read back as the latest popup window the application shadow recorded.
 * Clicking that popup's content view and letting one second of looper time pass must leave it
 * dismissed.
 */
package com.pelrilia.leopard.flashApp.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.PopupWindow;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An SVIP author's badge on their home page opens the SVIP sheet; a tap outside the sheet slides it away and closes it. */
@RunWith(RobolectricTestRunner.class)
public class FlashAppVipUserPopupWindowTest {
    @Test
    public void badgeOpensTheSheetAndAnOutsideTapClosesIt() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppHomePage", null)
                .withString("authorInfo", "{\"alipayUserId\":\"2088000000000001\",\"nickName\":\"someone\",\"svipMemberFlag\":true}")
                .navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppHomePageActivity);
        // Drains queued main-thread work so the page has settled before the badge's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top.findViewById(R.id.vip_view).isShown());

        top.findViewById(R.id.vip_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());

        sheet.getContentView().performClick();
        // A plain idle runs only tasks already due, while advancing the clock a second also lets
        // delayed steps such as the slide-out run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sheet.isShowing());
    }
}
