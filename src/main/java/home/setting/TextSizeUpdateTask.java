/*
 * Applies a text size change to the settings list: it recomputes the scale in SizeHelper, copies
 * the new SizeHelper.scaleRate into the activity's SettingAdapter and calls notifyDataSetChanged
 * so rows rebind with it. TextSizeReceiver creates it and posts it to the activity's mainHandler,
 * and it reaches the activity through that receiver.
 */
package home.setting;

import com.alipay.android.phone.home.setting.SettingAdapter;
import com.alipay.android.phone.home.util.SizeHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TextSizeUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Back-reference to the receiver that posted this task, used only to reach the activity's
     * adapter.
     */
    public final TextSizeReceiver this$0;

    public TextSizeUpdateTask(TextSizeReceiver receiver) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{receiver});
            if (code != null) {
                this$0 = (TextSizeReceiver) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = receiver;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("MySettingActivity", "update text size");
        // The scale must be refreshed before scaleRate is read; in the reverse order the adapter
        // would get the previous value.
        SizeHelper.refreshScale();
        SettingAdapter settingAdapter = this$0.activity.settingAdapter;
        settingAdapter.scaleRate = SizeHelper.scaleRate;
        // Notifying after the rate is set means every rebind that follows uses the new scale.
        settingAdapter.notifyDataSetChanged();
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
            // Subclasses fail the class check and run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TextSizeUpdateTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TextSizeUpdateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows the Throwable unchanged; the RuntimeException return is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
