/*
 * Turns a list of app id strings into App objects by asking the home view for each id, then hands
 * the result on as an AppLoadCallbackTask posted with ThreadUtils.post. Ids are walked in order
 * and the result keeps that order. Ids the lookup returns null for are dropped. The callback task
 * reads callback back from this instance rather than receiving it directly. The constructor and
 * each entry point first consult changeQuickRedirect and may return early.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 *   按应用ID获取首页应用对象的任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     *   热修复补丁重定向入口
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *   应用ID列表
     */
    public final List appIds;

    /**
     *    加载任务回调
     */
    public final Callback callback;

    /**
     *   首页视图
     */
    public final HomeV2View homeView;

    /**
     * When a redirect yields a ConstructorCode, the fields come from its indices (0 appIds, 1
     * callback, 2 homeView), afterSuper runs, and the arguments are ignored.
     */
    public AppLoadTask(HomeV2View homeView, List appIds, Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView, appIds, callback});
            if (code != null) {
                this.appIds = (List) code.getFieldValue(0);
                this.callback = (Callback) code.getFieldValue(1);
                this.homeView = (HomeV2View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
        this.appIds = appIds;
        this.callback = callback;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }

            // Example: ids [a, b, c] where b is unknown give [appA, appC]; an empty id list still
            // posts the callback task, with an empty list.
            List apps = new ArrayList<>();
            App app;
            for (int i = 0; i < appIds.size(); i++) {
                // Each element is cast to String, so a non-String entry throws ClassCastException,
                // which the catch below rethrows unchanged.
                app = HomeV2View.access$600(homeView).getAppById((String) appIds.get(i));
                if (app != null) {
                    apps.add(app);
                }
            }

            // The lookup runs on whatever thread calls run; the result goes back through
            // ThreadUtils.post instead of calling the callback inline.
            AppLoadCallbackTask callbackTask = new AppLoadCallbackTask(this, apps);
            // DexAOPEntry is told about the new Runnable before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(callbackTask);
            ThreadUtils.post(callbackTask);
        } catch (Throwable throwable) {
            // Any throwable from the lookup propagates unwrapped, and in that case no callback
            // task is posted.
            throw rethrow(throwable);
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
            // As in the other tasks, the DexAOPEntry route is taken only when bit 2 of sFlag is
            // set and the runtime class is exactly AppLoadTask.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AppLoadTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AppLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the original Throwable as is; the declared return value exists only so the call
     * site can use throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
