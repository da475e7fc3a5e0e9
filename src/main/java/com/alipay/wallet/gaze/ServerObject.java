/*
 * Wraps a server's answer: a context string and a list of results, each with a classification and
 * a main-part rectangle in float coordinates. valid() reports whether the list has at least one
 * entry.
 */
package com.alipay.wallet.gaze;

import android.graphics.RectF;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")

public class ServerObject {
  /**
   * When non-null, the constructor and valid() first pass the call to PatchProxy and use its
   * outcome in place of the code that follows.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public String serverContext;

  public List<ServerDetectObject> results;

  public ServerObject() {
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }
  }

  public boolean valid() {
    if (changeQuickRedirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", boolean.class);
      if (proxyResult.isSupported) {
        return (Boolean) proxyResult.result;
      }
    }
    // A null list and an empty list both count as invalid; one entry is enough, whatever its
    // fields hold.
    return results != null && results.size() > 0;
  }

  /**
   * 服务端鉴别结果
   */
  @MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")
  public static class ServerDetectObject {
		/**
		 * This field is separate from the outer class's field, so each class is proxied on its
		 * own.
		 */
		public static ChangeQuickRedirect changeQuickRedirect;
		
	  /**
	   * 服务端判定的分类
	   */
	  public String classification;

    /**
     * 服务端选定的主图区域
     */
	  public RectF mainPartRect;
	  public ServerDetectObject() {
	    if (changeQuickRedirect != null) {
	      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
	      if (constructorCode != null) {
	        constructorCode.afterSuper(this);
	        return;
	      }
	    }
	  }
	}	
}
