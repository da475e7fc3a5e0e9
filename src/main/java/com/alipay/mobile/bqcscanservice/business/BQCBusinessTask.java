/*
 * Runs one camera frame through a business engine. BQCParallelBusinessEngine.processFrame attaches
 * itself through attachEngine and submits the task to its executor. run() then reaches
 * runStubPrivate, either directly or through the DexAOPEntry proxy. runStubPrivate calls
 * onPreExecute, builds a context in doInBackground, converts the frame to NV21 when it came from
 * Camera2, and passes it to the engine callback with timing logged. It calls onPostExecute last,
 * whether or not a frame was delivered.
 */
package com.alipay.mobile.bqcscanservice.business;

import android.graphics.Point;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.bqcscanservice.impl.BQCScanTask;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.util.ImageUtils;

@MpaasClassInfo(BundleName = "android-phone-scancode-bqcscanservice", ExportJarName = "unknown", Level = "product", Product = "unknown")
public class BQCBusinessTask extends BQCScanTask implements Runnable_run__stub {
    /**
     * When non-null, each method first asks PatchProxy, and if the result reports isSupported the
     * method stops there, returning the proxy result if it has one.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must be set through attachEngine before the task runs, because doInBackground reads it
     * without a null check.
     */
    private BQCParallelBusinessEngine businessEngine;
    /**
     * Chooses the frame layout: true means the Y, U and V planes in mData, uData and vData are
     * converted to NV21, while false passes mData on unchanged as the NV21 buffer.
     */
    private boolean isCamera2;

    public BQCBusinessTask(boolean isCamera2) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{Boolean.valueOf(isCamera2)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.isCamera2 = isCamera2;
    }

    private void runStubPrivate() {
        byte[] nv21Data;
        if (!(patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported)) {
            return;
        }
        // The pre-execute hook and the context are run and built even when the engine has stopped,
        // so the task's lifecycle is the same either way.
        onPreExecute();
        BQCBusinessEngineContext context = doInBackground();
        // A frame is delivered only when an engine is attached, its callback is still set, and it
        // is running. A stopped or destroyed engine therefore turns the task into a no-op apart
        // from the hooks.
        if (!(this.businessEngine == null || this.businessEngine.getEngineCallback() == null || !this.businessEngine.isEngineRunning())) {
            BQCParallelBusinessEngine.EngineCallback engineCallback = this.businessEngine.getEngineCallback();
            if (this.isCamera2) {
                // Converts the separate planes into NV21 of preview width by height, using
                // uvPixelStride and strideWidth to step through them.
                nv21Data = ImageUtils.yuv420ToNv21(this.mData, this.uData, this.vData, this.uvPixelStride, this.strideWidth, this.mPreviewPoint.x, this.mPreviewPoint.y);
            } else {
                nv21Data = this.mData;
            }
            Point point = this.mPreviewPoint;
            int width = point.x;
            int height = point.y;
            int stride = this.strideWidth;
            int rotation = this.rotation;
            // Wall-clock time around the callback gives the logged cost in milliseconds, which
            // includes all of the engine's processing of this frame.
            long currentTimeMillis = System.currentTimeMillis();
            engineCallback.onEngineProcessNV21Frame(nv21Data, width, height, stride, rotation, context);
            long currentTimeMillis2 = System.currentTimeMillis();
            MPaasLogger.debug("BQCBusinessTask", "onEngineProcessNV21Frame cost: " + (currentTimeMillis2 - currentTimeMillis) + ", type: " + this.businessEngine.getBusinessEngineType() + ", nv21Data len: " + (nv21Data != null ? nv21Data.length : 0) + ", nv21Width: " + width + ", nv21Height: " + height + ", nv21Stride: " + stride + ", yuvRotation: " + rotation + ", isCamera2: " + this.isCamera2);
        }
        // Runs even when no frame was delivered, so the base class always sees the task finish.
        onPostExecute(context);
    }

    public void attachEngine(BQCParallelBusinessEngine businessEngine) {
        if (patchRedirect == null || !PatchProxy.proxy(businessEngine, this, patchRedirect, "3", BQCParallelBusinessEngine.class, Void.TYPE).isSupported) {
            this.businessEngine = businessEngine;
        }
    }

    public final BQCBusinessEngineContext doInBackground() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", BQCBusinessEngineContext.class);
            if (proxy.isSupported) {
                return (BQCBusinessEngineContext) proxy.result;
            }
        }
        BQCBusinessEngineContext context = new BQCBusinessEngineContext();
        // Records which camera API produced the frame, "API2" for Camera2 and "API1" otherwise,
        // for the engine to read from the context.
        context.cameraAPI = this.isCamera2 ? "API2" : "API1";
        context.businessType = this.businessEngine.getBusinessEngineType();
        return context;
    }

    @Override
    public void onPostExecute(Object o) {
        // Bridges the untyped base-class hook to the typed overload. Any other argument type
        // throws ClassCastException here.
        onPostExecute((BQCBusinessEngineContext) o);
    }

    public void onPostExecute(BQCBusinessEngineContext context) {
        if (patchRedirect == null || !PatchProxy.proxy(context, this, patchRedirect, "5", BQCBusinessEngineContext.class, Void.TYPE).isSupported) {
            super.onPostExecute(context);
        }
    }

    @Override // com.alipay.mobile.bqcscanservice.impl.BQCScanTask
    public void onPreExecute() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "7", Void.TYPE).isSupported) {
            super.onPreExecute();
        }
    }

    @Override
    public void __run_stub() {
        if (!(patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported)) {
            return;
        }
        runStubPrivate();
    }

    @Override
    public void run() {
        if (!(patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "8", Void.TYPE).isSupported)) {
            return;
        }
        // Hand the run to the AOP proxy when runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != BQCBusinessTask.class) {
            // Runs in place when the interception bit 2 of sFlag is clear, or when this is a
            // subclass, since the proxy call below names this exact class.
            runStubPrivate();
        } else {
            // __run_stub, from the Runnable_run__stub interface, also leads to runStubPrivate
            // after its own patch check.
            DexAOPEntry.java_lang_Runnable_run_proxy(BQCBusinessTask.class, this);
        }
    }

}
