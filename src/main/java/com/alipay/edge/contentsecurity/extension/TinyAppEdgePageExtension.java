/*
 * Reports tiny-app page enter and exit as TINY_PAGE_ENTER and TINY_PAGE_EXIT through the base
 * extension's onAction with type 1. This is gated by the "page" key of the remote switch
 * "edge_event_detect_plugin_switch". A flag read reflectively from
 * RuntimeOptimizeSwitch.edgeAppExtensionOptEnabled chooses the path: when true, a
 * TinyAppEdgePageExtension$2 task goes to ThreadService's executor; otherwise onAction runs on the
 * calling thread. The reflected Method is cached in an instance field after the first lookup.
 */
package com.alipay.edge.contentsecurity.extension;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.performance.RuntimeOptimizeSwitch;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.fastjson.JSONObject;
import com.alipay.apmobilesecuritysdk.tool.mlog.MLog;
import com.alipay.edge.event.constant.EdgeEventConstant$EventEnum;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebulaappproxy.utils.Callback;
import com.alipay.serviceframework.service.thread.ThreadService;

import java.lang.reflect.Method;

@MpaasClassInfo(Level = "framework", Product = "安全", BundleName = "android-phone-thirdparty-mobilesecuritysdk", ExportJarName = "unknown")
public class TinyAppEdgePageExtension extends TinyAppEdgeBaseExtension implements PageEnterPoint, PageExitPoint {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set right after getDeclaredMethod succeeds, so a failed lookup leaves it null and the next
     * call retries the lookup.
     */
    private Method optEnableMeth = null;
    Callback<JSONObject> callback = new TinyAppEdgePageExtension$1(this);

    public TinyAppEdgePageExtension() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Returns the given extension's callback unless a patch supplies a result.
     */
    public static Callback access$000(TinyAppEdgePageExtension extension) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(extension, null, redirect, "1", TinyAppEdgePageExtension.class, Callback.class);
            if (result.isSupported) {
                return (Callback) result.result;
            }
        }
        return extension.callback;
    }

    /**
     * Every Throwable yields false and so selects the synchronous path. This covers a missing
     * method, a null or non-Boolean result, and a failure inside the invoked method.
     */
    private boolean isEdgeAppExtOptEnabled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // Lookup happens once per instance. Later calls reuse the cached Method and only
            // invoke it.
            if (this.optEnableMeth == null) {
                MLog.info("plugin", "tinyapp onAction edgeAppExtensionOptEnabled is null");
                // static field read, initialises RuntimeOptimizeSwitch
                ChangeQuickRedirect switchRedirect = RuntimeOptimizeSwitch.changeQuickRedirect;
                Method declaredMethod = RuntimeOptimizeSwitch.class.getDeclaredMethod("edgeAppExtensionOptEnabled", new Class[0]);
                this.optEnableMeth = declaredMethod;
                // setAccessible lets invoke succeed even when the declared method is not public.
                declaredMethod.setAccessible(true);
            }
            // Invoking with a null receiver works only for a static method. An instance method
            // would throw, be caught, and give false.
            return ((Boolean) this.optEnableMeth.invoke(null, new Object[0])).booleanValue();
        } catch (Throwable th) {
            MLog.logThrowable("plugin", th);
            return false;
        }
    }

    /**
     * page must be non-null, since page.getApp() is called without a check once the switch is on.
     */
    private void onPageAction(Page page, EdgeEventConstant$EventEnum event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{page, event, Page.class, EdgeEventConstant$EventEnum.class, void.class}, this, redirect, "5").isSupported) {
            return;
        }
        if (!TinyAppEdgeRiskTool.getJsonCfgBoolean("edge_event_detect_plugin_switch", "page", false)) {
            MLog.info("plugin", "tinyapp onAction page close");
            return;
        }
        // Pages not attached to an app are dropped without logging.
        if (page.getApp() == null) {
            return;
        }
        // The flag is evaluated on every page event, with one reflective invoke each time.
        if (isEdgeAppExtOptEnabled()) {
            ThreadService threadService = ThreadService.getInstance();
            TinyAppEdgePageExtension$2 task = new TinyAppEdgePageExtension$2(this, page, event);
            // When the thread service is unavailable the event is not reported at all. There is no
            // fallback to the synchronous path.
            if (threadService.isAvailable()) {
                threadService.executor.execute("TinyAppEdgeExt", task);
            }
        } else {
            MLog.info("plugin", "tinyapp onAction page process sync");
            // Runs on the caller's thread with type 1, the page's app and the page itself.
            onAction(1, page.getApp(), page, event, this.callback);
        }
    }

    @Override // com.alibaba.ariver.app.api.point.page.PageEnterPoint
    public void onPageEnter(Page page) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(page, this, redirect, "6", Page.class, void.class).isSupported) {
            return;
        }
        onPageAction(page, EdgeEventConstant$EventEnum.TINY_PAGE_ENTER);
    }

    @Override // com.alibaba.ariver.app.api.point.page.PageExitPoint
    public void onPageExit(Page page) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(page, this, redirect, "7", Page.class, void.class).isSupported) {
            return;
        }
        onPageAction(page, EdgeEventConstant$EventEnum.TINY_PAGE_EXIT);
    }

    /**
     * Like onInitialized below, only the patch hook runs here.
     */
    @Override
    public void onFinalized() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "3", void.class).isSupported;
        }
    }

    @Override
    public void onInitialized() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "4", void.class).isSupported;
        }
    }
}
