package com.alipay.mobile.wallet.manufacture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in's login broadcast reaches the maker-features receiver from the manifest, which keeps the vendor
 * switches (live-activity rollback, the ANR hook white list) for the push process; with nobody signed in no oneId
 * is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class ManufactureLoginReceiverTest {
    @Test
    public void loginBroadcastKeepsTheVendorSwitches() throws Exception {
        new StartProgram().launch();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.alipay.security.login").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        String white = null;
        long end = System.currentTimeMillis() + 10000;
        while (white == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            white = SharedPreferencesManager.getInstance(app, "SP_PUSH_CONFIG_KEY", Context.MODE_MULTI_PROCESS)
                    .getString("white_fix_canHook_anr", null);
        }
        assertEquals("false", white);
        assertEquals("false", SharedPreferencesManager.getInstance(app, "SP_LIVE_CONFIG_KEY", Context.MODE_MULTI_PROCESS)
                .getString("push_liveactivity_revert", null));
    }
}
