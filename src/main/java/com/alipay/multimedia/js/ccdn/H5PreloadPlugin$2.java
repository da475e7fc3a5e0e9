/*
 * Removes on-demand cached resources for the page's app and replies once to the bridge call with
 * the outcome. run hands over to __run_stub_private unless a redirect or the DexAOP proxy takes
 * the call. That method checks the service, the batch size and the app's config, then either
 * removes the listed urls one by one or calls cleanOnDemand. It sends the resulting code as the
 * bridge result and reports the action. Unlike the prefetch task, the app id comes from the event
 * and is not compared with any requested id.
 */
package com.alipay.multimedia.js.ccdn;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.network.ccdn.api.ResourceService;
import com.alipay.mobile.network.ccdn.api.od.CcdnODComConf;
import com.alipay.multimedia.js.base.MMH5SimplePlugin;
import com.alipay.multimedia.js.utils.Logger;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class H5PreloadPlugin$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final H5Event event;

    public final H5BridgeContext bridgeContext;

    /**
     * cleanMode 0 removes the listed urls; any other value calls cleanOnDemand and never reads
     * urls.
     */
    public final H5PreloadPlugin.RemoveParams params;

    public final H5PreloadPlugin plugin;

    public H5PreloadPlugin$2(H5PreloadPlugin plugin, H5Event event, H5BridgeContext bridgeContext, H5PreloadPlugin.RemoveParams params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin, event, bridgeContext, params});
            if (code != null) {
                this.event = (H5Event) code.getFieldValue(0);
                this.bridgeContext = (H5BridgeContext) code.getFieldValue(1);
                this.params = (H5PreloadPlugin.RemoveParams) code.getFieldValue(2);
                this.plugin = (H5PreloadPlugin) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
        this.event = event;
        this.bridgeContext = bridgeContext;
        this.params = params;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            try {
                ResourceService resourceService = this.plugin.getResourceService();
                if (resourceService == null) {
                    Logger.error("H5PreloadPlugin", "resourceService is null");
                    this.plugin.sendError(this.bridgeContext, H5Event.Error.UNKNOWN_ERROR);
                    return;
                }
                CcdnODComConf oDCommonConf = resourceService.getODCommonConf();
                // The size limit applies only to url removal and only when common config is
                // present. Example: with removeBatchCount 20, 21 urls in mode 0 give
                // INVALID_PARAM.
                if (this.params.cleanMode == 0 && oDCommonConf != null && this.params.urls.length > oDCommonConf.removeBatchCount) {
                    Logger.error("H5PreloadPlugin", "over max count limit!!! size=" + this.params.urls.length);
                    this.plugin.sendError(this.bridgeContext, H5Event.Error.INVALID_PARAM);
                    return;
                }
                // Taken from the event; no app id from the request is consulted here.
                String appId = MMH5SimplePlugin.getAppId(this.event);
                if (resourceService.getODBizConf(appId) == null) {
                    Logger.error("H5PreloadPlugin", "check conf error!!! ");
                    this.plugin.sendError(this.bridgeContext, H5Event.Error.FORBIDDEN);
                    return;
                }
                // Stays -1 unless at least one removal succeeds. Example: with urls a and b where
                // only b is removed, the result is 0; if none is removed, or the list is empty, it
                // stays -1.
                int result = -1;
                if (this.params.cleanMode == 0) {
                    for (String url : this.params.urls) {
                        if (resourceService.removeResource(url, appId)) {
                            result = 0;
                        }
                    }
                } else if (this.params.cleanMode == 1) {
                    // Mode 1 is sent to the service as 0, while every other nonzero mode is passed
                    // unchanged; for example, mode 3 gives cleanOnDemand(appId, 3, null).
                    result = resourceService.cleanOnDemand(appId, 0, null);
                } else {
                    result = resourceService.cleanOnDemand(appId, this.params.cleanMode, null);
                }
                JSONObject object = new JSONObject();
                // In the cleaning modes the code is whatever cleanOnDemand returned.
                object.put("code", String.valueOf(result));
                this.bridgeContext.sendBridgeResult(object);
                // The count is the url total in mode 0 and -1 for cleaning; the action value is 1
                // here versus 0 in the prefetch task.
                H5PreloadPlugin.reportOnDemandAction(this.plugin, appId, this.params.cleanMode == 0 ? this.params.urls.length : -1, 1, resourceService);
            } catch (Throwable e) {
                Logger.debug("H5PreloadPlugin", "handleRemoveResource exp =" + e.toString());
                // Unlike the prefetch task, exceptions here are answered with UNKNOWN_ERROR.
                this.plugin.sendError(this.bridgeContext, H5Event.Error.UNKNOWN_ERROR);
            }
        }
    }

    /**
     * Same gate as run, but with redirect "1" and no DexAOP routing.
     */
    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == H5PreloadPlugin$2.class) {
                // Only an instance of exactly this class goes through the proxy.
                DexAOPEntry.java_lang_Runnable_run_proxy(H5PreloadPlugin$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Rethrows unchanged, so checked throwables leave run without being wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
