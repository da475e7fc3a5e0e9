/*
 * Gives a view a rounded-rectangle outline that covers its full current bounds, with a corner
 * radius fixed at construction.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect patchRedirect;
    public final float radius;

    public RoundRectOutlineProvider(float radius2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Float.valueOf(radius2)});
            if (code != null) {
                // radius is final, so the patched path must assign it too, taking the value from
                // the proxy's first field value.
                this.radius = (Float) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.radius = radius2;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{view, outline, View.class, Outline.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            // The bounds are read on every call, so the outline follows size changes. For example,
            // a 200×100 view with radius 16 gets the rect (0, 0, 200, 100) with corners of radius
            // 16.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
        }
    }
}
