/*
 * Voucher tab adapter whose cache key, request parameters and group version all follow the version
 * from MrchGroupVoucherGlobal.
 */
package com.alipay.mobile.alipassapp.alkb.rpc.helper;

import com.alipay.mobile.alipassapp.biz.VoucherFilterConfig;
import com.alipay.mobile.alipassapp.biz.global.MrchGroupVoucherGlobal;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 票据页面加载适配器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class VoucherTabPageLoadAdapter extends DefaultTabPageLoadAdapter {

	private static final String TAG = "VoucherPageLoadAdapter";

	public VoucherTabPageLoadAdapter(String groupType) {
		super(groupType);
	}

	@Override
	public String createFetchDataKey() {
		String fetchDataKey = super.createFetchDataKey();
		switch (getVoucherPageVersion()) {
			case "common":
				// 默认的 KEY
				break;
			case "left_right":
				// Example: for group "voucher", "left_right" gives
				// "TabFetchData63_voucher_marchgroup" and "up_down" gives
				// "TabFetchData63_voucher_marchgroup_updown". Other versions share the parent key.
				fetchDataKey = fetchDataKey + "_marchgroup";
				// marchgroup 页面独立占用 cache 空间
				break;
			case "up_down":
				fetchDataKey = fetchDataKey + "_marchgroup_updown";
				// 新的 marchgroup 页面独立占用 cache 空间
				break;
			default:
				break;
		}
		AlipassLogger.debug(TAG, "createFetchDataKey:" + fetchDataKey);
		return fetchDataKey;
	}

	@Override
	public HashMap<String, String> getExtConfig() {
		// The parent's map is built first, including its cache check against this class's
		// overridden key. The global params are merged last and so win on any clashing key,
		// including disableFilter.
		HashMap<String, String> result = super.getExtConfig();
		Map<String, String> globalVersionParams = MrchGroupVoucherGlobal.getInstance().getVersionParams();
		result.put("disableFilter", VoucherFilterConfig.DISABLE_FILTER);
		// 把通用方法产出的params放入要传服务端的参数
		result.putAll(globalVersionParams);
		return result;
	}

	@Override
	public String getGroupTypeVersion() {
		String result;
		switch (getVoucherPageVersion()) {
			case "common":
				result = super.getGroupTypeVersion();
				break;
			default:
				// Any version other than "common" is appended, so "left_right" gives
				// "voucher-left_right" even though the fetch key uses a different suffix.
				result = super.getGroupTypeVersion() + "-" + getVoucherPageVersion();
		}
		return result;
	}

	/**
	 * 获取页面的版本
	 */
	public String getVoucherPageVersion() {
		return MrchGroupVoucherGlobal.getInstance().getVersion();
	}
}
