/*
 * Runs a camera-backed code scanner tied to a host's lifecycle. It opens and closes the camera
 * through a camera service, copies each YUV preview frame and queues it on a private worker
 * thread, and hands camera events to the main thread. Two handlers split the work: one on a
 * HandlerThread takes setup, frames and teardown, and one on the main looper takes camera-state
 * and error updates. Atomic flags shared across these threads record whether scanning is on,
 * whether the camera must reopen after a pause, and whether the engine is released. Each method
 * but rethrowUnchecked first offers the call to PatchProxy when instantRunRedirect is set, and
 * skips its own body when the proxy reports the call as handled.
 */
package com.alipay.android.phone.lens.emerald.scancode;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.obfuscated.FrameProcessTask;
import com.alipay.android.phone.lens.obfuscated.MultiTaskRunnable;
import com.alipay.android.phone.lens.obfuscated.RunnableDispatcher;
import com.alipay.android.phone.lens.obfuscated.ScanCodeEngineRunnable;
import com.alipay.android.phone.lens.obfuscated.UiActionRunnable;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;
import com.alipay.mobile.mascanengine.impl.MaScanEngineImpl;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleObserver;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ScanCodeEngine implements LifeCycleObserver, MMCameraEventListener, VideoStreamPlugin.PluginCallback {
    /**
     * Receiver for codes found in a picture. Listeners live in a CopyOnWriteArraySet, so
     * registering the same instance twice keeps only one entry, and iterating the set is safe
     * while it changes.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Listener {
        /** Codes found in a picture (rotation of the picture; from the camera or a chosen photo). */
        void onScanResults(android.graphics.Bitmap bitmap, com.alipay.mobile.mascanengine.MaScanResult[] scanResults, int rotation, boolean fromCamera);
    }

    // ========================== Method Redirect Definition ==========================
    public static ChangeQuickRedirect instantRunRedirect;
    // ========================== Field And Constant ==========================
    public Context appContext;
    /**
     * Emptied by onDestroy.
     */
    public CopyOnWriteArraySet<Listener> listeners;

    /**
     * Bound to the HandlerThread started in the constructor. The init task, frame tasks and the
     * teardown task are all posted here, and they run one after another in post order.
     */
    public BizSpecificHandler workHandler;
    /**
     * Main-looper handler that takes camera-state and error updates through postToMainThread.
     */
    public Handler mainHandler;

    public LifeCycleOwner lifeCycleOwner;

    /**
     * Cleared to null in onDestroy.
     */
    public FrameLayout previewContainer;
    public Rect scanRect;
    public Point previewSize;

    /**
     * Null-checked before each use in openCamera, onPause and onDestroy. onDestroy sets it to
     * null, so later calls to openCamera or onPause only log a warning.
     */
    public MMCameraBizService cameraBizService;
    public MaScanEngineImpl scanEngine;

    /**
     * Starts false; startScan sets it to true.
     */
    public AtomicBoolean stopScanOnResults;
    public AtomicBoolean scanRunning;
    /**
     * Set by onPause only when a camera service existed to close it. onResume consumes it once,
     * and onDestroy clears it so a resume after destroy never reopens the camera.
     */
    public AtomicBoolean reopenAfterPause;
    /**
     * Set to true at the start of onDestroy.
     */
    public AtomicBoolean released;

    /**
     * Last facing passed to openCamera, reused when onResume reopens the camera. It starts at 0.
     */
    public int cameraFacing;

    // ========================== Constructors ==========================
    public ScanCodeEngine(Context context) {
        if (instantRunRedirect != null) {
            // If the proxy returns a ConstructorCode, its afterSuper runs in place of this body.
            // All fields below then stay unset and no worker thread is started.
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0", new Object[] {
                context
            });
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        listeners = new CopyOnWriteArraySet<>();
        scanRect = new Rect();
        previewSize = new Point();
        stopScanOnResults = new AtomicBoolean(false);
        scanRunning = new AtomicBoolean(false);
        reopenAfterPause = new AtomicBoolean(false);
        released = new AtomicBoolean(false);
        cameraFacing = 0;

        LogCatLog.i(getLogTag(), "init");

        // Keeps only the application context, so the engine holds no reference to the Context
        // object it was given.
        appContext = context.getApplicationContext();

        HandlerThread thread = new HandlerThread(getLogTag());
        DexAOPEntry.java_lang_Runnable_newInstance_Created(thread);
        DexAOPEntry.threadStartProxy(thread);
        workHandler = new BizSpecificHandler(thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        // The init task is the first task posted to workHandler, so it runs ahead of every frame
        // or teardown task posted there later.
        ScanCodeEngineRunnable initTask = new ScanCodeEngineRunnable(this, 1);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(initTask);
        postToWorkThread(initTask, false);
    }
    // ========================== Method ==========================
    /**
     * 递归查找容器中的第一个 TextureView
     */
    public static TextureView findTextureView(ViewGroup container) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(container, null, instantRunRedirect, "1", ViewGroup.class, TextureView.class);
            if (proxyResult.isSupported) {
                return (TextureView) proxyResult.result;
            }
        }
        // Walks the tree depth-first in child order and returns the first match. Example: if child
        // 0 is a layout holding a TextureView and child 1 is itself a TextureView, the nested one
        // in child 0 is returned. A null container, or a tree with no TextureView, gives null.
        if (container != null) {
            int count = container.getChildCount();
            for (int i = 0; i < count; ++i) {
                View subView = container.getChildAt(i);
                if (subView instanceof TextureView) {
                    return (TextureView) subView;
                }
                if (subView instanceof ViewGroup) {
                    TextureView textureView = findTextureView((ViewGroup)subView);
                    if (textureView != null) {
                        return textureView;
                    }
                }
            }
        }
        return null;
    }
    
    public final HashMap<String, String> parseJsonToMap(String jsonString) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(jsonString, this, instantRunRedirect, "2", String.class, HashMap.class);
            if (proxyResult.isSupported) {
                return (HashMap) proxyResult.result;
            }
        }
        
        // A null or empty string returns an empty map without parsing.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                // Malformed JSON throws here, before any entry is added, so the catch logs the
                // input and returns an empty map.
                JSONObject json = new JSONObject(jsonString);
                String key = null;
                String value = null;
                Iterator iterator = json.keys();
                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    // Entries with an empty key or an empty string value are dropped, and
                    // non-string values are kept as their string form. Example:
                    // {"a":"1","b":"","c":2} gives {a=1, c=2}.
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    value = json.optString(key, null);
                    if (!TextUtils.isEmpty(value)) {
                        map.put(key, value);
                    }
                }

            } catch (Throwable e) {
                LogCatLog.e(getLogTag(), "jsonStringToMap, configString=" + jsonString, e);
            }
        }
        return map;
    }

    public final void openCamera(int face) {
        if (instantRunRedirect != null && PatchProxy.proxy(Integer.valueOf(face), this, instantRunRedirect, "3", int.class, Void.TYPE).isSupported) {
            return;
        }

        LogCatLog.i(getLogTag(), "openCamera, face=" + face);

        // The facing is stored before the null check, so a later onResume reopens with this face
        // even if this call could not open the camera.
        this.cameraFacing = face;

        if (cameraBizService == null) {
            LogCatLog.w(getLogTag(), "openCamera, mMMCameraBizService is null");
            return;
        }
        // Writes the facing into the service's open parameters before asking it to open, so the
        // open request uses this face.
        cameraBizService.getMMCameraBizParams().getCameraOpenParams().setCameraFacingType(cameraFacing);
        cameraBizService.cameraActionOpenCamera();
    }

    public final void postToMainThread(Runnable runnable) {
        if (instantRunRedirect != null && PatchProxy.proxy(runnable, this, instantRunRedirect, "4", Runnable.class, Void.TYPE).isSupported) {
            return;
        }
        // Wraps the runnable with this engine before posting, so the main thread runs the wrapper
        // rather than the bare task.
        RunnableDispatcher dispatcher = new RunnableDispatcher(this, runnable, 16);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatcher);
        DexAOPEntry.hanlerPostProxy(mainHandler, dispatcher);
    }

    public final void postToWorkThread(Runnable task, boolean async) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[] {
            task, Boolean.valueOf(async), Runnable.class, boolean.class, Void.TYPE
        }, this, instantRunRedirect, "5").isSupported) {
            return;
        }
        // The async flag is passed into the wrapper; the post itself always goes to workHandler.
        MultiTaskRunnable workTask = new MultiTaskRunnable(this, async, task, 5);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(workTask);
        DexAOPEntry.hanlerPostProxy(workHandler, workTask);
    }

    public final void startScan() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "6", void.class).isSupported) {
            return;
        }
        LogCatLog.i(getLogTag(), "startScan, stopScanOnResults=" + true);
        // Arms both flags; nothing is posted here.
        stopScanOnResults.set(true);
        scanRunning.set(true);
    }

    public final String getLogTag() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "7", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // hashCode makes the tag differ per instance, e.g. a hash of 12345 gives
        // "ScanCodeEngine_12345". The same string names the worker thread.
        return "ScanCodeEngine_" + this.hashCode();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[] {
                Integer.valueOf(requestCode), Integer.valueOf(resultCode), data, int.class, int.class, Intent.class, Void.TYPE
        }, this, instantRunRedirect, "8").isSupported) {
            return;
        }
    }

    @Override
    public final boolean onBackPressed() {

        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "9", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Never consumes the back press, so the host handles it normally.
        return false;
    }

    @Override
    public final void onCameraClosed() {
        // rethrowUnchecked lets a checked Throwable from the proxy escape this method unchanged,
        // although the method declares no checked exception.
        try {
            if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "10", void.class).isSupported) {
                return;
            }
            LogCatLog.i(getLogTag(), "onCameraClosed");
            // Work for the closed camera is moved onto the main thread instead of running on the
            // caller's thread.
            ScanCodeEngineRunnable closedTask = new ScanCodeEngineRunnable(this, 3);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(closedTask);
            postToMainThread(closedTask);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }

    }

    @Override
    public final void onCameraErrorEvent(final int type, final String msg) {
        try {
            if (instantRunRedirect != null && PatchProxy.proxy(new Object[] {
                    Integer.valueOf(type), msg, int.class, String.class, Void.TYPE
            }, this, instantRunRedirect, "11").isSupported) {
                return;
            }
            LogCatLog.w(getLogTag(), "onCameraErrorEvent, code=" + type + ", msg=" + msg);
            // The error code and message travel with the task to the main thread.
            UiActionRunnable errorTask = new UiActionRunnable(this, type, msg, 11);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(errorTask);
            postToMainThread(errorTask);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void onCameraFrameArrivedDetail(Map map) {
        if (instantRunRedirect != null && PatchProxy.proxy(map, this, instantRunRedirect, "12", Map.class, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public final void onCameraOpened() {
        try {
            if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "13", void.class).isSupported) {
                return;
            }
            LogCatLog.i(getLogTag(), "onCameraOpened");
            // Opened-camera work runs on the main thread.
            ScanCodeEngineRunnable openedTask = new ScanCodeEngineRunnable(this, 2);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(openedTask);
            postToMainThread(openedTask);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (instantRunRedirect != null && PatchProxy.proxy(newConfig, this, instantRunRedirect, "14", Configuration.class, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public final void onCreate() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "15", void.class).isSupported) {
            return;
        }
        LogCatLog.i(getLogTag(), "onCreate");
    }

    @Override
    public final void onDestroy() {

        try {
            if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "16", void.class).isSupported) {
                return;
            }
            LogCatLog.i(getLogTag(), "onDestroy");

            // release
            LogCatLog.i(getLogTag(), "release");
            // Marked released first, so anything checking the flag sees it before the camera is
            // closed.
            released.set(true);

            LogCatLog.i(getLogTag(), "closeCamera");
            // Cleared before closing, so a later onResume finds false and does not reopen the
            // camera.
            reopenAfterPause.set(false);
            if (cameraBizService != null) {
                cameraBizService.cameraActionCloseCamera();
            } else {
                LogCatLog.w(getLogTag(), "closeCamera, mMMCameraBizService is null");
            }

            LogCatLog.i(getLogTag(), "removeAllListeners");
            // Empties the listener set, so results produced after this point have no listener to
            // reach.
            listeners.clear();

            // Dropping the view and the service makes later openCamera or onPause calls log a
            // warning and return.
            previewContainer = null;
            cameraBizService = null;

            // The teardown task is posted with async set to true, so it runs after any frame tasks
            // already queued on workHandler.
            ScanCodeEngineRunnable destroyTask = new ScanCodeEngineRunnable(this, 4);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(destroyTask);
            postToWorkThread(destroyTask, true);

        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }

    }

    @Override
    public final void onFirstFrameArrivedInfo() {

        try {
            if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "17", void.class).isSupported) {
                return;
            }
            LogCatLog.i(getLogTag(), "onFirstFrameArrivedInfo");
            // First-frame work runs on the main thread.
            ScanCodeEngineRunnable firstFrameTask = new ScanCodeEngineRunnable(this, 0);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(firstFrameTask);
            postToMainThread(firstFrameTask);

        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {
                    Integer.valueOf(keyCode), event, int.class, KeyEvent.class, Boolean.TYPE
            }, this, instantRunRedirect, "18");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }

        return false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (instantRunRedirect != null && PatchProxy.proxy(intent, this, instantRunRedirect, "19", Intent.class, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public final void onPause() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "20", void.class).isSupported) {
            return;
        }
        LogCatLog.i(getLogTag(), "onPause");
        if (cameraBizService != null) {
            cameraBizService.cameraActionCloseCamera();
            reopenAfterPause.set(true);
        } else {
            LogCatLog.w(getLogTag(), "onPause, mMMCameraBizService is null");
        }
    }

    @Override
    public final void onPluginDestroy() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "21", void.class).isSupported) {
            return;
        }
        LogCatLog.i(getLogTag(), "onPluginDestroy");
    }

    @Override
    public final void onPluginError(int code, String msg) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[] {
                Integer.valueOf(code), msg, int.class, String.class, Void.TYPE
        }, this, instantRunRedirect, "22").isSupported) {
            return;
        }
        LogCatLog.w(getLogTag(), "onPluginError, errorCode=" + code + ", msg=" + msg);
    }

    @Override
    public final void onPluginInit() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "23", void.class).isSupported) {
            return;
        }
        LogCatLog.i(getLogTag(), "onPluginInit");
    }

    @Override
    public final void onPluginProcessYUVFrame(final byte[] frameData, final int width, final int height,
            final int frameFormat, final int frameRotation) {
        try {
            if (instantRunRedirect != null && PatchProxy.proxy(new Object[] {
                    frameData, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(frameFormat), Integer.valueOf(frameRotation),
                    byte[].class, int.class, int.class, int.class, int.class, Void.TYPE
            }, this, instantRunRedirect, "24").isSupported) {
                return;
            }

            // 复制帧数据，交给工作线程处理
            final byte[] data = new byte[frameData.length];
            // The copy gives the worker task its own array, so later writes by the caller into
            // frameData cannot reach the queued task. A null frameData throws here and is rethrown
            // unchanged.
            System.arraycopy(frameData, 0, data, 0, frameData.length);
            // The frame's size, format and rotation travel with the copy to the worker thread,
            // where frames run in arrival order.
            FrameProcessTask frameTask = new FrameProcessTask(this, width, height, frameFormat, data, frameRotation);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(frameTask);
            postToWorkThread(frameTask, false);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if (instantRunRedirect != null && PatchProxy.proxy(new Object[] {
                Integer.valueOf(requestCode), permissions, grantResult, int.class, String[].class, int[].class, Void.TYPE
        }, this, instantRunRedirect, "25").isSupported) {
            return;
        }
    }

    @Override
    public final void onResume() {

        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "26", void.class).isSupported) {
            return;
        }
        LogCatLog.i(getLogTag(), "onResume");
        // compareAndSet reopens the camera at most once per pause, using the facing last passed to
        // openCamera. A second onResume finds false and does nothing.
        if (reopenAfterPause.compareAndSet(true, false)) {
            LogCatLog.i(getLogTag(), "onResume, reopen camera after pause");
            openCamera(cameraFacing);
        }
    }

    @Override
    public final void onStart() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "27", void.class).isSupported) {
            return;
        }
        LogCatLog.i(getLogTag(), "onStart");
    }

    @Override
    public final void onStop() {

        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "28", void.class).isSupported) {
            return;
        }
        LogCatLog.i(getLogTag(), "onStop");
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no checked exception needs to be
        // declared. The cast is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write "throw rethrowUnchecked(...)", which
        // ends the path for the compiler.
        throw (T) thrown;
    }
}
