/*
 * Passes each frame timestamp, in nanoseconds, from a Choreographer frame callback to the static
 * RenderQueue.onFrame, unless a patch takes the call. The class holds no state of its own.
 */
package com.pelrilia.leopard.render.callback;

import android.view.Choreographer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.RenderQueue;

public final class RenderQueueFrameCallback implements Choreographer.FrameCallback {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;

    public RenderQueueFrameCallback() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Long.valueOf(frameTimeNanos), this, redirect, "1", long.class, void.class).isSupported) {
            return;
        }
        // Choreographer runs a posted callback once, and nothing here posts it again, so later
        // frames reach RenderQueue only if it is posted again elsewhere.
        RenderQueue.onFrame(frameTimeNanos);
    }
}
