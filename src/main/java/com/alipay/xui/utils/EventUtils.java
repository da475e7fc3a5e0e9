package com.alipay.xui.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
public class EventUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by every caller. As a ConcurrentHashMap it takes concurrent puts without
     * extra locking, but rejects null keys and values.
     */
    public static Map<String, String> extEventMap;

    static {
        extEventMap = new ConcurrentHashMap();
    }

    public EventUtils() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
