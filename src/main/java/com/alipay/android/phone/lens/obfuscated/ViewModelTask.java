/*
 * Runnable whose mode picks one of three jobs for the profile and history screens. Mode 0 calls
 * EmeraldEyesMineRpcService.queryCollect and posts either a QueryResultTask or a mode-1
 * ViewModelTask to the CreationViewModel's mainHandler. Mode 1 tells the ProfileNestedHolder
 * callback that the query failed, adding an empty item or a footer to its creation list. Any other
 * mode deletes the items returned by DatabaseHelper.getHistoryList, removing images before each
 * row. The owner is cast according to mode, so it must match: CreationViewModel for modes 0 and 1,
 * HistoryViewModel otherwise.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alipay.android.phone.lens.emerald.creation.CreationItem;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.history.DatabaseHelper;
import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.FooterItem;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.widgets.CenteredImageSpan;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesMineRpcService;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.CollectInfoPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.QueryCollectRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.QueryCollectResultPB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewModelTask implements Runnable {

    /**
     * Page base id for the query and failure modes; the value given to getHistoryList in delete
     * mode.
     */
    public final long         baseId;
    public final Object     owner;
    public final int        mode;//0: 查询创作列表, 1: 查询失败回调, 其他: 删除历史记录

    public ViewModelTask(Object owner, long queryTime, int queryMode) {
        mode   = queryMode;
        this.owner = owner;
        baseId = queryTime;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            if (mode != 1) {
                // Images of each item are removed through the view model before its database row
                // is deleted.
                HistoryViewModel historyViewModel = (HistoryViewModel)owner;
                DatabaseHelper dbHelper = historyViewModel.dbHelper;
                long before = baseId;
                List<HistoryItem> historyItems = dbHelper.getHistoryList(before);
                LogCatLog.d("HistoryViewModel", "deleteBefore, before=" + before + ", size=" + historyItems.size());
                Iterator<HistoryItem> iterator = historyItems.iterator();
                while (iterator.hasNext()) {
                    HistoryItem historyItem = iterator.next();
                    historyViewModel.deleteImages(historyItem);
                    dbHelper.delete(historyItem);
                }
            } else {
                // If no callback is available, the failure is ignored.
                CreationViewModel.Callback callback = (CreationViewModel.Callback) ((CreationViewModel)owner).callbackRef.get();
                if (callback != null) {
                    long baseId = this.baseId;
                    // Assumes the callback is a ProfileNestedHolder; any other implementation
                    // throws ClassCastException here.
                    ProfileNestedHolder profileNestedHolder = (ProfileNestedHolder)callback;
                    LogCatLog.i("ProfileNestedHolder", "onQueryCreationFailed, baseId="+baseId);
                    // Placeholders and the loading flag are cleared in both outcomes below.
                    profileNestedHolder.removeCreationHeaderPlaceholders();
                    profileNestedHolder.removeCreationFooterPlaceholders();
                    profileNestedHolder.historyLoading = false;
                    ArrayList arrayList = profileNestedHolder.creationList;
                    // With nothing shown yet, a single empty item replaces the list, so the whole
                    // adapter is refreshed.
                    if (arrayList.isEmpty()) {
                        EmptyItem emptyItem = new EmptyItem(698679785, 698875959, new ProfileActionClickListener(profileNestedHolder, 1));
                        emptyItem.topMargin = 0;
                        arrayList.add((Object)emptyItem);
                        profileNestedHolder.creationAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        // Footer text: the first string in color, a space carrying the tinted
                        // icon, then a space and the second string in color2.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        Context context = profileNestedHolder.context;
                        int dimensionPixelSize = (int)context.getResources().getDimension(698614069);
                        int color = ContextCompat.getColor(context, 698548332);
                        int color2 = ContextCompat.getColor(context, 698548305);
                        spannableStringBuilder.append(context.getString(698875960));
                        spannableStringBuilder.append(" ");
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0, spannableStringBuilder.length(), 33);
                        Drawable drawable = ContextCompat.getDrawable(context, 698679828);
                        drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                        drawable.setTint(color2);
                        drawable.setTintMode(PorterDuff.Mode.SRC_IN);
                        // Example: if the first string has 4 characters, length is 5 here, the
                        // icon covers [5,6) and color2 text starts at 6.
                        int length = spannableStringBuilder.length();
                        spannableStringBuilder.append(" ");
                        spannableStringBuilder.setSpan(new CenteredImageSpan(drawable), length, spannableStringBuilder.length(), 33);
                        int length2 = spannableStringBuilder.length();
                        spannableStringBuilder.append(" ");
                        spannableStringBuilder.append(context.getString(698876177));
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), length2, spannableStringBuilder.length(), 33);
                        // The click span covers everything from the icon to the end and carries
                        // baseId.
                        spannableStringBuilder.setSpan(new ProfileNestedSpan(profileNestedHolder, baseId, 1), length, spannableStringBuilder.length(), 33);
                        arrayList.add((Object)new FooterItem((CharSequence)spannableStringBuilder, false));
                        // The footer was appended last, so only that position is announced.
                        profileNestedHolder.creationAdapter.notifyItemInserted(arrayList.size() - 1);
                        return;
                    }
                }
            }
        } else {
            EmeraldEyesMineRpcService service;
            CreationViewModel creationViewModel = (CreationViewModel) owner;
            service = (EmeraldEyesMineRpcService)ServiceFactory.getRpcProxy(EmeraldEyesMineRpcService.class);
            Handler handler = creationViewModel.mainHandler;
            long baseId  = this.baseId;
            // Without the RPC service the failure task is posted and no request is sent.
            if (service == null) {
                LogCatLog.w("CreateViewModel", "query, EmeraldEyesMineRpcService not found, baseId=" + baseId);

                // The failure task is created here and posted to mainHandler through
                // DexAOPEntry.hanlerPostProxy; the same pattern is used below.
                Runnable runnable = new ViewModelTask(creationViewModel, baseId, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                DexAOPEntry.hanlerPostProxy(handler, runnable);
                return;
            }
            QueryCollectResultPB queryCollectResultPB;
            try {
                QueryCollectRequestPB queryCollectRequestPB = new QueryCollectRequestPB();
                queryCollectRequestPB.baseId = baseId;
                // Only the "aigc_image_all" collection type is requested.
                queryCollectRequestPB.collectType = "aigc_image_all";
                queryCollectResultPB = service.queryCollect(queryCollectRequestPB);
            } catch (Exception throwable) {
                // Any exception from building or sending the request ends in the failure task.
                LogCatLog.e("CreateViewModel", "query, baseId=" + baseId, throwable);

                Runnable runnable = new ViewModelTask(creationViewModel, baseId, 1);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                DexAOPEntry.hanlerPostProxy(handler, runnable);
                return;
            }
            // A null result or success == false falls through to the failure task at the end.
            if (queryCollectResultPB != null) {
                if (queryCollectResultPB.success) {
                    ArrayList creationCache = new ArrayList();
                    List<CollectInfoPB> collectList = queryCollectResultPB.collectList;
                    if (null != collectList) {
                        for (CollectInfoPB collectInfoPB : collectList) {
                            // Null entries and entries without collectId or gmtCreate are skipped.
                            // For example, three entries with one missing gmtCreate give two
                            // CreationItems.
                            if (collectInfoPB == null) {
                                continue;
                            } else {
                                Long n = collectInfoPB.collectId;
                                if (n == null || collectInfoPB.gmtCreate == null) {
                                    continue;
                                }
                                creationCache.add((Object) new CreationItem(n, collectInfoPB.imageUrl, collectInfoPB.gmtCreate, collectInfoPB.oriImageUrl, collectInfoPB.requestId, collectInfoPB.targetFileId, collectInfoPB.prompt, collectInfoPB.collectType));
                                continue;
                            }
                        }
                    } // end if (null != collectList)
                    // A null hasNext counts as no further page.
                    boolean hasNext = (queryCollectResultPB.hasNext != null && queryCollectResultPB.hasNext);//查询结果中是否有下一页
                    LogCatLog.i("CreateViewModel", "query, baseId=" + baseId + ", size=" + creationCache.size() + ", hasNext=" + hasNext);
                    // Results, baseId and hasNext go to the main handler in a QueryResultTask with
                    // mode 0.
                    Runnable runnable = new QueryResultTask(creationViewModel, baseId, creationCache, hasNext, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    DexAOPEntry.hanlerPostProxy(handler, runnable);
                    return;
                }
            }

            Runnable runnable = new ViewModelTask(creationViewModel, baseId, 1);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            DexAOPEntry.hanlerPostProxy(handler, runnable);
            return;
        }
    }
}
