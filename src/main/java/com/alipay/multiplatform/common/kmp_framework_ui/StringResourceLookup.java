/*
 * Maps a fixed integer index to a StringResource that describes one named string entry, and builds
 * that object fresh on every invoke. The index is set at construction and is read only by the
 * switch in invoke, so a given instance always yields the same key. Every entry shares one
 * resource file path and differs only in its key, its name and the two numbers passed to
 * ResourceItem. Indices 0 to 27 each have their own case, and any other value, negatives included,
 * falls to the default entry. The static $stableRedir hook may replace either the constructor or
 * invoke.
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

public final class StringResourceLookup implements Function0 {
    public static ChangeQuickRedirect $stableRedir;
    /**
     * Chosen once and never changed: 16 selects refresh and 17 selects retry, while 28 and -1 both
     * select error_open_failed_subtitle.
     */
    public final int index;

    /**
     * On the hooked path, the index is read back from field 0 of the ConstructorCode instead of
     * being taken from the argument.
     */
    public StringResourceLookup(int index) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            // Unlike the composable wrappers, this passes no argument array, only the target, the
            // key "1" and the Object return type.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Case numbers follow neither alphabetical nor family order: the net_overflow entries sit
        // at 4, 5, 7 and 8, and the net_user_logout entries at 11, 13, 14 and 15. A caller's index
        // must therefore be checked against this table rather than inferred from a name.
        switch (this.index) {
            case 0:
                // In every case the key is "string:" followed by the name given as the second
                // argument, and the ResourceItem has an empty first set and the same file path. A
                // new case has to keep the key and the name in step the same way.
                StringResource stringResource = new StringResource("string:net_empty_sub", "net_empty_sub", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1990, 45)));
                return stringResource;
            case 1:
                // Index 1 is an error_ entry, although its neighbours 0, 2 and 3 are all net_empty
                // entries.
                StringResource stringResource2 = new StringResource("string:error_location_title", "error_location_title", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 724, 56)));
                return stringResource2;
            case 2:
                StringResource stringResource3 = new StringResource("string:net_empty_sub_update", "net_empty_sub_update", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1929, 60)));
                return stringResource3;
            case 3:
                // Indices 0, 2 and 3 together cover net_empty_sub, net_empty_sub_update and this
                // net_empty_update.
                StringResource stringResource4 = new StringResource("string:net_empty_update", "net_empty_update", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2036, 48)));
                return stringResource4;
            case 4:
                // The net_overflow run starts here and is broken by index 6, so its four variants
                // are 4, 5, 7 and 8.
                StringResource stringResource5 = new StringResource("string:net_overflow", "net_overflow", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2288, 36)));
                return stringResource5;
            case 5:
                StringResource stringResource6 = new StringResource("string:net_overflow_sub", "net_overflow_sub", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2195, 40)));
                return stringResource6;
            case 6:
                // Index 6 pairs with index 18, error_activity_end_title, as the two
                // error_activity_end entries.
                StringResource stringResource7 = new StringResource("string:error_activity_end_subtitle", "error_activity_end_subtitle", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 270, 71)));
                return stringResource7;
            case 7:
                StringResource stringResource8 = new StringResource("string:net_overflow_sub_update", "net_overflow_sub_update", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2143, 51)));
                return stringResource8;
            case 8:
                StringResource stringResource9 = new StringResource("string:net_overflow_update", "net_overflow_update", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2236, 51)));
                return stringResource9;
            case 9:
                // Indices 9 and 10 are the only net_system entries.
                StringResource stringResource10 = new StringResource("string:net_system_sub", "net_system_sub", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2325, 42)));
                return stringResource10;
            case 10:
                StringResource stringResource11 = new StringResource("string:net_system_wrong", "net_system_wrong", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2368, 56)));
                return stringResource11;
            case 11:
                // Index 12 sits between logout entries 11 and 13, which leaves the four
                // net_user_logout variants at 11, 13, 14 and 15.
                StringResource stringResource12 = new StringResource("string:net_user_logout", "net_user_logout", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2599, 51)));
                return stringResource12;
            case 12:
                // error_net_check is the first of four error_net entries; the others sit at 23, 25
                // and 26.
                StringResource stringResource13 = new StringResource("string:error_net_check", "error_net_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 781, 39)));
                return stringResource13;
            case 13:
                StringResource stringResource14 = new StringResource("string:net_user_logout_sub", "net_user_logout_sub", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2496, 47)));
                return stringResource14;
            case 14:
                StringResource stringResource15 = new StringResource("string:net_user_logout_sub_update", "net_user_logout_sub_update", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2425, 70)));
                return stringResource15;
            case 15:
                StringResource stringResource16 = new StringResource("string:net_user_logout_update", "net_user_logout_update", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2544, 54)));
                return stringResource16;
            case 16:
                // Indices 16, 17 and 19 hold refresh, retry and retry_time, and 18 between them is
                // the error_activity_end title.
                StringResource stringResource17 = new StringResource("string:refresh", "refresh", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2651, 23)));
                return stringResource17;
            case 17:
                StringResource stringResource18 = new StringResource("string:retry", "retry", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2710, 21)));
                return stringResource18;
            case 18:
                StringResource stringResource19 = new StringResource("string:error_activity_end_title", "error_activity_end_title", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 342, 52)));
                return stringResource19;
            case 19:
                StringResource stringResource20 = new StringResource("string:retry_time", "retry_time", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 2675, 34)));
                return stringResource20;
            case 20:
                // From 20 to 27 the cases run through the remaining error_ entries in this order:
                // bottom title, empty retry, empty subtitle, net retry, empty title, net subtitle,
                // net title and open_failed retry.
                StringResource stringResource21 = new StringResource("string:error_bottom_title", "error_bottom_title", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 395, 46)));
                return stringResource21;
            case 21:
                StringResource stringResource22 = new StringResource("string:error_empty_retry", "error_empty_retry", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 442, 45)));
                return stringResource22;
            case 22:
                StringResource stringResource23 = new StringResource("string:error_empty_subtitle", "error_empty_subtitle", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 488, 56)));
                return stringResource23;
            case 23:
                StringResource stringResource24 = new StringResource("string:error_net_retry", "error_net_retry", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 821, 39)));
                return stringResource24;
            case 24:
                StringResource stringResource25 = new StringResource("string:error_empty_title", "error_empty_title", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 545, 41)));
                return stringResource25;
            case 25:
                StringResource stringResource26 = new StringResource("string:error_net_subtitle", "error_net_subtitle", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 861, 74)));
                return stringResource26;
            case 26:
                StringResource stringResource27 = new StringResource("string:error_net_title", "error_net_title", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 936, 47)));
                return stringResource27;
            case 27:
                StringResource stringResource28 = new StringResource("string:error_open_failed_retry", "error_open_failed_retry", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 984, 63)));
                return stringResource28;
            // No index maps here explicitly. This entry serves 28 and every value outside 0 to 27,
            // so an out-of-range index yields error_open_failed_subtitle instead of throwing.
            default:
                StringResource stringResource30 = new StringResource("string:error_open_failed_subtitle", "error_open_failed_subtitle", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr", 1048, 118)));
                return stringResource30;
        }
    }
}
