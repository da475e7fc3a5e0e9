/*
 * Holds the data for one deferred action and runs it later, with mode choosing the action. The
 * actions are: report a failed AIGC generation to its state model, show the AMA input dialog,
 * handle an RPC error dialog confirmation, or start one of two live-call routines. The five
 * generic fields hold different types in each mode and run() casts them back, so constructor
 * arguments must match the mode or ClassCastException follows. Only the last constructor can
 * produce modes 2 and 3.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.lens.bury.BuryRecord;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.aigc.AigcEditorViewModel;
import com.alipay.android.phone.lens.emerald.aigc.IAigcStateModel;
import com.alipay.android.phone.lens.emerald.tools.AppEntryHelper;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesAlertDialog;
import com.alipay.android.phone.lens.ui.CommonResultDialogOperation;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenerationPBRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcPBResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.pelrilia.leopard.ui.LiveCallFragment;

/**
 * Runnable shared by several callers; {@code mode} selects the action that is run.
 */
public final class DispatchRunnable3 implements Runnable {
    /**
     * Values 0 to 3 have their own case; 4 and any other value take the default branch, the
     * pending live-call start.
     */
    public final int mode;
    /**
     * item, payload, owner, tag and detail take a different meaning per mode; each constructor
     * shows which argument lands where.
     */
    public Object item;
    public Object payload;
    public Object owner;
    public String tag;
    public Object detail;

    public DispatchRunnable3(AigcEditorViewModel owner, GenerationRpcPBResultPB resultPB, GenerationPBRequestPB generationPBRequestPB,
                             String traceId, IAigcStateModel vm) {
        this.owner = owner;
        this.payload = resultPB;
        this.detail = generationPBRequestPB;
        this.tag = traceId;
        this.item = vm;
        mode = 0;
    }

    public DispatchRunnable3(final EmeraldEyesResultViewV2 emeraldEyesResultViewV2, final EmeraldEyesFunFactItem emeraldEyesFunFactItem,
                             final EntityPB entityPB, final SceneResultPB sceneResultPB, final String traceId) {
        this.owner = emeraldEyesResultViewV2;
        this.payload = sceneResultPB;
        this.detail = entityPB;
        this.item = emeraldEyesFunFactItem;
        this.tag = traceId;
        mode = 1;
    }

    /**
     * Mode 4: context goes to payload and the strings to tag, detail and item, in the order
     * autoStartLiveCallFromPending receives them.
     */
    public DispatchRunnable3(LiveCallFragment liveCallFragment, Context context, String tag, String detail, String item) {
        this.owner = liveCallFragment;
        this.payload = context;
        this.tag = tag;
        this.detail = detail;
        this.item = item;
        mode = 4;
    }

    /**
     * Here tag is the second argument but payload takes the third, so mode 2 callers pass the
     * TorchExposureEvent third, and mode 3 callers pass their first live-call string third.
     */
    public DispatchRunnable3(Object liveCallFragment, String tag, Object context, Object detail, String item, int mode) {
        this.owner = liveCallFragment;
        this.payload = context;
        this.tag = tag;
        this.detail = detail;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                GenerationRpcPBResultPB resultPB = (GenerationRpcPBResultPB) payload;
                final AigcEditorViewModel aigcEditorViewModel = (AigcEditorViewModel) owner;
                int errorCode;
                try {
                    // A null or non-numeric result code cannot be parsed, so errorCode falls back
                    // to 3007, while the raw code is still logged and recorded.
                    errorCode = Integer.parseInt(resultPB.resultCode);
                } catch (Throwable e) {
                    LogCatLog.e("AigcEditorViewModel", "generateAigc, resultCode=" + resultPB.resultCode, e);
                    errorCode = 3007;
                }
                GenerationPBRequestPB request = (GenerationPBRequestPB) detail;
                BuryRecord.recordRequestAigcGeneration(request.intentId, request.intentType, request.intentName, request.requestId,
                        tag, false, resultPB.resultCode, resultPB.resultMsg);
                IAigcStateModel stateModel = (IAigcStateModel) item;
                stateModel.setStatus("failure");
                stateModel.setError(errorCode, resultPB.resultMsg);
                // Status and error are set first so the callback sees the failed state.
                aigcEditorViewModel.callback.onStateModelChanged(stateModel);
                break;
            }
            case 1: {
                final EmeraldEyesResultViewV2 emeraldEyesResultViewV2 = (EmeraldEyesResultViewV2) owner;
                LogCatLog.d("EmeraldEyesResultViewV2", "EVENT_SHOW_AMA_INPUT_DIALOG, mShowAmaInputDialogRunnable");
                emeraldEyesResultViewV2.prepareAmaInputDialog();
                if (!emeraldEyesResultViewV2.tryToShowAmaInputDialog((SceneResultPB) payload, (EntityPB) detail,
                        (EmeraldEyesFunFactItem) item, tag, "dialog")) {
                    LogCatLog.w("EmeraldEyesResultViewV2",
                            "EVENT_SHOW_AMA_INPUT_DIALOG, mShowAmaInputDialogRunnable, tryToShowAmaInputDialog failed");
                }
                break;
            }
            case 2: {
                EmeraldEyesResultViewV2 emeraldEyesResultViewV2 = (EmeraldEyesResultViewV2) owner;
                // For history, favorite, target-page or AIGC entries, the error closes the whole
                // activity if it is still alive, skipping the dialog cleanup below.
                if (AppEntryHelper.isHistoryEntry(tag) || AppEntryHelper.isFavoriteEntry(tag)
                        || AppEntryHelper.isTargetPageEntry(tag) || AppEntryHelper.isAigcEntry(tag)) {
                    Activity activity = ActivityUtils.getActivity(emeraldEyesResultViewV2.getContext());
                    if (activity != null && !activity.isFinishing()) {
                        LogCatLog.d("EmeraldEyesResultViewV2", "processNormalRpcError, finish activity");
                        emeraldEyesResultViewV2.destroy();
                        activity.finish();
                        // Breaking here leaves the exposure event, alert dialog and operation
                        // check untouched.
                        break;
                    }
                }
                ((TorchExposureEvent) payload).exposureEnd();
                ((EmeraldEyesAlertDialog) detail).dismiss();
                // A present dialog operation is cast to EmeraldEyesResultContainer; it first turns
                // to the quit result view and is then dismissed.
                CommonResultDialogOperation dialogOperation = emeraldEyesResultViewV2.resultDialogOperation;
                if (dialogOperation != null) {
                    ((EmeraldEyesResultContainer) dialogOperation).turnToQuitResultView("DialogClickIKnow");
                    ((EmeraldEyesResultContainer) emeraldEyesResultViewV2.resultDialogOperation).dismissDialog();
                }
                // Locking the check object keeps the sign comparison and reset together, and
                // resetting only on a matching sign keeps a newer operation's sign intact.
                synchronized (emeraldEyesResultViewV2.operationValidCheck) {
                    if (TextUtils.equals((String) item, emeraldEyesResultViewV2.operationValidCheck.sign)) {
                        emeraldEyesResultViewV2.operationValidCheck.reset();
                    }
                }
                break;
            }
            case 3: {
                // Mode 3 hands tag, then payload, detail and item as strings, to the live-call
                // interrupt routine.
                LiveCallFragment.runLiveCallSyncInterrupt((LiveCallFragment) owner, tag, (String) payload, (String) detail, (String) item);
                break;
            }
            default: {
                LiveCallFragment.autoStartLiveCallFromPending((LiveCallFragment) owner, (Context)payload, tag, (String) detail, (String) item);
                break;
            }

        }
    }
}
