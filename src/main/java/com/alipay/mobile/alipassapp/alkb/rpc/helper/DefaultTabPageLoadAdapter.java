/*
 * Base tab page adapter that derives a per-group cache key and the extra request parameters,
 * including a flag for when no cached tab response file exists. getExtConfig layers in the page
 * version params, then the bank card and shopping guide versions. It then checks the cache file
 * for the key built from the current user and createFetchDataKey, which subclasses may override.
 * Any throwable inside is logged, and the map built so far is returned.
 */
package com.alipay.mobile.alipassapp.alkb.rpc.helper;

import android.text.TextUtils;

import com.alipay.mobile.alipassapp.alkb.data.IPageLoadAdapter;
import com.alipay.mobile.alipassapp.alkb.flex.utils.YoungConfigUtils;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.cache.AlpRpcCacheHelper;
import com.alipay.mobile.alipassapp.biz.cache.CacheHelper;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.biz.global.BankCardJoinGlobal;
import com.alipay.mobile.alipassapp.biz.global.CardPageVersionGlobal;
import com.alipay.mobile.alipassapp.biz.global.ShoppingGuideGlobal;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

/**
 * 默认标签切换页面加载适配器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class DefaultTabPageLoadAdapter implements IPageLoadAdapter {
	private String TAG = "DefaultTabPageLoadAdapter";
	private String mGroupType;

	public DefaultTabPageLoadAdapter(String groupType) {
		this.mGroupType = groupType;
	}

	@Override
	public String createFetchDataKey() {
		// Example: group type "voucher" gives "TabFetchData63_voucher", and a null group type
		// gives "TabFetchData63_null".
		return "TabFetchData63_" + mGroupType;
	}

	@Override
	public HashMap<String, String> getExtConfig() {
		HashMap<String, String> result = new HashMap<String, String>();
		try {
			result.putAll(CardPageVersionGlobal.getInstance().getVersionParams());
			if (AlipassBizConfig.isBankCardJoinEnabled()) {
				String enableBankCardJoinVersion = BankCardJoinGlobal.getInstance().getVersion();
				if (!TextUtils.isEmpty(enableBankCardJoinVersion)) {
					result.put("enableBankCardJoin", enableBankCardJoinVersion);
				}
			}
			if (!AlipassBizConfig.isShoppingGuideDisabled()) {
				String shoppingGuideVersion = ShoppingGuideGlobal.getInstance().getVersion();
				if (!TextUtils.isEmpty(shoppingGuideVersion)) {
					result.put("shoppingGuide", shoppingGuideVersion);
				}
			}

			String userID = AlipassHelper.getUserId();
			// Without a user id there is no cache key to test, so the method returns early and
			// leaves out both the emptyCache and young entries.
			if(TextUtils.isEmpty(userID)){
				return result;
			}

			String tabCacheKey = CacheHelper.generateTabCacheKey(userID, createFetchDataKey());
			if(TextUtils.isEmpty(tabCacheKey)){
				return result;
			}

			boolean isCacheFileExist = AlpRpcCacheHelper.isCacheFileExist(tabCacheKey);
			if (!isCacheFileExist) {
				// Only a missing file adds this flag; when the file exists, no emptyCache key is
				// sent at all, not "false".
				result.put("emptyCache", "true");
				AlipassLogger.debug(TAG, "mGroupType: " + this.mGroupType + ", emptyCache: true");
			}
			// 打开青少年模式灰度开关，下发青少年返回参数，进行灰度化
			if (!YoungConfigUtils.getInstance().isRollbackYoung()) {
				result.put("young",YoungConfigUtils.getInstance().updateYoungToServer());
			}
		} catch (Throwable e) {
			// Catching Throwable means a failure in any step, not just the cache check, returns a
			// partial map instead of propagating.
			AlipassLogger.error(TAG, "isCacheFileExist error: " + e.getMessage());
		}

		return result;
	}

	@Override
	public String getGroupTypeVersion() {
		return mGroupType;
	}
}
