/*
 * Scroll listener that drives the tab page's floating bar from the feed's scroll position. On each
 * scroll it maps the last visible item to an index into the data source's split data, refreshes
 * the float data, then compares the page's float view position with that index. One slot ahead is
 * the partial zone, where accumulated dy sets the progress; further ahead sets progress 1, and at
 * or behind the index sets 0. An operation cell at the index or the next one widens each zone by
 * one slot. Scroll offset, maximum height and progress are all stored on the page across calls.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardFeedAdapter;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.util.ListUtil;
import com.alipay.mobile.antcardsdk.api.CSCardDataSource;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

/**
 * 处理卡片漂浮条事件
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class TabPageView63$5 extends RecyclerView.OnScrollListener {

    /**
     * Static patch hook; when set and supporting the call, onScrolled returns before its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final TabPageView63 this$0;

    public TabPageView63$5(TabPageView63 page) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page});
            if (code != null) {
                this.this$0 = (TabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = page;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = recyclerView;
            args[3] = RecyclerView.class;
            args[1] = dx;
            args[4] = int.class;
            args[2] = dy;
            args[5] = int.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        try {
            CSCardDataSource dataSource;
            // A missing adapter or data source ends the callback quietly, while a null scroll feed
            // view throws and is logged below.
            FlexCardFeedAdapter adapter = TabPageView63.getScrollFeedView(this.this$0).getAdapter();
            if (adapter == null)
                return;

            dataSource = adapter.getDataSource();
            if (dataSource == null)
                return;

            int lastVisibleItemPosition = TabPageView63.getScrollFeedLayout(this.this$0).findLastVisibleItem();
            List splitData = dataSource.getSplitData();
            // The real index must be below the size of splitData for the lookups below; otherwise
            // the callback stops before touching the float state.
            int realIndex = TabPageView63.getRealIndex(this.this$0, lastVisibleItemPosition, splitData);
            if (ListUtil.isEmpty(splitData) || splitData.size() <= realIndex) {
                return;
            }

            // Float data is refreshed with false before the position checks below read
            // getFloatViewPosition.
            TabPageView63.updateFloatData(this.this$0, dataSource, false);

            // 检测realIndex、realIndex+1是否有一个是运营位，是的话，则漂浮条需要多滑一个位置

            // 顶部漂浮
            boolean isOpOrder = false;
            // A card counts as an operation slot when its ext map holds the bizId value
            // operationCell; a null card or a null ext map does not count.
            CSCardInstance currentCsCard = (CSCardInstance) splitData.get(realIndex);
            if (currentCsCard != null) {
                Map extValue = currentCsCard.getExt();
                if (extValue != null) {
                    Object bizIdValue = extValue.get("bizId");
                    if ("operationCell".equals(bizIdValue)) {
                        isOpOrder = true;
                    }
                }
            }

            // The next card is checked only when it exists, so the last index in the list is
            // judged on its own card alone.
            if (splitData.size() > realIndex + 1) {
                CSCardInstance nextCsCard = (CSCardInstance) splitData.get(realIndex + 1);
                if (nextCsCard != null) {
                    Map extValue = nextCsCard.getExt();
                    if (extValue != null) {
                        Object bizIdValue = extValue.get("bizId");
                        if ("operationCell".equals(bizIdValue)) {
                            isOpOrder = true;
                        }
                    }
                }
            }

            // Example: with realIndex 3, float position 4 enters the partial zone, or positions 4
            // and 5 when an operation cell sits at index 3 or 4.
            boolean flex2show = (TabPageView63.getFloatViewPosition(this.this$0) == realIndex + 1);
            if (isOpOrder) {
                flex2show = (
                        TabPageView63.getFloatViewPosition(this.this$0) == realIndex + 1
                                || TabPageView63.getFloatViewPosition(this.this$0) == realIndex + 2);
            }


            if (flex2show) {
                // The maximum height is read from the adapter only while it is still 0, and any
                // value of 100 or less is then replaced by the page's minimum float height.
                if (TabPageView63.getFloatMaxHeight(this.this$0) == 0) {
                    TabPageView63.setFloatMaxHeight(this.this$0, adapter.calculateHeight(realIndex));
                }

                if (TabPageView63.getFloatMaxHeight(this.this$0) <= 100.0f) {
                    TabPageView63.setFloatMaxHeight(this.this$0, TabPageView63.getMinFloatHeight(this.this$0));
                }
                // Each scroll adds its dy to the stored offset, which is then clamped to the range
                // 0 to the maximum height.
                TabPageView63.setFloatScrollOffset(this.this$0, TabPageView63.getFloatScrollOffset(this.this$0) + dy);
                if (TabPageView63.getFloatScrollOffset(this.this$0) >= TabPageView63.getFloatMaxHeight(this.this$0)) {
                    TabPageView63.setFloatScrollOffset(this.this$0, TabPageView63.getFloatMaxHeight(this.this$0));
                }
                if (TabPageView63.getFloatScrollOffset(this.this$0) <= 0) {
                    TabPageView63.setFloatScrollOffset(this.this$0, 0);
                }

                // Progress falls from 1 at offset 0 to 0 when the offset equals the maximum
                // height.
                float factor = 1.0f - (TabPageView63.getFloatScrollOffset(this.this$0) / TabPageView63.getFloatMaxHeight(this.this$0));
                TabPageView63.setFloatViewProgress(this.this$0, factor);
            }


            // 全部漂浮
            boolean flex4hide = TabPageView63.getFloatViewPosition(this.this$0) > realIndex + 1;
            if (isOpOrder) {
                flex4hide = TabPageView63.getFloatViewPosition(this.this$0) > realIndex + 2;
            }
            // A negative float position skips this. Example: with realIndex 3, positions 5 and up
            // (6 and up next to an operation cell) set progress 1.
            if (TabPageView63.getFloatViewPosition(this.this$0) >= 0 && flex4hide) {
                TabPageView63.setFloatViewProgress(this.this$0, 1);
            }


            // 全部显示
            boolean flex5hide = TabPageView63.getFloatViewPosition(this.this$0) <= realIndex;
            if (isOpOrder) {
                flex5hide = TabPageView63.getFloatViewPosition(this.this$0) <= realIndex - 1;
            }
            // Example: with realIndex 3, positions 0 to 3 (0 to 2 next to an operation cell) set
            // progress 0.
            if (TabPageView63.getFloatViewPosition(this.this$0) >= 0 && flex5hide) {
                TabPageView63.setFloatViewProgress(this.this$0, 0);
            }


        } catch (Exception e) {
            // Any exception during the scroll update is logged and not rethrown from the scroll
            // callback.
            AlipassLogger.logException("TabPageView63", "RecommendVoucher addOnScrollListener", e);
        }

    }

}
