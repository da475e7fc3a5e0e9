/*
 * Handles three kinds of tap on a video container, selected by the mode given at construction.
 * Mode 0 flips the torch, mode 1 folds or unfolds the sidebar toolbar, and any other mode closes
 * the silence dialog. onClick always passes the click to DexAOPEntry's click proxy and never calls
 * the private handler itself; __onClick_stub runs that handler after patch check "1". All branches
 * read and write state kept on the shared container, such as isFold, sidebarSwitching and the
 * tooltip views.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class VideoContainerClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final EmeraldEyesVideoContainer4 container;

    /**
     * When the patch proxy returns a ConstructorCode, mode and container come from its slots 0 and
     * 1 and the arguments are ignored.
     */
    public VideoContainerClickListener2(EmeraldEyesVideoContainer4 container, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(i)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.container = (EmeraldEyesVideoContainer4) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
        this.container = container;
    }

    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            EmeraldEyesVideoContainer4 emeraldEyesVideoContainer4 = this.container;
            // Case order does not matter here: 0 and 1 are matched explicitly and every other
            // value takes default.
            switch (this.mode) {
                case 1:
                    LogCatLog.d("EmeraldEyesVideoContainer4", "onClickFold, mIsFold=" + emeraldEyesVideoContainer4.isFold);
                    // A blocked fold stops the click before any state changes, in either
                    // direction.
                    if (emeraldEyesVideoContainer4.isFoldBlocked()) {
                        emeraldEyesVideoContainer4.onFoldBlocked();
                        return;
                    }
                    if (emeraldEyesVideoContainer4.isFold) {
                        // Unfolding first removes a queued foldRunnable, so a fold posted earlier
                        // does not run after this unfold.
                        emeraldEyesVideoContainer4.removeCallbacks(emeraldEyesVideoContainer4.foldRunnable);
                        if (emeraldEyesVideoContainer4.isFoldBlocked()) {
                            emeraldEyesVideoContainer4.onFoldBlocked();
                            return;
                        }
                        // All three views must exist and no switch may be in progress; if any
                        // check fails, the click ends with nothing changed.
                        if (emeraldEyesVideoContainer4.shadowImageView != null && emeraldEyesVideoContainer4.centerShadow != null) {
                            ImageView foldButton = emeraldEyesVideoContainer4.coverImage;
                            if (foldButton != null && !emeraldEyesVideoContainer4.sidebarSwitching) {
                                // Unfold the toolbar and notify feedback listeners
                                emeraldEyesVideoContainer4.sidebarSwitching = true;
                                foldButton.setImageResource(698679873);
                                // The flag is cleared right after the synchronous setImageResource
                                // call, so it guards only that call.
                                emeraldEyesVideoContainer4.sidebarSwitching = false;
                                emeraldEyesVideoContainer4.isFold = false;
                                emeraldEyesVideoContainer4.updateSidebarBtnVisibility();
                                ShowFeedbackActionEvent event = new ShowFeedbackActionEvent(emeraldEyesVideoContainer4.getContext(), emeraldEyesVideoContainer4);
                                event.feedbackTitle = "foldToolBar";
                                EmeraldBus.INSTANCE.post("foldToolBar", "EVENT_ON_FEEDBACK_ACTION", event);
                                // This check runs after isFold has been cleared and the event
                                // posted, so a block here skips only the tooltips; the unfold
                                // itself stays.
                                if (emeraldEyesVideoContainer4.isFoldBlocked()) {
                                    emeraldEyesVideoContainer4.onFoldBlocked();
                                    return;
                                }
                                EmeraldEyesVideoViewModel viewModel = emeraldEyesVideoContainer4.viewModel;
                                boolean liveMode = viewModel.isLiveMode();
                                int tooltipOffset = EmeraldEyesVideoContainer4.SMALL_GAP_PX;
                                // Outside live mode the top tooltip is shown. In live mode it is
                                // dismissed only when liveTooltipShown is false. For example, live
                                // mode with liveTooltipShown true leaves the top tooltip
                                // untouched.
                                if (!liveMode || !emeraldEyesVideoContainer4.liveTooltipShown) {
                                    if (!viewModel.isLiveMode()) {
                                        EmeraldEyesLiveSidebarTooltip firstTooltip = emeraldEyesVideoContainer4.sidebarTooltipTop;
                                        if (firstTooltip != null) {
                                            firstTooltip.show(698876029, -1L, tooltipOffset);
                                        }
                                    } else {
                                        EmeraldEyesLiveSidebarTooltip firstTooltip = emeraldEyesVideoContainer4.sidebarTooltipTop;
                                        if (firstTooltip != null) {
                                            firstTooltip.dismiss();
                                        }
                                    }
                                }
                                // The other three tooltips are shown whenever they exist, in
                                // either mode, each with the same -1L and SMALL_GAP_PX arguments
                                // as the top one.
                                EmeraldEyesLiveSidebarTooltip secondTooltip = emeraldEyesVideoContainer4.beautyTooltip;
                                if (secondTooltip != null) {
                                    secondTooltip.show(698876030, -1L, tooltipOffset);
                                }
                                EmeraldEyesLiveSidebarTooltip thirdTooltip = emeraldEyesVideoContainer4.filterTooltip;
                                if (thirdTooltip != null) {
                                    thirdTooltip.show(698876025, -1L, tooltipOffset);
                                }
                                EmeraldEyesLiveSidebarTooltip fourthTooltip = emeraldEyesVideoContainer4.sidebarTooltipBottom;
                                if (fourthTooltip != null) {
                                    fourthTooltip.show(698876024, -1L, tooltipOffset);
                                }
                            }
                        }
                        return;
                    }
                    // Reached only when the fold is not blocked and the toolbar is open, so this
                    // tap folds it.
                    emeraldEyesVideoContainer4.foldToolbar(true);
                    return;
                default:
                    LogCatLog.d("EmeraldEyesVideoContainer4", "showSilenceDialog, onClick");
                    // The task is created with mode 9 and handed to hideSilenceDialog, which
                    // receives it as the follow-up action.
                    ContainerActionRunnable task = new ContainerActionRunnable(emeraldEyesVideoContainer4, 9);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    emeraldEyesVideoContainer4.hideSilenceDialog(task);
                    return;
                case 0:
                    // The new state is the inverse of the current one. It is reported before it is
                    // applied, and both calls are tagged with the source "click".
                    boolean switchOn = !emeraldEyesVideoContainer4.isTorchEnabled();
                    emeraldEyesVideoContainer4.reportSwitch("click", switchOn);
                    emeraldEyesVideoContainer4.setTorchEnabled("click", switchOn);
                    return;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The handler body is reached only through this proxy; a supported patch result under
            // key "3" skips it.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VideoContainerClickListener2.class, this, view);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Rethrows any Throwable unwrapped; T is inferred as RuntimeException at the call, so checked
     * exceptions leave onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
