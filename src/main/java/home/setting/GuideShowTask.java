/*
 * Shows a settings guide pop tip: it takes the activity's decor view, casts the stored view to a
 * SpecialSpecAUSingleTitleListItem and asks the SettingPopTipHelper singleton to attach the tip,
 * passing the activity's list view and base context. Any Exception in that step, including a
 * failed cast, is logged and not rethrown. run() follows the same patch check and DexAOP routing
 * as the other runnables here.
 */
package home.setting;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.setting.MySettingActivity_;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.specialspec.tablelist.SpecialSpecAUSingleTitleListItem;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GuideShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be a SpecialSpecAUSingleTitleListItem when the task runs; any other view makes the cast
     * below throw, and that exception is only logged.
     */
    public final View view;
    public final MySettingActivity_ activity;

    public GuideShowTask(MySettingActivity_ activity, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The ConstructorCode stores the fields in order view then activity, the reverse of
            // the argument order, so the indices must not be swapped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, view});
            if (code != null) {
                this.view = (View) code.getFieldValue(0);
                this.activity = (MySettingActivity_) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.view = view;
    }

    // Attaches the pop tip to the given list item over the window's decor view.
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The patch check sits outside the try, so an exception thrown by the proxy is not caught
        // by the logging handler below.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            SettingPopTipHelper popTipHelper = SettingPopTipHelper.getInstance();
            // The decor view is assumed to be a FrameLayout; a failed cast is caught and logged
            // like any other error here.
            FrameLayout decorView = (FrameLayout) this.activity.getWindow().getDecorView();
            SpecialSpecAUSingleTitleListItem listItem = (SpecialSpecAUSingleTitleListItem) this.view;
            MySettingActivity_ mySettingActivity = this.activity;
            popTipHelper.attachPopTip(decorView, listItem, mySettingActivity.listView, mySettingActivity.getBaseContext());
        } catch (Exception e) {
            DynamicResUtil.logError("MySettingActivity", e);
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
            // Subclasses fail the class check and always run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == GuideShowTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(GuideShowTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows any Throwable unchanged by casting to an erased type parameter; the return value is
     * never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
