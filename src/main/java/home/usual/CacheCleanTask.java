/*
 * Clears the current user's cached home bitmaps stored under the HOME_USUAL_ prefix, as a Runnable
 * with one shared instance. run returns early when a redirect handles the call. Otherwise it hands
 * itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or calls the private body
 * directly; __run_stub reaches the same body. Any throwable is passed on unchanged through
 * rethrow.
 */
package home.usual;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;

/**
 * 图片清除任务
 */
public final class CacheCleanTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single instance created in the static block below. The task holds no per-call state, so the
     * same object can be run repeatedly.
     */
    public static final CacheCleanTask instance;

    static {
        try {
            // If construction or the registration below throws, rethrow lets it out of the
            // initializer. The JVM then fails class initialization, wrapping anything that is not
            // an Error in ExceptionInInitializerError.
            CacheCleanTask task = new CacheCleanTask();
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            instance = task;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public CacheCleanTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means the redirect supplies the constructor; afterSuper
            // finishes it and the normal path is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.warn("usual_snapshot", "deleteSnapShot");
        // 删除当前用户的缓存图片
        GeneralBitmapCacheUtil.getInstance().clearCacheBitmap("HOME_USUAL_", ToolUtils.obtainUserId());
        // Runs after the clear call, on the same prefix and user id; the user id is fetched again
        // here rather than reused.
        GeneralBitmapCacheUtil.getInstance().deleteCacheBitmap("HOME_USUAL_", ToolUtils.obtainUserId());
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CacheCleanTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as is
        // without a throws clause. The RuntimeException return type only lets callers write throw
        // rethrow(t) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
