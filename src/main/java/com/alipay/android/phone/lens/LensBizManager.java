/*
 * Turns the Things_More_Page config, a JSON array of categories that each hold a "sub" array of
 * biz items, into one string that lists the biz of every kept item between ";" separators.
 * updateSubBizTypes falls back to a built-in JSON when the config is empty. It parses the JSON
 * into Category objects holding PageListener.BizItem lists and then flattens those lists into the
 * string. saveLocal is separate: it writes a value to the low-blocking config service under key
 * LOCAL_BIZ_MANAGER with prefix LENS_.
 */
package com.alipay.android.phone.lens;

import android.text.TextUtils;

import com.alipay.android.phone.config.LowBlockingConfigService;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class LensBizManager {
    public static long lastUpdateTime = 0;
    public static String cachedSubBizTypes;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveLocal(String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(value, null, redirect, "0", String.class, void.class).isSupported) {
            return;
        }

        // When the service cannot be found the value is not stored; only a warning is logged.
        LowBlockingConfigService configService = (LowBlockingConfigService) ServiceFactory.getService(LowBlockingConfigService.class);
        if (configService != null) {
            configService.putLocalConfig("LOCAL_BIZ_MANAGER", value, "LENS_");
        } else {
            LogCatLog.w("LensBizManager", "saveLocal, service is null, key=LOCAL_BIZ_MANAGER, value=" + value + ", prefix=LENS_");
        }
    }

    /**
     * Builds the ";"-separated list of sub biz types from the config, or returns null when there is none.
     */
    public static String updateSubBizTypes()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(null, redirect, "1", String.class);
            if (redirectTarget.isSupported) {
                return (String) redirectTarget.result;
            }
        }
        LogCatLog.d("LensBizManager", "updateSubBizTypes");

        String jsonLeaf = AlipayUtils.getConfig2("Things_More_Page");
        if (TextUtils.isEmpty(jsonLeaf)) {
            // Used when the config is missing or empty: two categories, each with one item, whose
            // biz values are ITEM and translate.
            jsonLeaf = "[  {        \"name\": \"识物\",        \"sub\": [            {              \"biz\": \"ITEM\",              \"scanType\": \"things\",              \"name\": \"识商品\",              \"icon\": \"A*-HhzSatSdw8AAAAAAAAAAABkARInAQ\",              \"action\": \"close\",              \"tabName\":\"识商品\",              \"tips\":\"对准商品，拍照识别\",              \"widgetId\":\"10005\"            }        ]    },    {        \"name\": \"教育\",        \"sub\": [            {              \"biz\": \"translate\",              \"scanType\": \"translate\",              \"name\": \"翻译\",              \"icon\": \"A*NKNmTZZnuHEAAAAAAAAAAABkARInAQ\",              \"action\": \"scan\",              \"tabName\": \"翻译\",              \"widgetId\":\"10004\"            }        ]    }]";
        }

        List<LensBizManager.Category> categoryList = new ArrayList<>();
        // Position counter shared across all categories, starting at 1 and advancing only when an
        // item is kept. Example: valid, invalid and valid items get positions 1 and 2, and the
        // invalid one is dropped along with the 2 it was briefly given. Items of a category that
        // is later dropped for an empty name have still used up positions.
        int indexOfPos = 1;
        try {
            JSONArray jsonArray = new JSONArray(jsonLeaf);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonCategory = jsonArray.getJSONObject(i);
                LensBizManager.Category category = new LensBizManager.Category();
                category.name = CommonUtils.getLocalizedString("name", jsonCategory);
                category.bizItems = new ArrayList<>();
                JSONArray jsonSubs = jsonCategory.optJSONArray("sub");
                // optJSONArray returns null when "sub" is missing or is not an array. Such a
                // category has no items and is skipped.
                if (jsonSubs == null) {
                    continue;
                }
                for (int j = 0; j < jsonSubs.length(); ++j) {
                    // getJSONObject throws when an entry is not an object, which sends control to
                    // the catch and discards everything parsed so far.
                    JSONObject jsonBiz = jsonSubs.getJSONObject(j);
                    PageListener.BizItem bizItem = new PageListener.BizItem();
                    // Missing fields become null rather than empty strings because of the explicit
                    // null fallback.
                    bizItem.biz = jsonBiz.optString("biz", null);
                    bizItem.scanType = jsonBiz.optString("scanType", null);
                    bizItem.name = CommonUtils.getLocalizedString("name", jsonBiz);
                    bizItem.icon = jsonBiz.optString("icon", null);
                    bizItem.action = jsonBiz.optString("action", null);
                    bizItem.tabName = CommonUtils.getLocalizedString("tabName", jsonBiz);
                    bizItem.tips = CommonUtils.getLocalizedString("tips", jsonBiz);
                    bizItem.scheme = jsonBiz.optString("scheme", null);
                    bizItem.widgetId = jsonBiz.optString("widgetId", null);
                    bizItem.indexOfPos = indexOfPos;

                    // only valid items take a position
                    if (bizItem.isValid()) {
                        category.bizItems.add(bizItem);
                        indexOfPos++;
                    }
                }

                // A category is kept only when it has a non-empty name and at least one valid
                // item.
                if ( !TextUtils.isEmpty(category.name) && category.bizItems.size() != 0) {
                    categoryList.add(category);
                }
            }
        } catch (Exception e) {
            // Any parse error empties the whole list, so one malformed entry makes the method
            // return null instead of a partial result.
            categoryList.clear();
        }

        List<LensBizManager.Category> categories = (categoryList.size() != 0) ? categoryList : null;
        if (categories != null)  {
            // The leading ";" plus a ";" after each biz put a separator on both sides of every
            // type. With the default JSON, if both items survive the checks above, the result is
            // ";ITEM;translate;".
            StringBuilder subBizTypes = new StringBuilder(";");
            for (Category category : categories) {
                if (category.bizItems != null && category.bizItems.size() > 0) {
                    for (PageListener.BizItem bizItem : category.bizItems) {
                        // Items without a biz add nothing, so the builder can still hold only its
                        // first ";".
                        if (bizItem != null && bizItem.biz != null) {
                            subBizTypes.append(bizItem.biz).append(";");
                        }
                    }
                }
            }
            // A length of 1 means only the first separator is present; that case is treated like
            // having no categories and yields null.
            if (subBizTypes.length() > 1) {
                LogCatLog.d("LensBizManager", "updateSubBizTypes, result=" + subBizTypes);
                return subBizTypes.toString();
            }
        }
        return null;
    }

    /**
     * Named group of biz items, built from one entry of the config array.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class Category {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public ArrayList<PageListener.BizItem> bizItems;

        public Category() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // Starts each category with an empty list; updateSubBizTypes still assigns a fresh
            // list of its own after construction.
            bizItems = new ArrayList<>();
        }
    }
}
