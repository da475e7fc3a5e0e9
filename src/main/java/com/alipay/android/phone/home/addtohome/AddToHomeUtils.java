/*
 * Static helpers for the add-to-home list, holding no state beyond constants. getRow fixes the
 * list at 2 rows. pinSpecialApps moves one mini-app or account entry and the app-market entry to
 * indices 8 and 9 of lists longer than 10. processAppDetail builds the decision model for a target
 * app from the app manage service and AppManagerUtils lookups.
 */
package com.alipay.android.phone.home.addtohome;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.service.AddAppModel;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.Iterator;
import java.util.List;

/**
 * 一键添加首页-通用工具类
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class AddToHomeUtils {
    /** The "add" cell opens the app market (app 20000081) to add an app to home. */
    public static final String APP_ID = "20000081";
    /**
     * This is the decimal text of the literal 0x0f10, that is "3856".
     */
    public static final String numberText = String.valueOf(0x0f10);

    /**
     * 一键添加2排
     * @return 2
     */
    public static int getRow() {
        // Logs on every call, and callers use it for both paging and sizing.
        HomeLoggerUtils.debug("AddToHomeUtils", "getRow: 2");
        return 2;
    }

    /**
     * 列表超过10个时，将小程序入口与指定应用移到第8、9位
     * @param list mAppList
     */
    public static void pinSpecialApps(List<BaseGridItemModel> list) {
        // Empty lists and lists of 10 or fewer items are left in their original order.
        if (!list.isEmpty()) {
            int size = list.size();
            getRow();
            if (size > 10) {
                // 使用id常量
                final String mAccountId = "2018072560844004";

                BaseGridItemModel item = null;
                BaseGridItemModel prevFlag = null;
                BaseGridItemModel nextFlag = null;

                Iterator<BaseGridItemModel> iterator = list.iterator();
                while (iterator.hasNext()) {
                    item = iterator.next();
                    // Null entries are skipped and stay in the list.
                    if (item == null) {
                        continue;
                    }

                    // Only the first entry that is a mini-app item or carries the account id is
                    // taken. Later matches stay where they are.
                    if (prevFlag == null && (item instanceof MiniAppGridItemModel || mAccountId.equals(item.appId))) {
                        prevFlag = item;
                        iterator.remove();
                    }

                    if ("20000081".equals(item.appId)) {
                        nextFlag = item;
                        iterator.remove();
                    }

                    // The scan stops once both entries are found, so the rest of the list is not
                    // examined.
                    if (prevFlag != null && nextFlag != null) {
                        break;
                    }
                }

                // The indices stay in range because size was over 10, leaving at least 9 items
                // after two removals. Example: with 12 items, a mini app at 0 and the market entry
                // at 5, removal leaves 10 items, then inserts put them at 8 and 9 and shift the
                // rest right.
                if (prevFlag != null) {
                    list.add(8, prevFlag);
                }
                if (nextFlag != null) {
                    list.add(9, nextFlag);
                }
            }
        }
    }

    /**
     * The add decision data of a target (run off the main thread): a target whose detail is held
     * locally gives a cached model with its time-limited, recommend and replace-recommend data; an
     * unknown one an uncached model telling whether the added apps already reach the home cap.
     */
    public static AddAppModel processAppDetail(String targetAppId, List<String> addedApps) {
        // An empty or null id yields no model, so callers must handle null.
        if (targetAppId == null || targetAppId.length() == 0) {
            return null;
        }
        // If the service is missing, the model is built without time-limited data.
        AppManageService service = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        AddAppModel model = new AddAppModel(targetAppId, service != null ? service.getTimeLimitApp() : null, AppManagerUtils.getRecommendModelById(targetAppId), AppManagerUtils.getReplaceRecommendModelById(targetAppId), AddAppModel.ADD_TYPE.MARKET, true);
        // True when the target's detail is held locally, which tells callers which set of decision
        // data applies.
        model.isCached = AppManagerUtils.getAppById(targetAppId) != null;
        model.addedApps = addedApps;
        // A null list counts as not full. A list exactly at the cap counts as reached, because the
        // test is >=.
        model.hasReachedMaxHomeAppCount = addedApps != null && addedApps.size() >= AlipayHomeConstants.MAX_HOME_APP_COUNT;
        HomeLoggerUtils.debug("AddToHomeUtils", "processAppDetail: " + model);
        return model;
    }
}
