package com.alipay.multimedia.js.cache;

import com.alibaba.ariver.commonability.file.AOMPFileTinyAppUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.api.component.APMCacheCPService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.resourcehandler.H5ResourceHandlerUtil;
import com.alipay.multimedia.js.utils.Logger;

/** Base of the multimedia cache JS plugins: reads a call's parameters and answers errors and file paths. */
@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public abstract class H5CachePlugin extends H5SimplePlugin {

    /** The call's parameters as the given class, or null when there are none or they don't parse. */
    public final <T> T parseParams(H5Event event, Class<T> cls) {
        JSONObject param = event.getParam();
        if (param == null) {
            return null;
        }
        try {
            return param.toJavaObject(cls);
        } catch (Throwable e) {
            Logger.debug("H5CachePlugin", "parseParams exp: " + e.toString());
            return null;
        }
    }

    public final void notifyError(H5BridgeContext context, int code, String msg) {
        Logger.debug("H5CachePlugin", "notifyError code: " + code + ", msg: " + msg);
        context.sendError(code, msg);
    }

    public final APMCacheCPService getAPMCacheCPService() {
        return ComponentService.get(APMCacheCPService.class);
    }

    /** A local file as the page's file url ("https://resource/<id>.<dataType>"). */
    public final String encodeToApFilPath(String path, String dataType) {
        return H5ResourceHandlerUtil.localIdToUrl(AOMPFileTinyAppUtils.encodeToLocalId(path), dataType);
    }
}
