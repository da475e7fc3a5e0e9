/*
 * Prepares and schedules snapshots of registered views as the process moves between foreground and
 * background, working on state held in a shared SnapshotManager. On background it applies a
 * 5-second cooldown kept in the manager's lastSnapshotTime. It then rebuilds the manager's
 * snapshotsByGroup and snapshotDataByViewId maps from the contacts in contactsByViewId, and posts
 * a SnapshotTask on the manager's handler after a configured delay. On foreground it removes
 * everything pending on that handler, so a snapshot that is scheduled but has not yet run is
 * dropped. SnapshotTask reads snapshotDataByViewId only when it runs, so it sees whatever the
 * latest pass left there.
 */
package home.snapshot;

import android.os.Handler;

import com.alipay.android.phone.home.snapshot.ISnapshotContact;
import com.alipay.android.phone.home.snapshot.SnapshotData;
import com.alipay.android.phone.home.snapshot.SnapshotManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapshotBackgroundListener implements ProcessFgBgWatcher.FgBgCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The manager whose cooldown timestamp, contact registry, result maps and handler this
     * listener reads and writes; the listener keeps no other instance state.
     */
    public final SnapshotManager snapshotManager;

    public SnapshotBackgroundListener(SnapshotManager snapshotManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a redirect is installed and returns constructor code, the field comes from that
            // code and the plain assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{snapshotManager});
            if (code != null) {
                this.snapshotManager = (SnapshotManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.snapshotManager = snapshotManager;
    }

    @Override
    public void onMoveToBackground(String activityName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a redirect reports this call as supported, none of the snapshot preparation below
        // runs.
        if (redirect != null && PatchProxy.proxy(activityName, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("GridSnapshotManager", "registerLeaveNotification, onMoveToBackground");
        SnapshotManager snapshotManager = this.snapshotManager;
        long currentTime = System.currentTimeMillis();
        // A pass goes ahead only if more than 5000 ms have passed since the last accepted one.
        // With lastSnapshotTime 10000, a call at 14000 returns here, while a call at 15001
        // proceeds and stores 15001. The timestamp is stored before the checks below, so a pass
        // that then stops early still starts a new cooldown.
        if (currentTime > snapshotManager.lastSnapshotTime + 5000) {
            snapshotManager.lastSnapshotTime = currentTime;
        } else {
            HomeLoggerUtils.debug("GridSnapshotManager", "doSnapShot, checkCooldown");
            return;
        }
        if (snapshotManager.contactsByViewId.isEmpty()) {
            HomeLoggerUtils.debug("GridSnapshotManager", "doSnapShot, mSnapshotContacts.isEmpty");
            return;
        }
        // Both result maps are cleared first so entries from an earlier pass never carry over; if
        // the loop adds nothing, they stay empty and the check after the loop ends the pass.
        snapshotManager.snapshotsByGroup.clear();
        snapshotManager.snapshotDataByViewId.clear();
        for (ISnapshotContact contact : snapshotManager.contactsByViewId.values()) {
            SnapshotData snapshotData = contact.getSnapshotData();
            if (snapshotData == null) {
                HomeLoggerUtils.warn("GridSnapshotManager", "doSnapShot snapshotData == null");
                continue;
            }
            // If any contact's context is still in the foreground, an event is sent and the whole
            // pass is abandoned. The maps then hold only the entries added for contacts visited
            // before this one, and nothing is scheduled.
            if (ProcessFgBgWatcher.getInstance().isProcessForeground(snapshotData.context)) {
                HomeLoggerUtils.warn("GridSnapshotManager", "doSnapShot isProcessForeground");
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID("1030001");
                builder.setBizType("ALIPAYHOME");
                builder.setLoggerLevel(2);
                builder.addExtParam("source_appid", "20000002");
                builder.addExtParam("fail_code", "30001");
                builder.addExtParam("fail_reason", "截图时发现仍然在前台");
                builder.build().send();
                return;
            }
            if (contact.canSnapshot()) {
                // Entries are grouped by groupId; the list is created on first use and put back
                // each time, which is harmless when it already exists. snapshotDataByViewId is
                // keyed by view id, so when two views share an id only the later one is kept
                // there.
                List<SnapshotData> snapshotList = snapshotManager.snapshotsByGroup.get(snapshotData.groupId);
                if (snapshotList == null) {
                    snapshotList = new ArrayList<>();
                }
                snapshotList.add(snapshotData);
                snapshotManager.snapshotsByGroup.put(snapshotData.groupId, snapshotList);
                snapshotManager.snapshotDataByViewId.put(snapshotData.view.getId(), snapshotData);
            } else {
                HomeLoggerUtils.warn("GridSnapshotManager", "doSnapShot, canSnapshot false:" + snapshotData);
            }
        }
        if (snapshotManager.snapshotDataByViewId.isEmpty()) {
            HomeLoggerUtils.debug("GridSnapshotManager", "doSnapShot, mSnapshotViews.isEmpty");
            return;
        }
        // The delay comes from HomeConfig. Because onMoveToForeground clears this same handler,
        // returning to the foreground before the delay ends cancels the task.
        Handler handler = snapshotManager.handler;
        SnapshotTask task = new SnapshotTask(snapshotManager);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        DexAOPEntry.hanlerPostDelayedProxy(handler, task, HomeConfig.getSnapShotDelayTime());
    }

    @Override
    public void onMoveToForeground(String activityName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(activityName, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("GridSnapshotManager", "registerLeaveNotification, onMoveToForeground");
        final SnapshotManager snapshotManager = this.snapshotManager;
        // Passing null removes every callback and message queued on the handler, not only
        // SnapshotTask instances.
        snapshotManager.handler.removeCallbacksAndMessages(null);
    }
}
