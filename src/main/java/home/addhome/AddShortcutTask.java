/*
 * Deferred UI step that shows the add-to-home Lottie animation on an AddHomeFromPrivatePopView for
 * one app. The constructor captures the pop view, the icon URL, the App and the display name.
 * Later, run() passes them to popView.showLottieAnimation and chooses either a cropped or the
 * original icon URL. Every entry point first asks PatchProxy, using its own key, whether an
 * installed redirect handles the call, and skips its own body when it does.
 */
package home.addhome;

import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.AddHomeFromPrivatePopView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

public final class AddShortcutTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public AddHomeFromPrivatePopView popView;
    public String iconUrl;
    public App app;
    public String appName;

    public AddShortcutTask(AddHomeFromPrivatePopView addHomeFromPrivatePopView, String iconUrl, App app, String appName) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // When a patch supplies constructor code, afterSuper takes over and the field
            // assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{addHomeFromPrivatePopView, iconUrl, app, appName});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popView = addHomeFromPrivatePopView;
        this.iconUrl = iconUrl;
        this.app = app;
        this.appName = appName;
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // The URL is swapped for ToolUtils.getCroppedIconUrl only when shouldDoIconCrop
            // approves this icon and app id; app must be non-null here because its id is read.
            this.popView.showLottieAnimation(this.appName, ToolUtils.shouldDoIconCrop(this.iconUrl, this.app.getAppId()) ? ToolUtils.getCroppedIconUrl(this.iconUrl) : this.iconUrl);
        }
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                // Route through the DexAOP hook when it is enabled
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(AddShortcutTask.class, this);
                } else {
                    // Without the hook the body runs directly, bypassing __run_stub and its patch
                    // check.
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
