/*
 * Holds a version string and three JSONObject tip blobs, each read and written through its own
 * getter and setter, and can be built as a copy of another instance. Like the other classes here,
 * each method and constructor first lets the static ChangeQuickRedirect hook answer before running
 * its own body.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class UserFatigue implements Serializable {

	/**
	 * While this is null every method runs its own body. When a set hook reports a call as
	 * supported, getters return the hook's result and setters do nothing.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 版本号
	 */
	private String version;
	/**
	 * 选品疲劳
	 */
	private JSONObject recommendTip;
	/**
	 * 新手引导
	 */
	private JSONObject guideTip;
	/**
	 * 召回引导
	 */
	private JSONObject revisitTip;
	
	

	/**
	 * Returns the stored reference itself, so changes made to the returned JSONObject show up in
	 * this object.
	 */
	public JSONObject getGuideTip() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", JSONObject.class);
			if (result.isSupported) {
				return (JSONObject) result.result;
			}
		}
		return guideTip;
	}

	public JSONObject getRecommendTip() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", JSONObject.class);
			if (result.isSupported) {
				return (JSONObject) result.result;
			}
		}
		return recommendTip;
	}

	public JSONObject getRevisitTip() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", JSONObject.class);
			if (result.isSupported) {
				return (JSONObject) result.result;
			}
		}
		return revisitTip;
	}

	public String getVersion() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
		}
		return version;
	}

	/**
	 * The empty branch is taken when the hook claims the call; the field is assigned only in the
	 * else branch.
	 */
	public void setGuideTip(JSONObject guideTip) {
		if (changeQuickRedirect != null && PatchProxy.proxy(guideTip, this, changeQuickRedirect, "6", JSONObject.class, void.class).isSupported) {
			
		} else {
			
		this.guideTip = guideTip;
		}
	}

	public void setRecommendTip(JSONObject recommendTip) {
		if (changeQuickRedirect != null && PatchProxy.proxy(recommendTip, this, changeQuickRedirect, "7", JSONObject.class, void.class).isSupported) {
			
		} else {
			
		this.recommendTip = recommendTip;
		}
	}

	public void setRevisitTip(JSONObject revisitTip) {
		if (changeQuickRedirect != null && PatchProxy.proxy(revisitTip, this, changeQuickRedirect, "8", JSONObject.class, void.class).isSupported) {
			
		} else {
			
		this.revisitTip = revisitTip;
		}
	}

	public void setVersion(String version) {
		if (changeQuickRedirect != null && PatchProxy.proxy(version, this, changeQuickRedirect, "9", String.class, void.class).isSupported) {
			
		} else {
			
		this.version = version;
		}
	}

	/**
	 * Leaves all four fields null until the setters fill them.
	 */
	public UserFatigue() {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	/**
	 * Copies the field references, so the new object shares the same JSONObject instances; a
	 * change made inside a tip through either object shows in both.
	 */
	public UserFatigue(UserFatigue userFatigue) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{userFatigue});
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
		// A null source is allowed and gives the same all-null state as the no-argument
		// constructor.
		if (userFatigue != null) {
			this.version = userFatigue.version;
			this.recommendTip = userFatigue.recommendTip;
			this.guideTip = userFatigue.guideTip;
			this.revisitTip = userFatigue.revisitTip;

		}
	}
}
