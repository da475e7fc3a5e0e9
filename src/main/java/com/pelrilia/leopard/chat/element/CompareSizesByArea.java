package com.pelrilia.leopard.chat.element;

import android.util.Size;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;

/**
 * Compares two {@code Size}s based on their areas.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class CompareSizesByArea implements Comparator<Size> {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Sorts by area, ascending. Equal areas compare equal whatever the shape, so 4x1 ties with
     * 2x2.
     */
    @Override
    public int compare(Size lhs, Size rhs) {
        // We cast here to ensure the multiplications won't overflow
        return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                (long) rhs.getWidth() * rhs.getHeight());
    }

}
