/*
 * A TextureView whose own surface-texture callbacks drive the teardown of a FrameAnimRenderer held
 * in a public field. When the surface is destroyed, stop() runs under the renderer's monitor. It
 * clears the renderer's running flag, removes it from the Choreographer, drains and quits its
 * handler thread, and recycles its two bitmaps. It then drops the reference, so a later stop()
 * only logs a warning. setAlpha/getAlpha keep the alpha in a field instead of on the view. Each
 * method first asks PatchProxy whether the static changeQuickRedirect handles the call, and
 * returns early if it does.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.TextureView;

import com.alipay.android.phone.lens.obfuscated.FrameAnimRenderer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FrameAnimTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public int frameRate;
    public float speed;
    public int[] frameResIds;
	private static final String TAG = "FrameAnimTextureView";

    public static ChangeQuickRedirect changeQuickRedirect;

    public FrameAnimRenderer mFrameRenderer;
    public float alpha; //TextureView 的图片透明度
    
    public static final int sequenceIds[] = {
            698679583, 698679584, 698679585, 698679586, 698679587, 698679588, 698679589, 698679590, 698679591, 698679592, 698679593, 698679594, 698679595, 698679596, 698679597, 698679598, 698679599, 698679600, 698679601, 698679602, 698679603, 698679604, 698679605, 698679606, 698679607, 698679608, 698679609, 698679610, 698679611, 698679612, 698679613, 698679614, 698679615, 698679616, 698679617, 698679618, 698679619, 698679620, 698679621, 698679622, 698679623, 698679624, 698679625, 698679626, 698679627, 698679628, 698679629, 698679630, 698679631, 698679632, 698679633, 698679634, 698679635, 698679636, 698679637, 698679638};
    public static final int frameIds[] = {
            698679492, 698679493, 698679494, 698679495, 698679496, 698679497, 698679498, 698679499, 698679500, 698679501, 698679502, 698679503, 698679504, 698679505, 698679506, 698679507, 698679508, 698679509, 698679510, 698679511, 698679512, 698679513, 698679514, 698679515, 698679516, 698679517, 698679518, 698679519, 698679520, 698679521, 698679522, 698679523, 698679524, 698679525, 698679526, 698679527, 698679528, 698679529, 698679530, 698679531, 698679532, 698679533, 698679534, 698679535, 698679536, 698679537, 698679538, 698679539, 698679540, 698679541, 698679542, 698679543, 698679544, 698679545, 698679546, 698679547, 698679548, 698679549, 698679550, 698679551, 698679552, 698679553, 698679554, 698679555, 698679556, 698679557, 698679558, 698679559, 698679560, 698679561, 698679562, 698679563, 698679564, 698679565, 698679566, 698679567, 698679568, 698679569, 698679570, 698679571, 698679572, 698679573, 698679574, 698679575, 698679576, 698679577, 698679578, 698679579, 698679580, 698679581, 698679582};
    public static final int drawableIds[] = {
            698679363, 698679364, 698679365, 698679366, 698679367, 698679368, 698679369, 698679370, 698679371, 698679372, 698679373, 698679374, 698679375, 698679376, 698679377, 698679378, 698679379, 698679380, 698679381, 698679382, 698679383, 698679384, 698679385, 698679386, 698679387, 698679388, 698679389, 698679390, 698679391, 698679392, 698679393, 698679394, 698679395, 698679396, 698679397, 698679398, 698679399, 698679400, 698679401, 698679402, 698679403, 698679404, 698679405, 698679406, 698679407, 698679408, 698679409, 698679410, 698679411, 698679412, 698679413, 698679414, 698679415, 698679416, 698679417, 698679418, 698679419, 698679420, 698679421, 698679422, 698679423, 698679424, 698679425, 698679426, 698679427, 698679428, 698679429, 698679430, 698679431, 698679432, 698679433, 698679434, 698679435, 698679436, 698679437, 698679438, 698679439, 698679440, 698679441, 698679442, 698679443, 698679444, 698679445, 698679446, 698679447, 698679448, 698679449, 698679450, 698679451, 698679452, 698679453, 698679454, 698679455, 698679456, 698679457, 698679458, 698679459, 698679460, 698679461, 698679462, 698679463, 698679464, 698679465, 698679466, 698679467, 698679468, 698679469, 698679470, 698679471, 698679472, 698679473, 698679474, 698679475, 698679476, 698679477, 698679478, 698679479, 698679480, 698679481, 698679482, 698679483, 698679484, 698679485, 698679486, 698679487, 698679488, 698679489, 698679490, 698679491};
    /** The waiting loop played while the assistant is idle (between answers). */
    public static final int[] CONST_AMA_EFFECT_IDLE = frameIds;
    public int[] frameOrder;
    public int currentFrame;

    /**
     * Only the three-argument constructor is declared; it passes straight through to TextureView
     * and does no setup of its own.
     */
    public FrameAnimTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAlpha(float alpha) {
        // If an installed redirect reports the call supported, the field keeps its previous value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Float.valueOf(alpha), this, redirect, "7", float.class, void.class).isSupported) {
            return;
        }
        // 只记录透明度，不调用父类实现
        this.alpha = alpha;
    }

    /**
     * Returns the value recorded by setAlpha, not the view's own alpha, unless a supported
     * redirect supplies a boxed Float instead.
     */
    @Override
    public float getAlpha() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return alpha;
    }

    public final void stop() {
        // A supported redirect skips the whole teardown, leaving the renderer and its thread
        // alive.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        LogCatLog.d(TAG, "stop");
        // Read once into a local so that the null check, the locked block and the final clear all
        // refer to the same renderer.
        FrameAnimRenderer renderer = mFrameRenderer;
        if (renderer == null) {
            LogCatLog.w(TAG, "stop, mFrameRenderer is null");
            return;
        }
        // All steps run while holding the renderer's monitor, so they cannot interleave with other
        // code that synchronizes on the same renderer object.
        synchronized (renderer) {
            LogCatLog.d("FrameAnimTextureView#FrameRenderer", "stop");
            // Cleared first so that work which checks the flag sees the renderer as stopped before
            // its callbacks and thread go away.
            renderer.running = false;
            // Choreographer.getInstance() is per looper thread, so this only removes a callback
            // posted from the calling thread; on a thread with no Looper it throws.
            Choreographer.getInstance().removeFrameCallback(renderer);
            // A null token removes every pending message and runnable, so when quitSafely() runs
            // next there is no queued work left to drain.
            renderer.renderHandler.removeCallbacksAndMessages(null);
            // A quit HandlerThread cannot be restarted, so after this the renderer cannot render
            // again and a new one has to be created.
            renderer.renderThread.quitSafely();
            Bitmap reuseBitmap = renderer.reuseBitmap;
            // The isRecycled check plus nulling the field keep a second pass from recycling the
            // same bitmap twice.
            if (reuseBitmap != null && !reuseBitmap.isRecycled()) {
                LogCatLog.d("FrameAnimTextureView#FrameRenderer", "stop, recycle mReuseBitmap");
                reuseBitmap.recycle();
                renderer.reuseBitmap = null;
            }
            Bitmap cachedBitmap = renderer.pendingBitmap;
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                LogCatLog.d("FrameAnimTextureView#FrameRenderer", "stop, recycle mCachedBitmap");
                cachedBitmap.recycle();
                renderer.pendingBitmap = null;
            }
        }
        // With the field cleared, a later stop() (for example, a second surface destruction) takes
        // the warning branch and returns.
        mFrameRenderer = null;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The proxy array holds arguments in slots 0-2, their types in slots 3-5 and the return
        // type in slot 6; for example, width 1080 goes in slot 1 with int.class in slot 4.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = surface;
            os[3] = SurfaceTexture.class;
            os[1] = width;
            os[4] = int.class;
            os[2] = height;
            os[5] = int.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        // Apart from the redirect, this callback only logs; it does not create or start a
        // renderer.
        LogCatLog.d(TAG, "onSurfaceTextureAvailable, width=" + width + ", height=" + height);
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = surface;
            os[3] = SurfaceTexture.class;
            os[1] = width;
            os[4] = int.class;
            os[2] = height;
            os[5] = int.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "5").isSupported) {
                return;
            }
        }
        // The new size is logged only; nothing is resized or rebuilt.
        LogCatLog.d(TAG, "onSurfaceTextureSizeChanged, width=" + width + ", height=" + height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(surface, this, redirect, "4", SurfaceTexture.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LogCatLog.d(TAG, "onSurfaceTextureDestroyed");
        stop();
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The redirect result is ignored and there is no other body, so frame updates have no
            // effect here.
            boolean isSupported = PatchProxy.proxy(surface, this, redirect, "6", SurfaceTexture.class, void.class).isSupported;
        }
    }
}
