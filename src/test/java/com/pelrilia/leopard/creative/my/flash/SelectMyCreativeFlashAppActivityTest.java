/*
 * Opens the flash-app picker through the route selectMyCreative with a user set but no gateway to
 * list the apps. It checks that the error view and its retry button end up on screen. Three
 * seconds of looper time and a second follow run before the checks, so the failed load has time to
 * reach the screen.
 */
package com.pelrilia.leopard.creative.my.flash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking one of my flash apps (route selectMyCreative) with no server to list them: the error state offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class SelectMyCreativeFlashAppActivityTest {
    @Test
    public void unlistableAppsShowTheRetry() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("selectMyCreative", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof SelectMyCreativeFlashAppActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        program.follow();
        // isShown also needs every parent view to be visible, so the error view must really be on
        // screen, not just set visible inside a hidden container.
        assertTrue(top.findViewById(R.id.flash_app_empty_error).isShown());
        assertTrue(top.findViewById(R.id.retry).isShown());
    }
}
