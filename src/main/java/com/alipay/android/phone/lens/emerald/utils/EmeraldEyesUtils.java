/*
 * Holds the patch hook field and a static HashMap for this bundle; the class declares no methods.
 */
package com.alipay.android.phone.lens.emerald.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public  abstract class EmeraldEyesUtils {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Not used for tokens: AutoTrackerUtils.getToken keeps them in AutoTrackerUtils.tokenCache.
    */
   public static final HashMap tokenCache = new HashMap();

}
