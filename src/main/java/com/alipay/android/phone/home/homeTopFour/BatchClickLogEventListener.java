/*
 * Fills in a click log event from a KingKongView's current state when the log framework fires it.
 * OnEvent marks the event multi-time and decides whether the view from access$300 is appended to
 * or removed from the batch click views. It does the same for the view from access$800, based on
 * that view's visibility, and finally attaches the map from access$500 as extra parameters. The
 * listener holds only the KingKongView reference, and every value is read when the event fires.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.view.View;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class BatchClickLogEventListener implements OnEventListener<Object> {
    public static ChangeQuickRedirect $redirectTarget;
    public final KingKongView kingKongView;

    /**
     * If a patch returns ConstructorCode, field index 0 becomes kingKongView and the argument is
     * unused.
     */
    public BatchClickLogEventListener(KingKongView kingKongView) {
        // a hotfix patch may supply the field values instead
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{kingKongView});
            if (code != null) {
                this.kingKongView = (KingKongView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kingKongView = kingKongView;
    }

    @Override // com.alipay.android.phone.torchlog.core.treecontext.OnEventListener
    public void OnEvent(LogEvent<Object> logEvent) {
        // Patch id "1" can replace the whole fill-in, leaving the event untouched here.
        if ($redirectTarget == null || !PatchProxy.proxy(logEvent, this, $redirectTarget, "1", LogEvent.class, void.class).isSupported) {
            Map logMap = KingKongView.access$500(this.kingKongView);
            logEvent.setMultiTimes(true);
            // The config switch picks which flag decides: access$600 when hrtUpgradeEnable() is
            // true, _access$700 otherwise. Both branches act on the same access$300 view.
            if (HomeConfig.hrtUpgradeEnable()) {
                if (KingKongView.access$600(this.kingKongView)) {
                    logEvent.appendBatchClickView(KingKongView.access$300(this.kingKongView));
                } else {
                    logEvent.removeBatchClickView(KingKongView.access$300(this.kingKongView));
                }
            } else if (KingKongView._access$700(this.kingKongView)) {
                logEvent.appendBatchClickView(KingKongView.access$300(this.kingKongView));
            } else {
                logEvent.removeBatchClickView(KingKongView.access$300(this.kingKongView));
            }
            // Skipped entirely when kingKongNewUserTipRB() is true or access$800 returns null, so
            // in those cases the tip view is neither appended nor removed.
            if (!HomeConfig.kingKongNewUserTipRB() && KingKongView.access$800(this.kingKongView) != null) {
                View newUserTipView = KingKongView.access$800(this.kingKongView);
                // An invisible or gone tip is removed instead of
                // appended.
                if (newUserTipView.getVisibility() == View.VISIBLE) {
                    logEvent.appendBatchClickView(newUserTipView);
                } else {
                    logEvent.removeBatchClickView(newUserTipView);
                }
            }
            // Attached last, after all batch-view changes.
            logEvent.addExtParam(logMap);
        }
    }
}
