/*
 * Returns the RenderNode class object, so callers can obtain it through a method call.
 */
package com.pelrilia.leopard.capture;

import android.graphics.RenderNode;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class RenderNodeClassHelper {
    public static ChangeQuickRedirect redirectTarget;

    public static Class getRenderNodeClass() {
        return RenderNode.class;
    }
}
