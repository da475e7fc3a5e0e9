package com.alipay.mobile.quinox;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test set-up (robolectric.properties): Robolectric's own TabHost shadow replaces addTab and the tab
 * switch with a record that puts each tab's indicator straight into the TabHost and never shows a
 * tab's content, so the launcher's tab host (TabLauncherFragment) showed only its tab's label. These
 * shadows implement nothing: TabHost and its TabSpec run the framework's code, as on a device (the
 * indicator in the TabWidget, the current tab's page in tabcontent).
 */
@Implements(TabHost.class)
public class ShadowFrameworkTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class ShadowFrameworkTabSpec {
    }
}
