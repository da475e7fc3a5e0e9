/*
 * Handles a click on a profile section's action. An actionType of 0 asks the holder's
 * FavoriteViewModel to query with 0L and marks favorites as editing, while any other actionType
 * submits a ViewModelTask for the CreationViewModel and marks history as loading. Each flag is set
 * only after its request is issued, and neither flag is touched when the matching view model is
 * null. onClick always goes through DexAOPEntry's click proxy, while __onClick_stub and
 * __onClick_stub_private run the body, each letting a ChangeQuickRedirect answer first.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ProfileActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * A value of 0 selects the favorite path, and every other value selects the creation path.
     */
    public final int actionType;
    public final ProfileNestedHolder holder;

    public ProfileActionClickListener(ProfileNestedHolder profileNestedHolder, int i) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode supplies the fields in slot order actionType then holder,
            // in place of the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{profileNestedHolder, Integer.valueOf(i)});
            if (code != null) {
                this.actionType = (Integer) code.getFieldValue(0);
                this.holder = (ProfileNestedHolder) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.actionType = i;
        this.holder = profileNestedHolder;
    }

    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            if (this.actionType != 0) {
                ProfileNestedHolder profileNestedHolder = this.holder;
                CreationViewModel creationViewModel = profileNestedHolder.creationViewModel;
                if (creationViewModel != null) {
                    // The task is built with 0L and 0 and is reported to DexAOPEntry on creation
                    // before CreationViewModel's static submitTask receives it.
                    ViewModelTask runnable = new ViewModelTask(creationViewModel, 0L, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    CreationViewModel.submitTask(runnable);
                    // historyLoading is set only when a task was actually submitted.
                    profileNestedHolder.historyLoading = true;
                    return;
                }
            } else {
                ProfileNestedHolder profileNestedHolder2 = this.holder;
                FavoriteViewModel favoriteViewModel = profileNestedHolder2.favoriteViewModel;
                if (favoriteViewModel != null) {
                    favoriteViewModel.query(0L);
                    // favoriteEditing is set only after a query was issued on an existing view
                    // model.
                    profileNestedHolder2.favoriteEditing = true;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the runnables, no sFlag check is made: every click that a redirect does not
            // take is passed to DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ProfileActionClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables alike leave onClick unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
