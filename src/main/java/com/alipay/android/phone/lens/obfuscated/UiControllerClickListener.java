/*
 * Routes clicks on the camera UI controller's buttons, picked by the kind fixed at construction.
 * After the PatchProxy check, onClick passes the event to DexAOPEntry. __onClick_stub_private
 * posts a back-press event on EmeraldBus, forwards to the container's right-button handler,
 * toggles live auto-detect, or toggles the sidebar. The auto-detect branch flips a per-tab
 * preference through SP. It then updates, in order, the switch icon, the tooltip, an optional
 * feedback event, video tracing and a count metric. Missing containers and tooltips are skipped
 * without failing.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.ShowFeedbackActionEvent;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesLiveSidebarTooltip;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;

import java.util.HashMap;

public final class UiControllerClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    public final int kind;
    public final EmeraldEyesUiController controller;

    public UiControllerClickListener(EmeraldEyesUiController controller, int kind) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // With a ConstructorCode, kind comes from index 0 and controller from index 1.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.controller = (EmeraldEyesUiController) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.controller = controller;
    }

    // Kind 0: back, 1: right button, 2: auto-detect switch, otherwise: more.
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    // The sidebar toggle needs a container, but the "more" count is recorded even
                    // when the container is null.
                    EmeraldEyesVideoContainer4 container = this.controller.videoContainer;
                    if (container != null) {
                        container.toggleSidebarVisibility();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("buttonType", "more");
                    PerfMonitorManager.commonCount("4076", 1, map);
                    return;
                }
                EmeraldEyesUiController controller = this.controller;
                // The IMAGINATION tab has its own handler and skips all of the steps below,
                // including the preference write and the metric.
                if (TextUtils.equals(EmeraldEyesUiController.currentTab, "IMAGINATION")) {
                    controller.onImaginationDetectSwitchClick();
                    return;
                }
                SP sp = SP.INSTANCE;
                // The stored flag for the current tab is inverted. If it was false, enabled
                // becomes true, and the later steps pick the on drawable, the on tooltip text and
                // the value "1".
                boolean wasEnabled = sp.isLiveAutoDetectEnabled(EmeraldEyesUiController.currentTab);
                boolean enabled = !wasEnabled;
                LogCatLog.d("EmeraldEyesUiController", "onClickDetectSwitch, isLiveAutoDetectEnabled=" + enabled);
                String tabType = EmeraldEyesUiController.currentTab;
                LogCatLog.d("emerald_eyes_sp", "setLiveAutoDetectEnabled, tabType=" + tabType + ", enabled=" + enabled);
                // Only TRANSLATE has its own key; every other tab writes the knowledge key. When
                // prefs is null the write is skipped, but the icon, tooltip and tracing still
                // change.
                if (sp.prefs != null) {
                    String key = TextUtils.equals(tabType, "TRANSLATE") ? "key_live_auto_detect_enabled_translate"
                            : "key_live_auto_detect_enabled_knowledge";
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the click never waits on storage.
                    sp.prefs.edit().putBoolean(key, enabled).apply();
                }
                controller.cameraSwitchButton.setImageDrawable(!wasEnabled ? controller.cameraSwitchOnDrawable : controller.cameraSwitchOffDrawable);
                EmeraldEyesVideoContainer4 container = controller.videoContainer;
                // The tooltip shows for 2000 ms only in translate or knowledge mode; in any other
                // mode nothing is shown.
                if (container != null && controller.cameraSwitchTooltip != null) {
                    EmeraldEyesVideoViewModel viewModel = container.viewModel;
                    EmeraldEyesLiveSidebarTooltip tooltip;
                    int textId;
                    if (viewModel.isTranslateMode()) {
                        tooltip = controller.cameraSwitchTooltip;
                        textId = !wasEnabled ? 698876021 : 698876020;
                        tooltip.show(textId, 2000L, 0);
                    } else if (viewModel.isKnowledgeMode()) {
                        tooltip = controller.cameraSwitchTooltip;
                        textId = !wasEnabled ? 698876018 : 698876017;
                        tooltip.show(textId, 2000L, 0);
                    }
                }
                // The feedback event is posted only when showFeedbackOnSwitch is set. It uses
                // "unfoldToolBarBottom" as both its title and its bus key.
                if (controller.showFeedbackOnSwitch) {
                    ShowFeedbackActionEvent event = new ShowFeedbackActionEvent(controller.context, controller);
                    event.feedbackTitle = "unfoldToolBarBottom";
                    EmeraldBus.instance.post("unfoldToolBarBottom", "EVENT_ON_FEEDBACK_ACTION", event);
                }
                EmeraldEyesVideoContainer4 tracingContainer = controller.videoContainer;
                if (tracingContainer != null) {
                    // Tracing follows the new state, not the old one.
                    tracingContainer.setVideoTracingEnabled(enabled);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("buttonType", "autoFrame");
                // The metric value records the new state: "1" when turned on, "0" when turned off.
                map.put("value", !wasEnabled ? "1" : "0");
                PerfMonitorManager.commonCount("4076", 1, map);
                return;
            }
            // The right button only logs and delegates; with a null container the click does
            // nothing further.
            EmeraldEyesUiController controller = this.controller;
            LogCatLog.d("EmeraldEyesUiController", "configRightClickListener, onClick");
            EmeraldEyesVideoContainer4 container = controller.videoContainer;
            if (container != null) {
                container.onRightButtonClick();
            }
            return;
        }
        EmeraldEyesUiController controller = this.controller;
        // The back press is not handled here. It is posted on EmeraldBus, tagged with
        // controller.activityHashCode and the controller's hashCode().
        BaseEvent event = new BaseEvent(controller.activityHashCode, controller.hashCode());
        EmeraldBus.instance.post("onClickBack", "EVENT_INVOKE_ON_BACK_PRESSED", event);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UiControllerClickListener.class, this, view);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast rethrows whatever onClick caught, keeping its original type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
