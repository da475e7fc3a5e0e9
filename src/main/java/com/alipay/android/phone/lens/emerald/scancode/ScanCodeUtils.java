/*
 * Opens a scheme link through the framework's SchemeService and reports whether the link was
 * accepted. The string is parsed, passed through LPSchemeUtil.getValidSchemeUri, and then handed
 * to the service, which is looked up by interface name on the launcher's application context.
 */
package com.alipay.android.phone.lens.emerald.scancode;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.pelrilia.leopard.infra.biz.scheme.util.LPSchemeUtil;

@MpaasClassInfo(
	      ExportJarName = "unknown",
	      BundleName = "multiplatform-phone-product_lens",
	      Level = "product",
	      Product = ":multiplatform-phone-product_lens")
public abstract class ScanCodeUtils {

	   // hot-patch redirect; when set, a patch may take over the method below
	   public static ChangeQuickRedirect changeQuickRedirect;

	   /**
	    * A null or empty string returns false before any lookup. Any throwable from parsing, the
	    * lookup or the call, such as a null service being dereferenced, is logged and also gives
	    * false.
	    */
	   public static boolean openScheme(String schemeUrl) {
	      ChangeQuickRedirect redirect = changeQuickRedirect;
	      if (redirect != null) {
	         PatchProxyResult result = PatchProxy.proxy(schemeUrl, null, redirect, "0", String.class, boolean.class);
	         if (result.isSupported) {
	            return (Boolean) result.result;
	         }
	      }
	      LogCatLog.i("ScanCodeUtils", "open, schemeUrl=" + schemeUrl);
	      boolean ok = false;
	      if(!TextUtils.isEmpty(schemeUrl)) {
	         try {
	            Uri uriToParse = Uri.parse(schemeUrl);
	            uriToParse = LPSchemeUtil.getValidSchemeUri(uriToParse);
	            SchemeService schemeService = (SchemeService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName());
	            int res = schemeService.process(uriToParse);
	            LogCatLog.d("ScanCodeUtils", "open, uri=" + uriToParse + ", result=" + res);
	            // Only a result of 0 counts as success; any other code, such as 1 or -1, leaves ok
	            // false.
	            if(res == 0) {
	               ok = true;
	            }
	         } catch (Throwable e) {
	            LogCatLog.e("ScanCodeUtils", "open", e);
	         }
	      }

	      return ok;
	   }

}
