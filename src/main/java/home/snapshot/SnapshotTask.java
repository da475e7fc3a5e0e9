/*
 * A Runnable that SnapshotBackgroundListener posts to save a bitmap cache for each view collected
 * in the manager's snapshotDataByViewId. Both run and __run_stub lead to doSnapshots, except that
 * run hands the task to the DexAOP layer when bit 2 of its flag is set. For each entry that passes
 * the manager's checkSnapshotGroup, doSnapshots asks GeneralBitmapCacheUtil to save the view's
 * bitmap. It passes the current user id and the entry's type, ext params and dark mode, with the
 * save callback wrapped according to its interface.
 */
package home.snapshot;

import android.app.Activity;

import com.alipay.android.phone.home.snapshot.SnapshotData;
import com.alipay.android.phone.home.snapshot.SnapshotManager;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallbackV3;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallbackV4;

public final class SnapshotTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The manager whose snapshotDataByViewId is read when the task runs, not when it is created.
     */
    public SnapshotManager snapshotManager;

    public SnapshotTask(SnapshotManager snapshotManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{snapshotManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.snapshotManager = snapshotManager;
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        doSnapshots();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // let the AOP layer run the task when it is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // After handing itself to the proxy, run returns without calling doSnapshots directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(SnapshotTask.class, this);
            return;
        }
        doSnapshots();
    }

    private void doSnapshots() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SnapshotManager manager = snapshotManager;
        // The map is read at run time, after the posting delay, so it holds whatever the most
        // recent background pass stored.
        for (SnapshotData data : manager.snapshotDataByViewId.values()) {
            if (manager.checkSnapshotGroup(data)) {
                HomeLoggerUtils.debug("GridSnapshotManager", "doSnapShot:" + data);
                // data.context must be an Activity, or the cast throws. A null save callback stays
                // null. A V3 callback is checked before V4, so one implementing both gets the V3
                // wrapper, and any other callback gets the plain wrapper. A new wrapper is made
                // per entry, so each keeps its own view and saved state.
                GeneralBitmapCacheUtil.getInstance().saveBitmapCache((Activity) data.context,
                        data.view, ToolUtils.obtainUserId(), data.type, data.extParams,
                        data.saveCallback == null ? null : (
                                data.saveCallback instanceof SaveBitmapCallbackV3 ?
                                        new SnapshotCallbackV3Wrapper(manager, data.saveCallback) :
                                        (data.saveCallback instanceof SaveBitmapCallbackV4 ?
                                                new SnapshotCallbackV4Wrapper(manager, data.saveCallback) :
                                                new SnapshotCallbackWrapper(manager, data.saveCallback))), data.darkMode);
            } else {
                HomeLoggerUtils.debug("GridSnapshotManager", "doSnapShot checkSnapshotGroup not pass:" + data);
            }
        }
    }
}
