/*
 * Listens for card engine exceptions for the ADDisplayFoundation biz and logs each one's message
 * at debug level under the tag returned by CSServiceSingleton.access$200.
 * CSServiceSingleton.registerService creates it with the singleton that registers it.
 */
package com.ali.user.mobile.base.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.CSEngineExceptionListener;
import com.alipay.mobile.antcardsdk.api.CSException;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class CSServiceSingleton$1 implements CSEngineExceptionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; onEngineException does not read it.
     */
    public final CSServiceSingleton this$0;

    public CSServiceSingleton$1(CSServiceSingleton singleton) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{singleton});
            if (code != null) {
                // On the patched path the outer reference comes from the patch's field values
                // rather than from the argument.
                this.this$0 = (CSServiceSingleton) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = singleton;
    }

    @Override
    public void onEngineException(CSException exception) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(exception, this, changeQuickRedirect, "1", CSException.class, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug(CSServiceSingleton.access$200(), "onEngineException: e, " + exception.getMessage());
        }
    }
}
