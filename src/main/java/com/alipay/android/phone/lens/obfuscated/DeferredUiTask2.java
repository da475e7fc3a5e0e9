/*
 * Runs one deferred UI action chosen by the integer mode given at construction, applying the
 * boolean flag to the target object, which is cast to the type that mode expects. run() checks the
 * hot-patch redirect, then either hands itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is
 * set or calls __run_stub_private directly. __run_stub reaches the same body behind its own patch
 * check. Each redirect check skips the built-in body when the patch proxy reports the call as
 * supported. A target whose type does not match the mode fails at the cast with
 * ClassCastException.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.profile.ProfileActivity2;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelViewModel;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.IntentPB;
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController;

import java.util.ArrayList;
import java.util.List;

public final class DeferredUiTask2 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Selects the branch taken in __run_stub_private; it is final, so one instance always performs
     * the same action.
     */
    public final int mode;
    /**
     * Its meaning depends on mode: in mode 0 it gates flyChildTo, in mode 1 it gates
     * onStateChanged, in mode 2 it is the video-enabled value, in mode 3 it chooses mark-all
     * versus clear, and otherwise it is the mute value.
     */
    public boolean flag;
    /**
     * The object acted on; its runtime type must match mode, for example a FilterBatch for mode 1.
     */
    public Object target;

    /** Dispatches on mode: 0 result view, 1 filter batch, 2 live call, 3 profile, otherwise world model. */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When redirect is non-null and its proxy reports isSupported, the patch has already done
        // the work, so the built-in body is skipped.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            int i = this.mode;
            if (i == 0) {
                EmeraldEyesResultViewV2 emeraldEyesResultViewV2 = (EmeraldEyesResultViewV2) this.target;
                // Nothing happens until the H5 data has been read and both the container and the
                // web view exist.
                if (emeraldEyesResultViewV2.h5DataRead && emeraldEyesResultViewV2.webViewContainer != null && emeraldEyesResultViewV2.webView != null) {
                    // Android throws IllegalStateException when a view that already has a parent
                    // is added, so an attached web view is left in place and only a warning is
                    // logged; otherwise it fills the container, with -1 (MATCH_PARENT) for both
                    // width and height.
                    if (emeraldEyesResultViewV2.webView.getParent() == null) {
                        emeraldEyesResultViewV2.webViewContainer.addView(emeraldEyesResultViewV2.webView, new FrameLayout.LayoutParams(-1, -1));
                    } else {
                        LogCatLog.w("EmeraldEyesResultViewV2", "showNormalImageSearchResultContent, mWebView has parent");
                    }
                    // Scrolling to child 0 happens only after loading has finished and the flag
                    // allows it; the single-argument constructor sets the flag to true.
                    if (!emeraldEyesResultViewV2.loading && this.flag) {
                        emeraldEyesResultViewV2.flyChildTo(0);
                    }
                }
            } else if (i == 1) {
                FilterBatch filterBatch = (FilterBatch) this.target;
                // With no callback registered, the whole replay is skipped; otherwise the batch
                // state is pushed to the callback in a fixed order, ending with the optional state
                // change.
                if (filterBatch.callback != null) {
                    filterBatch.callback.onFavoriteChanged(filterBatch, filterBatch.filterTraceId);
                    filterBatch.callback.onFilterIdChanged(filterBatch, filterBatch.entity.displayEntityName);
                    filterBatch.callback.onLoadingFailed(filterBatch, filterBatch.entity.shortDesc);
                    filterBatch.callback.onFilterImageChanged(filterBatch, filterBatch.getFilterImage());
                    filterBatch.callback.onExtInfoUpdated(filterBatch, filterBatch.getExtInfo());
                    String str = null;
                    // The intent id comes from the first intent only; it stays null when the list
                    // is null, empty or starts with a null entry.
                    if (filterBatch.entity.intents != null && !filterBatch.entity.intents.isEmpty() && filterBatch.entity.intents.get(0) != null) {
                        str = filterBatch.entity.intents.get(0).intentId;
                    }
                    filterBatch.callback.onLinesReady(filterBatch, filterBatch.filterId, str, filterBatch.getLineList());
                    ArrayList<EmeraldEyesFunFactItem> decor = filterBatch.getFunFactList();
                    // Each fun fact, and after them each activity intent, gets its own callback
                    // call, in list order.
                    for (EmeraldEyesFunFactItem emeraldEyesFunFactItem : decor) {
                        filterBatch.callback.onFunFactSelected(filterBatch, emeraldEyesFunFactItem);
                    }
                    ArrayList<IntentPB> activityIntents = filterBatch.getActivityIntents();
                    for (IntentPB intentPB : activityIntents) {
                        filterBatch.callback.onActivityIntentSelected(filterBatch, intentPB);
                    }
                    // State is reported last, and only when the flag is set.
                    if (this.flag) {
                        filterBatch.callback.onStateChanged(filterBatch, filterBatch.state);
                    }
                }
            } else if (i == 2) {
                // Mode 2 passes the flag on as the video-enabled value for the live-call
                // controller.
                LiveCallVideoController.setVideoEnabled((LiveCallVideoController) this.target, this.flag);
            } else if (i != 3) {
                WorldModelViewModel worldModelViewModel = (WorldModelViewModel) this.target;
                // The flag is stored on the view model before muting is tried, so it is kept even
                // when no transport manager exists yet; in that case only a warning is logged.
                worldModelViewModel.mIsDisconnecting = this.flag;
                if (worldModelViewModel.mTransportManager != null) {
                    worldModelViewModel.mTransportManager.mutePlayOut(this.flag);
                } else {
                    LogCatLog.w("WorldModelViewModel", "setSoundMuted, mTransportManager is null, apply on transport created");
                }
            } else {
                ProfileActivity2 profileActivity2 = (ProfileActivity2) this.target;
                // Only the holder at adapter position 0 is handled, and only when it is a
                // ProfileNestedHolder; otherwise the task does nothing.
                if (profileActivity2.recyclerView.findViewHolderForAdapterPosition(0) instanceof ProfileNestedHolder) {
                    ProfileNestedHolder profileNestedHolder = (ProfileNestedHolder) profileActivity2.recyclerView.findViewHolderForAdapterPosition(0);
                    int i2 = 0;
                    List list = profileNestedHolder.historyList;
                    // When the flag is set, every HistoryItem entry is marked favorite and
                    // counted, and entries of other types are skipped; for example, a list of five
                    // entries holding three HistoryItem objects gives a count of 3.
                    if (this.flag) {
                        i2 = 0;
                        for (int i3 = 0; i3 < list.size(); i3++) {
                            if (list.get(i3) instanceof HistoryItem) {
                                ((HistoryItem) list.get(i3)).favorite = true;
                                i2++;
                            }
                        }
                    } else {
                        // Clearing leaves the count at 0, so the selection state below is reported
                        // as (0, 0).
                        for (int i4 = 0; i4 < list.size(); i4++) {
                            if (list.get(i4) instanceof HistoryItem) {
                                ((HistoryItem) list.get(i4)).favorite = false;
                            }
                        }
                    }
                    ProfileNestedHolder.DataHistoryItemSum dataHistoryItemSum = profileNestedHolder.summary;
                    // When a summary is present, it is marked selected and given the count as both
                    // arguments, for example (3, 3) for the five-entry list above.
                    if (dataHistoryItemSum != null) {
                        ProfileActivity2 activity = (ProfileActivity2) dataHistoryItemSum;
                        activity.selected = true;
                        activity.updateSelectionState(i2, i2);
                    }
                    // The adapter is refreshed after the favorite flags change, so the list
                    // redraws them.
                    profileNestedHolder.historyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
                // Bit 2 of DexAOPCenter.sFlag sends the call through DexAOPEntry with this class
                // and instance, and run returns without executing the body itself.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(DeferredUiTask2.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable th) {
            // Any Throwable, checked or unchecked, leaves run unchanged rather than wrapped.
            throw rethrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public DeferredUiTask2(Object obj, boolean z, int i) {
        // When a patch supplies constructor code, the fields are taken from the patch values in
        // the order mode, flag, target, and afterSuper completes initialisation.
        if (redirect != null) {
            ConstructorCode patch = PatchProxy.proxy(redirect, "1", new Object[]{obj, Boolean.valueOf(z), Integer.valueOf(i)});
            if (patch != null) {
                this.mode = (Integer) patch.getFieldValue(0);
                this.flag = (Boolean) patch.getFieldValue(1);
                this.target = patch.getFieldValue(2);
                patch.afterSuper(this);
                return;
            }
        }
        // Without a patch, the arguments are stored directly.
        this.mode = i;
        this.target = obj;
        this.flag = z;
    }

    public DeferredUiTask2(EmeraldEyesResultViewV2 emeraldEyesResultViewV2) {
        if (redirect != null) {
            // On the patch path, this constructor takes only mode from the patch values before
            // calling afterSuper.
            ConstructorCode patch = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesResultViewV2});
            if (patch != null) {
                this.mode = (Integer) patch.getFieldValue(0);
                patch.afterSuper(this);
                return;
            }
        }
        // Mode 0 with flag true means the result-view branch attaches the web view and may scroll
        // to child 0.
        this.mode = 0;
        this.target = emeraldEyesResultViewV2;
        this.flag = true;
    }
}
