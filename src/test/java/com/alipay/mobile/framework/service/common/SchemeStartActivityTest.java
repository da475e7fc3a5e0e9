package com.alipay.mobile.framework.service.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An alipaylite:// link opened by another app reaches SchemeStartActivity, which starts the linked app (the lite
 * links serve the CN region only, so the device is in China).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SchemeStartActivityTest {
    @Test
    public void aLiteLinkStartsItsApp() {
        StartProgram program = new StartProgram();
        program.launch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(SchemeStartActivity.SCHEME_PREFIX + "20002102"))
                .setClass(RuntimeEnvironment.getApplication(), SchemeStartActivity.class);
        Robolectric.buildActivity(SchemeStartActivity.class, link).setup();
        program.follow();
        assertEquals("20002102", LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp().getAppId());
        assertEquals("com.alipay.mobile.myarchivesapp.activity.ArchivesMainActivity", program.top().getClass().getName());
    }
}
