/*
 * Captures the generic type ConcurrentHashMap<String, SceneCardFatigueConfig> in a fastjson
 * TypeReference, so parsing can target a concurrent map of string keys to fatigue config objects.
 */
package home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.animation.SceneCardFatigueManager;
import com.alipay.android.phone.home.model.SceneCardFatigueConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Carries the generic type {@code ConcurrentHashMap<String, SceneCardFatigueConfig>} for fastjson parsing.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FatigueConfigMapTypeReference extends TypeReference<ConcurrentHashMap<String, SceneCardFatigueConfig>> {
    // Hot-patch redirect; when set, calls may be replaced by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * super() runs first, so TypeReference has already captured the generic type before any patch
     * hook sees the instance. The manager argument is only forwarded to the patch proxy and is not
     * stored.
     */
    public FatigueConfigMapTypeReference(SceneCardFatigueManager manager) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
