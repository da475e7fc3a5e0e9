/*
 * Turns tiny-app lifecycle callbacks into edge events for the base extension's onAction. Start,
 * resume and pause become TINY_APP_CREATE, TINY_APP_ENTER and TINY_APP_EXIT. Start also schedules
 * screenshot listener registration on ThreadHandler. Each path is gated by a key of the remote
 * JSON switch "edge_event_detect_plugin_switch" ("app" or "screenshot"), and a missing value
 * counts as off. Exit, initialize and finalize have no behaviour of their own beyond the hot-patch
 * hook.
 */
package com.alipay.edge.contentsecurity.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppPausePoint;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.fastjson.JSONObject;
import com.alipay.apmobilesecuritysdk.tool.mlog.MLog;
import com.alipay.edge.event.constant.EdgeEventConstant$EventEnum;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebulaappproxy.utils.Callback;
import com.alipay.service.handlerimp.ThreadHandler;

@MpaasClassInfo(Level = "framework", Product = "安全", BundleName = "android-phone-thirdparty-mobilesecuritysdk", ExportJarName = "unknown")
public class TinyAppEdgeAppExtension extends TinyAppEdgeBaseExtension implements AppStartPoint, AppExitPoint, AppResumePoint, AppPausePoint {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One callback per extension instance, passed to every onAction call this class makes.
     */
    private Callback<JSONObject> callback = new TinyAppEdgeAppExtension$1(this);

    public TinyAppEdgeAppExtension() {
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
     * Shared by start, resume and pause. It passes type 0 and a null page to onAction, whereas the
     * page extension passes type 1 with a page.
     */
    private void onAppAction(App app, EdgeEventConstant$EventEnum event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{app, event, App.class, EdgeEventConstant$EventEnum.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // The switch is checked before the null test, so a disabled "app" switch logs even when
        // app is null.
        if (!TinyAppEdgeRiskTool.getJsonCfgBoolean("edge_event_detect_plugin_switch", "app", false)) {
            MLog.info("plugin", "tinyapp onAction app close");
            return;
        }
        // A null app is dropped silently once the switch is on.
        if (app == null) {
            return;
        }
        onAction(0, app, null, event, this.callback);
    }

    private void onScreenshot() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        // The screenshot switch is independent of the "app" switch, so either event kind can be
        // enabled without the other.
        if (!TinyAppEdgeRiskTool.getJsonCfgBoolean("edge_event_detect_plugin_switch", "screenshot", false)) {
            return;
        }
        // Only when the "screenshot" switch is true is a new TinyAppEdgeAppExtension$2 task
        // posted.
        ThreadHandler.getInstance().post(new TinyAppEdgeAppExtension$2(this));
    }

    @Override // com.alibaba.ariver.app.api.point.app.AppPausePoint
    public void onAppPause(App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(app, this, redirect, "3", App.class, void.class).isSupported) {
            return;
        }
        // A pause is reported as an exit event. onAppExit itself reports nothing.
        onAppAction(app, EdgeEventConstant$EventEnum.TINY_APP_EXIT);
    }

    @Override // com.alibaba.ariver.app.api.point.app.AppResumePoint
    public void onAppResume(App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(app, this, redirect, "4", App.class, void.class).isSupported) {
            return;
        }
        onAppAction(app, EdgeEventConstant$EventEnum.TINY_APP_ENTER);
    }

    @Override // com.alibaba.ariver.app.api.point.app.AppStartPoint
    public void onAppStart(App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(app, this, redirect, "5", App.class, void.class).isSupported) {
            return;
        }
        // The create event is sent before the screenshot task is posted. With both switches off,
        // start does nothing but the two config reads.
        onAppAction(app, EdgeEventConstant$EventEnum.TINY_APP_CREATE);
        onScreenshot();
    }

    @Override // com.alibaba.ariver.app.api.point.app.AppExitPoint
    public void onAppExit(App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Only the patch hook runs here, and its result changes nothing. Without a patch the
        // method has no effect.
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(app, this, redirect, "2", App.class, void.class).isSupported;
        }
    }

    @Override
    public void onFinalized() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "6", void.class).isSupported;
        }
    }

    @Override
    public void onInitialized() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "7", void.class).isSupported;
        }
    }
}
