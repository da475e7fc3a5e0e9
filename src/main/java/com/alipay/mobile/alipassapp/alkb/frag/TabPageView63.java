/*
 * Builds one tab of a card feed: a RecyclerView of card instances, fed by a FeedDataSplitter,
 * driven by a script logic container, and optionally topped with a recommendation entry.
 * getFetchData creates the splitter lazily from the activity intent and any values given to
 * updateDeliverInfo. onAfterCreate then installs the splitter's result, cache and paging handlers,
 * registers the named commands the logic container may call, registers the event functions and
 * starts a local broadcast receiver; onDestroy unregisters and destroys these. The load callbacks
 * (onLoading, onCache, onResult, onEmpty, onError, onCancel) send a waitRpc flag to the feed
 * through updateWaitRpcState. handlerRecommendVoucher reads the page result and shows either a
 * floating button (floatView) or a bottom bar (joinView), never both, and moves the go-top button
 * and list padding to match.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a0;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.ButtonInfoVO;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.DynamicTabPassInfoResult;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.DynamicTabPassListResult;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.PageElementInfo;
import com.alipay.mobile.alipassapp.BaseTabPageView63;
import com.alipay.mobile.alipassapp.R;
import com.alipay.mobile.alipassapp.TabPageContext;
import com.alipay.mobile.alipassapp.alkb.data.CardFeedConverter;
import com.alipay.mobile.alipassapp.alkb.data.IFetchData;
import com.alipay.mobile.alipassapp.alkb.data.IPageLoadAdapter;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardFeedAdapter;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessorHelper;
import com.alipay.mobile.alipassapp.alkb.flex.dynalogic.FlexTaskDeliverFun;
import com.alipay.mobile.alipassapp.alkb.flex.dynalogic.FlexTaskExecuteFun;
import com.alipay.mobile.alipassapp.alkb.flex.dynalogic.NativeServiceFun;
import com.alipay.mobile.alipassapp.alkb.flex.dynalogic.command.CommandContext;
import com.alipay.mobile.alipassapp.alkb.flex.dynalogic.command.JsCpuStatusCommand;
import com.alipay.mobile.alipassapp.alkb.flex.dynalogic.service.FlexDNSTaskDeliverService;
import com.alipay.mobile.alipassapp.alkb.flex.dynalogic.service.FlexDNSTaskExecuteService;
import com.alipay.mobile.alipassapp.alkb.flex.event.FlexDialogHandler;
import com.alipay.mobile.alipassapp.alkb.flex.multitab.FlexMultiTabPageView;
import com.alipay.mobile.alipassapp.alkb.func.ClickableFloatPickUpBtnFun;
import com.alipay.mobile.alipassapp.alkb.func.ExtentedLongClickFunc;
import com.alipay.mobile.alipassapp.alkb.func.FilterFunc;
import com.alipay.mobile.alipassapp.alkb.func.JumpStatusFunc;
import com.alipay.mobile.alipassapp.alkb.func.RegisterTopFixFun;
import com.alipay.mobile.alipassapp.alkb.func.ScrollFunc;
import com.alipay.mobile.alipassapp.alkb.func.UpdateCardDataFunc;
import com.alipay.mobile.alipassapp.alkb.handler.FeedHandler;
import com.alipay.mobile.alipassapp.alkb.jump.JumpStatusCache;
import com.alipay.mobile.alipassapp.alkb.kb.ALPMainPage63;
import com.alipay.mobile.alipassapp.alkb.rpc.CardListTask;
import com.alipay.mobile.alipassapp.alkb.rpc.FeedDataSplitter;
import com.alipay.mobile.alipassapp.alkb.rpc.helper.VoucherTabPageLoadAdapter;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.biz.global.MrchGroupVoucherGlobal;
import com.alipay.mobile.alipassapp.biz.monitor.ConfigStore;
import com.alipay.mobile.alipassapp.biz.monitor.SpmHelper;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.mobile.alipassapp.command.CheckFloatPickupCommand;
import com.alipay.mobile.alipassapp.command.DeleteCellCommand;
import com.alipay.mobile.alipassapp.command.InsertAfterCellCommand;
import com.alipay.mobile.alipassapp.command.ModifyCellDataCommand;
import com.alipay.mobile.alipassapp.command.QueryMorePassListCommand;
import com.alipay.mobile.alipassapp.command.RefreshCommand;
import com.alipay.mobile.alipassapp.command.RemoveCellCommand;
import com.alipay.mobile.alipassapp.command.ScrollToIndexCommand;
import com.alipay.mobile.alipassapp.command.SetHiddenCommand;
import com.alipay.mobile.alipassapp.command.ShowFloatPickupCommand;
import com.alipay.mobile.alipassapp.func.TabCardFunc;
import com.alipay.mobile.alipassapp.helper.TabCardBroadcastReceiver;
import com.alipay.mobile.alipassapp.helper.TabPageHelper;
import com.alipay.mobile.alipassapp.services.AlipassDensityUtil;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.services.ListUtil;
import com.alipay.mobile.alipassapp.ui.app.AlipassApp;
import com.alipay.mobile.antcardsdk.api.CSCardDataSource;
import com.alipay.mobile.antcardsdk.api.CSException;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Feed view for one tab. Inherited state such as cardFeedView, fetchData, scrollHelper,
 * eventManager, tabName and topLogicContainer is read throughout, and most methods check it for
 * null or for its type before use.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class TabPageView63 extends BaseTabPageView63 implements FeedHandler {
    private static final String TAG = "TabPageView63";

    /**
     * Floating recommendation button. It is inflated on first use by addPageJumpFloatView, hidden
     * when a bottom bar is shown, and removed and set back to null when a result has no
     * pageElementInfo or an empty bottom list.
     */
    private ViewGroup floatView;
    /**
     * Bottom recommendation bar holding one item per ButtonInfoVO. Showing it hides floatView, and
     * showing floatView hides it.
     */
    private ViewGroup joinView;
    /**
     * Go-top button, created once in onAfterCreate and given to scrollHelper. Its bottom margin is
     * 20dp, or 66dp while the bottom bar is shown.
     */
    private View gotopView;

    /**
     * Built in onAfterCreate around the CommandContext, so it can run only the commands registered
     * before it was created; destroyed in onDestroy.
     */
    private FlexDNSTaskExecuteService taskExecuteService;
    /**
     * Sends tasks to topLogicContainer, for example the Scroll task from sendScrollToJscpu; also
     * handed to the host's float pickup view on the voucher tab.
     */
    private FlexDNSTaskDeliverService taskDeliverService;
    /**
     * The same JumpStatusCache instance is given to JumpStatusFunc in onAfterCreate; onResume
     * reads its REFRESH records from here.
     */
    private JumpStatusCache preloadQueue;
    /**
     * Task taken from the application in preloadCard. onPreloadReceived uses it again only when
     * its tabName matches this tab.
     */
    private CardListTask preloadData;
    /**
     * Set by updateDeliverInfo. When either this field or extInfo is non-empty, getFetchData uses
     * both fields in place of the intent's "dc" and "e" extras.
     */
    private String deliverContext;
    private String extInfo;
    /**
     * Created and registered in onAfterCreate and unregistered in onDestroy; it holds the feed
     * view and the fetcher.
     */
    private TabCardBroadcastReceiver cardReceiver;
    private TabPageHelper pageHelper;
    /**
     * Index last sent by sendScrollToJscpu; -1 until the first send. The same index is not sent
     * twice in a row unless the call forces it.
     */
    private int lastScrollIndex = -1;

    /**
     * Passed as the isCache argument of deliverTabStatusToJsCPU from onShow and onUnShow.
     */
    private boolean pageVisible = true;

    /**
     * Set by onUnShow after it reports. From then on, a showing tab reports pushState 2 instead of
     * 0.
     */
    private boolean unShown;

    /**
     * Set when onResume reloads for a REFRESH record. onResult then scrolls to the first card and
     * clears it, and any load ending through updateWaitRpcState(false) clears it as well.
     */
    private boolean pendingRefresh = false;

    /**
     * Position of the card whose ext bizId is "recommendVoucherHeader", or -1 when none was found.
     * A value of 0 or less makes a non-forced lookup scan again.
     */
    private int recommendTitleIndex = -1;

    /**
     * Last margin applied by handlerFrequent after clamping to the range 0 to baseMargin; it sets
     * the join view's offset.
     */
    private int bottomOffset = 0;

    private float scrollDistance = 0F;

    /**
     * Negative means not known yet, and handlerFrequent changes nothing until it becomes 0 or
     * more.
     */
    private int baseMargin = -1;

    private float fadeAlpha = 0F;

    /**
     * 150dp converted to pixels once, when the view is constructed.
     */
    private int floatThreshold = AlipassHelper.dp2px(150.0F);

    private long delayMs = 50;

    private long lastLoadTime = 0;

    /**
     * Guards frequentAreaChange so the header layout listener is added at most once per view.
     */
    private boolean frequentAreaListened = false;

    /**
     * Guards addScrollListener. The flag is never reset, so a float view inflated again does not
     * add a second listener.
     */
    private boolean scrollListenerAdded = false;

    /**
     * Guards registerAdapterObserver in the same way as the scroll listener flag.
     */
    private boolean adapterObserverRegistered = false;

    // 找到最后一个可见卡片之后连续隐藏的卡片，返回最后一个隐藏卡片的位置
    private int getReallyLastVisibleItem(int lastVisibleItem, List<CSCardInstance> instanceList) {
        // Any exception, including one from get(-1) when lastVisibleItem is -1, is logged, and the
        // method returns the index it was given.
        try {
            if (!ListUtil.isEmpty(instanceList)) {
                int number = instanceList.size();
                int firstHideIndex = lastVisibleItem + 1;
                // The run of hidden cards is extended only when the card at lastVisibleItem is
                // shown and the next card is hidden. Otherwise the index comes back unchanged.
                if (lastVisibleItem < number && firstHideIndex < number) {
                    CSCardInstance visibleItem = instanceList.get(lastVisibleItem);
                    if (visibleItem != null) {
                        CSCardInstance hideItem = instanceList.get(firstHideIndex);
                        if (hideItem != null) {
                            Map visibleExt = visibleItem.getExt();
                            Map hideExt = hideItem.getExt();
                            if (visibleExt != null && hideExt != null
                                    && !"true".equals(visibleExt.get("isHidden")) && "true".equals(hideExt.get("isHidden"))) {
                                // Example with flags [shown, shown, hidden, hidden, shown] and
                                // lastVisibleItem 1: i goes through 2 and 3, stops at 4, and 3 is
                                // returned. With [shown, hidden, hidden] and 0, i reaches 3 and 2
                                // is returned.
                                int i = firstHideIndex;
                                for (; i < number; i++) {
                                    CSCardInstance instance = instanceList.get(i);
                                    // A null card inside the hidden run ends the scan and returns
                                    // the original index, not a partial one.
                                    if (instance == null) {
                                        return lastVisibleItem;
                                    }
                                    Map ext = instance.getExt();
                                    if (ext == null || !"true".equals(ext.get("isHidden"))) {
                                        break;
                                    }
                                }
                                // i is either the first card that is not hidden or the list size,
                                // so i - 1 is the last hidden card in the run.
                                lastVisibleItem = i - 1;
                                return lastVisibleItem;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, "getReallyLastVisibleItem", e);
        }
        return lastVisibleItem;
    }

    @Override
    public void screenConfigChangeUpdatePage() {
        try {
            LoggerFactory.getTraceLogger().info("Alipass ", "TabPageView63 screenConfigChangeUpdatePage");
            // Only a FeedDataSplitter can be rebuilt here. It needs both its executor and its data
            // processor, and if either is missing the call only logs.
            if (fetchData instanceof FeedDataSplitter) {
                FeedDataSplitter splitter = (FeedDataSplitter) fetchData;

                ThreadPoolExecutor executorService = splitter.getThreadPoolExecutor();
                if (executorService == null) {
                    AlipassLogger.info("Alipass ", "TabPageView63 screenConfigChangeUpdatePage threadPoolExecutor == null return");
                    return;
                }

                CardFeedConverter dataProcessor = splitter.getDataProcessor();
                if (dataProcessor == null) {
                    AlipassLogger.info("Alipass ", "TabPageView63 screenConfigChangeUpdatePage dataProcessor == null return");
                    return;
                }
                // The processor is reset on this thread before the rebuild task is queued, so the
                // task always starts from a reset processor.
                dataProcessor.reset();
                // The task runs on the splitter's own executor, not on the thread that reported
                // the configuration change.
                executorService.execute(new TabPageView63$2(this, splitter, dataProcessor));
            }
        } catch (Exception e) {
            AlipassLogger.warn("TabPageView63", "Alipass screenConfigChangeUpdatePage: " + e.getMessage());
        }
    }

    public TabPageView63(Context context) {
        super(context);

        // Only this constructor marks the creation stage; the two-argument and three-argument
        // forms do not.
        ConfigStore.getInstance().markStage("ALPPASS_HOME_TAB_PAGE_START_CREATE_CARD_TAB");
    }

    public TabPageView63(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabPageView63(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void onPageSelected(boolean selected) {
        super.onPageSelected(selected);
        if (scrollHelper != null) {
            // Forwards the selection to scrollHelper so its scroll state follows the tab.
            scrollHelper.onPageSelected(selected);
        }
        AlipassLogger.info(TAG, "onPageSelected：" + selected);
    }

    @Override
    public void onListReset(CSCardInstance tabInstance, String id, String tabPage, boolean isCache, String uid, String userId, Map extInfo) {
        // 导购位 关闭操作
        try {
            // A reset closes the recommendation entry: the host's float pickup view and floor are
            // hidden, and a null result removes the float and bottom views. An exception here is
            // logged, and the list reset below still runs.
            if (getContext() instanceof ALPMainPage63) {
                ((ALPMainPage63) getContext()).getFloatPickupView().setVisibility(View.GONE);
                ((ALPMainPage63) getContext()).setFloorVisible(false, 1);
                // 值为空，那么就认为是关闭
                handlerRecommendVoucher(getContext(), null);
            }
        } catch (Exception e) {
            AlipassLogger.exception(TAG, e);
        }

        // The feed is reset only when it already has child views and a scrollHelper; on a first,
        // empty layout nothing here runs.
        if (cardFeedView != null && cardFeedView.getChildCount() > 0 && scrollHelper != null) {
            if (fetchData instanceof FeedDataSplitter) {
                ((FeedDataSplitter) fetchData).setLoadingMore(false);
                cardFeedView.onLoadFinish(true, extInfo);
            }

            if (tabPageContext != null) {
                tabPageContext.reset();
            }
            Runnable runnable = new TabPageView63$17(this, uid, userId, tabPage);
            Runnable backTopRunnable = new TabPageView63$18(this, tabInstance, id);

            // The clearing runnable always runs under the rollback config. Otherwise it runs only
            // when the extInfo map is non-null and its noNeedClearList is not "true", so a null
            // map skips it.
            if (AlipassBizConfig.matchConfigOfRollbackNoNeedClearList()) {
                runnable.run();
            } else if (extInfo != null && !"true".equals(extInfo.get("noNeedClearList"))) {
                runnable.run();
            }
            // 回到顶部
            cardFeedView.post(backTopRunnable);
        }
    }

    @Override
    public void updateFilterState(CSCardInstance instance, String targetId, Map map) {
        // A null instance does nothing. The target card is notified as well only when targetId is
        // non-empty and findCardInstance finds it.
        if (instance != null) {
            instance.postNotification("updateTemplateData", map);
            AlipassLogger.info("ArcScrollHelper", "updateFilterState");
            if (!TextUtils.isEmpty(targetId)) {
                CSCardInstance target = findCardInstance(targetId);
                if (target != null) {
                    target.postNotification("updateTemplateData", map);
                    AlipassLogger.info("ArcScrollHelper", "updateFilterState, updateTarget");
                }
            }
        }
    }

    @Override
    public void replaceRunable(List<CSCardInstance> instanceList, String path, boolean isCache, Map extInfo, Object result) {
        AlipassLogger.info("ArcScrollHelper", "replaceRunable ");
        if (cardFeedView != null) {

            FlexCardFeedAdapter adapter = cardFeedView.getAdapter();
            if (adapter != null) {
                // The page result is handled before the list is replaced, so the recommendation
                // views are updated before the new list is shown.
                handlePageResult(result);
                // In the "up_down" voucher version the whole list is replaced, signalled by an
                // empty path; in any other version only the given path is replaced.
                if (StringUtils.equals(MrchGroupVoucherGlobal.getInstance().getVersion(), "up_down")) {
                    // 完成的替换操作 + nodify
                    adapter.replaceList("", instanceList);
                } else {
                    // 完成的替换操作 + nodify
                    adapter.replaceList(path, instanceList);
                }
                // 隐藏进度条，以及提示是否有更多
                cardFeedView.onLoadFinish(true, extInfo);
                cardFeedView.post(new TabPageView63$19(this));
            }
        }
    }

    @Override
    public void onCache(List<CSCardInstance> instanceList, Object extInfo, Object request) {
        super.onCache(instanceList, extInfo, request);
        // Records that this tab opened with cached data.
        ConfigStore.getInstance().putExtra("ALPPASS_HOME_TAB_HAS_CACHE", "true");

        // Cached cards are on screen but the network request is still pending, so the feed is told
        // it is waiting.
        updateWaitRpcState(true);
    }

    @Override
    public void onCancel() {
        super.onCancel();

        if (scrollHelper != null) {
            // Stops the pull-to-refresh indicator. Without this a cancelled load would leave it
            // spinning.
            scrollHelper.stopRefresh();
        }

        updateWaitRpcState(false);
    }

    @Override
    public void onEmpty(String key) {
        super.onEmpty(key);

        // An empty result ends the wait the same way an error or a cancel does.
        updateWaitRpcState(false);
    }

    @Override
    public void onError(int errorCode, String message) {
        super.onError(errorCode, message);

        // Same clean-up as onCancel: stop the refresh indicator, then report that the wait has
        // ended.
        if (scrollHelper != null) {
            scrollHelper.stopRefresh();
        }

        updateWaitRpcState(false);
    }

    @Override
    public void onLoading() {
        super.onLoading();

        // Any new load marks the feed as waiting until onEmpty, onError or onCancel reports the
        // end.
        updateWaitRpcState(true);
    }

    @Override
    public void onResult(List<CSCardInstance> instanceList, Object extInfo, Object request) {
        super.onResult(instanceList, extInfo, request);

        // Under the rollback config every result scrolls to the first card. Otherwise only a
        // result after an onResume refresh does, and pendingRefresh is cleared so later pages keep
        // their position.
        if (AlipassBizConfig.matchConfigOfRollbackScrollToFirstWithFirstpage()) {
            AlipassLogger.info(TAG, "matchConfigOfRollbackScrollToFirstWithFirstpage");
            scrollHelper.scrollToFirst();
        } else if (pendingRefresh) {
            pendingRefresh = false;
            scrollHelper.scrollToFirst();
        }
        // Posted so it runs after the feed has handled the new result.
        cardFeedView.post(new TabPageView63$16(this));
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        RecyclerView recyclerView = cardFeedView;
        if (recyclerView != null && recyclerView.getItemAnimator() instanceof a0) {
            ((a0) cardFeedView.getItemAnimator()).A();
        }
        // The go-top view is created only once; on a repeat call the same view is handed to
        // scrollHelper again.
        if (scrollHelper != null) {
            if (gotopView == null) {
                gotopView = createGoTopView();
            }
            scrollHelper.setGoTopView(gotopView);
        }
        // The splitter's callbacks are installed only when fetchData is a FeedDataSplitter. The
        // recommendation handler is left out when its rollback config matches.
        if (fetchData instanceof FeedDataSplitter) {
            ((FeedDataSplitter) fetchData).setNoMoreText(getResources().getString(R.string.nomore_text));
            ((FeedDataSplitter) fetchData).setFirstPageHandler(new TabPageView63$1(this));
            ((FeedDataSplitter) fetchData).setCacheHandler(new TabPageView63$12(this));
            ((FeedDataSplitter) fetchData).setResultHandler(new TabPageView63$13(this));
            if (!AlipassBizConfig.matchConfigOfRollbackRecommendVoucher()) {
                ((FeedDataSplitter) fetchData).setRecommendVoucherHandler(new TabPageView63$14(this));
            }
        }
        ((FeedDataSplitter) fetchData).addLoadMoreDataHandler(new TabPageView63$15(this));

        // 注册 jsCPU 可执行的命令
        CommandContext commandContext = new CommandContext(this);
        // Each command name is bound to its handler class on this context before
        // taskExecuteService is built from it, so only names registered here can be executed.
        commandContext.setJsCpu(topLogicContainer);
        commandContext.registerCommand("modifyCellData", ModifyCellDataCommand.class);
        commandContext.registerCommand("setHidden", SetHiddenCommand.class);
        commandContext.registerCommand("insertAfterCell", InsertAfterCellCommand.class);
        commandContext.registerCommand("queryMorePassList", QueryMorePassListCommand.class);
        commandContext.registerCommand("removeCell", RemoveCellCommand.class);
        commandContext.registerCommand("updateJsCentreStatus", JsCpuStatusCommand.class);
        commandContext.registerCommand("deleteCell", DeleteCellCommand.class);
        commandContext.registerCommand("showFloatPickup", ShowFloatPickupCommand.class);
        // Under the matching rollback config checkFloatPickup is not registered, so calls for it
        // find no handler; the same applies to scrollToIndex below.
        if (AlipassBizConfig.matchConfigOfRollbackFloatPickup()) {
            AlipassLogger.info(TAG, "matchConfigOfRollbackFloatPickup");
        } else {
            commandContext.registerCommand("checkFloatPickup", CheckFloatPickupCommand.class);
        }
        commandContext.registerCommand("refresh", RefreshCommand.class);
        if (AlipassBizConfig.matchConfigOfRollbackScrollToIndex()) {
            AlipassLogger.info(TAG, "matchConfigOfRollbackFloatPickup");
        } else {
            commandContext.registerCommand("scrollToIndex", ScrollToIndexCommand.class);
        }
        // The execute service runs the registered commands; the deliver service sends tasks to the
        // same logic container the commands were bound to.
        taskExecuteService = new FlexDNSTaskExecuteService(commandContext);
        taskDeliverService = new FlexDNSTaskDeliverService(topLogicContainer);
        // One cache instance is shared: JumpStatusFunc receives it, and onResume reads REFRESH
        // records from it through preloadQueue.
        JumpStatusCache jumpStatusCache = preloadQueue = new JumpStatusCache();
        // Functions registered with registerHighPriorityFunc go through a separate registration
        // from those added with registerCsFun.
        eventManager.registerHighPriorityFunc(new JumpStatusFunc(activityContext, jumpStatusCache, spmAB));
        eventManager.registerHighPriorityFunc(new ScrollFunc(scrollHelper));
        eventManager.registerCsFun(new RegisterTopFixFun(topFixContainer, scrollHelper));
        eventManager.registerCsFun(new UpdateCardDataFunc(cardFeedView, this, (FeedDataSplitter) fetchData));
        // Casts the context to Activity, so this view must be hosted in an Activity.
        eventManager.registerCsFun(new ExtentedLongClickFunc((Activity) getContext(), this, "current", tabPageContext, "homeTab63"));
        eventManager.registerCsFun(new TabCardFunc(((FeedDataSplitter) fetchData).getTabCardManager(), spmAB));
        eventManager.registerCsFun(new NativeServiceFun(getContext(), cardFeedView, taskDeliverService));
        eventManager.registerHighPriorityFunc(new FlexTaskDeliverFun(getContext(), cardFeedView, taskDeliverService));
        eventManager.registerHighPriorityFunc(new FlexTaskExecuteFun(getContext(), cardFeedView, taskExecuteService,
                getTopFlexDNSTaskExecuteService(), getGroupType()));
        eventManager.registerCsFun(new ClickableFloatPickUpBtnFun(getContext()));
        // The same FilterFunc instance is registered and also supplies the splitter's filter data
        // handler, so both sides share one filter state.
        FilterFunc filterFunc = new FilterFunc(cardFeedView, this, fetchData);
        eventManager.registerCsFun(filterFunc);
        // Only the voucher tab on the main page gives its deliver service to the host's float
        // pickup view.
        if (getContext() instanceof ALPMainPage63 && TextUtils.equals(tabName, "voucher")) {
            ((ALPMainPage63) getContext()).getFloatPickupView().setTaskDeliverService(taskDeliverService);
        }
        ((FeedDataSplitter) fetchData).setFilterDataHandler(filterFunc.getFilterDataHandler());
        // The receiver is built before registration so that registerCardReceiver has an instance
        // to register. It is given this view right after.
        cardReceiver = new TabCardBroadcastReceiver(cardFeedView, fetchData);
        registerCardReceiver();
        cardReceiver.setTabPageView(this);
        (pageHelper = new TabPageHelper()).bind(cardFeedView, this);
    }

    private void postFindRecommendVoucherTitleIndex(CSCardDataSource dataSource, boolean force) {
        // The lookup runs 200 ms later on the feed view's message queue rather than immediately.
        cardFeedView.postDelayed(new TabPageView63$7(this, dataSource, force), 200L);
    }

    private void findRecommendVoucherTitleIndex(CSCardDataSource dataSource, boolean force) {
        try {
            // Scans when forced, or when no positive index is known yet; a null data source leaves
            // the old value.
            if ((force || recommendTitleIndex <= 0) && dataSource != null) {
                List splitData = dataSource.getSplitData();
                if (!ListUtil.isEmpty(splitData)) {
                    Iterator iterator = splitData.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        CSCardInstance instance = (CSCardInstance) iterator.next();
                        if (instance != null && instance.getExt() != null) {
                            // The first card whose ext bizId is "recommendVoucherHeader" wins, and
                            // the scan stops there.
                            if ("recommendVoucherHeader".equals(instance.getExt().get("bizId"))) {
                                recommendTitleIndex = index;
                                return;
                            }
                            index++;
                        }
                    }
                    // A non-empty list without the header sets -1. An empty list leaves the
                    // previous index in place.
                    recommendTitleIndex = -1;
                }
            }
        } catch (CSException e) {
            // If the data source throws, the index is cleared so that stale positions are not
            // used.
            recommendTitleIndex = -1;
            AlipassLogger.error(TAG, "findRecommendVoucherTitleIndex", e);
        }
    }

    private void setFloatViewAlpha(float alpha) {
        if (floatView != null) {
            // Alpha is applied at once; changes to visibility are posted. Any non-zero alpha on a
            // view that is not VISIBLE, or zero alpha on a view that is not GONE, posts one
            // runnable.
            ViewCompat.setAlpha(floatView, alpha);
            if (alpha != 0F && floatView.getVisibility() != View.VISIBLE) {
                floatView.post(new TabPageView63$8(this));
            }
            if (alpha == 0F && floatView.getVisibility() != View.GONE) {
                floatView.post(new TabPageView63$9(this));
            }
        }
    }

    private void initRecommendVoucherListeners() {
        if (cardFeedView != null) {
            try {
                // Forces a new scan, since the list may have changed since the header was last
                // found; a failure is only logged.
                postFindRecommendVoucherTitleIndex(cardFeedView.getDataSource(), true);
            } catch (Exception e) {
                AlipassLogger.error(TAG, "RecommendVoucher addOnGlobalLayoutListener", e);
            }
        }

        if (cardFeedView != null) {
            // Sets the feed's expand and pick-up listener again on every call, replacing the
            // previous one.
            cardFeedView.setOnListExpendPinkUpListener(new TabPageView63$6(this));
        }
    }

    private void frequentAreaChange() {
        try {
            Context context = getContext();
            // Works only on the main page with a multi-tab view and header container; in any other
            // case nothing is registered.
            if (context instanceof ALPMainPage63) {
                FlexMultiTabPageView tabPage = ((ALPMainPage63) context).getMultiTabPageView();
                if (tabPage != null) {
                    LinearLayout container = tabPage.getHeaderContainer();
                    if (container != null) {
                        // The flag is set right after adding, so repeated calls from both
                        // recommendation styles add one listener in total.
                        if (!frequentAreaListened) {
                            container.addOnLayoutChangeListener(new TabPageView63$11(this));
                            frequentAreaListened = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, "frequentAreaChange", e);
        }
    }

    // 回顶部按钮
    private View createGoTopView() {
        // A 60x60dp button at the bottom left, 20dp from the bottom and 3dp from the left. Its SPM
        // binding is set up before it is added.
        View gotopView = new View(getContext());
        SpmHelper.bindSpmWithParams(gotopView, "a144.b42187.c311594.d325545", "CardHolder",
                null, false, true);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                AlipassDensityUtil.dip2px(getContext(), 60.0F), AlipassDensityUtil
                .dip2px(getContext(), 60.0F));
        layoutParams2.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams2.bottomMargin = AlipassDensityUtil.dip2px(getContext(), 20.0F);
        layoutParams2.leftMargin = AlipassDensityUtil.dip2px(getContext(), 3.0F);
        // The dark icon is used only when the dark mode switch config is not "false" and the
        // system is in dark mode; otherwise the white icon is used.
        if (!"false".equalsIgnoreCase(ConfigResolver.getConfig("ALP_dark_mode_switch"))) {
            if (AUTokenManager.isDarkMode(getContext())) {
                gotopView.setBackgroundResource(R.drawable.gotop_icon_dark);
            } else {
                gotopView.setBackgroundResource(R.drawable.gotop_icon_white);
            }
        } else {
            gotopView.setBackgroundResource(R.drawable.gotop_icon_white);
        }
        addView(gotopView, layoutParams2);
        // Added invisible; Torch is told so that exposure tracking follows its visibility.
        gotopView.setVisibility(View.INVISIBLE);
        Torch.visibilityChanged(gotopView);

        return gotopView;
    }

    private void registerCardReceiver() {
        // 卡片状态改变添加
        IntentFilter intentFilter = new IntentFilter();
        // The same receiver handles all of these card state actions. LocalBroadcastManager
        // delivers only broadcasts sent inside this process.
        intentFilter.addAction("com.eg.android.AlipayGphone.alipass.action.DELETE");
        intentFilter.addAction("com.eg.android.AlipayGphone.alipass.action.PRESENT");
        intentFilter.addAction("com.eg.android.AlipayGphone.alipass.action.READ");
        intentFilter.addAction("com.eg.android.AlipayGphone.alipass.action.NEWPRESENT");
        intentFilter.addAction("com.eg.android.AlipayGphone.alipass.action.EXCLUSIVE_READ");

        intentFilter.addAction("com.eg.android.AlipayGphone.alipass.action.ACTION_SHARE_ING");
        intentFilter.addAction("com.eg.android.AlipayGphone.alipass.action.ACTION_CANCEL_SHARE");

        intentFilter.addAction("NEBULANOTIFY_KOUBEI_EXCLUSIVE_REFRESH");

        intentFilter.addAction("NEBULANOTIFY_ALIPASS_CARD_DELETE");

        intentFilter.addAction("com.eg.android.AlipayGphone.alipass.action.DELETE_BATCH");
        // This registration must be matched by the unregisterReceiver call in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(cardReceiver, intentFilter);
    }

    private void registerAdapterObserver() {
        // Registers one observer for the lifetime of the view; the feed's adapter must already be
        // set.
        if (cardFeedView != null && !adapterObserverRegistered) {
            cardFeedView.getAdapter().registerAdapterDataObserver(new TabPageView63$4(this));
            adapterObserverRegistered = true;
        }
    }

    private void addScrollListener() {
        // Adds one scroll listener for the lifetime of the view, no matter how many times the
        // float view is inflated.
        if (cardFeedView != null && !scrollListenerAdded) {
            cardFeedView.addOnScrollListener(new TabPageView63$5(this));
            scrollListenerAdded = true;
        }
    }

    @Override
    public boolean preloadCard() {
        boolean isPreLoad = false;

        try {
            // Needs preload enabled, the main page as context and an AlipassApp application;
            // otherwise it returns false and the normal fetch path runs.
            if (AlipassBizConfig.isPreloadEnabled() && getContext() instanceof ALPMainPage63
                    && ((ALPMainPage63) getContext()).getActivityApplication() instanceof AlipassApp) {
                preloadData = ((AlipassApp) ((ALPMainPage63) getContext()).getActivityApplication()).getCardListTask();
                // A task loaded for another tab is ignored, so one tab's cards never show in
                // another.
                if (preloadData != null && TextUtils.equals(preloadData.tabName, tabName)) {
                    if (fetchData instanceof FeedDataSplitter) {
                        ((FeedDataSplitter) fetchData).setPreloadTask(preloadData);
                    }

                    ConfigStore.getInstance().markStage("ALPPASS_HOME_PRECACHE_START");
                    ConfigStore.getInstance().putExtra("ALPPASS_HOME_TAB_OPEN_PRELOAD_DATA", "true");

                    // True is returned only when preloaded cards were applied and a fetch was
                    // started. The fetch(false) call follows the preloaded data so a real request
                    // can replace it.
                    if (preloadData.cardList != null && !preloadData.cardList.isEmpty() && fetchData instanceof FeedDataSplitter) {
                        ((FeedDataSplitter) fetchData).applyPreloadData(preloadData.cardList, preloadData.path,
                                preloadData.isCache, preloadData.extInfo, preloadData.result);
                        if (fetchData != null) {
                            fetchData.fetch(false);
                            isPreLoad = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and reported as no preload, so the caller falls back to a
            // normal load.
            AlipassLogger.exception("TabPageView63", e);
        }

        return isPreLoad;
    }

    @Override
    public void onResume() {
        super.onResume();
        AlipassLogger.info(TAG, "onResume");

        // Recomputed on every resume from the current tab name.
        if (tabName.equals("cert")) {
            isCertTab = true;
        } else {
            isCertTab = false;
        }

        if (preloadQueue != null) {
            // Only the first REFRESH record is used. pendingRefresh is set before reloadWith so
            // the coming onResult scrolls to the top.
            Iterator<JumpStatusCache.Record> iterator = preloadQueue.getRecords(JumpStatusCache.REFRESH).iterator();
            if (iterator.hasNext()) {
                JumpStatusCache.Record record = iterator.next();
                if (fetchData instanceof FeedDataSplitter) {
                    pendingRefresh = true;
                    ((FeedDataSplitter) fetchData).reloadWith(record.data);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onShow() {
        super.onShow();
        // Tells the logic container that the tab is shown; pushState is taken from isShowing and
        // unShown at this moment.
        deliverTabStatusToJsCPU("OnShow", pageVisible);
    }

    @Override
    public void onUnShow() {
        super.onUnShow();
        // Reports before unShown is set, so the first hide still reports with the earlier flag;
        // the flag affects later reports.
        deliverTabStatusToJsCPU("OnUnShow", pageVisible);
        unShown = true;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before anything else is torn down, so no broadcast can
        // reach a feed that is being destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(cardReceiver);
        if (pageHelper != null) {
            pageHelper.release();
        }
        if (taskExecuteService != null) {
            // Both task services are destroyed before super.onDestroy, while the state they use is
            // still set up.
            taskExecuteService.onDestroy();
        }
        if (taskDeliverService != null) {
            taskDeliverService.onDestroy();
        }
        super.onDestroy();
    }

    // 通知 jsCPU 页面待 RPC 状态
    private void updateWaitRpcState(boolean waitRpc) {
        // Sent as the string "true" or "false" under "waitRpc" through an updateTemplateData
        // notification.
        HashMap map = new HashMap<>();
        map.put("waitRpc", Boolean.toString(waitRpc));
        postnotification("updateTemplateData", map);
        // The end of any wait clears pendingRefresh, so a refresh that ends with an error or
        // cancel does not scroll a later result.
        if (!waitRpc) {
            pendingRefresh = false;
        }
    }

    public void handlerFrequent(int margin) {
        // Public entry point; always clamps the margin and stores it in bottomOffset.
        handlerFrequent(margin, false);
    }

    private void handlerFrequent(int margin, boolean reset) {
        // Runs only when a recommendation view exists and baseMargin is known, meaning 0 or more.
        if (floatView != null || joinView != null) {
            if (baseMargin >= 0) {
                try {
                    // In reset mode the margin is used as passed and bottomOffset keeps its last
                    // value.
                    if (!reset) {
                        // Example with baseMargin 100: a margin of 130 becomes 100, so the float
                        // view sits at 44dp+0 and the join view at 0. A margin of -20 becomes 0,
                        // giving 44dp+100 and 100.
                        if (margin >= baseMargin) {
                            margin = baseMargin;
                        }
                        if (margin <= 0) {
                            margin = 0;
                        }
                        bottomOffset = margin;
                    }
                    if (floatView != null) {
                        int bottomMargin = AlipassHelper.dp2px(44.0F) + baseMargin - margin;
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView.getLayoutParams();
                        // Layout params are set again only when the value changes, which avoids a
                        // layout pass on every scroll tick.
                        if (params.bottomMargin != bottomMargin) {
                            params.bottomMargin = bottomMargin;
                            floatView.setLayoutParams(params);
                        }
                    }
                    if (joinView != null) {
                        // The join view follows bottomOffset, not margin, so in reset mode it
                        // keeps the last clamped position.
                        int bottomMargin = baseMargin - bottomOffset;
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) joinView.getLayoutParams();
                        if (params.bottomMargin != bottomMargin) {
                            params.bottomMargin = bottomMargin;
                            joinView.setLayoutParams(params);
                        }
                    }
                } catch (Exception e) {
                    AlipassLogger.error(TAG, "handlerFrequent", e);
                }
            }
        }
    }

    public void sendScrollToJscpu(boolean b) {
        IPageLoadAdapter adapter = getTabPageLoadAdapter();
        // Only for the voucher page load adapter in the "up_down" version; any other adapter
        // returns here.
        if (adapter == null || !(adapter instanceof VoucherTabPageLoadAdapter) || !((VoucherTabPageLoadAdapter) adapter).getVoucherPageVersion().equals("up_down")) {
            return;
        }
        AlipassLogger.info(TAG, "sendScrollToJscpu");
        // Under the float pickup rollback config no scroll task is sent.
        if (AlipassBizConfig.matchConfigOfRollbackFloatPickup()) {
            AlipassLogger.info(TAG, "matchConfigOfRollbackFloatPickup");
            return;
        }
        try {
            if (cardFeedView != null) {
                int index = cardFeedView.getLastVisiblePositionWithAlipass();
                AlipassLogger.info(TAG, "sendScrollToJscpu-getLastVisiblePosition-index：" + index);
                // -1 means the feed has no visible position, so there is nothing to report.
                if (index == -1) {
                    AlipassLogger.warn(TAG, " sendScrollToJscpu-index=-1");
                    return;
                }
                // A position equal to the list size is moved back by one. Example: 10 cards and
                // index 10 gives 9.
                if (cardFeedView.getDataSource().getSourceData().size() == index) {
                    index = index - 1;
                }
                int finalIndex = index;
                // With b false, the same index is not sent twice in a row; b true forces it to be
                // sent again.
                if (!b && lastScrollIndex == finalIndex) {
                    return;
                }
                lastScrollIndex = index;
                AlipassLogger.info(TAG, " executorService.submit" + index);
                // The group id comes from the card's ext "mrchGroupId"; String.valueOf turns a
                // missing entry into the text "null".
                String id = String.valueOf((Object) ((CSCardInstance) cardFeedView.getDataSource().getSourceData().get(index))
                        .getExt().get("mrchGroupId"));
                // Sends {index, taskType: "Scroll", id} to the logic container only when the
                // deliver service exists.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("index", index);
                jsonObject.put("taskType", "Scroll");
                jsonObject.put("id", id);
                if (getFlexDNSTaskDeliverService() != null) {
                    getFlexDNSTaskDeliverService().deliverTaskTojSCPU(jsonObject);
                }
            }
        } catch (Exception e) {
            AlipassLogger.exception(TAG, e);
        }
    }

    public void updateDeliverInfo(String deliverContext, String extInfo) {
        // Stored first so that a fetcher created later picks these values up. An existing splitter
        // is updated at once.
        this.extInfo = extInfo;
        this.deliverContext = deliverContext;
        AlipassLogger.debug(TAG, "deliverContext:" + deliverContext);
        if (fetchData != null) {
            ((FeedDataSplitter) fetchData).setExtInfo(extInfo, deliverContext);
        }
    }

    public void onPreloadReceived(String key) {
        try {
            // Applied only while the tab is showing and the preload task belongs to this tab; a
            // hidden tab ignores late preload data.
            if (isShowing) {
                if (preloadData != null && TextUtils.equals(tabName, preloadData.tabName)) {
                    AlipassLogger.info("performanceLog", "ALPPerfMonitorUtil alipass-preload onReceived");
                    if (preloadData != null) {
                        List<CSCardInstance> cardList = preloadData.cardList;
                        // Uses updatePreloadData, not applyPreloadData, because preloadCard
                        // already set up the task.
                        if (cardList != null && !cardList.isEmpty() && fetchData instanceof FeedDataSplitter) {
                            ((FeedDataSplitter) fetchData).updatePreloadData(preloadData.cardList, preloadData.path,
                                    preloadData.isCache, preloadData.extInfo, preloadData.result);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AlipassLogger.exception(TAG, e);
        }
    }

    public void deliverTabStatusToJsCPU(String notification, boolean isCache) {
        try {
            // Under the rollback config, or without a logic container, only a log line is written.
            if (AlipassBizConfig.matchConfigOfRollbackSyncTabStatus()) {
                AlipassLogger.info(TAG, "matchConfigOfRollbackSyncTabStatus");
            } else if (topLogicContainer == null) {
                AlipassLogger.warn(TAG, "topLogicContainer == null");
            } else {
                // 0：展示中，1：未展示，2：展示过后又隐藏
                int pushState = isShowing ? unShown ? 2 : 0 : 1;
                JSONObject jsonObject = new JSONObject();
                // extInfo is sent as an explicit null key, and isCache and pushState are sent as
                // strings.
                jsonObject.put("extInfo", null);
                jsonObject.put("tabName", tabName);
                jsonObject.put("isCache", String.valueOf(isCache));
                jsonObject.put("pushState", String.valueOf(pushState));
                CSCardInstance cardInstance = topLogicContainer.getCardInstance();
                // The JSON object's inner map is what is posted to the card.
                Map<String, Object> innerMap = jsonObject.getInnerMap();
                AlipassLogger.info(TAG, "deliverTabStatusToJsCPU：" + notification + "--data" + jsonObject.toJSONString());
                if (cardInstance != null) {
                    cardInstance.postNotification(notification, innerMap);
                } else {
                    AlipassLogger.warn(TAG, "jsCPU == null");
                }
            }
        } catch (Exception e) {
            AlipassLogger.exception(TAG, e);
        }
    }

    private void handlerRecommendVoucher(Context context, Object result) {
        try {
            AlipassLogger.info(TAG, "RecommendVoucher handlerRecommendVoucher start");
            // Under the rollback config nothing changes, and any views already present stay as
            // they are.
            if (AlipassBizConfig.matchConfigOfRollbackRecommendVoucher()) {
                AlipassLogger.info(TAG, "RecommendVoucher handlerRecommendVoucher rollback");
            } else if (result == null) {
                AlipassLogger.info(TAG, "RecommendVoucher handlerRecommendVoucher result == null");
                if (floatView != null) {
                    floatView.setVisibility(View.GONE);
                }
                if (joinView != null) {
                    joinView.setVisibility(View.GONE);
                }
                if (gotopView != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gotopView.getLayoutParams();
                    params.bottomMargin = AlipassDensityUtil.dip2px(context, 20F);
                    gotopView.setLayoutParams(params);
                }
                if (context instanceof ALPMainPage63 && TextUtils.equals("voucher", tabName)) {
                    ((ALPMainPage63) context).updateBottomMargin(AlipassDensityUtil.dip2px(context, 20F));
                }
                if (cardFeedView != null) {
                    cardFeedView.setPadding(0, 0, 0, 0);
                }
                return;
            }
            PageElementInfo pageElementInfo = null;
            // pageElementInfo is read from either result type; any other type leaves it null.
            if (result instanceof DynamicTabPassInfoResult) {
                pageElementInfo = ((DynamicTabPassInfoResult) result).pageElementInfo;
                AlipassLogger.info(TAG, "RecommendVoucher handlerRecommendVoucher DynamicTabPassInfoResult");
            } else if (result instanceof DynamicTabPassListResult) {
                pageElementInfo = ((DynamicTabPassListResult) result).pageElementInfo;
                AlipassLogger.info(TAG, "RecommendVoucher handlerRecommendVoucher DynamicTabPassListResult");
            }
            // A missing pageElementInfo, or a result of any other type, detaches both views and
            // drops the references. The next float or bottom call then inflates again; the
            // listeners, already registered once, are not added again.
            if (pageElementInfo == null) {
                // 接口返回pageElementInfo为null
                AlipassLogger.info(TAG, "RecommendVoucher handlerRecommendVoucher pageElementInfo == null");
                if (floatView != null) {
                    floatView.setVisibility(View.GONE);
                    if (indexOfChild(floatView) >= 0) {
                        removeView(floatView);
                        floatView = null;
                    }
                }
                if (joinView != null) {
                    joinView.setVisibility(View.GONE);
                    if (indexOfChild(joinView) >= 0) {
                        removeView(joinView);
                        joinView = null;
                    }
                }
                if (gotopView != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gotopView.getLayoutParams();
                    params.bottomMargin = AlipassDensityUtil.dip2px(context, 20F);
                    gotopView.setLayoutParams(params);
                }
                if (context instanceof ALPMainPage63 && TextUtils.equals("voucher", tabName)) {
                    ((ALPMainPage63) context).updateBottomMargin(AlipassDensityUtil.dip2px(context, 20F));
                }
                if (cardFeedView != null) {
                    cardFeedView.setPadding(0, 0, 0, 0);
                }
            } else if (pageElementInfo.recVoucherHoverButton != null) {
                // 浮动样式
                AlipassLogger.info(TAG, "RecommendVoucher handlerRecommendVoucher 浮动样式");
                addPageJumpFloatView(context, pageElementInfo.recVoucherHoverButton);
            } else if (ListUtil.isEmpty(pageElementInfo.bottomFuncList)) {
                // 隐藏所有入口
                AlipassLogger.info(TAG, "RecommendVoucher handlerRecommendVoucher 隐藏所有入口");
                if (floatView != null) {
                    floatView.setVisibility(View.GONE);
                    if (indexOfChild(floatView) >= 0) {
                        removeView(floatView);
                        floatView = null;
                    }
                }
                if (joinView != null) {
                    joinView.setVisibility(View.GONE);
                    if (indexOfChild(joinView) >= 0) {
                        removeView(joinView);
                        joinView = null;
                    }
                }
                if (gotopView != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gotopView.getLayoutParams();
                    params.bottomMargin = AlipassDensityUtil.dip2px(context, 20F);
                    gotopView.setLayoutParams(params);
                }
                if (context instanceof ALPMainPage63 && TextUtils.equals("voucher", tabName)) {
                    ((ALPMainPage63) context).updateBottomMargin(AlipassDensityUtil.dip2px(context, 20F));
                }
                if (cardFeedView != null) {
                    cardFeedView.setPadding(0, 0, 0, 0);
                }
            } else {
                // 底部样式
                AlipassLogger.info(TAG, "RecommendVoucher handlerRecommendVoucher 底部样式");
                // Only a non-empty bottom list with no hover button reaches the bottom bar.
                addPageJumpBottomView(context, pageElementInfo.bottomFuncList);
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, "RecommendVoucher handlerRecommendVoucher", e);
        }
    }

    private void addPageJumpFloatView(Context context, ButtonInfoVO info) {
        try {
            // Shown only on the voucher tab; a null context or null info returns before any
            // change.
            if (context == null || info == null || !TextUtils.equals(tabName, "voucher")) {
                return;
            }
            if (floatView == null) {
                // Inflated without attaching, with this view as parent for layout params, then
                // added once with addView.
                floatView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alipass_main_recommend_voucher_float,
                        this, false);
                GradientDrawable drawable = new GradientDrawable();
                // A rounded background with a 25dp corner radius is built in code.
                drawable.setCornerRadius(AlipassDensityUtil.dip2px(context, 25F));
                drawable.setColor(Color.parseColor("#C9FF5A00"));
                floatView.setBackground(drawable);
                String spm = "";
                // The SPM is built only when both spmC and spmD are non-empty; otherwise the fixed
                // fallback is bound.
                if (!TextUtils.isEmpty(info.spmC) && !TextUtils.isEmpty(info.spmD)) {
                    spm = "a144.b42187." + info.spmC + "." + info.spmD;
                }
                if (TextUtils.isEmpty(spm)) {
                    spm = "a144.b42187.c403480.d542578";
                }
                SpmHelper.bindSpm(floatView, spm, "CardHolder", false, true);
                addView(floatView);

                // The layout, scroll and adapter listeners are registered after the first
                // inflation; their flags keep a re-inflated view from adding duplicates.
                frequentAreaChange();
                addScrollListener();
                registerAdapterObserver();
            } else {
                floatView.setVisibility(View.VISIBLE);
            }

            // Runs on every call, so the header index is found again for the current list.
            initRecommendVoucherListeners();
            TextView textView = (TextView) floatView.findViewById(R.id.tv_recommend_float);
            ImageView imageView = (ImageView) floatView.findViewById(R.id.iv_recommend_float);

            textView.setText(AlipassHelper.handlerString(info.text, ""));
            AlipassHelper.loadImage(context, imageView, info.iconUrl, 0, AlipassDensityUtil.dip2px(context, 10F));
            // The click listener is replaced on each call, so a click uses the latest button info.
            floatView.setOnClickListener(new TabPageView63$3(this, info));

            // In floating style the go-top button and host margin go back to 20dp and the list has
            // no bottom padding.
            if (gotopView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gotopView.getLayoutParams();
                params.bottomMargin = AlipassDensityUtil.dip2px(context, 20F);
                gotopView.setLayoutParams(params);
            }
            if (context instanceof ALPMainPage63 && TextUtils.equals("voucher", tabName)) {
                ((ALPMainPage63) context).updateBottomMargin(AlipassDensityUtil.dip2px(context, 20F));
            }
            if (cardFeedView != null) {
                cardFeedView.setPadding(0, 0, 0, 0);
            }
            // The bottom bar is only hidden, not removed, so it can be shown again.
            if (joinView != null) {
                joinView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, "RecommendVoucher addPageJumpFloatView", e);
        }
    }

    private void addPageJumpBottomView(Context context, List<ButtonInfoVO> infoList) {
        // A null context or an empty list returns before any view is touched.
        if (context == null || ListUtil.isEmpty(infoList)) {
            return;
        }
        try {
            if (TextUtils.equals(tabName, "voucher")) {
                // Created and attached once; later calls make the existing bar visible again.
                if (joinView == null) {
                    joinView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alipass_main_recommend_voucher_join,
                            this, false);
                    SpmHelper.bindSpm(joinView, "a144.b42187.c403480", "CardHolder", false, true);
                    addView(joinView);

                    frequentAreaChange();
                } else {
                    joinView.setVisibility(View.VISIBLE);
                }
                // Items are rebuilt from scratch on each call, so the bar matches infoList
                // exactly.
                joinView.removeAllViews();
                for (ButtonInfoVO info : infoList) {
                    // Inflated with joinView as parent for layout params but not attached; addView
                    // below attaches it.
                    View view = LayoutInflater.from(context).inflate(R.layout.alipass_main_recommend_voucher_join_item, joinView, false);
                    LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_recommend_item);
                    TextView textView = (TextView) view.findViewById(R.id.tv_recommend_item);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_recommend_item);

                    textView.setText(AlipassHelper.handlerString(info.text, ""));
                    AlipassHelper.loadImage(context, imageView, info.iconUrl, 0,
                            AlipassDensityUtil.dip2px(context, 10F));
                    // Icons are tinted with the primary text colour token so they follow the
                    // theme.
                    imageView.setColorFilter(AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_PRIMARY));

                    ll.setOnClickListener(new TabPageView63$10(this, info));
                    joinView.addView(view);
                    String spm = "";
                    if (!TextUtils.isEmpty(info.spmC) && !TextUtils.isEmpty(info.spmD)) {
                        spm = "a144.b42187." + info.spmC + "." + info.spmD;
                    }
                    // Unlike the float view, an item without both spmC and spmD gets no SPM
                    // binding.
                    if (!TextUtils.isEmpty(spm)) {
                        SpmHelper.bindSpm(ll, spm, "CardHolder", false, true);
                    }
                }
                joinView.setVisibility(View.VISIBLE);

                if (gotopView != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gotopView.getLayoutParams();
                    // The go-top button and host margin move up to 66dp and the list gets 50dp
                    // bottom padding, so both stay above the bar.
                    params.bottomMargin = AlipassDensityUtil.dip2px(context, 66F);
                    gotopView.setLayoutParams(params);
                }
                if (context instanceof ALPMainPage63 && TextUtils.equals("voucher", tabName)) {
                    ((ALPMainPage63) context).updateBottomMargin(AlipassDensityUtil.dip2px(context, 66F));
                }
                if (cardFeedView != null) {
                    cardFeedView.setPadding(0, 0, 0, AlipassDensityUtil.dip2px(context, 50F));
                }
                // Hidden rather than removed, so switching back to floating style only needs it
                // made visible again.
                if (floatView != null) {
                    floatView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AlipassLogger.error(TAG, "RecommendVoucher addPageJumpBottomView", e);
        }
    }

    @Override
    public FlexDNSTaskDeliverService getFlexDNSTaskDeliverService() {
        return taskDeliverService;
    }

    private FlexDNSTaskExecuteService getTopFlexDNSTaskExecuteService() {
        // Null unless the context is the main page, whose top container supplies the service.
        FlexDNSTaskExecuteService taskExecuteService = null;
        if (getContext() instanceof ALPMainPage63) {
            taskExecuteService = ((ALPMainPage63) getContext()).getTopContainer().getFlexDNSTaskExecuteService();
        }
        return taskExecuteService;
    }

    @Override
    public IFetchData getFetchData() {
        // Created on the first call and reused afterwards, so intent extras and delivery values
        // are read only once.
        if (fetchData == null) {
            DataProcessorHelper helper = new DataProcessorHelper(eventManager.getCSJSApiListener());
            fetchData = new FeedDataSplitter(helper, tabName, tabConfig, tabSource, tabScene);

            FlexDialogHandler.PageSpm spm = new FlexDialogHandler.PageSpm();
            spm.spmAB = this.spmAB;
            spm.bizType = getSpmBizType();

            ((FeedDataSplitter) fetchData).setPageSpm(this.tabPageContext, spm);
            Context context = this.activityContext;
            // Assumes activityContext is an Activity; the cast would throw otherwise.
            Activity activity = (Activity) context;
            Intent intent = activity.getIntent();
            String tabPage = "";
            String extInfo = "";
            String deliverContext = "";
            if (intent != null) {
                // tabPage is taken from the intent only when it is non-empty.
                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("tabPage"))) {
                    tabPage = activity.getIntent().getStringExtra("tabPage");
                }
                extInfo = activity.getIntent().getStringExtra("e");
                deliverContext = activity.getIntent().getStringExtra("dc");

                // The noNeedCache extra is passed on only when that feature is enabled.
                if (AlipassBizConfig.isNoNeedCacheEnabled()) {
                    String noNeedCache = activity.getIntent().getStringExtra("noNeedCache");
                    ((FeedDataSplitter) fetchData).setNoNeedCache(noNeedCache);
                }
            }
            // 外部设置过的参数优先
            if (!TextUtils.isEmpty(this.extInfo) || !TextUtils.isEmpty(this.deliverContext)) {
                // Both values are replaced together. Example: a field extInfo of "x" with a null
                // field deliverContext sends "x" and null, even if the intent had "dc".
                extInfo = this.extInfo;
                deliverContext = this.deliverContext;
            }

            AlipassLogger.debug(TAG, "extInfo-" + extInfo + ";deliverContext-" + deliverContext);
            ((FeedDataSplitter) fetchData).setExtInfo(extInfo, deliverContext);


            // appendExtInfo is passed through as given, which may be null when the extra is
            // missing.
            String extrajson = activity.getIntent().getStringExtra("appendExtInfo");
            ((FeedDataSplitter) fetchData).setAppendExtInfo(extrajson);
            // City info is set only when the intent's tabPage names this tab; a missing or empty
            // extra gives "".
            if (!TextUtils.isEmpty(tabPage) && tabPage.equals(this.tabName)) {
                String cityName = "";
                String cityAdcode = "";
                String districtAdcode = "";
                Intent intent_local = activity.getIntent();
                if (intent_local != null) {
                    if (!TextUtils.isEmpty(intent_local.getStringExtra("cityName"))) {
                        cityName = intent_local.getStringExtra("cityName");
                    }
                    if (!TextUtils.isEmpty(intent_local.getStringExtra("cityAdcode"))) {
                        cityAdcode = intent_local.getStringExtra("cityAdcode");
                    }
                    if (!TextUtils.isEmpty(intent_local.getStringExtra("districtAdcode"))) {
                        districtAdcode = intent_local.getStringExtra("districtAdcode");
                    }
                }
                ((FeedDataSplitter) fetchData).setCityInfo(cityName, cityAdcode, districtAdcode);
            }
        }
        return fetchData;
    }
}
