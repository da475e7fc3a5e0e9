/*
 * Loads one app by id on the ordered executor and hands the result to the main thread. It finds
 * AppManageService, wraps the app it returns in a BaseGridItemModel and asks DynamicResUtil for
 * the grid list using the owner's display model. It then posts an AppListUpdateTask carrying both
 * through the owner's main handler. It reads owner.gridDisplayModel and owner.mainHandler, so the
 * owner must be initialized before setApp submits this task.
 */
package com.alipay.android.phone.home.widget;

import android.os.Handler;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.List;

/**
 * AppLoadTask
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppLoadTask implements Runnable_run__stub, Runnable {

    /**
     * ChangeQuickRedirect
     */
    public static ChangeQuickRedirect redirectHolder;
    /**
     * appId
     */
    public final String appId;
    /**
     * owner
     */
    public final AddHomeNotFullV3View owner;
    /**
     * Constructor of AppLoadTask
     *
     * @param owner owner
     * @param appId appId
     */
    public AppLoadTask(AddHomeNotFullV3View owner, String appId) {
        if (redirectHolder != null) {
            // On the patched path, appId is field index 0 and owner is index 1, and the normal
            // assignments are skipped.
            ConstructorCode code = PatchProxy.proxy(redirectHolder, "0", new Object[]{owner, appId});
            if (code != null) {
                this.appId = (String) code.getFieldValue(0);
                this.owner = (AddHomeNotFullV3View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
        this.appId = appId;
    }

    /**
     * Runs on the executor's thread, so it does no view work itself and defers all of it to the
     * posted update task.
     */
    private void __run_stub_private() {
        try {
            if (redirectHolder != null && PatchProxy.proxy(this, redirectHolder, "2", void.class).isSupported) {
                return;
            }
            // The service is looked up again on every run rather than cached.
            AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
            BaseGridItemModel app = new BaseGridItemModel(appManageService.getAppById(appId));
            // This list, which may be null, and the single app are both passed on.
            // AppListUpdateTask tolerates a null list.
            List<BaseGridItemModel> list = DynamicResUtil.insertAppModel(app, owner.gridDisplayModel);
            Handler handler = owner.mainHandler;
            AppListUpdateTask updateTask = new AppListUpdateTask(this, app, list);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(updateTask);
            // The handler and task go to DexAOPEntry's post proxy, so the update runs on the
            // owner's main-looper handler.
            DexAOPEntry.hanlerPostProxy(handler, updateTask);
        } catch (Throwable t) {
            // Any failure in the lookup or list building is rethrown unchanged to the executor,
            // and no update is posted.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void __run_stub() {
        if (redirectHolder != null && PatchProxy.proxy(this, redirectHolder, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (redirectHolder != null && PatchProxy.proxy(this, redirectHolder, "3", void.class).isSupported) {
                return;
            }
            // hand the call to DexAOP when its Runnable proxy is switched on
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AppLoadTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AppLoadTask.class, this);
                return;
            }
            // Reached when the proxy flag bit is clear or the runtime class is a subclass of
            // AppLoadTask.
            __run_stub_private();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so checked exceptions pass through even though run
        // declares none.
        throw (T) thrown;
    }
}
