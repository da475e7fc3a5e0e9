/*
 * Holds a lookup table from each Edge.EdgeType ordinal to a small case number: NEXT maps to 1,
 * EXCEUTE to 2, and any other constant to 0.
 */
package com.alipay.mobileaix.workflow.engine.compile;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class Graph$1 {
    // Hot-patch redirect.
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int[] $SwitchMap$com$alipay$mobileaix$workflow$engine$compile$Edge$EdgeType;

    static {
        int[] iArr = new int[Edge.EdgeType.values().length];
        $SwitchMap$com$alipay$mobileaix$workflow$engine$compile$Edge$EdgeType = iArr;
        // Each entry is wrapped so that a constant absent at run time throws a NoSuchFieldError
        // that is ignored. Its slot stays 0 and the rest of the table still builds.
        try {
            iArr[Edge.EdgeType.NEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobileaix$workflow$engine$compile$Edge$EdgeType[Edge.EdgeType.EXCEUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
