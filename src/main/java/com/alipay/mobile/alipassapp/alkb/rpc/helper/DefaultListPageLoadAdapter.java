/*
 * Base list page adapter that holds the group type and builds the extra request parameters from
 * feature switches. It returns an empty fetch key and reports the group type unchanged as its
 * version.
 */
package com.alipay.mobile.alipassapp.alkb.rpc.helper;

import android.text.TextUtils;

import com.alipay.mobile.alipassapp.alkb.data.IPageLoadAdapter;
import com.alipay.mobile.alipassapp.alkb.flex.utils.YoungConfigUtils;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.global.BankCardJoinGlobal;
import com.alipay.mobile.alipassapp.biz.global.ShoppingGuideGlobal;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

/**
 * 默认列表页面加载适配器
 *
 */
@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp" ,ExportJarName="unknown" ,Level="product" ,Product="卡包")
public class DefaultListPageLoadAdapter implements IPageLoadAdapter {
	
	private String mGroupType;
	
	public DefaultListPageLoadAdapter(String groupType) {
		this.mGroupType = groupType;
	}
	
	@Override
	public String createFetchDataKey() {
		// Returns an empty key rather than one scoped to the group; CardListPageLoadAdapter does
		// not override this.
		return "";
	}

	@Override
	public HashMap<String, String> getExtConfig() {
		// The map starts empty on each call, so a switch that is off or a blank version leaves its
		// key out entirely instead of sending a placeholder.
		HashMap<String, String> result = new HashMap<String, String>();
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
		if (!YoungConfigUtils.getInstance().isRollbackYoung()) {
			// The young entry is added last and depends only on the rollback switch.
			result.put("young",YoungConfigUtils.getInstance().updateYoungToServer());
		}
		return result;
	}

	@Override
	public String getGroupTypeVersion() {
		return mGroupType;
	}

}
