/*
 * Reads the settings page's center stages from the activity and redraws them with the badges the
 * activity already holds. It runs as a Runnable: run either hands off to the DexAOP dispatcher or
 * calls runImpl directly, and PatchProxy can take over any method when changeQuickRedirect is set.
 * Together with SettingBadgeCallback it keeps activity.centerStages and activity.badgeInfos in
 * step. Each one stores its own value and then calls updateStages with the other's current value.
 */
package home.setting;

import com.alipay.android.phone.home.setting.MySettingActivity_;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SettingStageLoader implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MySettingActivity_ activity;

    public SettingStageLoader(MySettingActivity_ activity) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (MySettingActivity_) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private void runImpl() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            List<Stage> stages = this.activity.getCenterAppStages();
            // A null or empty result leaves the previous stages and their display untouched.
            if (stages != null && !stages.isEmpty()) {
                // The stages are stored before updateStages so that a later badge update redraws
                // these stages.
                this.activity.centerStages = stages;
                this.activity.updateStages(stages, this.activity.badgeInfos);
            }
        }
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            runImpl();
        }
    }

    @Override
    public void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP dispatcher when it is enabled for Runnable.run.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SettingStageLoader.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SettingStageLoader.class, this);
                return;
            }
            runImpl();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws any throwable unchanged. The generic cast is erased, so checked exceptions pass
     * through without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
