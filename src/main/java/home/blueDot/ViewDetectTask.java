/*
 * Captures an ImageView into a bitmap and schedules a follow-up task, chosen by whether the view
 * shows anything. If the view has a drawable or a background, it draws the view into a new
 * ARGB_8888 bitmap and queues UIDetectTask with that image. Otherwise it queues UIDetectReportTask
 * with no image. Either task is wrapped in SafeRunnable2 and handed to
 * HomeLogReplayHelper.executeScheduled with the RPC schedule type, with the scene "kingkong" and
 * hasLottie false.
 */
package home.blueDot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ViewDetectTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run

    public final Integer index;
    public final String appId;
    /**
     * May be null; the run then returns without scheduling anything.
     */
    public final ImageView view;

    public ViewDetectTask(Integer index, String appId, ImageView view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{index, appId, view});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                this.appId = (String) code.getFieldValue(1);
                this.view = (ImageView) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.appId = appId;
        this.view = view;
    }

    private void __run_stub_private() {
        // The whole body is wrapped, so any Throwable, checked or not, leaves through rethrow$
        // unchanged.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            Integer index = this.index;
            String appId = this.appId;
            ImageView targetView = view;

            if (targetView == null) {
                return;
            }

            Bitmap targetViewBitmap = null;
            // A view with neither a drawable nor a background counts as empty and gets no bitmap,
            // which routes it to the report-only task below.
            if (targetView.getDrawable() != null || targetView.getBackground() != null) {
                // 等高宽，与imageView大小一致
                targetViewBitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas targetViewCanvas = new Canvas(targetViewBitmap);
                int density = targetView.getResources().getDisplayMetrics().densityDpi;
                // Setting the canvas density to the display's densityDpi keeps the drawn bitmap at
                // the view's on-screen density.
                targetViewCanvas.setDensity(density);
                targetView.draw(targetViewCanvas);
            }

            if (targetViewBitmap == null) {
                TaskScheduleService.ScheduleType type = TaskScheduleService.ScheduleType.RPC;
                UIDetectReportTask reportTask = new UIDetectReportTask("kingkong", index, appId, false);
                // Each new Runnable is announced to DexAOP right after it is created: the inner
                // task first, then its SafeRunnable2 wrapper.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(reportTask);
                SafeRunnable2 safeTask = new SafeRunnable2(reportTask);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(safeTask);
                // Only the wrapper is scheduled and the report task runs inside it, so the report
                // task's exceptions are logged, not thrown on the scheduler.
                HomeLogReplayHelper.executeScheduled(type, safeTask);
            } else {
                TaskScheduleService.ScheduleType type = TaskScheduleService.ScheduleType.RPC;
                // The same view and the drawn bitmap go in; from here hasLottie is always false.
                UIDetectTask detectTask = new UIDetectTask(targetView, "kingkong", index, appId, false, targetViewBitmap);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(detectTask);
                SafeRunnable2 safeTask = new SafeRunnable2(detectTask);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(safeTask);
                HomeLogReplayHelper.executeScheduled(type, safeTask);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // let DexAOP intercept run() when enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ViewDetectTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewDetectTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
