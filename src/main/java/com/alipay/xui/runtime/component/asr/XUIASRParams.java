/*
 * Mutable request parameters for speech recognition. XUIASRComponent.start copies every field into
 * the service's parameter object, and init reads only bizName, subBiz and uid. Fields are public
 * and unchecked, and toString produces the text that start logs.
 */
package com.alipay.xui.runtime.component.asr;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", BundleName="multiplatform-phone-product_xui", Product="智能交互xUI", Level="container")
public class XUIASRParams
{
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Has no initializer, so it defaults to 0 like bizType.
	 */
	public int audioFormat;
	public String bizName = null;
	public int bizType = 0;

	public JSONObject options = null;

	public String subBiz = null;

	public String uid = null;

	public XUIASRParams()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
			}
		}
	}

	@Override
	public String toString()
	{
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
		}
		// Prints uid, bizName, subBiz, bizType and options. Null strings show up quoted, e.g. a
		// fresh instance gives uid='null', bizType=0 and options=null.
		return "XUIASRParams{uid='" + this.uid + '\'' + ", bizName='" + this.bizName + '\'' + ", subBiz='" + this.subBiz + '\'' + ", bizType=" + this.bizType + ", options=" + this.options + '}';
	}
}
