/*
 * Handles taps on the like and dislike buttons of a FeedbackSheetDialog, with mode choosing the
 * behaviour. Mode 0 marks the like button and shows a toast. It then sends "LIKE" through the
 * dialog, hides the dislike section, resets the styling of its three option views and dismisses
 * the sheet. Any other mode shows the dislike section and resets the same option styling. onClick
 * passes the click to DexAOPEntry's onClick proxy, and __onClick_stub is the stub-interface entry
 * that runs the body, each level behind its own hot-patch key.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.menu.FeedbackSheetDialog;
import com.alipay.android.phone.lens.emerald.widgets.menu.FeedbackSheetIconButton;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;

public final class FeedbackSheetClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Hot-patch hook shared by every instance. While it is null the local bodies run. When it is
     * set and the proxy reports isSupported, the local body is skipped.
     */
    public static ChangeQuickRedirect redirect;

    public final FeedbackSheetDialog dialog;

    public final FeedbackSheetIconButton dislikeButton;

    public final FeedbackSheetIconButton likeButton;

    public final int mode;

    /**
     * On the patched path the ConstructorCode slots are read as mode, dialog, likeButton,
     * dislikeButton, an order that differs from the parameter order here, and afterSuper runs
     * before returning.
     */
    public FeedbackSheetClickListener(FeedbackSheetDialog feedbackSheetDialog, FeedbackSheetIconButton likeButton, FeedbackSheetIconButton dislikeButton, int mode) {
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{feedbackSheetDialog, likeButton, dislikeButton, Integer.valueOf(mode)});
            if (constructorCode != null) {
                this.mode = ((Integer) constructorCode.getFieldValue(0)).intValue();
                this.dialog = (FeedbackSheetDialog) constructorCode.getFieldValue(1);
                this.likeButton = (FeedbackSheetIconButton) constructorCode.getFieldValue(2);
                this.dislikeButton = (FeedbackSheetIconButton) constructorCode.getFieldValue(3);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.dialog = feedbackSheetDialog;
        this.likeButton = likeButton;
        this.dislikeButton = dislikeButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // Patch key "3" guards onClick, "2" guards the private body and "1" guards
            // __onClick_stub, so a patch can intercept at any of the three levels.
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No flag is tested before this call, so every click a patch does not take goes to the
            // proxy together with this listener and the clicked view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedbackSheetClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void __onClick_stub_private(View view) {
        try {
            if (redirect == null || !PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                FeedbackSheetIconButton dislikeButton = this.dislikeButton;
                FeedbackSheetIconButton likeButton = this.likeButton;
                FeedbackSheetDialog feedbackSheetDialog = this.dialog;
                switch (this.mode) {
                    case 0: {
                        int defaultMode = FeedbackSheetDialog.DEFAULT_MODE;
                        feedbackSheetDialog.getClass();
                        // A tap while like is already selected does nothing: no second toast, no
                        // second "LIKE" feedback, and the sheet stays open.
                        if (!likeButton.isSelected()) {
                            likeButton.setSelected(true);
                            dislikeButton.setSelected(false);
                            // The toast is built by AUToast from the dialog's context with fixed
                            // ids and is shown through the DexAOP Toast show proxy rather than by
                            // calling show directly.
                            DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(feedbackSheetDialog.getContext(), 698679789, 698875969, 0));
                            // Feedback is sent before the dislike views are reset and the sheet is
                            // dismissed, so it goes out on this tap even though the sheet closes
                            // right after.
                            feedbackSheetDialog.sendFeedback("LIKE");
                            View titleView = feedbackSheetDialog.dislikeTitleView;
                            if (titleView != null) {
                                // The hidden dislike section takes no space.
                                titleView.setVisibility(View.GONE);
                            }
                            View optionsView = feedbackSheetDialog.dislikeOptionsView;
                            if (optionsView != null) {
                                optionsView.setVisibility(View.GONE);
                            }
                            // Each dislike option gets the dialog's normalTextColor and the same
                            // background resource, which clears any highlighted choice. A null
                            // option view is skipped rather than failing.
                            TextView firstOption = feedbackSheetDialog.contentErrorView;
                            int textColor = feedbackSheetDialog.normalTextColor;
                            if (firstOption != null) {
                                feedbackSheetDialog.contentErrorView.setTextColor(textColor);
                                feedbackSheetDialog.contentErrorView.setBackgroundResource(698679326);
                            }
                            TextView secondOption = feedbackSheetDialog.infoInsufficientView;
                            if (secondOption != null) {
                                feedbackSheetDialog.infoInsufficientView.setTextColor(textColor);
                                feedbackSheetDialog.infoInsufficientView.setBackgroundResource(698679326);
                            }
                            TextView thirdOption = feedbackSheetDialog.otherView;
                            if (thirdOption != null) {
                                feedbackSheetDialog.otherView.setTextColor(textColor);
                                feedbackSheetDialog.otherView.setBackgroundResource(698679326);
                            }
                            // Dismiss runs only on the path that just changed the selection. The
                            // already-selected path returns with the sheet still showing.
                            feedbackSheetDialog.dismiss();
                            return;
                        }
                        return;
                    }
                    default: {
                        int defaultMode = FeedbackSheetDialog.DEFAULT_MODE;
                        feedbackSheetDialog.getClass();
                        if (!likeButton.isSelected()) {
                            dislikeButton.setSelected(false);
                            likeButton.setSelected(true);
                            // This branch makes the dislike title and options VISIBLE, the
                            // opposite of mode 0. It sends no feedback and leaves the sheet open
                            // for an option to be picked.
                            View titleView = feedbackSheetDialog.dislikeTitleView;
                            if (titleView != null) {
                                titleView.setVisibility(View.VISIBLE);
                            }
                            View optionsView = feedbackSheetDialog.dislikeOptionsView;
                            if (optionsView != null) {
                                optionsView.setVisibility(View.VISIBLE);
                            }
                            // The option styling is reset the same way as in mode 0, so each time
                            // this branch runs the three options start from the normal colour and
                            // background.
                            TextView firstOption = feedbackSheetDialog.contentErrorView;
                            int textColor = feedbackSheetDialog.normalTextColor;
                            if (firstOption != null) {
                                feedbackSheetDialog.contentErrorView.setTextColor(textColor);
                                feedbackSheetDialog.contentErrorView.setBackgroundResource(698679326);
                            }
                            TextView secondOption = feedbackSheetDialog.infoInsufficientView;
                            if (secondOption != null) {
                                feedbackSheetDialog.infoInsufficientView.setTextColor(textColor);
                                feedbackSheetDialog.infoInsufficientView.setBackgroundResource(698679326);
                            }
                            TextView thirdOption = feedbackSheetDialog.otherView;
                            if (thirdOption != null) {
                                feedbackSheetDialog.otherView.setTextColor(textColor);
                                feedbackSheetDialog.otherView.setBackgroundResource(698679326);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and the
            // caught throwable propagates unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (redirect == null || !PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
