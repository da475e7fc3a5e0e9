/*
 * Static pass-through to RenderNode.setPosition, returning the platform's boolean that reports
 * whether the node's bounds changed.
 */
package com.pelrilia.leopard.capture;

import android.graphics.RenderNode;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class RenderNodeUtils {
    public static ChangeQuickRedirect redirectTarget;

    public static boolean setPosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        return renderNode.setPosition(left, top, right, bottom);
    }
}
