/*
 * Serializable holder that pairs a MultiModalInputCMD command with a business payload string and
 * session and query IDs; every field is public and starts null.
 */
package com.alipay.android.phone.lens.multimodal.model;

import com.alipay.android.phone.lens.multimodal.cmd.MultiModalInputCMD;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public class MultiModalDataChannelParams implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	public String bizData;
	public MultiModalInputCMD bizCommand;
	public String sessionId;
	public String queryId;

	/**
	 * Sets no field; if a redirect supplies ConstructorCode, that code runs on this instance and
	 * the constructor returns early.
	 */
	public MultiModalDataChannelParams() {
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (changeQuickRedirect2 != null) {
			ConstructorCode code = PatchProxy.proxy(changeQuickRedirect2, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}
}
