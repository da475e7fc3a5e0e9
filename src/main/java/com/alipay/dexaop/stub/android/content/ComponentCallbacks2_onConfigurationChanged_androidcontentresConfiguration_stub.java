package com.alipay.dexaop.stub.android.content;

import android.content.res.Configuration;

/**
 * Woven {@code ComponentCallbacks2.onConfigurationChanged}: {@link #__onConfigurationChanged_stub}
 * holds the class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub {

    void __onConfigurationChanged_stub(Configuration newConfig);
}
