/*
 * Maps an integer index, fixed at construction, to a Compose Multiplatform StringResource for one
 * of this module's error, network, loading or iconfont strings, and hands it out through the
 * Function0 invoke call. The constructor stores the index and invoke switches on it, building a
 * fresh StringResource on each call. Each resource has a string id, a key and a single
 * ResourceItem pointing into one of two .cvr files under composeResources. Indices 0 to 28 each
 * select a named entry; every other value, negatives included, falls to the default net_empty
 * entry. When the static changeQuickRedirect is set, the constructor and invoke first ask
 * PatchProxy, which may supply the field value or the return value instead.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements the no-argument Function0, so an instance can be passed wherever a deferred producer
 * of a StringResource is wanted. The instance holds nothing but its index, so two instances with
 * the same index give separate resource objects with the same id, key and item.
 */
public final class AccountOwner implements Function0 {
    /**
     * Shared by every instance. While it is null, the constructor and invoke run their own bodies;
     * once it is set, every call is first offered to PatchProxy along with this object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by invoke: 0 to 28 pick a specific entry and anything else picks net_empty. Being
     * final, it cannot change after construction, so one instance always yields the same entry.
     */
    public final int index;

    /**
     * Stores the selector without checking it; an out-of-range value is accepted here and only
     * resolves to the default entry when invoke runs.
     */
    public AccountOwner(int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Passes the boxed index to the patch under id "0"; a non-null ConstructorCode means
            // the patch takes over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(index)});
            if (code != null) {
                // Because index is final, Java requires it to be assigned on this early-return
                // path too, so it is taken from the patch's first field value; a null there would
                // fail when unboxing.
                this.index = (Integer) code.getFieldValue(0);
                // Gives the object to the patch once the final field is set, then returns without
                // reaching the normal assignment below.
                code.afterSuper(this);
                return;
            }
        }
        // Normal path, taken when there is no redirect or the patch returns no ConstructorCode.
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Offers invoke to the patch under id "1". Its result is returned as is only when
            // isSupported is true; otherwise the switch below runs.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Each case builds a new StringResource from id "string:" plus the key, the key itself,
        // and a set holding one ResourceItem with an empty qualifier set, so the item carries no
        // locale, theme or density qualifier. Example: new AccountOwner(3).invoke() yields id
        // "string:error_pay_failed_title" with its item in string.commonMain.cvr at 1376 and 46.
        switch (this.index) {
            case 0: {
                // Cases 0 to 6, 9, 12, 20 and 23 to 28, plus the default, point at
                // values/string.commonMain.cvr. The iconfont cases 7, 8, 10, 11, 13 to 19, 21 and
                // 22 point at values/arrays.commonMain.cvr.
                return new StringResource(
                        "string:error_account_subtitle",
                        "error_account_subtitle",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 54, 98)));
            }
            // Cases 1 to 3 form the pay-failed group, in retry, subtitle, title order.
            case 1: {
                return new StringResource(
                        "string:error_pay_failed_retry",
                        "error_pay_failed_retry",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1247, 38)));
            }
            // Cases 1 to 3 are all error_pay_failed_* keys, so an index shifted by one within them
            // still yields a pay-failed string, just the wrong part.
            case 2: {
                return new StringResource(
                        "string:error_pay_failed_subtitle",
                        "error_pay_failed_subtitle",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1286, 89)));
            }
            case 3: {
                return new StringResource(
                        "string:error_pay_failed_title",
                        "error_pay_failed_title",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1376, 46)));
            }
            // Cases 4 to 6 repeat the same retry, subtitle, title order for the update strings.
            case 4: {
                return new StringResource(
                        "string:error_update_retry",
                        "error_update_retry",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1423, 54)));
            }
            case 5: {
                return new StringResource(
                        "string:error_update_subtitle",
                        "error_update_subtitle",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1478, 113)));
            }
            case 6: {
                return new StringResource(
                        "string:error_update_title",
                        "error_update_title",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1592, 62)));
            }
            // Case numbers do not follow key order. After the two iconfont entries at 7 and 8,
            // case 9 switches back to an error string before the iconfont run resumes at 10.
            case 7: {
                return new StringResource(
                        "string:iconfont_ad_check",
                        "iconfont_ad_check",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 10, 29)));
            }
            case 8: {
                return new StringResource(
                        "string:iconfont_ad_close",
                        "iconfont_ad_close",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 40, 29)));
            }
            // error_location_retry is case 9, but its companion error_location_subtitle is case
            // 20, so the two location strings are not adjacent indices.
            case 9: {
                return new StringResource(
                        "string:error_location_retry",
                        "error_location_retry",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 587, 44)));
            }
            case 10: {
                return new StringResource(
                        "string:iconfont_ad_down",
                        "iconfont_ad_down",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 70, 28)));
            }
            case 11: {
                return new StringResource(
                        "string:iconfont_back",
                        "iconfont_back",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 99, 25)));
            }
            // error_account_title is case 12, away from error_account_subtitle at case 0; look
            // entries up by index here rather than by name.
            case 12: {
                return new StringResource(
                        "string:error_account_title",
                        "error_account_title",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 153, 59)));
            }
            // iconfont_cancel at 13 and iconfont_cancel_line_ios at 14 are distinct keys, each
            // with its own item in the arrays file.
            case 13: {
                return new StringResource(
                        "string:iconfont_cancel",
                        "iconfont_cancel",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 162, 27)));
            }
            case 14: {
                return new StringResource(
                        "string:iconfont_cancel_line_ios",
                        "iconfont_cancel_line_ios",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 125, 36)));
            }
            case 15: {
                return new StringResource(
                        "string:iconfont_cross_circle_o",
                        "iconfont_cross_circle_o",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 190, 35)));
            }
            case 16: {
                return new StringResource(
                        "string:iconfont_exclamation_circle_o",
                        "iconfont_exclamation_circle_o",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 226, 41)));
            }
            case 17: {
                return new StringResource(
                        "string:iconfont_notice",
                        "iconfont_notice",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 268, 27)));
            }
            case 18: {
                return new StringResource(
                        "string:iconfont_pulldown",
                        "iconfont_pulldown",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 296, 29)));
            }
            case 19: {
                return new StringResource(
                        "string:iconfont_right_arrow",
                        "iconfont_right_arrow",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 326, 32)));
            }
            // The second location string sits between the iconfont cases 19 and 21.
            case 20: {
                return new StringResource(
                        "string:error_location_subtitle",
                        "error_location_subtitle",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 632, 91)));
            }
            case 21: {
                return new StringResource(
                        "string:iconfont_search",
                        "iconfont_search",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 359, 27)));
            }
            case 22: {
                return new StringResource(
                        "string:iconfont_voice",
                        "iconfont_voice",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/arrays.commonMain.cvr", 387, 26)));
            }
            // loading is the only key outside the error_, iconfont_ and net_ prefixes.
            case 23: {
                return new StringResource(
                        "string:loading",
                        "loading",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1655, 27)));
            }
            // error_activity_end_retry at 24 is the only activity-end entry in this switch; it has
            // no subtitle or title case.
            case 24: {
                return new StringResource(
                        "string:error_activity_end_retry",
                        "error_activity_end_retry",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 213, 56)));
            }
            // Cases 25 to 28 are the net_connection_error group: base, sub, sub_update and update.
            case 25: {
                return new StringResource(
                        "string:net_connection_error",
                        "net_connection_error",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1880, 48)));
            }
            case 26: {
                return new StringResource(
                        "string:net_connection_error_sub",
                        "net_connection_error_sub",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1771, 48)));
            }
            // The sub_update variant at 27 and the update variant at 28 follow the base and sub
            // variants at 25 and 26.
            case 27: {
                return new StringResource(
                        "string:net_connection_error_sub_update",
                        "net_connection_error_sub_update",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1683, 87)));
            }
            case 28: {
                return new StringResource(
                        "string:net_connection_error_update",
                        "net_connection_error_update",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1820, 59)));
            }
            // Reached for any index other than 0 to 28, such as 29 or -1, so invoke never returns
            // null and never throws over a bad index; both of those give the net_empty resource.
            default: {
                return new StringResource(
                        "string:net_empty",
                        "net_empty",
                        SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2085, 57)));
            }
        }
    }
}
