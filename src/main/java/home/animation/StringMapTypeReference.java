package home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Carries the generic type {@code Map<String, String>} for fastjson parsing.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StringMapTypeReference extends TypeReference<Map<String, String>> {
    // Hot-patch redirect; when set, calls may be replaced by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * fastjson reads the type argument from this class's generic superclass. Map<String, String>
     * survives erasure only because this is a subclass. Instances hold no state of their own.
     */
    public StringMapTypeReference() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
