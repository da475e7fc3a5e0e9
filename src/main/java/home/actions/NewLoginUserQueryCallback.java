/*
 * An IExtQueryCallback that turns the outcome of a stage query into the new-login-user flag kept
 * by HomeGridCacheUtil. Each outcome logs under the header's tag with the
 * reqMoreButtonShowPlusIcon prefix.
 */
package home.actions;

import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.data.model.BaseStageExtModel;
import com.alipay.android.phone.home.data.model.NewLoginUserStageInfo;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.StageParamParseUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Stores whether the user is a new login user from the stage query result.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class NewLoginUserQueryCallback implements StageParamParseUtil.IExtQueryCallback {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No field is kept; the view only reaches the redirect as a proxy argument.
     */
    public NewLoginUserQueryCallback(HomeHeadV2View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * On fail.
     */
    @Override
    public void onFail() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // A failure writes nothing, so whatever flag was stored before stays in effect.
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "reqMoreButtonShowPlusIcon, onFail");
    }
    
    /**
     * On empty.
     */
    @Override
    public void onEmpty() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "reqMoreButtonShowPlusIcon, onEmpty");
        // An empty result counts as not a new login user and overwrites any earlier true.
        HomeGridCacheUtil.setIsNewLoginUser(false);
    }

    @Override
    public <T extends BaseStageExtModel> void onSuccess(T instance) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(instance, this, redirect, "3", BaseStageExtModel.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "reqMoreButtonShowPlusIcon, onSuccess");
        // A success carrying any other BaseStageExtModel subtype, or null, is logged but stores
        // nothing.
        if (instance instanceof NewLoginUserStageInfo) {
            HomeGridCacheUtil.setIsNewLoginUser(((NewLoginUserStageInfo) instance).isNewLoginUser());
        }
    }
}
