/*
 * Picks the real-name badge drawable and the caption shown for a contact, based on the contact's
 * real-name status, gender, friendship, the app locale flag and a style switch. getRealNameInfo
 * first asks getRealNameIconId for the badge. It then keeps, replaces or zeroes that badge case by
 * case and pairs it with a caption. Both methods read the same A/B flag and ConfigUtil switch
 * independently. Every method first offers the call to quickRedirect and returns the patch's
 * result when it reports isSupported.
 */
package com.alipay.android.phone.wallet.chatRTC.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.ext.contact.ContactAccount;
import com.alipay.mobile.personalbase.config.SocialConfigManager;
import com.alipay.mobile.personalbase.log.SocialLogger;
import com.alipay.mobile.socialcommonsdk.api.util.ConfigUtil;
import com.alipay.mobile.socialcommonsdk.bizdata.contact.model.RecommendationFriend;

import social.io.reactivex.R;

/**
 * 获取个人真名信息的工具类
 */
@MpaasClassInfo(BundleName="android-phone-chatRTC", ExportJarName="unknown", Level="product", Product=":android-phone-chatRTC")
public class ProfileInfoUtils {

    private static String TAG = "chat_rtc_ProfileInfoUtils";
    // 热修复补丁的分发入口，非空时方法调用可被补丁接管
    public static ChangeQuickRedirect quickRedirect;

    /**
     * When a patch returns constructor code, that code runs against the new instance and the
     * normal empty body is skipped.
     */
    public ProfileInfoUtils() {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 获取实名状态信息
     * @param contactAccount
     * @return
     */
    public static int getRealNameIconId(ContactAccount contactAccount) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(contactAccount, null, redirectTarget, "2", ContactAccount.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Young-style icons are used only when the A/B flag (default false, third argument
        // "a21.b375") and ConfigUtil.tabNewStyle() are both true; the && skips tabNewStyle()
        // entirely when the flag is off.
        SocialConfigManager scm = SocialConfigManager.getInstance();
        boolean newStyle = scm.getBooleanForAB("sProfile_PersonalPage_NewStyle", false,"a21.b375");
        boolean tabNewStyle = newStyle && ConfigUtil.tabNewStyle();
        newStyle = tabNewStyle;
        //本地化Flag
        int localeFlag = LocaleHelper.getInstance().getAlipayLocaleFlag();

        // Status and gender are compared case-insensitively, and contactAccount is dereferenced
        // without a null check. A null or unrecognised status falls through every branch to 0.
        // Example: status "y", gender "M", locale flag 3, newStyle false gives
        // ic_real_name_male_hk.
        if ("Y".equalsIgnoreCase(contactAccount.realNameStatus) && "f".equalsIgnoreCase(contactAccount.gender)) {
            if (4 == localeFlag) { // 英文环境下有英文的icon
                return newStyle ? R.drawable.ic_real_name_female_en_young: R.drawable.ic_real_name_female_en;
            } else if (3 == localeFlag || 2 == localeFlag) { // 繁体环境下要有繁体的icon
                return newStyle ? R.drawable.ic_real_name_female_hk_young : R.drawable.ic_real_name_female_hk;
            }
            return newStyle ? R.drawable.ic_real_name_female_young : R.drawable.ic_real_name_female;
        } else if ("Y".equalsIgnoreCase(contactAccount.realNameStatus) && "m".equalsIgnoreCase(contactAccount.gender)) {
            if (4 == localeFlag) { // 英文环境下有英文的icon
                return newStyle ? R.drawable.ic_real_name_male_en_young : R.drawable.ic_real_name_male_en;
            } else if (3 == localeFlag || 2 == localeFlag) { // 繁体环境下要有繁体的icon
                return newStyle ? R.drawable.ic_real_name_male_hk_young : R.drawable.ic_real_name_male_hk;
            }
            return newStyle ? R.drawable.ic_real_name_male_young : R.drawable.ic_real_name_male;
        } else if ("Y".equalsIgnoreCase(contactAccount.realNameStatus)) {
            if (4 == localeFlag) { // 英文环境下有英文的icon
                return newStyle ? R.drawable.ic_real_name_unkown_en_young : R.drawable.ic_real_name_unkown_en;
            } else if (3 == localeFlag || 2 == localeFlag) { // 繁体环境下要有繁体的icon
                return newStyle ? R.drawable.ic_real_name_unkown_hk_young : R.drawable.ic_real_name_unkown_hk;
            }
            return newStyle ? R.drawable.ic_real_name_unkown_young : R.drawable.ic_real_name_unkown;
        } else if ("N".equalsIgnoreCase(contactAccount.realNameStatus)) {
            if (4 == localeFlag) { // 英文环境下有英文的icon
                return newStyle ? R.drawable.ic_unreal_name_en_young : R.drawable.ic_unreal_name_en;
            } else if (3 == localeFlag || 2 == localeFlag) { // 繁体环境下要有繁体的icon
                return newStyle ? R.drawable.ic_unreal_name_hk_young : R.drawable.ic_unreal_name_hk;
            }
            return newStyle ? R.drawable.ic_unreal_name_young : R.drawable.ic_unreal_name;
        }
        // 0 means no badge; getRealNameInfo passes it through as its "nothing to show" image id.
        return 0;
    }

    /**
     * 获取显示文案和小图标
     * @param contactAccount
     * @param shouldShowRealName 好友未实名时，true返回未实名文案，false返回未实名小图
     * @param contextForId
     * @param recommendationFriend
     * @return 1号位是显示文案，2号位是小图
     */
    public static Pair<String, Integer> getRealNameInfo(ContactAccount contactAccount, boolean shouldShowRealName, Context contextForId, RecommendationFriend recommendationFriend) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            Object[] objArr = {contactAccount, Boolean.valueOf(shouldShowRealName), contextForId, recommendationFriend,
                    ContactAccount.class, boolean.class, Context.class, RecommendationFriend.class, Pair.class};
            PatchProxyResult result = PatchProxy.proxy(objArr, null, redirectTarget, "3");
            if (result.isSupported) {
                return (Pair) result.result;
            }
        }
        SocialConfigManager scm = SocialConfigManager.getInstance();
        boolean newStyle = scm.getBooleanForAB("sProfile_PersonalPage_NewStyle", false, "a21.b375");
        boolean tabNewStyle = newStyle && ConfigUtil.tabNewStyle();
        newStyle = tabNewStyle;

        String iconDesc = "";
        // Computed outside the try block, so an exception here, for example from a null
        // contactAccount, reaches the caller instead of being logged.
        int hasRealNameIconId = getRealNameIconId(contactAccount);

        int imgId = 0; // 0表示不需要显示
        try {
            if (contactAccount.isMyFriend()) { // 如果是我的朋友
                if ("Y".equalsIgnoreCase(contactAccount.realNameStatus)) {
                    if (contactAccount.realNameVisable) {
                        String name = contactAccount.name;
                        // A name containing "*" is treated as masked and the hidden caption is
                        // used instead; e.g. name "A*" yields chatrtc_has_hide.
                        if (!TextUtils.isEmpty(name) && !name.contains("*")) {
                            iconDesc = contactAccount.name;
                        } else {
                            iconDesc = CommonUtils.getString(com.alipay.android.phone.wallet.chatRTC.R.string.chatrtc_has_hide);
                        }
                    } else {  // 已实名，用户设置去真名
                        iconDesc = CommonUtils.getString(com.alipay.android.phone.wallet.chatRTC.R.string.chatrtc_has_hide);
                    }
                    imgId = hasRealNameIconId;

                } else if ("N".equalsIgnoreCase(contactAccount.realNameStatus)) {
                    // With shouldShowRealName true the caption replaces the badge and imgId stays
                    // 0, giving (unreal caption, 0); with false the caption stays empty and the
                    // unverified badge is chosen below.
                    if (shouldShowRealName) {
                        iconDesc = CommonUtils.getString(com.alipay.android.phone.wallet.chatRTC.R.string.chatrtc_unreal_name);
                    }
                    if (!shouldShowRealName) {
                        // Repeats the N branch of getRealNameIconId with the same locale and style
                        // rules, so the two must be kept in step.
                        int localeFlag = LocaleHelper.getInstance().getAlipayLocaleFlag();
                        if (4 == localeFlag) { // 英文环境下有英文的icon
                            imgId = newStyle ? R.drawable.ic_unreal_name_en_young : R.drawable.ic_unreal_name_en;
                        } else if (3 == localeFlag || 2 == localeFlag) { // 繁体环境下要有繁体的icon
                            imgId = newStyle ? R.drawable.ic_unreal_name_hk_young : R.drawable.ic_unreal_name_hk;
                        } else {
                            imgId = newStyle ? R.drawable.ic_unreal_name_young : R.drawable.ic_unreal_name;
                        }
                    }
                } else {
                    // Here the status is neither Y nor N, for which getRealNameIconId returns 0
                    // unless patched, so no badge results.
                    imgId = hasRealNameIconId;
                }
            } else { // 非好友
                // For a non-friend recommendation with creator set, the caption comes from the
                // recommendation's name rather than the account's; unverified accounts get no
                // caption on either path.
                if (recommendationFriend != null && recommendationFriend.creator) {
                    if ("Y".equalsIgnoreCase(contactAccount.realNameStatus)) {
                        iconDesc = recommendationFriend.name;
                    } else if ("N".equalsIgnoreCase(contactAccount.realNameStatus)) {
                        // 未实名时不显示文案
                    }
                } else if ("Y".equalsIgnoreCase(contactAccount.realNameStatus)) {
                    // A null or empty account name is shown as the literal "***".
                    iconDesc = TextUtils.isEmpty(contactAccount.name) ? "***" : contactAccount.name;
                } else if ("N".equalsIgnoreCase(contactAccount.realNameStatus)) {
                    // 未实名时不显示文案
                }
                imgId = hasRealNameIconId;
            }
            // Runs only if the try body finished; after a throw the pair carries the unmodified
            // badge from getRealNameIconId and whatever caption was set before the failure.
            hasRealNameIconId = imgId;
        } catch (Exception e) {
            SocialLogger.error(TAG, e);
        }
        return new Pair<>(iconDesc, hasRealNameIconId);
    }

}
