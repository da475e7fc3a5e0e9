/*
 * Routes a view click to one of twenty-one handlers: twenty numbered types plus a default. The
 * integer type fixed at construction picks the handler, and it acts on the stored target object.
 * The switch in __onClick_stub_private casts target to the class that type expects, so a
 * mismatched pair fails with ClassCastException only when the click arrives. Some cases forward to
 * a listener or static helper on the target, while the audio interrupt, preset selection and
 * entity card cases carry their logic inline. __onClick_stub runs that switch directly, onClick
 * hands the click to DexAOPEntry's onClick proxy, and each method first offers the call to
 * PatchProxy when changeQuickRedirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.ImaginationConnectListener;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeMultiResultsActivity;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.ShadowImageView;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaIndicator;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FunFactEditorBottomLayout;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPreset;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetAdapter;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetSwitcher;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetViewHolder;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioActionLayout2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioCardView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesVideoEntityContainer;
import com.alipay.android.phone.lens.emerald.widgets.recycler.CenterSmoothScroller;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.android.phone.lens.utils.PermissionUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityGuideBar;
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent;
import com.pelrilia.leopard.livecall.view.EmeraldEyesLiveAmaSilenceDialog;
import com.pelrilia.leopard.livecall.view.LiveCallShadowImageView;

import java.util.List;
import java.util.UUID;

public final class ClickDispatcher implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared by every instance; while it is null, each method below runs its own body without
     * consulting PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Selects which click handler runs for the target.
    public final int type;
    /**
     * Cast on each click to the class that type selects, e.g. type 18 expects a
     * ScanCodeMultiResultsActivity and type 7 the livecall EmeraldEyesLiveAmaSilenceDialog.
     */
    public final Object target;

    /**
     * Each final field is assigned on exactly one path: from the ConstructorCode's field values 0
     * and 1 when a redirect returns one, else from the arguments; the early return keeps the
     * fallback assignments from running a second time.
     */
    public ClickDispatcher(int type, Object target) {
        ChangeQuickRedirect changeQuickRedirect = ClickDispatcher.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(type), target});
            if (proxy != null) {
                this.type = ((Integer) proxy.getFieldValue(0)).intValue();
                this.target = proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = target;
    }

    /**
     * The whole switch sits inside the try, so any throwable, including a ClassCastException from
     * a wrong target, leaves through rethrow unchanged.
     */
    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = ClickDispatcher.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
                return;
            }
            // Every case returns right after its work, so no case falls through into the next.
            switch (this.type) {
                case 0:
                    EmeraldEyesAmaIndicator emeraldEyesAmaIndicator = (EmeraldEyesAmaIndicator) this.target;
                    // With no listener set the click is dropped; cases 8, 10 and 19 behave the
                    // same way.
                    if (emeraldEyesAmaIndicator.clickListener != null) {
                        emeraldEyesAmaIndicator.clickListener.onClick(view);
                        return;
                    }
                    return;
                case 1:
                    EmeraldEyesAmaInputDialog.handleSendClick((EmeraldEyesAmaInputDialog) this.target, view);
                    return;
                case 2:
                    EmeraldEyesAudioCardView emeraldEyesAudioCardView = (EmeraldEyesAudioCardView) this.target;
                    // A card whose question view is null ignores the click.
                    if (emeraldEyesAudioCardView.questionTextView != null) {
                        boolean collapsed = false;
                        int maxLines = emeraldEyesAudioCardView.questionTextView.getMaxLines();
                        // Any value other than Integer.MAX_VALUE counts as collapsed, e.g.
                        // maxLines 2 gives true; only the unlimited value gives false.
                        if (maxLines != Integer.MAX_VALUE) {
                            collapsed = true;
                        }
                        emeraldEyesAudioCardView.updateQuestionStyle(collapsed);
                        return;
                    }
                    return;
                case 3:
                    EmeraldEyesAudioPanelActionView emeraldEyesAudioPanelActionView = (EmeraldEyesAudioPanelActionView) this.target;
                    if (emeraldEyesAudioPanelActionView.listener != null) {
                        EmeraldEyesAudioPanelActionView.Listener listener = emeraldEyesAudioPanelActionView.listener;
                        int shadowAlpha = EmeraldEyesAudioActionLayout2.FILTER_BAR_SHADOW_ALPHA;
                        // The action layout takes no further action on this click.
                        EmeraldEyesAudioActionLayout2 emeraldEyesAudioActionLayout2 = (EmeraldEyesAudioActionLayout2) ((TypewriterCallbackAdapter) listener).target;
                        return;
                    }
                    return;
                case 4:
                    // The panel's listener must be an EmeraldEyesVideoContainer4, or the cast
                    // below fails.
                    EmeraldEyesAudioPanelActionView3.Listener actionListener = ((EmeraldEyesAudioPanelActionView3) this.target).listener;
                    if (actionListener != null) {
                        EmeraldEyesVideoContainer4 emeraldEyesVideoContainer4 = (EmeraldEyesVideoContainer4) actionListener;
                        LogCatLog.d("EmeraldEyesVideoContainer4", "onClickInterrupt, mIsMute=" + emeraldEyesVideoContainer4.isMute);
                        emeraldEyesVideoContainer4.performHaptic("CONST_HAPTIC_LEVEL_CLICK");
                        // The animation controller runs at most once and is cleared, so a later
                        // interrupt does not run it again.
                        if (emeraldEyesVideoContainer4.animationController != null) {
                            emeraldEyesVideoContainer4.animationController.run();
                            emeraldEyesVideoContainer4.animationController = null;
                        }
                        emeraldEyesVideoContainer4.interruptAudioPlayer(true);
                        // Ending the tracking record with reason logicInterrupt and then clearing
                        // it keeps the same query from being ended twice.
                        if (emeraldEyesVideoContainer4.amaTrackData != null) {
                            emeraldEyesVideoContainer4.amaTrackData.onAmaEnd(emeraldEyesVideoContainer4.chatQueryId, "logicInterrupt", null, null);
                            emeraldEyesVideoContainer4.amaTrackData = null;
                        }
                        if (emeraldEyesVideoContainer4.audioPanelView != null) {
                            emeraldEyesVideoContainer4.audioPanelView.stopTyping();
                        }
                        emeraldEyesVideoContainer4.updateAudioPanelActionViewState("onClickInterrupt");
                        // When muted, resuming is deferred by setting shouldResumeWhenUnmute;
                        // otherwise delayedTask is posted with a 200 ms delay.
                        if (emeraldEyesVideoContainer4.isMute) {
                            emeraldEyesVideoContainer4.shouldResumeWhenUnmute = true;
                        } else {
                            emeraldEyesVideoContainer4.postDelayed(emeraldEyesVideoContainer4.delayedTask, 200L);
                        }
                        // The panel learns that TTS playback ended for chatQueryId only after the
                        // player, tracking and typing state above are updated.
                        if (emeraldEyesVideoContainer4.audioPanelView != null) {
                            emeraldEyesVideoContainer4.audioPanelView.onTtsPlayEnd(emeraldEyesVideoContainer4.chatQueryId, true);
                            return;
                        }
                        return;
                    }
                    return;
                case 5:
                    EmeraldEyesAudioPanelView.refreshQuestionTextView((EmeraldEyesAudioPanelView) this.target);
                    return;
                case 6:
                    int defaultState = EmeraldEyesEditorContainerV2.DEFAULT_STATE;
                    EmeraldEyesEditorContainerV2 emeraldEyesEditorContainerV2 = (EmeraldEyesEditorContainerV2) this.target;
                    emeraldEyesEditorContainerV2.dismissCompareDialog(true);
                    return;
                case 7:
                    EmeraldEyesLiveAmaSilenceDialog.dispatchClick((EmeraldEyesLiveAmaSilenceDialog) this.target, view);
                    return;
                case 8:
                    View.OnClickListener closeListener = ((com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveAmaSilenceDialog) this.target).closeListener;
                    if (closeListener != null) {
                        closeListener.onClick(view);
                        return;
                    }
                    return;
                case 9:
                    int initialState = EmeraldEyesResultViewV2.INITIAL_STATE;
                    ((Runnable) this.target).run();
                    return;
                case 10:
                    View.OnClickListener bottomClickListener = ((FunFactEditorBottomLayout) this.target).onClickFinishListener;
                    if (bottomClickListener != null) {
                        bottomClickListener.onClick(view);
                        return;
                    }
                    return;
                case 11:
                    int containerMode = ImaginationModeContainer.INITIAL_MODE;
                    ((ImaginationModeContainer) this.target).switchMode(1);
                    return;
                case 12:
                    int defaultValue = ImaginationPresetViewHolder.DEFAULT_VALUE;
                    ImaginationPresetViewHolder imaginationPresetViewHolder = (ImaginationPresetViewHolder) this.target;
                    StringBuilder append = new StringBuilder("onPresetClicked, title=").append(imaginationPresetViewHolder.preset != null ? imaginationPresetViewHolder.preset.title : "null").append(", selected=");
                    LogCatLog.d("ImaginationPresetViewHolder", append.append(imaginationPresetViewHolder.arrowVisible).toString());
                    if (imaginationPresetViewHolder.onClickListener != null) {
                        // The holder's listener must be a TypewriterCallbackAdapter whose target
                        // is the ImaginationPresetAdapter.
                        ImaginationPresetAdapter imaginationPresetAdapter = (ImaginationPresetAdapter) ((TypewriterCallbackAdapter) imaginationPresetViewHolder.onClickListener).target;
                        int adapterPosition = imaginationPresetViewHolder.getAdapterPosition();
                        // getAdapterPosition returns -1 when the holder has no bound position;
                        // that, an index past the preset list, or no preset listener ends the
                        // click.
                        if (adapterPosition != -1 && adapterPosition < imaginationPresetAdapter.presets.size() && imaginationPresetAdapter.presetClickListener != null) {
                            ImaginationPreset imaginationPreset = (ImaginationPreset) imaginationPresetAdapter.presets.get(adapterPosition);
                            ImaginationPresetSwitcher imaginationPresetSwitcher = (ImaginationPresetSwitcher) ((TypewriterCallbackAdapter) imaginationPresetAdapter.presetClickListener).target;
                            // Tapping the already selected preset confirms it, and tapping any
                            // other only scrolls it to center. E.g. with selectedPosition 2,
                            // tapping 4 scrolls while tapping 2 runs the selection below.
                            if (adapterPosition == imaginationPresetSwitcher.selectedPosition) {
                                imaginationPresetSwitcher.performHapticFeedback();
                                if (imaginationPresetSwitcher.presetSelectedListener != null) {
                                    FunFactEventListener selectedCallback = (FunFactEventListener) imaginationPresetSwitcher.presetSelectedListener;
                                    int initialMode = ImaginationModeContainer.INITIAL_MODE;
                                    // The selected listener must be a FunFactEventListener whose
                                    // second target is the container and whose first target is the
                                    // switcher.
                                    ImaginationModeContainer imaginationModeContainer = (ImaginationModeContainer) selectedCallback.host;
                                    LogCatLog.d("ImaginationModeContainer", "onPresetSelected, position=" + adapterPosition + ", item=" + imaginationPreset);
                                    ImaginationPresetSwitcher presetSwitcher = (ImaginationPresetSwitcher) selectedCallback.payload;
                                    // Custom presets need the audio permission before entering.
                                    if (imaginationPreset != null && imaginationPreset.isCustom) {
                                        // The template id is stored before switchMode(2), and the
                                        // mode switches before the permission result is known, so
                                        // the mode changes even when permission is still to be
                                        // requested.
                                        imaginationModeContainer.promptTmplId = imaginationPreset.presetId;
                                        LogCatLog.d("ImaginationModeContainer", "onPresetSelected custom, promptTmplId=" + imaginationModeContainer.promptTmplId);
                                        AutoTrackerUtils.newClickEvent(presetSwitcher).spm("a5053.b128181.c474161.d706709").addParams("live_id", AutoTrackerUtils.getLiveId()).click();
                                        imaginationModeContainer.recordAudioGranted = PermissionUtils.hasAudioPermission(imaginationModeContainer.getContext());
                                        LogCatLog.d("ImaginationModeContainer", "requestEnterCustom, hasAudioPermission=" + imaginationModeContainer.recordAudioGranted);
                                        imaginationModeContainer.switchMode(2);
                                        // With permission already held the click ends; otherwise
                                        // RECORD_AUDIO is requested with the two runnables below
                                        // as its outcome callbacks.
                                        if (imaginationModeContainer.recordAudioGranted) {
                                            return;
                                        }
                                        Context context = imaginationModeContainer.getContext();
                                        ImaginationModeActionRunnable grantedTask = new ImaginationModeActionRunnable(imaginationModeContainer, 1);
                                        DexAOPEntry.java_lang_Runnable_newInstance_Created(grantedTask);
                                        LocationAndBuryRunnable deniedTask = new LocationAndBuryRunnable(7);
                                        DexAOPEntry.java_lang_Runnable_newInstance_Created(deniedTask);
                                        PermissionUtils.requestPermission(context, "android.permission.RECORD_AUDIO", false, grantedTask, deniedTask);
                                        return;
                                    }
                                    // A non-custom preset is sent only when the connection state
                                    // is not "failed" and the network is available; otherwise the
                                    // block is logged and nothing changes.
                                    if (!TextUtils.equals(imaginationModeContainer.mConnectionState, "failed") && NetworkUtils.isNetworkAvailable(imaginationModeContainer.getContext())) {
                                        AutoTrackerUtils.newClickEvent(presetSwitcher).spm("a5053.b128181.c474161.d706706").addParams("live_id", AutoTrackerUtils.getLiveId()).addParams("preset", imaginationPreset != null ? imaginationPreset.presetId : null).click();
                                        ImaginationModeContainer.Listener containerListener = imaginationModeContainer.listener;
                                        if (containerListener != null) {
                                            String prompt;
                                            if (imaginationPreset != null) {
                                                List prompts = imaginationPreset.prompts;
                                                if (prompts != null && !prompts.isEmpty()) {
                                                    // Math.random() lies in [0,1), so the index is
                                                    // 0..size-1; e.g. 0.7 with 3 prompts gives (int) 2.1
                                                    // = 2. A null or empty list falls back to the single
                                                    // prompt field.
                                                    int index = (int) (Math.random() * imaginationPreset.prompts.size());
                                                    prompt = (String) imaginationPreset.prompts.get(index);
                                                } else {
                                                    prompt = imaginationPreset.prompt;
                                                }
                                            } else {
                                                prompt = null;
                                            }
                                            // A null preset sends a null prompt and a null preset
                                            // id.
                                            String presetId = imaginationPreset != null ? imaginationPreset.presetId : null;
                                            ((ImaginationConnectListener) containerListener).onImaginationConnectRequest(prompt, presetId);
                                        }
                                        // The selected preset is updated even when the container
                                        // has no listener.
                                        imaginationModeContainer.updateSelectedPreset(imaginationPreset);
                                        return;
                                    }
                                    LogCatLog.w("ImaginationModeContainer", "onPresetSelected, blocked: mConnectionState=" + imaginationModeContainer.mConnectionState + ", networkAvailable=" + NetworkUtils.isNetworkAvailable(imaginationModeContainer.getContext()));
                                    return;
                                }
                                return;
                            }
                            imaginationPresetSwitcher.performHapticFeedback();
                            // isDragging is set before scrolling, and the position is checked
                            // again against the switcher's own adapter list.
                            imaginationPresetSwitcher.isDragging = true;
                            if (adapterPosition >= 0 && adapterPosition < imaginationPresetSwitcher.adapter.presets.size()) {
                                // The scroller targets adapterPosition and is started through the
                                // switcher's layout manager.
                                CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(imaginationPresetSwitcher.getContext());
                                centerSmoothScroller.setTargetPosition(adapterPosition);
                                imaginationPresetSwitcher.layoutManager.startSmoothScroll(centerSmoothScroller);
                                return;
                            }
                            LogCatLog.w("ImaginationPresetSwitcher", "smoothScrollToPosition, invalid position=" + adapterPosition);
                            return;
                        }
                    }
                    return;
                case 13:
                    LiveCallHistoryComponent.onCloseButtonClick(view, (LiveCallHistoryComponent) this.target);
                    return;
                case 14:
                    LiveCallRealtimeActivityGuideBar.onConfirmClick((LiveCallRealtimeActivityGuideBar) this.target, view);
                    return;
                case 15:
                    LiveCallSceneMemberBarComponent.onUserSelfClick((LiveCallSceneMemberBarComponent) this.target, view);
                    return;
                case 16:
                    LiveCallShadowImageView.dispatchImageClick((LiveCallShadowImageView) this.target, view);
                    return;
                case 17:
                    LiveCallTipsComponent.onInterruptClick((LiveCallTipsComponent) this.target, view);
                    return;
                case 18:
                    int statusbarColor = ScanCodeMultiResultsActivity.STATUSBAR_COLOR;
                    ScanCodeMultiResultsActivity scanCodeMultiResultsActivity = (ScanCodeMultiResultsActivity) this.target;
                    LogCatLog.d("ScanCodeMultiResultsActivity", "onClick, close");
                    scanCodeMultiResultsActivity.finish();
                    return;
                case 19:
                    ShadowImageView shadowImageView = (ShadowImageView) this.target;
                    if (shadowImageView.clickListener != null) {
                        shadowImageView.clickListener.onClick();
                        return;
                    }
                    return;
                default:
                    // Type 20 and any value outside 0..19 land here, treating target as a
                    // WaterDropTextLayoutV3.
                    WaterDropTextLayoutV3 waterDropTextLayoutV3 = (WaterDropTextLayoutV3) this.target;
                    int state = waterDropTextLayoutV3.state;
                    // Only states 6 and 7 react, and only when both the container callback and
                    // entity info are set; e.g. state 5 returns here.
                    if ((state != 6 && state != 7) || waterDropTextLayoutV3.containerCallback == null || waterDropTextLayoutV3.entityInfo == null) {
                        return;
                    }
                    EmeraldEyesFunFactItem funFactItem = waterDropTextLayoutV3.funFactItem;
                    // A null, hidden or still-updating fun fact item is ignored.
                    if (funFactItem != null && !funFactItem.getHidden() && !waterDropTextLayoutV3.funFactItem.getUpdate()) {
                        EmeraldEyesVideoEntityContainer.Callback callback = waterDropTextLayoutV3.containerCallback;
                        EmeraldEyesVideoEntityInfo entityInfo = waterDropTextLayoutV3.entityInfo;
                        ((EmeraldEyesVideoContainer4) callback).onClickEntityCardView(entityInfo, waterDropTextLayoutV3.funFactItem, UUID.randomUUID().toString());
                        LogCatLog.i("WaterDropTextLayoutV3", "onClick, mState=" + waterDropTextLayoutV3.state + ", getHidden() = " + waterDropTextLayoutV3.funFactItem.getHidden() + ", getUpdate() = " + waterDropTextLayoutV3.funFactItem.getUpdate());
                        // The click event is tied to the hosting activity's hash code and carries
                        // the session, entity, frame and live ids from entityInfo.
                        AutoTrackerUtils.newClickEvent(waterDropTextLayoutV3, ActivityUtils.getActivityHashCode(waterDropTextLayoutV3.getContext())).spm("a5053.b128181.c473347.d704460").addParams("session_id", waterDropTextLayoutV3.entityInfo.sessionId).addParams("m_id", waterDropTextLayoutV3.entityInfo.entityId).addParams("frame_id", waterDropTextLayoutV3.entityInfo.frameId).addParams("live_id", waterDropTextLayoutV3.entityInfo.liveId).click();
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this outer throw is never reached; it only lets the
            // compiler see that the catch block ends.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        // Stub entry: after the PatchProxy check under key "1", it runs the switch directly.
        ChangeQuickRedirect changeQuickRedirect = ClickDispatcher.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = ClickDispatcher.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Passes this class, this listener and the view to DexAOPEntry's onClick proxy instead
            // of running the switch here.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ClickDispatcher.class, this, view);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates
        // unwrapped; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
