/*
 * Opens the add-to-home replace dialog through the handler's completion callback with the fold
 * grid flag set, cancels it, and checks that its view stops tracking screen width. The layout
 * cache singleton is primed by hand and dropped after the test. The callback records which outcome
 * it got, so the cancel path is told apart from success and fail.
 */
package com.alipay.android.phone.home.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.ViewGroup;

import com.alipay.android.phone.home.util.HomeOnLayoutCacheUtil;
import com.alipay.android.phone.home.widget.AddHomeReplaceMarketV2View;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;
import com.alipay.mobile.quinox.StartProgram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** With the fold grid on, closing the replace dialog by its cancel button stops its view hearing configuration changes. */
@RunWith(RobolectricTestRunner.class)
public class HomeAddAppHandlerReplaceDialogTest {
    @After
    public void dropFoldGridCache() {
        // The cache is a static singleton whose fields the test forces, so nulling it keeps those
        // values out of other tests.
        HomeOnLayoutCacheUtil.instance = null;
    }

    @Test
    public void cancelButtonUnregistersTheFoldView() {
        new StartProgram().launch();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeOnLayoutCacheUtil layoutCache = HomeOnLayoutCacheUtil.getInstance();
        // These fields are set directly so the cached fold grid flag is taken as ready and enabled
        // without a real layout pass.
        layoutCache.performanceFix = false;
        layoutCache.cacheReady = true;
        layoutCache.putCached("key_cache_fold_grid_enable", true);
        final List<String> heard = new ArrayList<>();
        HomeAddCallback callback = new HomeAddCallback() {
            public void onSuccess(List<String> appList) { heard.add("success"); }
            public void onFail(FailReasonEnum failReason) { heard.add("fail"); }
            public void onCancel() { heard.add("cancel"); }
        };
        // An empty app list and false are passed to onCompletionV2; the replace dialog is then
        // expected as the latest dialog.
        new HomeAddAppHandler$1(new AUProgressDialog(activity), activity, callback, "2021000000000001", true, 0,
                new ArrayList()).onCompletionV2(Collections.<String>emptyList(), false);
        AUPopFloatDialog dialog = (AUPopFloatDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) dialog.getDialogRealContainer().getChildAt(0);
        AddHomeReplaceMarketV2View view = (AddHomeReplaceMarketV2View) content.getChildAt(0);
        dialog.getCancelButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("cancel"), heard);

        // An unchanged configScreenWidth after a configuration with screenWidthDp 123 reaches the
        // activity is the sign that the view no longer hears configuration changes.
        int width = view.configScreenWidth;
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.screenWidthDp = 123;
        activity.onConfigurationChanged(config);
        assertEquals(width, view.configScreenWidth);
    }
}
