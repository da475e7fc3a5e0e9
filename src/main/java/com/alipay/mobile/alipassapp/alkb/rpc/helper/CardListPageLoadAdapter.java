/*
 * Builds the request parameters and group version for the card list page, switching on the global
 * split-tab mode. When the mode is anything other than "splittab", both getExtConfig and
 * getGroupTypeVersion defer to DefaultListPageLoadAdapter. In split-tab mode, getExtConfig starts
 * from the shared page version params and then adds the same bank card, shopping guide and young
 * entries the parent adds. In that mode getGroupTypeVersion appends the page version unless it is
 * "common". The page version is read from CardPageVersionGlobal on each call rather than being
 * stored.
 */
package com.alipay.mobile.alipassapp.alkb.rpc.helper;

import android.text.TextUtils;

import com.alipay.mobile.alipassapp.alkb.flex.utils.YoungConfigUtils;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.global.AlipassGlobalConfig;
import com.alipay.mobile.alipassapp.biz.global.BankCardJoinGlobal;
import com.alipay.mobile.alipassapp.biz.global.CardPageVersionGlobal;
import com.alipay.mobile.alipassapp.biz.global.ShoppingGuideGlobal;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡列表页面加载适配器
 *
 */
@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp" ,ExportJarName="unknown" ,Level="product" ,Product="卡包")
public class CardListPageLoadAdapter extends DefaultListPageLoadAdapter {

	private static final String TAG = "CardListPageLoadAdapter";

	public CardListPageLoadAdapter(String groupType) {
		super(groupType);
	}

	@Override
	public HashMap<String, String> getExtConfig() {
		HashMap<String, String> result;

		// Any mode other than "splittab" falls back to the parent's parameters, which carry none
		// of the page version params.
		if (!StringUtils.equals(AlipassGlobalConfig.getInstance().getSplitTabMode(), "splittab")) {
			AlipassLogger.info(TAG, "getExtConfig：super");
			result = super.getExtConfig();
		} else {
			// 通用方法获取config字段(version)
			Map<String, String> globalVersionParams = CardPageVersionGlobal.getInstance().getVersionParams();
			// A fresh map is built on each call. The version params go in first, so the bank card,
			// shopping guide and young keys written afterwards replace any entries of the same
			// name.
			result = new HashMap<>();
			// 把通用方法产出的params放入要传服务端的参数
			result.putAll(globalVersionParams);

			// 银行卡快捷入口
			if (AlipassBizConfig.isBankCardJoinEnabled()) {
				String bankcardJoinVersion = BankCardJoinGlobal.getInstance().getVersion();
				// A null or empty version is skipped, so the key is left out rather than sent
				// blank.
				if (!TextUtils.isEmpty(bankcardJoinVersion)) {
					result.put("enableBankCardJoin", bankcardJoinVersion);
				}
			}

			// 购物引导参数
			if (!AlipassBizConfig.isShoppingGuideDisabled()) {
				String shoppingGuideVersion = ShoppingGuideGlobal.getInstance().getVersion();
				if (!TextUtils.isEmpty(shoppingGuideVersion)) {
					result.put("shoppingGuide", shoppingGuideVersion);
				}
			}

			// 打开青少年模式灰度开关，下发青少年返回参数，进行灰度化
			if (!YoungConfigUtils.getInstance().isRollbackYoung()) {
				// The young entry depends only on the rollback switch, not on the bank card or
				// shopping guide flags above.
				result.put("young",YoungConfigUtils.getInstance().updateYoungToServer());
			}
		}

		return result;
	}

	@Override
    public String getGroupTypeVersion() {
        String result;
        if (!StringUtils.equals(AlipassGlobalConfig.getInstance().getSplitTabMode(), "splittab")) {
            AlipassLogger.info(TAG, "getGroupTypeVersion：super");
            result = super.getGroupTypeVersion();
        } else {
            // 此处将 common 和其他版本区别开
            switch (getPageVersion()) {
                case "common":
                    result = super.getGroupTypeVersion();
                    break;
                default:
                    result = super.getGroupTypeVersion() + "-" + getPageVersion();
            }
        }

        return result;
    }

    /**
     * 获取页面的版本
     */
    public String getPageVersion() {
        return CardPageVersionGlobal.getInstance().getVersion();
    }
}
