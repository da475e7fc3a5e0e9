/*
 * Holds one CameraModel in a public field. Its only behaviour is the constructor, which hands
 * construction to PatchProxy and returns early when the static patchRedirect is set.
 */
package com.alipay.crosser.product_lens.bridge;

import com.alipay.crosser.product_lens.crossercodegen.CameraModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class CameraModelBridge {
	/**
	 * Starts null and the constructor never assigns it, so whoever creates the bridge has to set
	 * it.
	 */
	public CameraModel cameraModel;
    public static ChangeQuickRedirect patchRedirect;

	public CameraModelBridge() {
		ChangeQuickRedirect redirect = patchRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}
}
