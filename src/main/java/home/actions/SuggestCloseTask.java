/*
 * Runnable that carries out the close of a suggestion tip, run at once by
 * SuggestCloseClickListener or handed to SuggestViewHideTask. It records a CLICK_CANCEL for the
 * recommended app id with FatigueManagerV2, clears the stored new-arrival app info for new-arrival
 * tips, and then calls clickClose on the tip view. Every value it uses comes through the listener
 * it holds.
 */
package home.actions;

import com.alipay.android.phone.home.animation.FatigueManagerV2;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class SuggestCloseTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SuggestCloseClickListener closeClickListener;

    public SuggestCloseTask(SuggestCloseClickListener closeClickListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{closeClickListener});
            // With a ConstructorCode, the listener comes from its value 0 and the argument is
            // ignored.
            if (code != null) {
                this.closeClickListener = (SuggestCloseClickListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.closeClickListener = closeClickListener;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Recorded for every close, whatever the data source; recommendInfo is dereferenced
        // without a null check, so it must be non-null when a close runs.
        FatigueManagerV2.getInstance().recordRecommendClick(FatigueManagerV2.RecommendAppClickType.CLICK_CANCEL, this.closeClickListener.task.recommendInfo.getRecAppId());
        // For new-arrival tips both the saved HomeNewArrivalAddAppInfo string, set to empty, and
        // the header's new-arrival app id, set to null, are cleared before the view closes.
        if (this.closeClickListener.newArriavalApp) {
            HomeLogReplayHelper.saveString("HomeNewArrivalAddAppInfo", "");
            this.closeClickListener.task.headView.setNewArrivalAppId(null);
            HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "New user version set first line closed, cache cleared");
        }
        // Runs last, after the fatigue and cache updates, passing the recommendation and true.
        this.closeClickListener.tipView.clickClose(this.closeClickListener.task.recommendInfo, true);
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Only the exact class with the 2 bit of DexAOPCenter.sFlag set is routed to DexAOPEntry's
        // run proxy.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SuggestCloseTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SuggestCloseTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
