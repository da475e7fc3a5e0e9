/*
 * Looks up an app's market-stage icon URL by the app id in a FavoriteModel and, when one is found,
 * stores a JSON record under the per-user favorite key through HomeLogReplayHelper. The record
 * holds appId, the given time, the URL and an animation flag of false.
 * MoreFavoriteHelper.saveFavoriteApp builds the task and posts it to a normal executor. run first
 * checks the redirect hook, then the DexAOP proxy when its flag bit is set, and otherwise calls
 * runFavoriteSave directly. Both fields are final and set once in the constructor.
 */
package com.alipay.android.phone.home.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.aompfavorite.model.FavoriteModel;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FavoriteSaveTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored as-is as the record's currentTime; getFavoriteApp later measures the record's age
     * from it.
     */
    public final long currentTime;
    /**
     * Typed as Object, but runFavoriteSave casts it to FavoriteModel, so any other type fails with
     * ClassCastException; saveFavoriteApp checks instanceof before building the task.
     */
    public final Object model;

    public FavoriteSaveTask(Object model, long currentTime) {
        // When the redirect hook returns constructor code, both fields take its values instead of
        // the arguments, and afterSuper completes construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{model, Long.valueOf(currentTime)});
            if (code != null) {
                this.model = code.getFieldValue(0);
                this.currentTime = (Long) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.model = model;
        this.currentTime = currentTime;
    }

    /**
     * Writes nothing if AppManageService is not found, the app id is unknown or the icon URL is
     * empty, so the previous record stays. A write replaces whatever record this user had, so only
     * one favorite is kept.
     */
    private void runFavoriteSave() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AppManageService appService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        // This logs the model object itself, not its appId.
        HomeLoggerUtils.debug(MoreFavoriteHelper.TAG, "saveFavoriteApp getAppById appId :" + this.model);
        if (appService != null) {
            String appId = ((FavoriteModel) this.model).appId;
            App app = appService.getAppById(appId);
            if (app != null) {
                String appUrl = app.getIconUrl("marketStage");
                HomeLoggerUtils.debug(MoreFavoriteHelper.TAG, "saveFavoriteApp getAppById success");
                if (!TextUtils.isEmpty(appUrl)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("appId", (Object) appId);
                    jsonObject.put(MoreFavoriteHelper.MORE_APP_DATA_CURRENT_TIME, (Object) Long.valueOf(this.currentTime));
                    jsonObject.put("appUrl", (Object) appUrl);
                    // false keeps the record eligible for getFavoriteApp until updateFavoriteApp
                    // sets it to true.
                    jsonObject.put(MoreFavoriteHelper.MORE_APP_DATA_SHOW_ANIM, (Object) false);
                    HomeLogReplayHelper.saveHomeString(MoreFavoriteHelper.getFavoriteLocalKey(), jsonObject.toJSONString());
                }
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runFavoriteSave();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag sends run through the proxy, and the getClass check
            // keeps subclasses off that path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FavoriteSaveTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FavoriteSaveTask.class, this);
                return;
            }
            runFavoriteSave();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without run() having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
