/*
 * Signs in, saves promotion config values through the config service, then opens the main chat
 * link and inspects the banner slot. bannerAfterChatLink holds the shared steps and asserts that
 * the slot holds one banner showing the configured title. The two tests then either close that
 * banner or tap it and look for the confirm dialog.
 */
package com.pelrilia.leopard.chat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.alipay.mobile.base.config.ConfigService;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * While the promotion runs, a main-chat link shows the promotion banner on the chat once: its close button takes
 * it away; a tap on it asks for the promotion page.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionBannerTest {
    private static void idle() {
        // One simulated second of main-looper time, so that posted work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A fresh instance per test, since JUnit builds a new test object each time.
     */
    private final StartProgram program = new StartProgram();

    private ViewGroup bannerAfterChatLink() throws Exception {
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        Map<String, String> configs = new HashMap<>();
        // A start of 1 and a far larger end, both in epoch milliseconds, put the current time
        // inside the window, so the promotion counts as running.
        configs.put("LP_FlashAPP_Promotion_Switch_Phase2", "{\"startTime\":1,\"endTime\":4102444800000}");
        configs.put("LP_PROMOTION_BANNER_URL", "https://promo.example/join");
        configs.put("LP_PROMOTION_TITLE", "创作大赛");
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName())).saveConfigs(configs);
        program.open("/mainChat");
        idle();
        Activity main = program.follow();
        ViewGroup slot = main.findViewById(R.id.fl_promotion_banner);
        // A count of exactly 1 catches both a missing banner and one that was added twice.
        assertEquals("the banner shows once", 1, slot.getChildCount());
        assertEquals("创作大赛", ((TextView) slot.findViewById(R.id.tv_promotion_text)).getText().toString());
        return slot;
    }

    @Test
    public void theCloseButtonTakesTheBannerAway() throws Exception {
        ViewGroup slot = bannerAfterChatLink();
        slot.findViewById(R.id.iv_promotion_close).performClick();
        // Closing removes the banner view from the slot, leaving no children.
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void aTapOnTheBannerAsksForThePromotionPage() throws Exception {
        ViewGroup slot = bannerAfterChatLink();
        slot.getChildAt(0).performClick();
        idle();
        // The tap also removes the banner from the slot.
        assertEquals("the banner goes", 0, slot.getChildCount());
        // the promotion page's host is on no trusted list, so the web route asks first
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only the dialog's appearance is checked, not the page opening after it.
        assertTrue("the promotion page is asked for", confirm != null && confirm.isShowing());
    }
}
