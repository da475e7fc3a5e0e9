/*
 * Holds the arguments of one AUFeedbackMenuKt.FeedbackItem call so that Compose can run the call
 * again when its scope recomposes. The constructor captures the list, the indices, the item
 * objects, the content lambda and two flag masks. invoke replays FeedbackItem with them on the
 * composer it receives and returns Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackListItem;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackMenuKt;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackOptionItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

/**
 * Recompose lambda that calls the feedback menu item composable again with the captured arguments.
 */
public final class FeedbackMenuContent implements Function2 {
    /**
     * Static hot-patch hook. While it is non-null, construction and invoke are offered to
     * PatchProxy before the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public List items;
    public int selectedIndex;
    public AUFeedbackListItem listItem;
    public int listItemIndex;
    public AUFeedbackOptionItem optionItem;
    public Function5 content;
    public int changedFlags;
    public int defaultFlags;

    /**
     * On the patched path the constructor returns right after afterSuper without assigning any
     * field. All captured values then keep their defaults (null or 0) unless the patch sets them.
     */
    public FeedbackMenuContent(List items,
            int selectedIndex,
            AUFeedbackListItem listItem,
            int listItemIndex,
            AUFeedbackOptionItem optionItem,
            Function5 content,
            int changedFlags,
            int defaultFlags) {
        // Hot-patch redirect, if one is installed
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(
                    changeQuickRedirect, "0", new Object[] {
                            items, selectedIndex, listItem, listItemIndex, optionItem, content,
                            changedFlags, defaultFlags
                    });
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listItem = listItem;
        this.listItemIndex = listItemIndex;
        this.optionItem = optionItem;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (changeQuickRedirect != null) {
            // The two call arguments are followed by three Object.class tokens, matching the
            // erased Function2 signature of two Object parameters and an Object result.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[] { composer, changed, Object.class, Object.class, Object.class },
                    this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer $composer = (Composer) composer;
        int $changed = ((Integer) changed).intValue();
        // ORing 1 into changedFlags sets bit 0 of the change mask, so FeedbackItem runs its body
        // instead of skipping. defaultFlags is passed through unchanged as the default-argument
        // mask.
        AUFeedbackMenuKt.FeedbackItem(items, selectedIndex, listItem, listItemIndex, optionItem, content,
                        $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }

}
