package com.alipay.android.phone.mobilesdk.dynamicgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alipay.android.phone.mobilecommon.dynamicrelease.callback.DynamicReleaseObserver;
import com.alipay.mobile.middle.fbutils.FeatureStatusUtils;
import com.alipay.mobile.quinox.StartProgram;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The media file editor's feature goes through the dynamic release centre: without a delivery
 * service its download fails, the asker hears of it and the feature is no longer downloading.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicReleaseCenterTest {
    @Test
    public void missingFeatureDownloadFailsAndIsNotLeftDownloading() {
        new StartProgram().launch();
        assertFalse(FeatureStatusUtils.INSTANCE.downloadIfBundleNotAvailable());

        List<String> failures = new ArrayList<>();
        FeatureStatusUtils.INSTANCE.requireFeature(new DynamicReleaseObserver() {
            @Override
            public void onDownloadFailed(String bundleName, int code, String msg) {
                failures.add(bundleName + " " + code);
            }
        });
        assertEquals(List.of("android-phone-product_mediafileeditor -1"), failures);
        assertEquals("not_exit", FeatureStatusUtils.INSTANCE.queryFeatureStatus());
    }
}
