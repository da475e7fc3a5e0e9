/*
 * Background step that loads the app behind an add-to-home dialog and schedules the matching UI
 * step on the pop view's mainHandler. It reads dialogInfo.appId from the pop view, fetches that
 * App, and reads its name and icon URL for the index-page stage. It then posts an AddShortcutTask.
 * If anything in that lookup throws, it logs an error and posts a FailureNotifyTask instead. Each
 * task is reported to DexAOP as newly created before it is posted through DexAOP's handler post
 * proxy.
 */
package home.addhome;

import android.os.Handler;

import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.AddHomeFromPrivatePopView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

public final class LoadAppInfoTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public AddHomeFromPrivatePopView popView;

    public LoadAppInfoTask(AddHomeFromPrivatePopView addHomeFromPrivatePopView) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{addHomeFromPrivatePopView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // With a patched constructor, afterSuper runs instead and this assignment is skipped.
        this.popView = addHomeFromPrivatePopView;
    }

    private final void __run_stub_private() {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
                AddHomeFromPrivatePopView addHomeFromPrivatePopView = this.popView;
                try {
                    // A null result from getAppById makes the next line throw a
                    // NullPointerException, which the catch below turns into the failure path.
                    App appById = AppManagerUtils.getAppById(addHomeFromPrivatePopView.dialogInfo.appId);
                    String name = appById.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                    String iconUrl = appById.getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                    Handler handler = addHomeFromPrivatePopView.mainHandler;
                    // The task is built from the values just read, so the UI step does not repeat
                    // the lookup.
                    AddShortcutTask addShortcutTask = new AddShortcutTask(addHomeFromPrivatePopView, iconUrl, appById, name);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(addShortcutTask);
                    DexAOPEntry.hanlerPostProxy(handler, addShortcutTask);
                } catch (Throwable e) {
                    HomeLoggerUtils.error("AddHomeFromPrivatePopView", " 查询Appinfo异常");
                    Handler handler = addHomeFromPrivatePopView.mainHandler;
                    FailureNotifyTask failureNotifyTask = new FailureNotifyTask(addHomeFromPrivatePopView);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(failureNotifyTask);
                    DexAOPEntry.hanlerPostProxy(handler, failureNotifyTask);
                }
            }
        } catch (Throwable throwable) {
            // Anything thrown outside the inner try, such as from the patch check, escapes
            // unchanged.
            throw sneakyRethrow(throwable);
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
                    DexAOPEntry.java_lang_Runnable_run_proxy(LoadAppInfoTask.class, this);
                } else {
                    // The direct path skips __run_stub and its patch check.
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
