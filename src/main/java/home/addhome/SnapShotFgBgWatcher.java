/*
 * Reacts to the process moving to background or foreground on behalf of one SnapShotLayout. Going
 * to background schedules a SnapShotTask2 on the layout's snapShotHandler after a configured
 * delay. Coming back to foreground drops everything pending on that handler. The layout's adapter
 * decides whether a snapshot is wanted at all, and the layout's lastSnapShotTime field, shared
 * with this watcher, limits scheduling to one snapshot per 5000 ms window. Dark mode is sampled
 * when the process leaves, not when the task later runs.
 */
package home.addhome;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapShotFgBgWatcher implements ProcessFgBgWatcher.FgBgCallback {
    /**
     * When set, each constructor and method first offers its call to PatchProxy, and a supported
     * result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * snapshot layout
     */
    public final SnapShotLayout snapShotLayout;

    public SnapShotFgBgWatcher(SnapShotLayout layout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout});
            if (code != null) {
                snapShotLayout = (SnapShotLayout) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        snapShotLayout = layout;
    }

    @Override
    public void onMoveToBackground(String processName) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(processName, this, redirect, "1", String.class, void.class).isSupported) {
                return;
            }
            // A null adapter, or one whose needsRefresh() is false, skips scheduling and leaves
            // lastSnapShotTime unchanged, so no cold-down window is started.
            if (snapShotLayout.adapter == null || !snapShotLayout.adapter.needsRefresh()) {

                HomeLoggerUtils.debug("SnapShotLayout", "registerLeaveNotification, onreceive, null adapter:" + snapShotLayout.adapter + "or not cut by adatper");
                return;
            }

            long curTime = System.currentTimeMillis();
            long delayTime = HomeConfig.getSnapShotDelayTime();
            boolean darkMode = AUTokenManager.isDarkMode(snapShotLayout.getContext(), "com.eg.android.AlipayGphone.AlipayLogin");
            HomeLoggerUtils.debug("SnapShotLayout", "registerLeaveNotification, onreceive, current:" + curTime + " delayTime:" + delayTime +"colddown:5000 , onPauseDarkMode = " + darkMode +" mLastSaveTime:"+snapShotLayout.lastSnapShotTime);
            // at most one snapshot per 5000 ms cold-down window
            if (curTime > snapShotLayout.lastSnapShotTime + 5000L) {
                // The time is stamped when the task is scheduled, not when it runs, so a quick
                // return to foreground that cancels the task still blocks another schedule for
                // 5000 ms. Example: stamp 10000, next background at 14000 is ignored because 14000
                // > 15000 is false; at 15001 a new task is posted.
                snapShotLayout.lastSnapShotTime = curTime;
                SnapShotTask2 task = new SnapShotTask2(this, darkMode);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostDelayedProxy(snapShotLayout.snapShotHandler, task, delayTime);
            } else {
                HomeLoggerUtils.debug("SnapShotLayout", "registerLeaveNotification, onreceive, in cold down time , ignore this leave hint event");
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    @Override
    public void onMoveToForeground(String processName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(processName, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        // Passing null removes every pending callback and message on this handler, including a
        // snapshot task still waiting out its delay.
        snapShotLayout.snapShotHandler.removeCallbacksAndMessages(null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
