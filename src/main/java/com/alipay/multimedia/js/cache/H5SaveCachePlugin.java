/*
 * Serves the H5 bridge action "saveToMultimediaCache". onPrepare registers the action with the
 * event filter, and handleEvent hands each matching event to a SaveToCacheTask through
 * Utils.execute. The task answers the page later, either through notifyCacheSuccess or through the
 * inherited notifyError. SaveCacheParams is the shape that the task parses the event parameters
 * into.
 */
package com.alipay.multimedia.js.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Utils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.multimedia.js.utils.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class H5SaveCachePlugin extends H5CachePlugin {

    /**
     * H5参数
     */
    @MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
    public static class SaveCacheParams {
        /**
         * SaveToCacheTask requires this field, dataType and business to be non-null; if any is
         * null it answers with error code 2.
         */
        @JSONField(name = "data")
        public String data;

        @JSONField(name = "key")
        public String key;

        /**
         * Only the exact value "image" makes the cache source type 1; the value is also passed to
         * encodeToApFilPath for the returned path.
         */
        @JSONField(name = "dataType")
        public String dataType;

        @JSONField(name = "business")
        public String business;
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        if (AppUtils.isDebug()) {
            Logger.debug("H5SaveCachePlugin", "handleEvent params: " + event.getParam() + ", action: " + action);
        }
        if (TextUtils.equals(action, "saveToMultimediaCache")) {
            SaveToCacheTask task = new SaveToCacheTask(this, event, context);
            Utils.execute(task);
        }
        // Returns true for every action, not only the one it handles; the page's actual answer
        // comes from the task.
        return true;
    }

    public final void notifyCacheSuccess(H5BridgeContext context, String key, String path) {
        JSONObject param = new JSONObject();
        Logger.debug("H5SaveCachePlugin", "notifyCacheSuccess msg: " + key + ";path=" + path);
        // An empty path still sends a result, but as an empty JSON object; the key argument is
        // only logged.
        if (!TextUtils.isEmpty(path)) {
            param.put("apFilePath", path);
        }
        context.sendBridgeResult(param);
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction("saveToMultimediaCache");
    }
}
