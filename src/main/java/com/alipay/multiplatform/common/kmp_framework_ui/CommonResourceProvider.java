/*
 * Maps a small integer chosen at construction to one of this module's Compose resource
 * descriptors, and builds that descriptor again on every invoke. Indices 0 to 25 yield
 * DrawableResource objects, each backed by a single image file. Index 28 and every unmatched index
 * yield StringResource objects that point into one shared .cvr values file, while 26 and 27 return
 * null. The class is a Function0, so an instance can be passed wherever a no-argument function
 * returning the resource is expected. Each instance holds nothing but its final index, and when a
 * hot-patch redirect is installed, both construction and invoke defer to it first.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.monitor.MicroContextKt;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner;

import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Lazy provider of this module's compose resources.
 * Each invoke returns the resource for the given index; indices 26 and 27 only touch
 * their static fields and return null.
 */
public final class CommonResourceProvider implements Function0 {
    /**
     * Static hot-patch hook shared by every instance. While it is null, the constructor and invoke
     * run their own bodies; once it is set, each call is first offered to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects what invoke returns and is fixed at construction, so one instance always describes
     * the same resource. Values 0 to 28 have their own case, and anything else, including
     * negatives, falls to the default string.
     */
    public final int resourceIndex;

    /**
     * Stores the given index unless a redirect supplies a ConstructorCode. In that case the index
     * comes from that object's first field value, and afterSuper is run on the new instance.
     */
    public CommonResourceProvider(int resourceIndex) {
        // Hot-patch redirect, if one is installed
        if (changeQuickRedirect != null) {
            // The constructor redirect uses key "0" and invoke uses "1". A null result means the
            // patch does not cover this constructor, so the plain assignment below runs.
            ConstructorCode patchProxy = PatchProxy.proxy(
                    changeQuickRedirect, "0", new Object[] {resourceIndex});
            if (patchProxy != null) {
                // Because resourceIndex is final, each path must assign it exactly once; the early
                // return keeps the fall-through assignment from running a second time.
                this.resourceIndex = (Integer) patchProxy.getFieldValue(0);
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.resourceIndex = resourceIndex;
    }

    /**
     * Creates a new descriptor object on each call rather than caching one, so two calls on the
     * same instance return distinct objects.
     */
    @Override
    public Object invoke() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    this, changeQuickRedirect, "1", Object.class);
            // Only when isSupported is true is the patch's result returned, even if that result is
            // null; otherwise the switch below runs.
            if (result.isSupported) {
                return result.result;
            }
        }
        // Every case returns directly, so control never falls through from one case to the next.
        switch (resourceIndex) {
            case 0:
                // Each drawable pairs its "drawable:<name>" id with a set holding exactly one
                // ResourceItem with no qualifiers, so the same file is used for every locale,
                // theme or density. The offset and size of -1 mean the whole file is read rather
                // than a slice of it.
                return new DrawableResource("drawable:location_error",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/location_error.webp",
                                                -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:net_connect_error",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/net_connect_error.webp",
                                                -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:icon_toast_alert",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_toast_alert.webp",
                                                -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:net_error_warning",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/net_error_warning.webp",
                                                -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:new_style_logo",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/new_style_logo.webp",
                                                -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:authorize_logo",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/authorize_logo.webp",
                                                -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:open_failed_error",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/open_failed_error.webp",
                                                -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:pay_failed_error",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/pay_failed_error.webp",
                                                -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:right",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/right.webp",
                                                -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:shock_point_more",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/shock_point_more.webp",
                                                -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:update_for_error",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/update_for_error.webp",
                                                -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:close_white",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/close_white.webp",
                                                -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:empty_error",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/empty_error.webp",
                                                -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:icon_toast_failure",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_toast_failure.webp",
                                                -1L, -1L)));
            // This is the only drawable here backed by an .xml file instead of a .webp image.
            case 14:
                return new DrawableResource(
                                "drawable:feedback_item_next",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/feedback_item_next.xml",
                                                -1L, -1L)));
            // Indices 15 and 16, 17 and 18, and 22 and 23 form adjacent pairs whose second path
            // adds a _gray suffix. For example, 17 gives icon_search.webp and 18 gives
            // icon_search_gray.webp.
            case 15:
                return new DrawableResource("drawable:icon_loading_zhi",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_loading_zhi.webp",
                                                -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:icon_loading_zhi_gray",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_loading_zhi_gray.webp",
                                                -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:icon_search",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_search.webp",
                                                -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:icon_search_gray",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_search_gray.webp",
                                                -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:icon_toast_loading",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_toast_loading.webp",
                                                -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:icon_toast_loading_logo",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_toast_loading_logo.webp",
                                                -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:icon_toast_success",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_toast_success.webp",
                                                -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:icon_voice",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_voice.webp",
                                                -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:icon_voice_gray",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/icon_voice_gray.webp",
                                                -1L, -1L)));
            // Indices 24 and 25 differ only by the _dark suffix on the file name, so the caller
            // picks the variant by index.
            case 24:
                return new DrawableResource(
                                "drawable:iconfont_checkIcon_checked",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/iconfont_checkIcon_checked.webp",
                                                -1L, -1L)));
            case 25:
                return new DrawableResource(
                                "drawable:iconfont_checkIcon_checked_dark",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/iconfont_checkIcon_checked_dark.webp",
                                                -1L, -1L)));
            // Indices 26 and 27 sit between the drawable and string blocks and yield no
            // descriptor. A caller that maps indices to resources gets null for them.
            case 26:
                int stable = LocalUIModeViewModelStoreOwner.$stable;
                return null;
            case 27:
                // microContextLocal is a reference-typed static (read through getCurrentMicroContext), not a compile-time constant.
                // Reading it therefore initializes MicroContextKt if that has not happened yet.
                androidx.compose.runtime.ProvidableCompositionLocal microContextLocal =
                        MicroContextKt.getCurrentMicroContext();
                return null;
            // String entries carry both the prefixed id and the bare key. Their ResourceItem is a
            // slice of string.commonMain.cvr given by offset and size: for index 28, 43 bytes are
            // read starting at byte 10 of that file.
            case 28:
                return new StringResource("string:error_account_retry",
                                "error_account_retry",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr",
                                                10L, 43L)));
            // Reached by any index not matched above, for example 29 or -1. Every such value
            // yields error_open_failed_title, read as 79 bytes starting at byte 1167 of the same
            // .cvr file.
            default:
                return new StringResource("string:error_open_failed_title",
                                "error_open_failed_title",
                                SetsKt.setOf(new ResourceItem(
                                                SetsKt.emptySet(),
                                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/values/string.commonMain.cvr",
                                                1167L, 79L)));
        }
    }

}
