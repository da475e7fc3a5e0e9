/*
 * fastjson TypeReference subclass that captures the generic type List<StageRelationInfo>, so a
 * parse can yield a typed list of StageRelationInfo instead of untyped JSON objects.
 */
package home.headdata;

import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.data.model.StageRelationInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StageRelationListType extends TypeReference<List<StageRelationInfo>> {
    public static ChangeQuickRedirect $redirectTarget;

    public StageRelationListType() {
        // super() runs before the redirect check, so TypeReference has already captured the type
        // argument. The redirect path only adds afterSuper, and the constructor finishes the same
        // way on both paths.
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
