/*
 * Robolectric tests that start the whole app through StartProgram, sign a user in and store a
 * promotion switch whose time window is open. They then check whether the promotion pop-up
 * appears, depending on how the app was opened. Each test builds its own program through the
 * shared helper. It idles the main looper past the pop-up's defer and inspects the newest dialog
 * that Robolectric recorded.
 */
package com.pelrilia.leopard.sp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.extapi.biz.container.H5ContainerActivity;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * While the promotion runs, a signed-in user's cold start shows the promotion pop-up over the chat tab once its
 * defer has passed; join opens the promotion page. A cold start through a link shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionAlertPhase2Test {
    /**
     * The app is launched first, then a user is put into the account service, and then the phase-2
     * switch is saved through the launcher's config service. The window opens at 1 and closes at
     * 4102444800000, so any clock reading between them counts as during the promotion.
     */
    private static StartProgram signedInDuringThePromotion() {
        StartProgram program = new StartProgram();
        program.launch();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        Map<String, String> configs = new HashMap<>();
        configs.put("LP_FlashAPP_Promotion_Switch_Phase2", "{\"startTime\":1,\"endTime\":4102444800000}");
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName())).saveConfigs(configs);
        return program;
    }

    @Test
    public void coldStartOnTheChatTabShowsThePromotion() throws Exception {
        StartProgram program = signedInDuringThePromotion();
        program.open("20002117");
        // The top activity is the failure message, so a wrong start shows what opened instead.
        assertTrue(String.valueOf(program.top()), program.top() instanceof MainActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the pop-up's defer
        Dialog alert = ShadowDialog.getLatestDialog();
        // Requiring the join button keeps an unrelated dialog from passing as the promotion.
        assertTrue("no promotion pop-up", alert != null && alert.isShowing()
                && alert.findViewById(R.id.btn_promo_alert_join) != null);
        alert.findViewById(R.id.btn_promo_alert_join).performClick();
        // follow returns the activity that the join click started, the promotion page.
        Activity promotion = program.follow();
        assertFalse(alert.isShowing());
        assertTrue(String.valueOf(promotion), promotion instanceof H5ContainerActivity);
    }

    @Test
    public void coldStartThroughALinkShowsNone() throws Exception {
        StartProgram program = signedInDuringThePromotion();
        // A start by link lands on the chat with an action rather than by app id, and that kind of
        // start must not show the pop-up.
        program.open("/mainChat&subAction=activeKeyboard");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog alert = ShadowDialog.getLatestDialog();
        // This passes when there is no dialog, when the latest dialog has no join button, or when
        // it is not showing.
        assertTrue(alert == null || alert.findViewById(R.id.btn_promo_alert_join) == null || !alert.isShowing());
    }
}
