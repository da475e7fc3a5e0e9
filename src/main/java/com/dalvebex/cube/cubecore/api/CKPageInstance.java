/*
 * Base for a page instance. It keeps the page's context, the page and app instance ids and the
 * bundle URL, and leaves template data, options, components and lifecycle to subclasses through
 * abstract methods. The context is held through a weak reference, so holding an instance does not
 * stop the context from being garbage collected, and getContext can return null. The page id comes
 * from the constructor or setPageInstance; the app instance id and bundle URL stay null until
 * their setters run. Every concrete method first lets the static patch redirect handle the call
 * and skips its own body when the redirect reports it supported.
 */
package com.dalvebex.cube.cubecore.api;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.platform.component.ICKComponentProtocol;

import java.lang.ref.WeakReference;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public abstract class CKPageInstance {
    /**
     * Null after setContext(null); otherwise its referent may already have been cleared by the
     * garbage collector.
     */
    private WeakReference<Context> weakContext;
    /**
     * Static, so one redirect applies to every instance; while it is null, each method runs its
     * own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    private String appInstanceId;
    private String pageInstanceId;
    private String bundleUrl;

    public CKPageInstance(Context context, String pageInstanceId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, pageInstanceId});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // A null context is still wrapped here, so getContext returns null through the empty
        // reference rather than through its null check.
        this.weakContext = new WeakReference<>(context);
        this.pageInstanceId = pageInstanceId;
    }

    public String getAppInstanceId() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "3", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        return this.appInstanceId;
    }

    public String getBundleUrl() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "5", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        return this.bundleUrl;
    }

    public Context getContext() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "7", Context.class);
            if (patchProxyResult.isSupported) {
                return (Context) patchProxyResult.result;
            }
        }
        // Reads the field once into a local so the null check and get() see the same reference
        // even if setContext runs in between.
        WeakReference<Context> weakContext = this.weakContext;
        if (weakContext != null) {
            // Returns null once the context has been collected, so callers must check the result.
            return weakContext.get();
        }
        return null;
    }

    public String getInstanceId() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "11", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // Returns the page instance id, from the constructor or from setPageInstance.
        return this.pageInstanceId;
    }

    public void setAppInstanceId(String appInstanceId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(appInstanceId, this, redirect, "26", String.class, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        this.appInstanceId = appInstanceId;
    }

    public void setBundleUrl(String bundleUrl) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(bundleUrl, this, redirect, "28", String.class, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        this.bundleUrl = bundleUrl;
    }

    public void setContext(Context context) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(context, this, redirect, "29", Context.class, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // A null context clears the reference instead of wrapping null; getContext returns null in
        // both cases.
        if (context != null) {
            this.weakContext = new WeakReference<>(context);
        } else {
            this.weakContext = null;
        }
    }

    public void setPageInstance(String pageInstanceId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(pageInstanceId, this, redirect, "34", String.class, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Replaces the id given to the constructor; getInstanceId reads it back.
        this.pageInstanceId = pageInstanceId;
    }

    /**
     * This class has no field for any of the abstract values below, so each getter and setter
     * pair, such as getAppId and setAppId or getTemplateId and setTemplateId, is stored by the
     * subclass.
     */
    public abstract void addComponents(ICKComponentProtocol component);

    public abstract String getAppId();

    public abstract String getBizCode();

    /**
     * Looks up a component by its id string; whether components passed to addComponents are found
     * here depends on the subclass.
     */
    public abstract ICKComponentProtocol getComponent(String componentId);

    public abstract Map<String, Object> getExtOption();

    public abstract String getExtraAppTag();

    public abstract Map<String, Object> getFalconPageOption();

    public abstract int getRuntimeFeatures();

    public abstract String getTemplateId();

    public abstract String getTemplateName();

    public abstract String getTemplateVersion();

    public abstract void invalidate();

    public abstract boolean isSupportJs();

    public abstract boolean isTplMode();

    public abstract boolean isUseMemStrategy();

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract void onPreUpdateUI(String id, int width, int height);

    public abstract void onReuse(String id);

    public abstract void releaseComponents(ICKComponentProtocol component);

    public abstract void setAppId(String appId);

    public abstract void setBizCode(String bizCode);

    public abstract void setExtOption(Map<String, Object> extOption);

    public abstract void setExtraAppTag(String extraAppTag);

    public abstract void setFalconPageOption(Map<String, Object> falconPageOption);

    public abstract void setIsTplMode(boolean tplMode);

    public abstract void setSupportJs(boolean supportJs);

    public abstract void setTemplateId(String templateId);

    public abstract void setTemplateName(String templateName);

    public abstract void setTemplateVersion(String templateVersion);

    public abstract void setUseMemStrategy(boolean useMemStrategy);

    public abstract void updateFontFace(String fontName, String fontPath);
}
