/*
 * Observer that forwards SyncMessage notifications to its HeadDataProcessor through
 * HeadDataProcessor.access$3600, the same entry SyncCallback uses for pushed messages.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

import java.util.Observable;
import java.util.Observer;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SyncObserver implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HeadDataProcessor headDataProcessor;

    public SyncObserver(HeadDataProcessor processor) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{processor});
            if (code != null) {
                this.headDataProcessor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headDataProcessor = processor;
    }

    @Override // java.util.Observer
    public void update(Observable observable, Object obj) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{observable, obj, Observable.class, Object.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            HomeLoggerUtils.debug("HeadDataProcessor", "getSyncObserver update:" + obj);
            // Other argument types, null included, are logged above and then ignored.
            if (obj instanceof SyncMessage) {
                HeadDataProcessor.access$3600(this.headDataProcessor, (SyncMessage) obj);
            }
        }
    }
}
