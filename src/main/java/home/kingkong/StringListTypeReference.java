/*
 * fastjson TypeReference that captures the ArrayList<String> type argument, so JSON can be parsed
 * into a list of strings. The HomeTopFourManager argument is passed only to the redirect and is
 * not stored.
 */
package home.kingkong;

import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.homeTopFour.HomeTopFourManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StringListTypeReference extends TypeReference<ArrayList<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StringListTypeReference(HomeTopFourManager homeTopFourManager) {
        // TypeReference reads the generic superclass during construction, so this subclass's
        // declared type argument is what it records.
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeTopFourManager});
            if (code != null) {
                // No early return is needed here, since no field assignment follows the redirect.
                code.afterSuper(this);
            }
        }
    }
}
