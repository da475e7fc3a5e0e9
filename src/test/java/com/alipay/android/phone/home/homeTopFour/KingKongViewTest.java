/*
 * Checks that a king kong cell keeps and shows its dark-mode animation across a decoration change:
 * the test forces the server switch on and night UI mode, loads an unexpired animation with dark
 * assets, then fires onDecorationShow.
 */
package com.alipay.android.phone.home.homeTopFour;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.KingKongDynamicHelper;
import com.alipay.mobile.antui.tokens.AUTokenManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A king kong cell shows its animation; in dark mode a decoration change loads it again. */
@RunWith(RobolectricTestRunner.class)
public class KingKongViewTest {
    /**
     * Both the UI mode and the static switch outlive a test, so they are reset to follow-system
     * and null to keep later tests unaffected.
     */
    @After
    public void restore() {
        AUTokenManager.setAppUIMode(AUTokenManager.UiMode.MODE_NIGHT_FOLLOW_SYSTEM);
        KingKongDynamicHelper.serverSwitchOpen = null;
    }

    @Test
    public void decorationInDarkModeReloadsAnimation() {
        KingKongDynamicHelper.serverSwitchOpen = true;
        AUTokenManager.setAppUIMode(AUTokenManager.UiMode.MODE_NIGHT_YES);
        KingKongView view = new KingKongView(RuntimeEnvironment.getApplication(), null);
        DynamicInfoWrapper dynamic = new DynamicInfoWrapper();
        dynamic.setBizId("GGHF0002");
        // Expiry is set one hour (3,600,000 ms) ahead, so the animation is not past it when
        // loaded.
        dynamic.setExpireTime(System.currentTimeMillis() + 3600000L);
        dynamic.setDarkIconForJson("https://example.com/dark.json");
        dynamic.setDarkPlaceHolder("https://example.com/dark.png");
        view.loadLottieAnimation(dynamic);
        assertSame(dynamic, view.dynamicInfo);
        view.onDecorationShow();
        assertSame(dynamic, view.dynamicInfo);
        assertTrue(view.dynamicShowing);
    }
}
