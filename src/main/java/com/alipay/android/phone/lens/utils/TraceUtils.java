/*
 * Wraps android.os.Trace sections with numbered names and writes a debug log at each begin and
 * end. beginSection adds the current nesting depth to the name and stores it in SECTION_NAMES
 * under that depth, so endSection can log the matching name. System trace calls happen only in
 * debuggable builds. Calls must be paired, with the last section begun being the first one ended.
 */
package com.alipay.android.phone.lens.utils;

import android.os.Trace;
import android.util.SparseArray;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class TraceUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final boolean IS_DEBUGGABLE = LoggingUtil.isDebuggable(null);

    public static final SparseArray<String> SECTION_NAMES = new SparseArray<>();

    public static final AtomicInteger SECTION_DEPTH = new AtomicInteger();

    public static void beginSection(String section) {
        if (changeQuickRedirect != null && PatchProxy.proxy(section, null, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            return;
        }
        
        // Example: beginSection("A") then beginSection("B") gives A#0 and B#1; the next endSection
        // lowers the depth to 1 and logs B#1.
        int depth = SECTION_DEPTH.getAndIncrement();
        String sectionNew = section + "#" + depth;
        LogCatLog.d("TraceUtils", "begin, section=" + sectionNew);
        SECTION_NAMES.put(depth, sectionNew);
        if (IS_DEBUGGABLE) {
            Trace.beginSection(sectionNew);
        }
    }

    public static void endSection() {
        if (changeQuickRedirect != null && PatchProxy.proxy(null, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        
        // An endSection with no matching begin makes the depth negative and logs a null name.
        int depth = SECTION_DEPTH.decrementAndGet();
        String sectionName = SECTION_NAMES.get(depth);
        LogCatLog.d("TraceUtils", "end, section=" + sectionName);
        if (IS_DEBUGGABLE) {
            Trace.endSection();
        }
    }

}
