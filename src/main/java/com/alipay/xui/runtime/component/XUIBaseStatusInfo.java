/*
 * Plain status holder with a content type, an error code and message, string extras and a JSON
 * result; the constructor only consults the patch hook, and no field is initialised, so each
 * starts null.
 */
package com.alipay.xui.runtime.component;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName="api", BundleName="multiplatform-phone-product_xui", Product="智能交互xUI", Level="container")
public class XUIBaseStatusInfo
{
	public static ChangeQuickRedirect changeQuickRedirect;
	public String contentType;
	public String errorCode;
	public String errorMsg;
	/**
	 * String-to-string extras, left null until a caller assigns a map.
	 */
	public Map<String, String> extInfo;
	public JSONObject result;

	public XUIBaseStatusInfo()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
			}
		}
	}
}
