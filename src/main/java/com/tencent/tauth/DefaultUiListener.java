/*
 * Provides an IUiListener whose four callbacks do nothing of their own. Each one first checks the
 * shared static quickRedirect field. When a redirect is installed, it asks PatchProxy to handle
 * the call under a fixed index string. Because every body is otherwise empty, a subclass can
 * override only the callbacks it needs and inherit silent no-ops for the rest.
 */
package com.tencent.tauth;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "unknown", Level = "product", Product = "默认业务")
public class DefaultUiListener implements IUiListener {
    /**
     * Static and shared by every instance; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public DefaultUiListener() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // The patch hands back a ConstructorCode, if any, whose afterSuper hook runs on the
            // newly built instance.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void onComplete(Object response) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "2", Object.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onError(UiError e) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(e, this, redirect, "3", UiError.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onCancel() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onWarning(int viewType) {
        ChangeQuickRedirect redirect = quickRedirect;
        // The int is boxed because the proxy takes Object arguments, and int.class records the
        // declared parameter type.
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(viewType), this, redirect, "4", int.class, void.class).isSupported) {
            return;
        }
    }
}
