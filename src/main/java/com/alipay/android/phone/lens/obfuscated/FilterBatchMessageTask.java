/*
 * Applies one incoming filter message to the matching FilterBatch on the view model's
 * FilterBatchManager when run. The message's entity id and filterId are combined into a key to
 * find the batch. The update is applied only if the batch is in the "loading" state, holds the
 * same entity id and has a lower version than the message. Applying it swaps in the new entity and
 * version, and tells the batch callback about the new names, descriptions, intents, an optional
 * popup, new fun facts and activity intents. It then either re-arms the batch's timeout or moves
 * the batch to success or failure according to resultCode.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorViewModel;
import com.alipay.android.phone.lens.emerald.utils.EmeraldPbTools;
import com.alipay.android.phone.lens.emerald.utils.SyncUtils;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatchManager;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public final class FilterBatchMessageTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesEditorViewModel viewModel;
    /**
     * Batch number used together with the entity and filter key to look up the batch.
     */
    public int batchId;
    /**
     * Message version; only a value strictly greater than the batch's current version is applied.
     */
    public int version;
    public EntityPB entity;
    public String filterId;
    /**
     * Numeric result code as text; an empty value keeps the batch loading, and other values are
     * sorted by the parse at the end of the body.
     */
    public String resultCode;
    /**
     * Passed to changeStateTo only when the batch moves to failure.
     */
    public String queryTraceId;
    public boolean hasBackstop;

    public FilterBatchMessageTask(EmeraldEyesEditorViewModel viewModel, EntityPB entity, String filterId, int batchId, int version, String resultCode, String queryTraceId, boolean hasBackstop) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, entity, filterId, Integer.valueOf(batchId), Integer.valueOf(version),
                    resultCode, queryTraceId, Boolean.valueOf(hasBackstop)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Values are stored as given; nothing is validated until the task runs.
        this.viewModel = viewModel;
        this.entity = entity;
        this.filterId = filterId;
        this.batchId = batchId;
        this.version = version;
        this.resultCode = resultCode;
        this.queryTraceId = queryTraceId;
        this.hasBackstop = hasBackstop;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            FilterBatchManager filterBatchManager = this.viewModel.filterBatchManager;
            EntityPB entity = this.entity;
            // String.valueOf renders a null entity as "null" in the log line.
            String entityText = String.valueOf(entity);
            String filterId = this.filterId;
            int batchId = this.batchId;
            int version = this.version;
            String resultCode = this.resultCode;
            String queryTraceId = this.queryTraceId;
            boolean hasBackstop = this.hasBackstop;
            LogCatLog.d("FilterBatchManager",
                    "onReceiveMessage, entity=" + entityText + ", filterId=" + filterId + ", batchId=" + batchId
                    + ", version=" + version + ", resultCode=" + resultCode + ", queryTraceId=" + queryTraceId
                    + ", hasBackstop=" + hasBackstop);
            // The lookup key joins the entity id with the filter id, so the same batch id under
            // another entity or filter finds no batch.
            String uniqueId = SyncUtils.combineKeys(entity.entityId, filterId);
            FilterBatch batch = filterBatchManager.getBatch(batchId, uniqueId);
            if (batch == null) {
                LogCatLog.w("FilterBatchManager", "onReceiveMessage, batch is null, uniqueId=" + uniqueId);
                return;
            }
            LogCatLog.d("FilterBatch",
                    "onReceiveMessage, uniqueId=" + batch.getUniqueId() + ", version=" + version + ", resultCode="
                    + resultCode + ", queryTraceId=" + queryTraceId + ", hasBackstop=" + hasBackstop);
            String warning;
            // Checks run in this order, and the first that fails picks the warning logged at the
            // end; none of them changes the batch.
            if (!TextUtils.equals(batch.state, "loading")) {
                warning = "onReceiveMessage, not loading state";
            } else if (!TextUtils.equals(batch.entity.entityId, entity.entityId)) {
                warning = "onReceiveMessage, entityId not match";
            } else {
                // Equal or older versions fall through to the "version expired" warning, so a
                // repeated message is ignored. Example: a batch at version 4 ignores a message
                // with version 4 and applies one with version 5.
                if (batch.version < version) {
                    // resultCode and hasBackstop are stored first; the old fun-fact ids are
                    // collected next, while the batch still holds the previous entity.
                    batch.resultCode = resultCode;
                    batch.hasBackstop = hasBackstop;
                    // Ids are gathered from getFunFactList before batch.entity is replaced and
                    // again after, so their difference is the set of fun facts that appear only in
                    // the new version.
                    HashSet oldIds = new HashSet<>();
                    ArrayList oldItems = batch.getFunFactList();
                    int oldSize = oldItems.size();
                    // Declared here but used only by the activity-intent loop at the end, where it
                    // still starts from 0.
                    int intentIndex = 0;
                    int oldIndex = 0;
                    while (oldIndex < oldSize) {
                        Object item = oldItems.get(oldIndex);
                        oldIndex++;
                        oldIds.add(((EmeraldEyesFunFactItem) item).getUniqueId());
                    }
                    batch.entity = entity;
                    batch.version = version;
                    batch.filterTraceId = EmeraldPbTools.getEntityContextValue(entity, "filterTraceId");
                    LogCatLog.d("FilterBatch", "onReceiveMessage, mFilterTraceId=" + batch.filterTraceId);
                    // Fun facts that were not present before this version
                    HashSet newIds = new HashSet<>();
                    ArrayList newItems = batch.getFunFactList();
                    int newSize = newItems.size();
                    int newIndex = 0;
                    while (newIndex < newSize) {
                        Object item = newItems.get(newIndex);
                        newIndex++;
                        newIds.add(((EmeraldEyesFunFactItem) item).getUniqueId());
                    }
                    // Example: old ids {a, b} and a new list [b, c, d] leave {c, d}; the loop
                    // below then keeps c and d in the new list's order.
                    newIds.removeAll(oldIds);
                    ArrayList addedItems = new ArrayList<>();
                    int itemCount = newItems.size();
                    int itemIndex = 0;
                    while (itemIndex < itemCount) {
                        Object item = newItems.get(itemIndex);
                        itemIndex++;
                        EmeraldEyesFunFactItem funFactItem = (EmeraldEyesFunFactItem) item;
                        if (newIds.contains(funFactItem.getUniqueId())) {
                            addedItems.add(funFactItem);
                        }
                    }
                    FilterBatch.Callback callback = batch.callback;
                    // Without a callback, the entity and version are still updated and the result
                    // code is still handled below; only the notifications are skipped.
                    if (callback != null) {
                        callback.onDisplayEntityNameUpdated(batch, batch.entity.displayEntityName);
                        batch.callback.onShortDescUpdated(batch, batch.entity.shortDesc);
                        batch.callback.onHeaderInfoUpdated(batch, batch.entity.entityName);
                        batch.callback.onDetailInfoUpdated(batch, batch.entity.entityDesc);
                        List<IntentPB> intents = batch.entity.intents;
                        // Null when the intent list is missing, empty or starts with a null entry.
                        String firstIntentId = intents != null && !intents.isEmpty() && batch.entity.intents.get(0) != null
                                ? batch.entity.intents.get(0).intentId : null;
                        FilterBatch.Callback intentCallback = batch.callback;
                        ArrayList intentItems = batch.getFunFactList();
                        intentCallback.onIntentsUpdated(batch, batch.filterId, firstIntentId, intentItems);
                        List<IntentPB> activityIntentList = batch.entity.activityIntentList;
                        if (activityIntentList != null && !activityIntentList.isEmpty()) {
                            // A popup is raised only for the first activity intent, when its type
                            // equals POP_UP ignoring case and both its popup info and icon are
                            // non-empty.
                            int showPopup = "POP_UP".equalsIgnoreCase(batch.entity.activityIntentList.get(0).intentType)
                                    && !TextUtils.isEmpty(batch.entity.activityIntentList.get(0).popupInfoString)
                                    && !TextUtils.isEmpty(batch.entity.activityIntentList.get(0).icon) ? 1 : 0;
                            LogCatLog.d("FilterBatch",
                                    "dev_log onGenerateEntitySenLinEnergyBall called, activityIntentList[0]:"
                                    + batch.entity.activityIntentList.get(0).toString());
                            if (showPopup != 0) {
                                IntentPB pb = batch.entity.activityIntentList.get(0);
                                String popupInfoString = pb.popupInfoString;
                                try {
                                    // Adds an spmId field to the popup JSON; if the string is not
                                    // valid JSON, the exception is logged and the original string
                                    // is passed on unchanged.
                                    JSONObject object = new JSONObject(popupInfoString);
                                    object.put("spmId", "a4435.b101915.c372488.d538822");
                                    popupInfoString = object.toString();
                                } catch (Exception e1) {
                                    LogCatLog.e("FilterBatch", "onGenerateEntitySenLinEnergyBall", e1);
                                }
                                batch.callback.onGenerateEntitySenLinEnergyBall(popupInfoString, pb.icon);
                            }
                        }
                        int addedCount = addedItems.size();
                        int addedIndex = 0;
                        // Each fun fact new in this version is reported once, in list order, after
                        // the intents update.
                        while (addedIndex < addedCount) {
                            Object item = addedItems.get(addedIndex);
                            addedIndex++;
                            EmeraldEyesFunFactItem funFactItem = (EmeraldEyesFunFactItem) item;
                            batch.callback.onFunFactAdded(batch, funFactItem);
                        }
                        ArrayList intentList = batch.getActivityIntents();
                        int intentCount = intentList.size();
                        // intentIndex is still 0 here, so every entry from getActivityIntents is
                        // reported.
                        while (intentIndex < intentCount) {
                            Object item = intentList.get(intentIndex);
                            intentIndex++;
                            IntentPB pb = (IntentPB) item;
                            batch.callback.onIntentAdded(batch, pb);
                        }
                    }
                    // An empty code keeps the batch loading and restarts its timeout. The pending
                    // timeoutRunnable is removed before it is posted again, so only one stays
                    // queued. Example: 2.5 seconds from getSyncTimeoutSeconds gives a delay of
                    // 2500 ms.
                    if (TextUtils.isEmpty(resultCode)) {
                        long timeout = (long) (AlipayUtils.getSyncTimeoutSeconds() * 1000.0);
                        LogCatLog.w("FilterBatch", "onReceiveMessage, resultCode is empty, timeout=" + timeout);
                        Handler handler = batch.mainHandler;
                        FilterBatchRunnable timeoutTask = batch.timeoutRunnable;
                        DexAOPEntry.hanlerRemoveCallbacksProxy(handler, timeoutTask);
                        DexAOPEntry.hanlerPostDelayedProxy(handler, timeoutTask, timeout);
                    } else {
                        try {
                            // 3001, 3007, 3015, 3032 and 3011 to 3013 move the batch to failure
                            // with queryTraceId, and 3009 moves it to success.
                            int parseInt = Integer.parseInt(resultCode);
                            // These result codes end loading with a failure
                            if (parseInt != 3001 && parseInt != 3007) {
                                if (parseInt == 3009) {
                                    batch.changeStateTo("success", null);
                                    return;
                                }
                                // Any code not listed reaches the switch default and returns
                                // before changeStateTo, leaving both the state and the timer as
                                // they are.
                                if (parseInt != 3015 && parseInt != 3032) {
                                    switch (parseInt) {
                                        case 3011:
                                        case 3012:
                                        case 3013:
                                            break;
                                        default:
                                            return;
                                    }
                                }
                            }
                            batch.changeStateTo("failure", queryTraceId);
                        } catch (NumberFormatException e1) {
                            LogCatLog.e("FilterBatch", "onReceiveMessage", e1);
                        }
                    }
                    return;
                }
                // Reached only when the batch version is not below the message version.
                warning = "onReceiveMessage, version expired";
            }
            LogCatLog.w("FilterBatch", warning);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Reaches the same private body as run, without the DexAOPCenter flag check.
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
            // When the bit with value 2 is set in DexAOPCenter.sFlag, run hands itself to
            // DexAOPEntry instead of calling the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FilterBatchMessageTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked or not, because the cast to the erased T is
     * unchecked at compile time.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
