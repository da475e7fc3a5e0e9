/*
 * Captures an Activity, a UsualViewCallback and a show flag, and passes them to
 * UsualHelper.loadNeedShowData when run. The entry path matches the other Runnables here. run
 * returns early if a redirect handles it and goes through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set. Otherwise it calls the private body, which __run_stub also reaches.
 */
package home.usual;

import android.app.Activity;

import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.usual.UsualViewCallback;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 *
 * 执行 UsualHelper.isNeedShow 中提交的任务
 * @ClassName NeedShowTask
 */
public final class NeedShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held as a strong reference for the task's lifetime, so the Activity stays reachable as long
     * as the task object does.
     */
    public Activity activity;
    public UsualViewCallback callback;
    /**
     * Forwarded unchanged as the third argument of loadNeedShowData.
     */
    public boolean show;

    public NeedShowTask(Activity activity, UsualViewCallback callback, boolean show) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The show flag is boxed so the redirect receives all three arguments in one Object
            // array, in constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, callback, Boolean.valueOf(show)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.callback = callback;
        this.show = show;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read here at run time, so any change made to them after construction is
        // what loadNeedShowData sees.
        UsualHelper.loadNeedShowData(activity, callback, show);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(NeedShowTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows any Throwable, checked ones included, without declaring it.
        throw (T) thrown;
    }
}
