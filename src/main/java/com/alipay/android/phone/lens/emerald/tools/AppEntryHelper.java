/*
 * Classifies the entry-type string the Eyes page was opened with and derives capabilities from it.
 * The is-checks compare against fixed literals, so null or an unknown value matches none of them.
 * The can-checks combine those results, and canAdd2History is always the negation of
 * canDirectRecognize unless a patch intercepts one of them. checkAndGetAppEntryType picks the
 * entry type at launch from the targetPage launch parameter, a remote config switch, and whether
 * the business id, topic name and default type are all present.
 */
package com.alipay.android.phone.lens.emerald.tools;

import android.text.TextUtils;

import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens")
public class AppEntryHelper {

    // 热修复补丁重定向，非空时由补丁接管方法实现
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppEntryHelper() {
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
     * 添加到收藏列表
     */
    public static boolean canAdd2Favorite(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch reports isSupported, its boxed Boolean is returned and the checks
            // below are skipped. Each method below repeats this guard with its own id.
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "1", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only a target-page entry is kept out of favorites, so null or any other value returns
        // true.
        return !isTargetPageEntry(pAppEntry);
    }

    /**
     * 添加到历史列表
     */
    public static boolean canAdd2History(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "2", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Excludes entries opened from favorites, from history, from either AIGC type or from a
        // target page. For example, "default" gives true and "history" gives false.
        return !isFavoriteEntry(pAppEntry)
                && !isHistoryEntry(pAppEntry)
                && !isAigcEntry(pAppEntry)
                && !isTargetPageEntry(pAppEntry);
    }

    /**
     * 直接识别
     */
    public static boolean canDirectRecognize(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "3", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Runs the same four checks as canAdd2History joined with OR, so the two results are
        // always opposites.
        return isFavoriteEntry(pAppEntry)
                || isHistoryEntry(pAppEntry)
                || isAigcEntry(pAppEntry)
                || isTargetPageEntry(pAppEntry);
    }

    /**
     * 直达场景识别
     * 无需图片数据
     */
    public static boolean canRecognizeWithoutBitmap(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "4", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only target-page entries skip the image. checkAndGetAppEntryType decides when that type
        // is produced.
        return isTargetPageEntry(pAppEntry);
    }

    /**
     * AIGC场景
     */
    public static boolean isAigcEntry(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "6", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // True for either AIGC value, "aigc_image_video" or "aigc_image_image".
        return isAigcVideoEntry(pAppEntry) || isAigcImageEntry(pAppEntry);
    }

    /**
     * aigc视频场景
     */
    public static boolean isAigcVideoEntry(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "8", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The literal comes first, so a null entry returns false instead of throwing. Every
        // is-check here follows this pattern.
        return "aigc_image_video".equals(pAppEntry);
    }

    /**
     * aigc图像场景
     */
    public static boolean isAigcImageEntry(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "7", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return "aigc_image_image".equals(pAppEntry);
    }

    /**
     * 默认eyes进入
     */
    public static boolean isDefaultEntry(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "9", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only the exact lowercase "default" matches. checkAndGetAppEntryType returns this same
        // literal as its fallback.
        return "default".equals(pAppEntry);
    }

    /**
     * 来自收藏列表
     */
    public static boolean isFavoriteEntry(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "10", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return "favorite".equals(pAppEntry);
    }

    /**
     * 来自历史列表
     */
    public static boolean isHistoryEntry(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "11", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return "history".equals(pAppEntry);
    }

    /**
     * 场景直达
     */
    public static boolean isTargetPageEntry(String pAppEntry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pAppEntry, null, redirect, "12", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return "target_page".equals(pAppEntry);
    }

    /**
     * 检测是否查询到topic，如果没查询到，返回默认类型
     */
    public static String checkAndGetAppEntryType(String pDefaultAppEntry, String pBizId, String pTopicName, JSONObject pLaunchParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{pDefaultAppEntry, pBizId, pTopicName, pLaunchParams,
                    String.class, String.class, String.class, JSONObject.class, String.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "5");
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        // pLaunchParams must not be null. A missing key yields null, which falls through to the id
        // and topic check.
        String pTargetPage = pLaunchParams.optString("targetPage", null);
        LogCatLog.d("AppEntryHelper", "checkTargetPageValid, pTargetPage="+pTargetPage);

        // Any value other than "result", including null, skips this branch.
        if("result".equals(pTargetPage)) {
            // 跳结果页，返回场景直达类型
            boolean query2Result = false;
            try {
                // The switch disables jumping to the result page only when its value is "true" in
                // any case. Other values, or a failed read, keep the jump enabled, so a thrown
                // config error still returns "target_page".
                query2Result = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_scheme_push_result_disable"));
            }catch (Throwable e){
                LogCatLog.e("AlipayUtils", "disableQuery2Result", e);
            }
            if (query2Result) {
                // 配置关闭了跳结果页，返回默认类型
                LogCatLog.w("AppEntryHelper", "checkAndGetAppEntryType, disable query to result");
                return "default";
            }
            return "target_page";
        }

        // TextUtils.isEmpty treats null and "" alike. For example, default "favorite", bizId "b1"
        // and topic "t1" return "favorite", while an empty topic returns "default".
        if(!TextUtils.isEmpty(pBizId) && !TextUtils.isEmpty(pTopicName) && !TextUtils.isEmpty(pDefaultAppEntry)) {
            return pDefaultAppEntry;
        }

        return "default";
    }
}
