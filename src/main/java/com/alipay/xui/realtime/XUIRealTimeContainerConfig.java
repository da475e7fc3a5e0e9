/*
 * Holds the container type and context that the XUIRealTimeContainer constructor passes to the
 * container factory; the caller sets both public fields.
 */
package com.alipay.xui.realtime;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.container.MMRealTimeContainer;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown",
        Level = "container", Product = "智能交互xUI")
public class XUIRealTimeContainerConfig {

    /**
     * 参照Type
     */
    public MMRealTimeContainer.Type type;
    /**
     * app context
     */
    public Context context;
}
