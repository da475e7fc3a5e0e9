/*
 * Reacts to system configuration-change and low-memory callbacks on behalf of an
 * AddHomeReplaceV5View owner. A configuration change enters at onConfigurationChanged. It either
 * goes through DexAOPEntry's proxy or goes straight to __onConfigurationChanged_stub_private,
 * which converts the new screen width from dp to pixels, passes it to the owner through access$602
 * and then calls the owner's _access$700. Every entry point first offers the call to the shared
 * static patchRedirect and skips its own body when the proxy result reports isSupported.
 */
package com.alipay.android.phone.home.widget;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub;
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onLowMemory__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ConfigChangeListener implements ComponentCallbacks,
        ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub,
        ComponentCallbacks_onLowMemory__stub {
    /**
     * Shared by all instances; while it is null, every method runs its own body and no PatchProxy
     * call is made.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The view that configuration changes are reported to; it is set once in the constructor and
     * never reassigned.
     */
    public final AddHomeReplaceV5View owner;

    public ConfigChangeListener(AddHomeReplaceV5View addHomeReplaceV5View) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // When a patch supplies a ConstructorCode, the owner comes from its field value 0 and
            // afterSuper completes construction instead of the plain assignment below.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{addHomeReplaceV5View});
            if (constructorCode != null) {
                this.owner = (AddHomeReplaceV5View) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = addHomeReplaceV5View;
    }

    private void __onConfigurationChanged_stub_private(Configuration configuration) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(configuration, this, redirect, "2", Configuration.class, Void.TYPE).isSupported) {
            // A null configuration leaves the owner untouched, so no width is passed on and
            // _access$700 is not called.
            if (configuration == null) {
                return;
            }
            // screenWidthDp is in dp, so DensityUtil.dip2px scales it by the density of the
            // owner's context first; for example, 360 dp at a density of 3 gives about 1080 px.
            AddHomeReplaceV5View.access$602(this.owner, DensityUtil.dip2px(this.owner.context, configuration.screenWidthDp));
            HomeLoggerUtils.debug("AddHomeReplaceV5View", "onConfigurationChanged: configScreenWidth = " + AddHomeReplaceV5View.access$600(this.owner) + ", newConfig = " + configuration);
            // Order matters here: the converted width is handed to the owner before _access$700 is
            // called.
            AddHomeReplaceV5View._access$700(this.owner);
        }
    }

    /**
     * Apart from offering the call to patchRedirect under id "4", a low-memory event does nothing
     * here.
     */
    private void __onLowMemory_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "4", Void.TYPE).isSupported;
        }
    }

    @Override
    public void __onConfigurationChanged_stub(Configuration configuration) {
        // Patch id "1" can replace the whole stub entry; otherwise control falls through to the
        // private body, which makes its own check under id "2".
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(configuration, this, redirect, "1", Configuration.class, Void.TYPE).isSupported) {
            return;
        }
        __onConfigurationChanged_stub_private(configuration);
    }

    @Override
    public void __onLowMemory_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return;
        }
        __onLowMemory_stub_private();
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(configuration, this, redirect, "5", Configuration.class, Void.TYPE).isSupported) {
                return;
            }
            // Subclasses run the private body directly. Only exact ConfigChangeListener instances
            // go to DexAOPEntry's onConfigurationChanged proxy, which receives the class, this and
            // the configuration.
            if (getClass() != ConfigChangeListener.class) {
                __onConfigurationChanged_stub_private(configuration);
                return;
            }
            DexAOPEntry.android_content_ComponentCallbacks_onConfigurationChanged_proxy(ConfigChangeListener.class, this, configuration);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves through rethrow$ unchanged rather than being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "6", Void.TYPE).isSupported) {
                return;
            }
            // Same split as onConfigurationChanged, using patch id "6" and DexAOPEntry's
            // low-memory proxy.
            if (getClass() != ConfigChangeListener.class) {
                __onLowMemory_stub_private();
                return;
            }
            DexAOPEntry.android_content_ComponentCallbacks_onLowMemory_proxy(ConfigChangeListener.class, this);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, be thrown from methods
     * that declare none. The RuntimeException return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
