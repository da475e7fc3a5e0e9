/*
 * Binds one HomeCreateEntryPanelDialog into a Kotlin Function1 whose invoke casts its argument to
 * HomeCreateActionItem and forwards both to HomeCreateEntryPanelDialog.onActionItemClick. The
 * constructor and invoke each check $redirectTarget first, so a loaded patch can replace either of
 * them.
 */
package com.pelrilia.leopard.chat.entry;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateActionItem;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;

import kotlin.jvm.functions.Function1;

public final class EntryPanelDialogActionItemAltFunction implements Function1 {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;
    public HomeCreateEntryPanelDialog dialog;

    public EntryPanelDialogActionItemAltFunction(HomeCreateEntryPanelDialog dialog) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            // A non-null ConstructorCode means the patch handles construction, and returning skips
            // the dialog assignment.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The patch receives the raw argument before any cast, so a patched invoke can accept
            // values the cast below would reject.
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast lets null through but throws ClassCastException for any object that is not a
        // HomeCreateActionItem.
        return HomeCreateEntryPanelDialog.onActionItemClick(dialog, (HomeCreateActionItem) o);
    }
}
