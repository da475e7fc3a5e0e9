/*
 * Checks a batch prefetch request and starts it. run hands over to __run_stub_private unless a
 * redirect or the DexAOP proxy takes the call. That method gets the resource service and enforces
 * the batch size limit, the app id match, the per-app config and the expiry window. It then tells
 * the page the batch started and calls prefetchOnDemand once per url, each with an
 * H5PreloadPlugin$1$1 listener that later sends that url's result event. Each failed check replies
 * once through plugin.sendError and returns before the loop.
 */
package com.alipay.multimedia.js.ccdn;

import android.text.TextUtils;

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
import com.alipay.mobile.network.ccdn.api.od.CcdnODConf;
import com.alipay.multimedia.js.config.ConfigMgr;
import com.alipay.multimedia.js.utils.Logger;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class H5PreloadPlugin$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final H5Event event;

    /**
     * Every H5PreloadPlugin$1$1 of the batch reads this to send its result event, and it is also
     * used here for error replies.
     */
    public final H5BridgeContext bridgeContext;

    /**
     * Changed here: expiredTime is overwritten with the clamped value before it is handed to the
     * service.
     */
    public final H5PreloadPlugin.PrepareParams params;

    /**
     * The only app id used for config lookup and prefetch; params.appId is only compared against
     * it.
     */
    public final String defaultAppId;

    public final H5PreloadPlugin plugin;

    public H5PreloadPlugin$1(H5PreloadPlugin plugin, H5Event event, H5BridgeContext bridgeContext, H5PreloadPlugin.PrepareParams params, String defaultAppId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin, event, bridgeContext, params, defaultAppId});
            if (code != null) {
                this.event = (H5Event) code.getFieldValue(0);
                this.bridgeContext = (H5BridgeContext) code.getFieldValue(1);
                this.params = (H5PreloadPlugin.PrepareParams) code.getFieldValue(2);
                this.defaultAppId = (String) code.getFieldValue(3);
                this.plugin = (H5PreloadPlugin) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
        this.event = event;
        this.bridgeContext = bridgeContext;
        this.params = params;
        this.defaultAppId = defaultAppId;
    }

    private void __run_stub_private() {
        String firstUrl;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            try {
                ResourceService resourceService = this.plugin.getResourceService();
                // A missing service gives UNKNOWN_ERROR, while the later config checks answer
                // FORBIDDEN.
                if (resourceService == null) {
                    Logger.error("H5PreloadPlugin", "resourceService is null");
                    this.plugin.sendError(this.bridgeContext, H5Event.Error.UNKNOWN_ERROR);
                    return;
                }
                CcdnODComConf oDCommonConf = resourceService.getODCommonConf();
                // The limit applies only when common config is present. Example: with
                // predownBatchCount 10, 11 urls give INVALID_PARAM and 10 urls pass.
                if (oDCommonConf != null && this.params.urls.length > oDCommonConf.predownBatchCount) {
                    Logger.error("H5PreloadPlugin", "over max count limit!!! size=" + this.params.urls.length);
                    this.plugin.sendError(this.bridgeContext, H5Event.Error.INVALID_PARAM);
                    return;
                }
                String appId = this.defaultAppId;
                // An empty params.appId is accepted; a different non-empty one is FORBIDDEN.
                // Example: with default A, a request for B fails, and a request for A or an empty
                // id continues with A.
                if (!TextUtils.isEmpty(this.params.appId) && !TextUtils.equals(this.params.appId, appId)) {
                    Logger.error("H5PreloadPlugin", "appId mismatch!!! ");
                    this.plugin.sendError(this.bridgeContext, H5Event.Error.FORBIDDEN);
                    return;
                }
                CcdnODConf oDBizConf = resourceService.getODBizConf(appId);
                if (oDBizConf == null) {
                    Logger.error("H5PreloadPlugin", "check biz conf error!!! ");
                    this.plugin.sendError(this.bridgeContext, H5Event.Error.FORBIDDEN);
                    return;
                }
                // expiredMaxTime is in hours; clamp the expiry to that window
                if (this.params.expiredTime <= 0) {
                    // expiredMaxTime is multiplied by a long, so the product is computed in long
                    // and cannot overflow int. Example: expiredMaxTime 24 gives 86,400,000 ms, so
                    // a zero or negative request becomes now plus 24 hours.
                    this.params.expiredTime = System.currentTimeMillis() + oDBizConf.expiredMaxTime * 3600000L;
                } else {
                    // This is the time left from now. With the example above, a request 48 hours
                    // ahead is cut to 24 hours, and one already in the past fails with
                    // INVALID_PARAM.
                    long currentTimeMillis = this.params.expiredTime - System.currentTimeMillis();
                    if (currentTimeMillis > oDBizConf.expiredMaxTime * 3600000L) {
                        this.params.expiredTime = System.currentTimeMillis() + oDBizConf.expiredMaxTime * 3600000L;
                    } else if (System.currentTimeMillis() > this.params.expiredTime) {
                        Logger.error("H5PreloadPlugin", "invalid expiredTime !!! ");
                        this.plugin.sendError(this.bridgeContext, H5Event.Error.INVALID_PARAM);
                        return;
                    }
                }
                // One map, built after the expiry is settled, is passed to every prefetch in the
                // batch.
                HashMap<String, String> extParams = new HashMap<>();
                extParams.put("expiredTime", String.valueOf(this.params.expiredTime));
                extParams.put("resType", String.valueOf(this.params.resType));
                extParams.put("cacheType", String.valueOf(this.params.cacheType));
                H5PreloadPlugin h5PreloadPlugin = this.plugin;
                H5BridgeContext h5BridgeContext = this.bridgeContext;
                if (this.params.urls != null && this.params.urls.length > 0) {
                    firstUrl = this.params.urls[0];
                } else {
                    firstUrl = null;
                }
                // Sent before any prefetch starts; it names only the first url, or null for an
                // empty list.
                H5PreloadPlugin.notifyPrepareStarted(h5PreloadPlugin, h5BridgeContext, firstUrl);
                long startTime = System.currentTimeMillis();
                int callbackDelay = ConfigMgr.get().getJSConfig().prepareResourceCallbackDelay;
                String[] urls = this.params.urls;
                int length = urls.length;
                for (int index = 0; index < length; index++) {
                    String url = urls[index];
                    // The url fills both the log url and the event url of its listener.
                    resourceService.prefetchOnDemand(url, new H5PreloadPlugin$1$1(this, startTime, callbackDelay, url, url), appId, extParams, null);
                }
                // Reported once for the batch with the url count; this passes 0 where the remove
                // task passes 1.
                H5PreloadPlugin.reportOnDemandAction(this.plugin, appId, this.params.urls.length, 0, resourceService);
            } catch (Throwable e) {
                Logger.debug("H5PreloadPlugin", "handlePrepareResource exp =" + e.toString());
                this.plugin.sendError(this.bridgeContext, H5Event.Error.FORBIDDEN);
            }
        }
    }

    /**
     * The body runs unless redirect "1" reports the call as supported; this path has no DexAOP
     * routing.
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == H5PreloadPlugin$1.class) {
                // Only an instance of exactly this class goes through the proxy; a subclass runs
                // the body directly below.
                DexAOPEntry.java_lang_Runnable_run_proxy(H5PreloadPlugin$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Anything thrown, checked or not, leaves run unchanged and unwrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the original throwable is
        // what gets thrown.
        throw (T) thrown;
    }
}
