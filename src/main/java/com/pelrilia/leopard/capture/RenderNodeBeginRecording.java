/*
 * Static pass-through to RenderNode.beginRecording that returns the canvas to draw into. Each call
 * needs a matching endRecording on the same node, which RenderNodeEndRecording provides.
 */
package com.pelrilia.leopard.capture;

import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class RenderNodeBeginRecording {
    public static ChangeQuickRedirect redirectTarget;

    public static RecordingCanvas beginRecording(RenderNode renderNode, int width, int height) {
        return renderNode.beginRecording(width, height);
    }
}
