package com.evdetra.account.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.monitor.analysis.diagnose.UploadTaskStatus;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class SmartAssistantUserLogUploadCallback implements UploadTaskStatus {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a patch supplies this constructor, it finishes initialisation through afterSuper and
     * the default path is skipped.
     */
    public SmartAssistantUserLogUploadCallback() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void onFail(UploadTaskStatus.Code errorCode, String desc) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{errorCode, desc, UploadTaskStatus.Code.class, String.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // A null desc or null errorCode each render as the literal "null", e.g. desc "timeout"
        // with no code gives "timeout(null".
        String str = "null";
        if (desc == null) {
            desc = str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(desc);
        sb.append("(");
        if (errorCode != null) {
            str = errorCode.toString();
        }
        sb.append(str);
        sb.toString();
    }

    @Override
    public void onSuccess(String desc) {
        // A patch reporting isSupported replaces this method entirely.
        if (changeQuickRedirect != null && PatchProxy.proxy(desc, this, changeQuickRedirect, "2", String.class, void.class).isSupported) {
            return;
        }
    }
}
