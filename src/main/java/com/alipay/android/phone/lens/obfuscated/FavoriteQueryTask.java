/*
 * Runs one of three favorite-list jobs, picked by mode. Mode 0 sends a cancel-collect RPC for one
 * collect id, unless the view model is closed, and only logs the outcome. Mode 1 queries favorites
 * from a base id and turns the valid entries into FavoriteItems. On success it posts a
 * QueryResultTask to the view model's main handler; on any failure it posts a new
 * FavoriteQueryTask with mode 2. Mode 2 updates the ProfileNestedHolder callback: it resets
 * loading state, then shows either an empty item with a retry action or a footer whose icon and
 * text retry the same base id.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alipay.android.phone.lens.emerald.favorite.FavoriteItem;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.FooterItem;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.widgets.CenteredImageSpan;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesMineRpcService;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.CollectInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.CancelCollectRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.CancelCollectResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.QueryCollectRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.QueryCollectResultPB;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteQueryTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0: remove a favorite, 1: query favorites, otherwise: report a failed query
    public final int mode;
    public final FavoriteViewModel viewModel;
    // collect id when removing, base id when querying
    public final long id;

    public FavoriteQueryTask(FavoriteViewModel viewModel, long id, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patched constructor assigns the final fields from the code object's values, in
            // declaration order: index 0 is mode, 1 is viewModel, 2 is id.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, Long.valueOf(id), Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.viewModel = (FavoriteViewModel) code.getFieldValue(1);
                this.id = (Long) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.viewModel = viewModel;
        this.id = id;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            int mode = this.mode;
            // Both results start as null, so an RPC call that throws leaves them null and the code
            // falls through to the failure handling.
            QueryCollectResultPB queryResult = null;
            CancelCollectResultPB cancelResult = null;
            if (mode != 0) {
                if (mode != 1) {
                    // If get() yields null, the failure report does nothing. A non-null callback
                    // is assumed to be a ProfileNestedHolder and is cast.
                    FavoriteViewModel.Callback callback = this.viewModel.callbackRef.get();
                    if (callback != null) {
                        ProfileNestedHolder holder = (ProfileNestedHolder) callback;
                        long baseId = this.id;
                        LogCatLog.i("ProfileNestedHolder", "onQueryFavoriteFailed, baseId=" + baseId);
                        // Loading UI is reset first, so both the empty and the footer presentation
                        // start from a state with no progress dialog and no placeholders.
                        holder.toggleProgressDialog(false);
                        holder.removeFavoriteFooterPlaceholders();
                        holder.isLoading = false;
                        ArrayList items = holder.items;
                        boolean empty = items.isEmpty();
                        RecyclerView.Adapter adapter = holder.favoriteAdapter;
                        // With no items, an empty item with a retry action is added and the whole
                        // adapter is refreshed. Otherwise a footer is appended and only that one
                        // insertion is notified.
                        if (empty) {
                            EmptyRetryAction action = new EmptyRetryAction(holder, 0);
                            EmptyItem item = new EmptyItem(698679785, 698875959, action);
                            item.topMargin = 0;
                            items.add(item);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // footer: failure text, an icon and a clickable retry text
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        Context context = holder.context;
                        // The icon is square; its side is a dimension resource truncated to whole
                        // pixels.
                        int iconSize = (int) context.getResources().getDimension(698614069);
                        int textColor = ContextCompat.getColor(context, 698548332);
                        int retryColor = ContextCompat.getColor(context, 698548305);
                        builder.append(context.getString(698875960));
                        builder.append(" ");
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span covers the failure text
                        // and its trailing space, from 0 to the current length.
                        builder.setSpan(new ForegroundColorSpan(textColor), 0, builder.length(), 33);
                        Drawable drawable = ContextCompat.getDrawable(context, 698679828);
                        drawable.setBounds(0, 0, iconSize, iconSize);
                        // SRC_IN tinting gives the icon the same color as the retry text.
                        drawable.setTint(retryColor);
                        drawable.setTintMode(PorterDuff.Mode.SRC_IN);
                        // Offsets worked through: if the failure text has length 6, the builder is
                        // 7 long here. The icon span takes the single space at [7,8), and
                        // retryStart is 8.
                        int iconStart = builder.length();
                        builder.append(" ");
                        builder.setSpan(new CenteredImageSpan(drawable), iconStart, builder.length(), 33);
                        int retryStart = builder.length();
                        builder.append(" ");
                        builder.append(context.getString(698876177));
                        builder.setSpan(new ForegroundColorSpan(retryColor), retryStart, builder.length(), 33);
                        // This span covers the icon through the end of the retry text, so tapping
                        // either one retries with the same baseId.
                        builder.setSpan(new ProfileNestedSpan(holder, baseId, 0), iconStart, builder.length(), 33);
                        items.add(new FooterItem(builder, false));
                        // items.size() - 1 is the position of the footer just added.
                        adapter.notifyItemInserted(items.size() - 1);
                        return;
                    }
                } else {
                    FavoriteViewModel viewModel = this.viewModel;
                    // The service is looked up on every run. A missing service is handled like a
                    // failed query.
                    EmeraldEyesMineRpcService service = (EmeraldEyesMineRpcService) ServiceFactory.getService(EmeraldEyesMineRpcService.class);
                    Handler handler = viewModel.mainHandler;
                    long baseId = this.id;
                    FavoriteQueryTask failTask;
                    if (service == null) {
                        LogCatLog.w("FavoriteViewModel", "query, EmeraldEyesMineRpcService not found, baseId=" + baseId);
                        // The failure is not shown here. A mode-2 task is built and posted to the
                        // main handler below, and that task updates the UI.
                        failTask = new FavoriteQueryTask(viewModel, baseId, 2);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(failTask);
                    } else {
                        try {
                            QueryCollectRequestPB request = new QueryCollectRequestPB();
                            request.baseId = baseId;
                            // Any exception from the RPC is logged and swallowed; queryResult then
                            // stays null and the failure task is posted.
                            queryResult = service.queryCollect(request);
                        } catch (Exception e) {
                            LogCatLog.e("FavoriteViewModel", "query, baseId=" + baseId, e);
                        }
                        // A returned result whose success is false also counts as a failure.
                        if (queryResult != null && queryResult.success) {
                            ArrayList list = new ArrayList<>();
                            List<CollectInfoPB> collectList = queryResult.collectList;
                            if (collectList != null) {
                                for (CollectInfoPB info : collectList) {
                                    // Null entries, and entries missing collectId or gmtCreate,
                                    // are skipped silently. For example, three entries with one
                                    // missing gmtCreate yield two items.
                                    if (info != null) {
                                        Long collectId = info.collectId;
                                        if (collectId != null && info.gmtCreate != null) {
                                            long collectIdValue = collectId;
                                            String requestId = info.requestId;
                                            String imageUrl = info.imageUrl;
                                            String oriImageUrl = info.oriImageUrl;
                                            long gmtCreate = info.gmtCreate;
                                            list.add(new FavoriteItem(requestId, imageUrl, collectIdValue, gmtCreate,
                                                    oriImageUrl));
                                        }
                                    }
                                }
                            }
                            Boolean hasNext = queryResult.hasNext;
                            boolean hasMore;
                            // A null hasNext is treated as no further page.
                            if (hasNext != null && hasNext) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            LogCatLog.i("FavoriteViewModel",
                                    "query, baseId=" + baseId + ", size=" + list.size() + ", hasNext=" + hasMore);
                            // The items, the baseId and the hasMore flag reach the UI only through
                            // this task, posted to the view model's main handler.
                            QueryResultTask resultTask = new QueryResultTask(viewModel, baseId, list, hasMore, 1);
                            // Each new runnable is registered with DexAOPEntry before it is
                            // posted.
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(resultTask);
                            DexAOPEntry.hanlerPostProxy(handler, resultTask);
                            return;
                        }
                        failTask = new FavoriteQueryTask(viewModel, baseId, 2);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(failTask);
                    }
                    DexAOPEntry.hanlerPostProxy(handler, failTask);
                }
                return;
            }
            // Once the view model is closed, removal stops before any RPC call is made.
            if (this.viewModel.closed.get()) {
                LogCatLog.d("FavoriteViewModel", "removeFavorite, isCleared");
                return;
            }
            long collectId = this.id;
            LogCatLog.i("FavoriteViewModel", "removeFavorite, collectId=" + collectId);
            EmeraldEyesMineRpcService service = (EmeraldEyesMineRpcService) ServiceFactory.getService(EmeraldEyesMineRpcService.class);
            // Without the service, removal is only logged; nothing is reported back to the UI.
            if (service == null) {
                LogCatLog.w("FavoriteViewModel", "sendCancelCollectionRequest, EmeraldEyesMineRpcService not found");
                return;
            }
            CancelCollectRequestPB request = new CancelCollectRequestPB();
            // The request carries a one-element id list holding this collect id.
            ArrayList<Long> list = new ArrayList<>();
            request.idList = list;
            list.add(Long.valueOf(collectId));
            try {
                // An exception is logged and swallowed, so cancelResult stays null and the log
                // below reports success=false.
                cancelResult = service.cancelCollect(request);
            } catch (Exception e) {
                LogCatLog.e("FavoriteViewModel", "cancelCollect", e);
            }
            LogCatLog.i("FavoriteViewModel",
                    new StringBuilder("sendCancelCollectionRequest, collectId=").append(collectId).append(", success=")
                    .append(cancelResult != null && cancelResult.success.booleanValue()).toString());
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow$ instead of
            // being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // After its own patch check, this stub entry runs the same body that run uses.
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
            // When bit 2 of DexAOPCenter.sFlag is set, run hands this task to DexAOPEntry's
            // runnable proxy and does not call the body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FavoriteQueryTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable leave run without being declared. This method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
