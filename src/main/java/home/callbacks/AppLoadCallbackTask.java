/*
 * Delivers a finished app lookup to its caller: AppLoadTask builds one with the apps it found and
 * posts it through ThreadUtils.post, and running it passes that list to the task's callback. The
 * constructor, run, __run_stub and the private body each check the static changeQuickRedirect
 * first and return early when the patch proxy reports the call as supported.
 */
package home.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 *  将加载结果交给回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppLoadCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * 热修复补丁重定向入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 回调结果
     */
    public final List apps;

    public final AppLoadTask task;

    /**
     * With a redirect set and a non-null ConstructorCode, apps comes from index 0 and task from
     * index 1 instead of the arguments, then afterSuper runs and the plain assignments are
     * skipped.
     */
    public AppLoadCallbackTask(AppLoadTask task, List apps) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{task, apps});
            if (code != null) {
                this.apps = (List) code.getFieldValue(0);
                this.task = (AppLoadTask) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.task = task;
        this.apps = apps;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The list is handed over as built, so it can be empty when no id matched and the callback
        // must accept that.
        task.callback.onResult(apps);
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
            // Bit 2 of DexAOPCenter.sFlag sends the call to DexAOPEntry instead of the body, but
            // only for this exact class, so a subclass always takes the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AppLoadCallbackTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AppLoadCallbackTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged, checked or not, without wrapping it; the
     * RuntimeException return type only lets callers write throw rethrow(...), and the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
