/*
 * Returns the appId of a KingKongModel as its log string for HomeLoggerUtils, but first lets any
 * patch redirect installed in $redirectTarget handle the constructor or format call.
 */
package home.kingkong2;

import android.support.annotation.NonNull;

import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Gives HomeLoggerUtils the appId of a KingKongModel. Any other object type makes format
 * throw ClassCastException.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongAppIdConverter implements HomeLoggerUtils.ToStringAction {
    /**
     * When this is non-null, the constructor and format first offer their call to PatchProxy;
     * while it is null, the plain code below always runs.
     */
    public static ChangeQuickRedirect $redirectTarget;

    public KingKongAppIdConverter() {
        if ($redirectTarget != null) {
            // If the proxy supplies constructor code, its afterSuper runs and the default body is
            // skipped, which here has nothing more to do.
            ConstructorCode constructorCode = PatchProxy.proxy($redirectTarget, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String format(@NonNull Object object) {
        if ($redirectTarget != null) {
            // Index "1" names format; a supported result is returned as the String in place of the
            // appId.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(object, this, $redirectTarget, "1", Object.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String)patchProxyResult.result;
            }
        }
        // @NonNull is not checked at runtime, so a null object passes the cast and the getAppId
        // call throws NullPointerException.
        return ((KingKongModel)object).getAppId();
    }
}
