/*
 * Wraps a grid item that is being replaced. The original model goes to the base-class constructor,
 * and this class then sets only its own view type. The constructor never assigns originalModel or
 * replacementModel, so both stay null until a caller sets them.
 */
package com.alipay.android.phone.home.data.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 替换类型Grid数据模型
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ReplaceGridItemModel extends BaseGridItemModel {
	/**
	 * Static patch hook shared by every instance. While it is null, each method runs its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 原始模型（被替换掉的数据模型）
	 */
	public BaseGridItemModel originalModel;
	/**
	 * 新的数据模型 用于替换原始模型
	 */
	public BaseGridItemModel replacementModel;


	public ReplaceGridItemModel(BaseGridItemModel originalModel, int viewType) {
		super(originalModel);
		// 热修复补丁接管构造逻辑时直接返回
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{originalModel, viewType});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// Not reached when a patch takes over construction, so viewType is then left to the patch.
		this.viewType = viewType;
	}

	@Override
	public String toString() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
		}
		// Prints only appId. The view type and both model fields are left out.
		return "ReplaceGridItemModel{" +
				"appId='" + appId + '\'' +
				'}';
	}
}
