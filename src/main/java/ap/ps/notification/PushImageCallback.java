/*
 * Receives the result of an image load for one push notice and decides how that notice is shown.
 * The mode field picks which side of request.state.imageInfo drives the choice: mode 0 checks url
 * for emptiness and compares text with the returned path, and mode 1 does the reverse. A success
 * is queued as a PushImageShowTask, shown at once, or handed to the urgent executor as a
 * PushNotifyTask. A cancel or failure either sends a PushCloseTask to that executor or clears
 * running and shows the notice without the image. Any mode other than 0 or 1 does nothing.
 */
package ap.ps.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonbiz.image.ImageWorkerCallback;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.pushsdk.util.PushConfigUtils;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.pushsdk.util.log.LogUtil;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class PushImageCallback implements ImageWorkerCallback {
    // Hot-patch redirect; when set, a supported patch handles the call instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = ("AlipayPush_" + PushImageCallback.class.getSimpleName());
    public Context context;
    /**
     * Selects the branch in onSuccess, onCancel and onFailure; only 0 and 1 lead anywhere.
     */
    public int mode;
    /**
     * Read and written through state.imageInfo in every callback, so request and request.state
     * must be set before a load result arrives.
     */
    public NoticeInfo request;

    /**
     * When the redirect returns constructor code, that code finishes the object and the three
     * fields below are left unset.
     */
    public PushImageCallback(Context context, NoticeInfo request, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context, request, mode});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.request = request;
        this.mode = mode;
    }

    /**
     * Only logs the path, and only when level 3 logging is on.
     */
    @Override
    public final void onStart(String fileName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(fileName, this, redirect, "6", String.class, void.class).isSupported) {
            return;
        }
        if (LogUtil.canLog(3)) {
            LogUtil.LogOut(3, TAG, "onStart  path=".concat(String.valueOf(fileName)));
        }
    }

    /**
     * Progress is ignored unless a hot-patch handles it, so nothing here reacts to partial
     * downloads.
     */
    @Override
    public final void onProgress(String percent, double progress) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{percent, progress, String.class, double.class, void.class}, this, redirect, "5");
        }
    }

    /**
     * Renders the drawable at its intrinsic size onto a new bitmap. Any error, including a null
     * drawable or one with no intrinsic size (width or height -1, which createBitmap rejects), is
     * logged and turns into a null result.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(drawable, null, redirect, "2", Drawable.class, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        try {
            if (LogUtil.canLog(4)) {
                LogUtil.LogOut(4, TAG, "drawable2Bitmap drawable-width=" + drawable.getIntrinsicWidth() + ", drawable-height=" + drawable.getIntrinsicHeight());
            }
            // PixelFormat.OPAQUE is -1, so only a fully opaque drawable gets the alpha-less
            // RGB_565 config. For example, an opaque 200x100 drawable yields a 200x100 RGB_565
            // bitmap, and a translucent one yields ARGB_8888.
            Bitmap obtainBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(obtainBitmap);
            // A drawable paints into its bounds, so without this the canvas could stay blank.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return obtainBitmap;
        } catch (Throwable th) {
            LogUtil.LogOut(3, TAG, "drawable2Bitmap, error, th=" + th);
            return null;
        }
    }

    /**
     * The whole success path sits inside one catch, so no error reaches the image worker. Any
     * error is reported to the monitor logger as BIZ_PUSH / ImageWorkerError with code 1000 and
     * the stack trace.
     */
    @Override
    public final void onSuccess(String percent, BitmapDrawable bmpDrawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{percent, bmpDrawable, String.class, BitmapDrawable.class, void.class}, this, redirect, "7").isSupported) {
            return;
        }
        PushLogUtils.i(TAG, "invoke PushImageWorkerCallback::onSuccess start");
        try {
            if (LogUtil.canLog(3)) {
                LogUtil.LogOut(3, TAG, "onSuccess  path=".concat(String.valueOf(percent)));
            }
            // A null drawable is only logged, and the branches below still run. They pass null on
            // to the tasks or to drawableToBitmap, which then returns null.
            if (bmpDrawable == null) {
                LogUtil.LogOut(3, TAG, "onSuccess drawable is null");
            }
            if (this.mode == 0) {
                // In mode 0 with an empty url, the Push_rb_10_7_90_loadImage_anr switch (default
                // false) picks the path. With a url present, the work goes straight to the urgent
                // executor.
                if (TextUtils.isEmpty(this.request.state.imageInfo.url)) {
                    // With the switch off, the display is queued on the ordered "APush" background
                    // queue rather than run on the calling thread.
                    if (!PushConfigUtils.getBoolConf(PushAppUtils.getContext(), "Push_rb_10_7_90_loadImage_anr", false)) {
                        PushLogUtils.i(TAG, "invoke PushImageWorkerCallback::showMsg newLogic start");
                        PushImageShowTask showTask = new PushImageShowTask(0, bmpDrawable, this, percent);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
                        PushAppUtils.runAtBgOrdered("APush", showTask);
                        PushLogUtils.i(TAG, "invoke PushImageWorkerCallback::showMsg newLogic end");
                    } else if (this.request.state.imageInfo.text.equalsIgnoreCase(percent)) {
                        this.request.state.imageInfo.importance = 1;
                        new PushNoticeDisplay(this.context, this.request).showMsg(drawableToBitmap(bmpDrawable));
                    }
                } else {
                    // The executor comes from the framework's TaskScheduleService at URGENT
                    // priority, and the task's first argument is the mode value.
                    ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
                    PushNotifyTask notifyTask = new PushNotifyTask(0, bmpDrawable, this, percent);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(notifyTask);
                    DexAOPEntry.executorExecuteProxy(executor, notifyTask);
                }
            } else if (this.mode == 1) {
                // Mode 1 mirrors mode 0 with text and url swapped: an empty text takes the switch
                // path, and a non-empty text goes to the urgent executor.
                if (TextUtils.isEmpty(this.request.state.imageInfo.text)) {
                    if (!PushConfigUtils.getBoolConf(PushAppUtils.getContext(), "Push_rb_10_7_90_loadImage_anr", false)) {
                        PushLogUtils.i(TAG, "invoke PushImageWorkerCallback::showMsg newLogic start, flag == 1");
                        PushImageShowTask showTask = new PushImageShowTask(1, bmpDrawable, this, percent);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
                        PushAppUtils.runAtBgOrdered("APush", showTask);
                        PushLogUtils.i(TAG, "invoke PushImageWorkerCallback::showMsg newLogic end, flag == 1");
                    } else if (this.request.state.imageInfo.url.equalsIgnoreCase(percent)) {
                        this.request.state.imageInfo.priority = 1;
                        this.request.state.imageInfo.smallIcon = drawableToBitmap(bmpDrawable);
                        new PushNoticeDisplay(this.context, this.request).showMsg(null);
                    }
                } else {
                    ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
                    PushNotifyTask notifyTask = new PushNotifyTask(1, bmpDrawable, this, percent);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(notifyTask);
                    DexAOPEntry.executorExecuteProxy(executor, notifyTask);
                }
            }
        } catch (Throwable th) {
            String stackTraceString = Log.getStackTraceString(th);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("StackTrace", stackTraceString);
            LoggerFactory.getMonitorLogger().mtBizReport("BIZ_PUSH", "ImageWorkerError", "1000", hashMap);
            LogUtil.LogOut(3, TAG, "onSuccess, error, th=".concat(String.valueOf(stackTraceString)));
        }
        PushLogUtils.i(TAG, "invoke PushImageWorkerCallback::onSuccess end");
    }

    /**
     * Cancel and failure share their branches and differ only in the close code. Cancel sends 2 in
     * mode 0 and 3 in mode 1, while failure sends 0 and 1, so all four cases reach PushCloseTask
     * as distinct codes.
     */
    @Override
    public final void onCancel(String percent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(percent, this, redirect, "3", String.class, void.class).isSupported) {
            return;
        }
        try {
            LoggerFactory.getTraceLogger().warn(TAG, "onCancel  path=".concat(String.valueOf(percent)));
            if (this.mode == 0) {
                if (!TextUtils.isEmpty(this.request.state.imageInfo.url)) {
                    ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
                    PushCloseTask closeTask = new PushCloseTask(this, percent, 2);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(closeTask);
                    DexAOPEntry.executorExecuteProxy(executor, closeTask);
                } else if (this.request.state.imageInfo.text.equalsIgnoreCase(percent)) {
                    // With no url and a matching text, running is cleared before the notice is
                    // shown with no image and importance 2. A text that doesn't match leaves the
                    // state untouched, and a null text throws, which only reaches the log below.
                    this.request.state.running = false;
                    this.request.state.imageInfo.importance = 2;
                    new PushNoticeDisplay(this.context, this.request).showMsg(null);
                }
            } else if (this.mode == 1) {
                if (TextUtils.isEmpty(this.request.state.imageInfo.text)) {
                    // Only a url equal to the path, ignoring case, changes anything; any other url
                    // leaves the state as it is.
                    if (this.request.state.imageInfo.url.equalsIgnoreCase(percent)) {
                        this.request.state.imageInfo.priority = 2;
                        this.request.state.running = false;
                        new PushNoticeDisplay(this.context, this.request).showMsg(null);
                    }
                } else {
                    ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
                    PushCloseTask closeTask = new PushCloseTask(this, percent, 3);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(closeTask);
                    DexAOPEntry.executorExecuteProxy(executor, closeTask);
                }
            }
        } catch (Throwable th) {
            // Errors here are only logged, unlike onSuccess, which also reports them to the
            // monitor logger.
            LogUtil.LogOut(3, TAG, "onCancel, error, th=".concat(String.valueOf(th)));
        }
    }

    @Override
    public final void onFailure(String percent, int errorCode, String error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{percent, errorCode, error, String.class, int.class, String.class, void.class}, this, redirect, "4").isSupported) {
            return;
        }
        try {
            // The error code and message are only logged; the branches below depend solely on
            // mode, imageInfo and the path.
            LoggerFactory.getTraceLogger().warn(TAG, "onFailure  path=" + percent + ", code=" + errorCode + ", msg=" + error);
            if (this.mode == 0) {
                if (!TextUtils.isEmpty(this.request.state.imageInfo.url)) {
                    ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
                    PushCloseTask closeTask = new PushCloseTask(this, percent, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(closeTask);
                    DexAOPEntry.executorExecuteProxy(executor, closeTask);
                } else if (this.request.state.imageInfo.text.equalsIgnoreCase(percent)) {
                    this.request.state.running = false;
                    this.request.state.imageInfo.importance = 2;
                    new PushNoticeDisplay(this.context, this.request).showMsg(null);
                }
            } else if (this.mode == 1) {
                if (TextUtils.isEmpty(this.request.state.imageInfo.text)) {
                    if (this.request.state.imageInfo.url.equalsIgnoreCase(percent)) {
                        this.request.state.imageInfo.priority = 2;
                        this.request.state.running = false;
                        new PushNoticeDisplay(this.context, this.request).showMsg(null);
                    }
                } else {
                    ThreadPoolExecutor executor = ((TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName())).acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
                    PushCloseTask closeTask = new PushCloseTask(this, percent, 1);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(closeTask);
                    DexAOPEntry.executorExecuteProxy(executor, closeTask);
                }
            }
        } catch (Throwable th) {
            LogUtil.LogOut(3, TAG, "onFailure, error, th=".concat(String.valueOf(th)));
        }
    }
}
