/*
 * Gesture callbacks for a GestureDetector that claim every down event and every scroll by
 * returning true. Each method first checks the static quickRedirect hook; when PatchProxy reports
 * the call as supported, its result replaces the built-in behavior.
 */
package com.pelrilia.leopard.chat.list;

import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
    
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public MyGestureListener() {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (quickRedirect != null) {
            // The argument values and their types go into one array, with Boolean.TYPE last as the
            // return type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e1, e2, distanceX, distanceY, MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, this, quickRedirect, "2");
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        Math.abs(distanceX);
        Math.abs(distanceY);
        // Returns true for any distance, zero included, so every scroll counts as handled.
        return true;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(e, this, quickRedirect, "1", MotionEvent.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        // Returning true marks the down event as consumed; a touch handler that returns the
        // detector's result needs this to keep getting the gesture's later events.
        return true;
    }


}
