/*
 * Static pass-through to RenderNode.endRecording, which closes a recording started by
 * beginRecording on the same node.
 */
package com.pelrilia.leopard.capture;

import android.graphics.RenderNode;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class RenderNodeEndRecording {
    public static ChangeQuickRedirect redirectTarget;

    public static void endRecording(RenderNode renderNode) {
        renderNode.endRecording();
    }
}
