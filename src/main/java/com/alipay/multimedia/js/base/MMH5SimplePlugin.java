package com.alipay.multimedia.js.base;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

/** Base of the multimedia JS plugins: reads a call's parameters. */
@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public abstract class MMH5SimplePlugin extends H5SimplePlugin {

    /** The call's string parameter of that name, or null when the call has none. */
    public final String getStringParam(H5Event event, String key) {
        JSONObject param = event.getParam();
        return param == null ? null : param.getString(key);
    }
}
