/*
 * Holds a circle's radius and centre coordinates as public mutable floats, all zero until
 * assigned, and formats them as text for logs.
 */
package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName =  "unknown", Level =  "product", Product =  ":multiplatform-phone-product_lens")
public class Circle {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No units or ranges are enforced here; callers write these fields directly.
     */
    public float radius;
    public float x;
    public float y;

    public Circle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Prints the radius, then y before x: a circle at (1, 2) with radius 4 gives
        // Circle{radius=4.0, y=2.0, x=1.0}.
        return "Circle{radius=" + this.radius + ", y=" + this.y + ", x=" + this.x + '}';
    }
}
