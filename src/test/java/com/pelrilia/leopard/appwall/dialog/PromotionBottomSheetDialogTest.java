/*
 * Runs the program with a logged-in user and promotion settings saved in the config service, opens
 * a flash app page from a link, and presses back twice. The first back must leave the page open
 * and show the promotion sheet with the configured title. After the sheet is dismissed, the second
 * back must finish the page. The settings are saved after the app opens and before the link, so
 * they are in place when the linked page opens.
 */
package com.pelrilia.leopard.appwall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.widget.TextView;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * While the promotion runs, a flash app opened from a link offers the promotion when the user leaves it: back shows
 * the promotion sheet once, the next back leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionBottomSheetDialogTest {
    @Test
    public void leavingALinkedAppOffersThePromotionOnce() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        Map<String, String> configs = new HashMap<>();
        // The switch window is in epoch milliseconds, and the test needs the current time to fall
        // between startTime and endTime.
        configs.put("LP_FlashAPP_Promotion_Switch_Phase2", "{\"startTime\":1,\"endTime\":4102444800000}");
        configs.put("LP_PROMOTION_BANNER_URL", "https://promo.example/join");
        configs.put("LP_PROMOTION_TITLE", "创作大赛");
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName())).saveConfigs(configs);
        Activity top = program.open("/flashAppDetail&instanceId=i1&fullUrl="
                + Uri.encode("https://portal.example/app?html_url=" + Uri.encode("https://draft.example/a.html")));
        assertTrue(String.valueOf(top), top instanceof AppFlashDetailActivity);
        top.onBackPressed();
        // Runs the work the back press posted, so the sheet is shown before it is looked up.
        program.follow();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        assertEquals("创作大赛", ((TextView) sheet.findViewById(R.id.tv_promotion_title)).getText().toString());
        // A page that is not finishing shows that the first back was taken by the promotion and
        // did not leave.
        assertFalse(top.isFinishing());
        // The sheet is dismissed before the second back, so that press leaves instead of reaching
        // an open sheet.
        sheet.dismiss();
        top.onBackPressed();
        program.follow();
        // The second back finishes the page, so the sheet was offered only once.
        assertTrue(top.isFinishing());
    }
}
