/*
 * Runnable posted for ProfileActivity2 that acts on the view holder at adapter position 0 of the
 * activity's recyclerView, and only when that holder is a ProfileNestedHolder. Index 0 builds and
 * shows an APNoticePopDialog whose positive button deletes history through
 * HistoryDeleteClickListener and whose negative button cancels. Any other index links the holder
 * back to the activity. run chooses between the DexAOPEntry proxy and a direct call from a bit of
 * DexAOPCenter.sFlag, and a patch redirect can take over at each level.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.profile.ProfileActivity2;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.commonui.widget.APNoticePopDialog;

public final class ProfileGuideRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int index;
    public final ProfileActivity2 activity;

    /**
     * The patched path takes index from ConstructorCode slot 0 and activity from slot 1.
     */
    public ProfileGuideRunnable(ProfileActivity2 activity, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                this.activity = (ProfileActivity2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.activity = activity;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // If position 0 has no bound holder or holds another type, the instanceof test fails,
            // including on null, and neither branch does anything.
            if (index != 0) {
                if (activity.recyclerView.findViewHolderForAdapterPosition(0) instanceof ProfileNestedHolder) {
                    ProfileNestedHolder viewHolder = (ProfileNestedHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
                    // Gives the holder a reference to the activity, so later holder code can reach
                    // it.
                    viewHolder.profileActivity = activity;
                }
            } else if (activity.recyclerView.findViewHolderForAdapterPosition(0) instanceof ProfileNestedHolder) {
                ProfileNestedHolder viewHolder = (ProfileNestedHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
                // The dialog has an empty title, and its text and button labels come from three
                // string resources on the holder's context.
                APNoticePopDialog noticePopDialog = new APNoticePopDialog(viewHolder.context, "", viewHolder.context.getString(698875987), viewHolder.context.getString(698875985), viewHolder.context.getString(698875984), true);
                // The positive listener gets the holder and the negative listener gets the dialog
                // itself, so each can act on its own target when clicked.
                noticePopDialog.setPositiveListener(new HistoryDeleteClickListener(viewHolder));
                noticePopDialog.setNegativeListener(new NegativeClickCancelListener(noticePopDialog));
                // create is called before the dialog is shown through the DexAOPEntry show proxy.
                noticePopDialog.create();
                DexAOPEntry.android_app_Dialog_show_proxy(noticePopDialog);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // As in the other runnables, the proxy is used only when bit value 2 of sFlag is set.
            // Otherwise the body runs directly on the posting thread.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ProfileGuideRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
