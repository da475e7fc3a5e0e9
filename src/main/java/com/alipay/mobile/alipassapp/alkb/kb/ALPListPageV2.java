/*
 * Shows one list of passes as a feed of flex cards, chosen by group type (card, voucher, ticket or
 * another value) and by a current or past time status, with a title-bar right button that either
 * opens the past list or clears expired data. Creation reads the launch intent into fields, then
 * builds a PageDataLoader, an EventManager with its card functions, a card service registration
 * and a local broadcast receiver, and starts the first load. Loaded and filtered data reach the
 * FlexCardFeedView through loader handlers and the FilterResultListener callbacks. Performance
 * stages go under one traceId and spider link, and tracking events use an spm page id that
 * readIntent derives. The static session values in AlipassCardUtils are set on creation and resume
 * and blanked on pause. Most methods first offer their call to PatchProxy when patchRedirect is
 * set.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.o2o.o2ocommon.util.AlipayUtils;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Activity_onRestart__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.DynamicTabPassListResult;
import com.alipay.mobile.alipassapp.R;
import com.alipay.mobile.alipassapp.alkb.card.AlipassCardUtils;
import com.alipay.mobile.alipassapp.alkb.data.IPageLoadAdapter;
import com.alipay.mobile.alipassapp.alkb.filter.FilterResultListener;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardContainer;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardFeedAdapter;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardFeedView;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardSingleView;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessorHelper;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.RefreshCallBackInterface;
import com.alipay.mobile.alipassapp.alkb.flex.event.EventManager;
import com.alipay.mobile.alipassapp.alkb.flex.utils.CSServiceUtils;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.alkb.func.FilterFunc;
import com.alipay.mobile.alipassapp.alkb.func.JumpReadFunc;
import com.alipay.mobile.alipassapp.alkb.func.LongClickFunc;
import com.alipay.mobile.alipassapp.alkb.func.RecommendJumpFunc;
import com.alipay.mobile.alipassapp.alkb.func.RefreshPageFun;
import com.alipay.mobile.alipassapp.alkb.func.UpdateCardDataFunc;
import com.alipay.mobile.alipassapp.alkb.rpc.PageDataLoader;
import com.alipay.mobile.alipassapp.alkb.rpc.helper.PageAdapterFactory;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.mobile.alipassapp.biz.tracker.PerformanceMonitor;
import com.alipay.mobile.alipassapp.biz.tracker.SpmHelper;
import com.alipay.mobile.alipassapp.cubewidget.AlipassDetailInfoItem;
import com.alipay.mobile.alipassapp.cubewidget.PassOperationZone;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.alipassapp.helper.CardBroadcastReceiver;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.ui.entry.AlipassEntryUtil;
import com.alipay.mobile.alipassapp.util.CardActionHelper;
import com.alipay.mobile.alipassapp.util.TimeStatusHelper;
import com.alipay.mobile.alipassapp.util.TrackingHelper;
import com.alipay.mobile.antcardsdk.api.CSServiceConfig;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityStatusBarSupport;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.monitor.spider.apm.SpiderFullLinkBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPListPageV2 extends BaseActivity implements Activity_onRestart__stub, FilterResultListener, ActivityStatusBarSupport {
    /**
     * Log tag used by the logging calls in this class.
     */
    public static String logTag = "ALPListPageV2";
    /**
     * Static flag shared by all instances: set true at the end of creation and false in the
     * destroy cleanup.
     */
    public static boolean isPageAlive;
    /**
     * When non-null, each guarded method hands its call to PatchProxy with its own id string, and
     * a supported result replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected ViewGroup rootView;
    protected AUTitleBar titleBar;
    protected FlexCardContainer cardContainer;
    protected PageDataLoader dataLoader;
    protected EventManager eventManager;
    /**
     * Raw time status extra; TimeStatusHelper.isCurrent and isPast classify it, and it is also
     * embedded in session ids and innerSource.
     */
    protected String timeStatus;
    /**
     * Group type from the intent; the values card, voucher and ticket select titles and spm ids,
     * and any other value falls through to empty strings.
     */
    protected String groupType;
    protected String partnerId;
    /**
     * Filter string from the intent extra "e"; isFilteredOut may rewrite it on the expired entry
     * before it is hashed into pageInfo and handed to the loader.
     */
    protected String timeFilter;
    protected boolean fromSchemeEntryCurrent = false;
    protected boolean fromSchemeEntryExpired = false;
    protected IPageLoadAdapter pageAdapter;
    private CSServiceUtils csServiceUtils;
    private AUProgressDialog progressDialog;
    /**
     * Reused tracking map; buildTrackingParams overwrites its six keys on each call and returns
     * this same object.
     */
    private Map<String, String> extraParams;
    /**
     * Page descriptor from buildPageInfo, handed to the loader through setPageParams.
     */
    private String pageInfo;
    /**
     * Trace id under which every PerformanceMonitor stage of this page is recorded.
     */
    private String traceId;

    private String alipassSource;
    private String sessionId;//用于数据跟踪
    private String lastInnerSource;
    private String chInfo;
    /**
     * Spm page id from getSpmPageId; it is empty for group types other than card, voucher and
     * ticket.
     */
    protected String spmPageId;
    private String alpSource;

    /**
     * Right-button handler in clear mode: asks the loader to clear expired data, and the click
     * does nothing while the loader is null.
     */
    protected View.OnClickListener clearDataClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (null != dataLoader) {
                dataLoader.clearExpireData();
            }
        }

    };

    /**
     * Right-button handler in expired-link mode: opens a past list for the same group type and
     * then reports the click.
     */
    protected View.OnClickListener expiredClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            launchPage(ALPListPageV2.this, groupType, true);
            reportTitleClick();
        }
    };

    /**
     * Lets onResume skip its refresh on the first resume, which comes right after onCreate has
     * started the initial load.
     */
    private boolean isFirstResume = true;
    public String defaultGroupType;
    /**
     * Computed in readIntent from the filter; when true, every resume hides the right button.
     */
    protected boolean needRefresh;

    private boolean isRightButtonShown = false;

    private boolean isSlipped = false;

    /**
     * Set by the layout listeners once the container has a positive height; after that,
     * reportSpiderStage stops marking that kind's spider section.
     */
    private boolean netSpiderReported = false;
    private boolean cacheSpiderReported = false;
    /**
     * Set whenever the loader reports a finished data load.
     */
    private boolean feedLoaded = false;
    /**
     * Guards endSpiderTracing so the spider link is ended at most once.
     */
    private boolean spiderEnded = false;
    /**
     * Receiver for card actions; built in initComponents, registered right after, and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver cardReceiver;
    /**
     * 顶部fix容器
     */
    private FlexCardSingleView topFixContainer;
    private CardActionHelper cardActionHelper;
    /**
     * Each layout listener is created at most once; a non-null value stops registerLayoutListener
     * from adding a second one of that kind.
     */
    private ViewTreeObserver.OnGlobalLayoutListener cacheLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener netLayoutListener;

    private void __onCreate_stub_private(Bundle savedInstanceState) {
        // A non-null patchRedirect whose PatchProxy call reports isSupported replaces the body,
        // and the method returns at once; the same guard opens the other methods.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "3", Bundle.class, void.class).isSupported) {
            return;
        }
        // super.onCreate must run before setContentView in initLayout and before any view lookup.
        super.onCreate(savedInstanceState);
        initTracing();
        // initTracing normally sets traceId; a trace id is created here only if it did not.
        if (TextUtils.isEmpty(traceId)) {
            traceId = PerformanceMonitor.getInstance().createTraceId(this);
        }
        // Order matters: readIntent fills groupType, timeStatus, pageAdapter, pageInfo and
        // spmPageId, which initComponents passes into the loader and event manager, and
        // initPageData needs the dataLoader created there.
        initLayout();
        readIntent();
        initViews();
        initComponents();
        initPageData();
        SpmTracker.onPageCreate(this, spmPageId);
        // The tracking map starts empty after setup; buildTrackingParams refills it on each
        // report.
        extraParams = new HashMap<>();
        // On a current list whose loader reports no data at this point, the right button becomes
        // the link to the past list for this group type.
        if (TimeStatusHelper.isCurrent(timeStatus)) {
            if (null == dataLoader || !dataLoader.hasData()) {
                showExpiredState();
            }
        }
        isPageAlive = true;
        // The creation event is reported with the session and source values that initComponents
        // read from the intent.
        SpmHelper.reportPageEvent(this, spmPageId, "CardHolder", buildTrackingParams());
    }

    /**
     * 生成跟踪信息
     */
    private Map buildTrackingParams() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "54", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        // Creates the map lazily if a report comes before onCreate's assignment, then writes
        // is_slipped as "true" or "false" plus five source and session values; extras that were
        // absent are stored as null.
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put("is_slipped", Boolean.toString(isSlipped));
        extraParams.put("alpSource", alpSource);
        extraParams.put("chinfo", chInfo);
        extraParams.put("alipassSessionId", sessionId);
        extraParams.put("lastInnerSource",lastInnerSource);
        extraParams.put("alipassSource",alipassSource);
        return extraParams;
    }

    /**
     * True only when the loader exists and reports data; onResume uses it to decide whether a
     * later resume refreshes.
     */
    private boolean hasDataLoaded() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "55", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return null != dataLoader && dataLoader.hasData();
    }

    /**
     * Builds a pipe-separated descriptor: the adapter's group type version, falling back to
     * groupType, then partnerId or "", the hash code of timeFilter or 0, and timeStatus. Example:
     * no adapter version, groupType "card", no partner, no filter and timeStatus "PAST" give
     * "LT:card|PID:|EHC:0|TS:PAST".
     */
    private String buildPageInfo() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "56", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        AlipassLogger.debug(logTag, "pageAdapter.getGroupTypeVersion()--" + ((pageAdapter != null && StringUtils.isNotEmpty(pageAdapter.getGroupTypeVersion())) ? pageAdapter.getGroupTypeVersion() : "空的"));

        return String.format("LT:%s|PID:%s|EHC:%s|TS:%s", (pageAdapter != null && StringUtils.isNotEmpty(pageAdapter.getGroupTypeVersion())) ? pageAdapter.getGroupTypeVersion() : groupType, TextUtils.isEmpty(partnerId) ? "" : partnerId,
                !TextUtils.isEmpty(timeFilter) ? timeFilter.hashCode() : 0, timeStatus);
    }

    /**
     * Starts the first load and records both the cache and net UI stages right away; with no
     * loader nothing is loaded or recorded.
     */
    private void initPageData() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "57", void.class).isSupported) {
            return;
        }
        if (null != dataLoader) {
            dataLoader.initData();

            reportSpiderStage(true);
            reportSpiderStage(false);
        }
    }

    /**
     * Refreshes through the loader with the flag false, the same call a later onResume makes; the
     * template-switch callback triggers it.
     */
    private void refreshData() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "63", void.class).isSupported) {
            return;
        }
        if (null != dataLoader) {
            dataLoader.refrshData(false);
        }
    }

    /**
     * Reports the page event and the pause with freshly built params, then blanks the static
     * session and innerSource values that initComponents and onResume set.
     */
    private void __onPause_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        super.onPause();
        SpmHelper.reportPageEvent(this, spmPageId, "CardHolder", buildTrackingParams());
        SpmTracker.onPagePause(this, spmPageId, "CardHolder", buildTrackingParams());

        AlipassCardUtils.alipassSessionId = "";
        AlipassCardUtils.innerSource = "";
    }

    /**
     * Only forwards to the base class.
     */
    private void __onRestart_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "9", void.class).isSupported) {
            return;
        }
        super.onRestart();
    }

    private void __onResume_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
            return;
        }
        super.onResume();

        // A filter that was not judged filtered out keeps the right button hidden on every resume.
        if (needRefresh) {
            setRightButton(true, false, "", null);
        }

        SpmTracker.onPageResume(this, spmPageId);
        // The first resume follows onCreate's initial load and is skipped; later resumes refresh
        // only when data is already present.
        if (!isFirstResume && hasDataLoaded()) {
            if (null != dataLoader) {
                dataLoader.refrshData(false);
            }
        }
        isFirstResume = false;

        // Restores the static values blanked in onPause; for groupType card and timeStatus PAST
        // the innerSource is AlipassListPage_card_PAST.
        AlipassCardUtils.alipassSessionId = sessionId;
        AlipassCardUtils.innerSource = "AlipassListPage_"+groupType+"_"+timeStatus;
    }

    /**
     * Subscribes cardReceiver to ten card actions on the app's LocalBroadcastManager through the
     * DexAOPEntry proxy; cardReceiver must already exist, so this runs at the end of
     * initComponents after it is built.
     */
    private void registerCardReceiver() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "64", void.class).isSupported) {
                return;
            }
            IntentFilter intentFilter = new IntentFilter();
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
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(LocalBroadcastManager.getInstance(this),
                    cardReceiver, intentFilter);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through sneakyThrow; the same
            // wrapping is used by the other try blocks that rethrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the EXTRA_KEY_TITLE extra, or "" when there is no intent or no such extra, so the
     * title bar never receives null from here.
     */
    private String getIntentTitle() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "65", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String title = "";
        if (null != getIntent()) {
            String titleValue = getIntent().getStringExtra("EXTRA_KEY_TITLE");
            if (null != titleValue) {
                title = titleValue;
            }
        }
        return title;
    }

    @Override
    public int getStatusBarColor() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "46", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Uses the same card color token that initViews gives the title bar when the dark mode
        // switch is on.
        return AUTokenManager.getToken(this, ColorToken.COLOR_CARD);
    }

    /**
     * 初始化埋点工具
     */
    public void initTracing() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "52", void.class).isSupported) {
            return;
        }
        traceId = PerformanceMonitor.getInstance().createTraceId(this);
        // appStartTime is a static value shared across pages; only the first page that sees it
        // positive records it as the app start stage under its own trace.
        if(PerformanceMonitor.appStartTime > 0L ){
            PerformanceMonitor.getInstance().recordStageAt(traceId, "ALPPASS_APP_START", PerformanceMonitor.appStartTime);
            //再次调用后置为负数
            PerformanceMonitor.appStartTime = -1L;
        }
        PerformanceMonitor.getInstance().recordStage(traceId, "ALPPASS_COMMON_LIST_CREATE");

        // Starts the spider link that endSpiderTracing ends and onDestroy dumps; this method and
        // reportSpiderStage mark sections on it.
        SpiderFullLinkBridge.start("ALPPASS_SPIDER_BIZ_LIST_PAGE");

        PerformanceMonitor.getInstance().markSpiderSection("ALPPASS_SPIDER_BIZ_LIST_PAGE", "ALPPASS_SPIDER_LIST_PAGE_FIRST");
    }

    public void endSpiderTracing() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "53", void.class).isSupported) {
            return;
        }
        if (!spiderEnded) {
            spiderEnded = true;
            SpiderFullLinkBridge.justEnd("ALPPASS_SPIDER_BIZ_LIST_PAGE");
        }
    }

    public void initViews() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "39", void.class).isSupported) {
            return;
        }
        rootView = (ViewGroup) findViewById(R.id.root);
        titleBar = (AUTitleBar) findViewById(R.id.title_bar);
        cardContainer = (FlexCardContainer) findViewById(R.id.flex_card_container);
        topFixContainer = (FlexCardSingleView) findViewById(R.id.top_fix_container);
        // Clears the feed view's margins; the cast requires its layout params to be FrameLayout
        // params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardContainer.getFeedView().getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        cardContainer.getFeedView().setLayoutParams(params);
        // Any config value other than "false" in any letter case, including a missing one, selects
        // the card color token; for example null gives the token and "FALSE" gives white.
        if (!"false".equalsIgnoreCase(ConfigResolver.getConfig("ALP_dark_mode_switch"))) {
            int color = AUTokenManager.getToken(this, ColorToken.COLOR_CARD);
            titleBar.getTitleBarRelative().setBackgroundColor(color);
        } else {
            titleBar.getTitleBarRelative().setBackgroundColor(Color.WHITE);
        }

        // With English active, known Chinese titles are swapped for string resources; otherwise
        // the intent title is shown unchanged.
        if (AlipassHelper.getIsUseEnLangu()) {
            resolveTitle(getIntentTitle());
        } else {
            setTitleText(getIntentTitle());
        }
    }

    /**
     * Maps groupType to the matching expired label; for other group types the label stays empty
     * and the button is left as it was. With a label and a title bar, the right button is shown
     * enabled with expiredClickListener and its exposure is reported.
     */
    public void showExpiredState() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "43", void.class).isSupported) {
            return;
        }
        String title = "";
        if ("ticket".equals(this.groupType)) {
            title = getString(R.string.str_expired_ticket);
        } else if ("voucher".equals(this.groupType)) {
            title = getString(R.string.str_expired_pass);
        } else if ("card".equals(this.groupType)) {
            title = getString(R.string.str_expired_card);
        }
        if (null != titleBar && !TextUtils.isEmpty(title)) {
            setRightButton(false, true, title, expiredClickListener);
            reportTitleExposure();
        }
    }

    /**
     * Picks the fixed spm for the group type; for other types the expose call still runs with an
     * empty spm. The spm is attached to the right button only when the title bar and button exist.
     */
    public void reportTitleExposure() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "44", void.class).isSupported) {
            return;
        }
        String rgistSpm = "";
        if ("voucher".equals(this.groupType)) {
            rgistSpm = "a144.b18344.c46063.d94072";
        } else if ("card".equals(this.groupType)) {
            rgistSpm = "a144.b18341.c46053.d94052";
        } else if ("ticket".equals(this.groupType)) {
            rgistSpm = "a144.b18342.c46057.d94059";
        }
        TrackingHelper.expose(rgistSpm, "CardHolder", null);
        if ((null != titleBar) && (null != titleBar.getRightButton())) {
            SpmHelper.setViewSpm(titleBar.getRightButton(), rgistSpm, null);
        }
    }

    /**
     * Reports a click only for card, voucher and ticket, with the same spm values that the
     * exposure uses.
     */
    public void reportTitleClick() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "48", void.class).isSupported) {
            return;
        }
        String clickSpm = "";
        if ("voucher".equals(this.groupType)) {
            clickSpm = "a144.b18344.c46063.d94072";
            TrackingHelper.click(clickSpm, "CardHolder", null);
        } else if ("card".equals(this.groupType)) {
            clickSpm = "a144.b18341.c46053.d94052";
            TrackingHelper.click(clickSpm, "CardHolder", null);
        } else if ("ticket".equals(this.groupType)) {
            clickSpm = "a144.b18342.c46057.d94059";
            TrackingHelper.click(clickSpm, "CardHolder", null);
        }
    }

    /**
     * Chooses one of six spm page ids by group type and by whether timeStatus is past; for example
     * voucher with a past status gives the b18346 id, and unknown types give "". readIntent calls
     * it after groupType and timeStatus are read.
     */
    public String getSpmPageId() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "50", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        String spmPageId = "";
        if ("card".equals(groupType)) {
            spmPageId = TimeStatusHelper.isPast(timeStatus) ? "a144.b18347" : "a144.b18341";
        } else if ("voucher".equals(groupType)) {
            spmPageId = TimeStatusHelper.isPast(timeStatus) ? "a144.b18346" : "a144.b18344";
        } else if ("ticket".equals(groupType)) {
            spmPageId = TimeStatusHelper.isPast(timeStatus) ? "a144.b18345" : "a144.b18342";
        }
        return spmPageId;
    }

    public void initComponents() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "14", void.class).isSupported) {
            return;
        }
        cardActionHelper = new CardActionHelper(this, rootView, timeStatus, "");

        // EventManager comes first because DataProcessorHelper takes its JS API listener and every
        // card function below is registered on it.
        eventManager = new EventManager(cardContainer.getFeedView(), this,spmPageId);
        eventManager.setFeedContainer(cardContainer.getFeedView());

        //sessionId
        sessionId = getIntent().getStringExtra("alipassSessionId");
        alipassSource = getIntent().getStringExtra("source");
        lastInnerSource = getIntent().getStringExtra("innerSource");
        // Without an incoming session id, one is built from group type, time status and the
        // current millis, as AlipassListPage_voucher_<timeStatus>_<millis>.
        if(TextUtils.isEmpty(sessionId)){
            sessionId = "AlipassListPage_"+groupType+"_"+timeStatus+"_"+System.currentTimeMillis();
        }
        eventManager.setSessionParams(sessionId,alipassSource,lastInnerSource);

        // Static values read outside this class; onPause blanks them and onResume restores them.
        AlipassCardUtils.alipassSessionId = sessionId;
        AlipassCardUtils.innerSource = "AlipassListPage_"+groupType+"_"+timeStatus;

        DataProcessorHelper dataProcessorHelper = new DataProcessorHelper(eventManager.getCSJSApiListener());
        // When a template switch reports a new version (data true), the list is refreshed; a
        // failed switch is only logged.
        dataProcessorHelper.setRefreshCallBack(new RefreshCallBackInterface() {
            @Override
            public void onRefreshDataSuccess(Object o, boolean data, boolean processedData, String refreshUrl) {
                LogUtils.logCardInfo(logTag, "rpc0002 :切换模板成功 newVersion:" + data);
                if (data) {
                    refreshData();
                }
            }

            @Override
            public void onRefreshDataError(Object o, String s, String s1, boolean b, Map map) {
                LogUtils.logCardInfo(logTag, "rpc0004 :切换模板失败");
            }
        });

        // The loader takes chInfo, so readIntent must already have run.
        dataLoader = new PageDataLoader(dataProcessorHelper, chInfo);

        dataLoader.setPageAdapter(pageAdapter);
        // The extra is a JSON string array; a parse failure is logged and the ids are then not set
        // on the loader.
        String isdirseenvoucher = getIntent().getStringExtra("sameVoucherPassIds");
        if (!TextUtils.isEmpty(isdirseenvoucher)) {
            try {
                List<String> sameVoucherPassIds = JSON.parseArray(isdirseenvoucher, String.class);
                dataLoader.setSameVoucherPassIds(sameVoucherPassIds);
            } catch (Exception e) {
                AlipassLogger.error(logTag, e);
            }
        }

        // Passes the intent-derived values; fromSchemeEntryExpired is not passed and only affects
        // timeFilter through isFilteredOut.
        dataLoader.setPageParams(groupType, timeStatus, pageInfo, fromSchemeEntryCurrent, traceId, partnerId, timeFilter,alpSource);
        //重新设置刷新接口
        eventManager.registerCsFun(new RefreshPageFun(dataLoader));
        //注册推荐卡跳转逻辑
        eventManager.registerCsFun(new RecommendJumpFunc(this));
        //注册长按交互
        eventManager.registerCsFun(createLongClickFunc());
        eventManager.registerCsFun(new JumpReadFunc(this, cardContainer.getFeedView()));

        eventManager.registerCsFun(new UpdateCardDataFunc(cardContainer.getFeedView(), cardContainer.getFeedView(), dataLoader));

        // One FilterFunc serves card events through the event manager and, through its handler,
        // the loader's filter data.
        FilterFunc filterFunc = new FilterFunc(cardContainer.getFeedView(), this, dataLoader);
        eventManager.registerCsFun(filterFunc);
        dataLoader.addFilterDataHandler(filterFunc.getFilterDataHandler());
        csServiceUtils = new CSServiceUtils();
        // Registers the card service under biz code ALPPass with two cube widgets, code and
        // cardsdk-ah-detail; csServiceUtils is released in onDestroy.
        CSServiceConfig csServiceConfig = new CSServiceConfig.Builder()
                .setBizCode("ALPPass")
                .registerCubeWidget("code", PassOperationZone.class, false)
                .registerCubeWidget("cardsdk-ah-detail", AlipassDetailInfoItem.class, false)
                .build();

        csServiceUtils.registerService(csServiceConfig);

        cardContainer.initPageDataConfig(this, dataLoader);

        //初始化loadMore
        cardContainer.initLoadMoreDataConfig(this, eventManager.getCSEventListener(), eventManager.getManualLogHandler(spmPageId), "ALPPass",dataLoader);

        // Feed spacing: 14 between cards and 24 on top, left and right, applied through the feed
        // decorator.
        DataProcessorHelper.FeedLayoutConfigItem feedLayoutConfigItem = new DataProcessorHelper.FeedLayoutConfigItem();
        feedLayoutConfigItem.divider = 14;
        feedLayoutConfigItem.topPadding = 24;
        feedLayoutConfigItem.leftPadding = 24;
        feedLayoutConfigItem.rightPadding = 24;

        cardContainer.updateFeedDecorator(feedLayoutConfigItem);

        // Every finished load sets feedLoaded and records both the cache and net UI stages, the
        // same pair initPageData records.
        dataLoader.addDataHandler(new PageDataLoader.DataHandler() {
            @Override
            public void onLoadDataFinish(boolean func) {
                feedLoaded = true;
                reportSpiderStage(true);
                reportSpiderStage(false);
            }
        });
        dataLoader.setLoadMoreListener(new PageDataLoader.LoadMoreListener() {
            @Override
            public void onLoadMoreDataFinish(boolean func, boolean hasMoreData) {

            }
        });
           dataLoader.addLoadMoreDataHandler(new PageDataLoader.LoadMoreDataHandler() {
               @Override
               public void onLoadMoreDataFinish(boolean func, boolean hasMoreData, String groupInstance) {
               }

           });
           // The receiver needs the feed view and the loader, so it is built here and registered
           // at once.
           cardReceiver = new CardBroadcastReceiver(cardContainer.getFeedView(), dataLoader);
           registerCardReceiver();

           // Scroll optimization is optional: any exception while adding it is logged and the feed
           // runs without it.
           try {
               cardContainer.getFeedView().addOnScrollListener(csServiceUtils.optimizeRecyclerView());
           } catch (Exception e) {
               LogUtils.logCardException(logTag, e);
           }

    }

    public void setTitleText(String tilte) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(tilte, this, redirect, "31", String.class, void.class).isSupported) {
            return;
        }
        titleBar.setTitleText(tilte);
    }

    /**
     * Maps six fixed Chinese titles, the card, coupon and ticket titles and their expired forms,
     * to string resources; any other title, including "", is shown unchanged.
     */
    public void resolveTitle(final String title) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(title, this, redirect, "26", String.class, void.class).isSupported) {
            return;
        }
        if (StringUtils.equals(title, "卡")) {
            setTitleText(getResources().getString(R.string.alipass_default_card));
        } else if (StringUtils.equals(title, "券")) {
            setTitleText(getResources().getString(R.string.alipass_default_coup));
        } else if (StringUtils.equals(title, "票")) {
            setTitleText(getResources().getString(R.string.alipass_default_invoice));
        } else if (StringUtils.equals(title, "失效卡")) {
            setTitleText(getResources().getString(R.string.str_expired_card));
        } else if (StringUtils.equals(title, "失效券")) {
            setTitleText(getResources().getString(R.string.str_expired_pass));
        } else if (StringUtils.equals(title, "失效票")) {
            setTitleText(getResources().getString(R.string.str_expired_ticket));
        } else {
            setTitleText(title);
        }
    }

    /**
     * Returns a new LongClickFunc on each call, bound to the root view and the current timeStatus,
     * which readIntent must already have set.
     */
    public FuncInterface createLongClickFunc() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "25", FuncInterface.class);
            if (result.isSupported) {
                return (FuncInterface) result.result;
            }
        }
        return new LongClickFunc(this, rootView, timeStatus);
    }

    /**
     * Null or empty text leaves the current button text in place.
     */
    public void setRightButtonText(String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "36", String.class, void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            titleBar.setRightButtonText(str);
        }
    }

    public void readIntent() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "29", void.class).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (null != intent) {
            partnerId = intent.getStringExtra("partnerId");
            timeFilter = intent.getStringExtra("e");
            groupType = intent.getStringExtra("groupType");
            // defaultGroupType keeps the group type that came with the intent.
            defaultGroupType = groupType;
            chInfo =  intent.getStringExtra("chInfo");
            timeStatus = intent.getStringExtra("timeStatus");
            // The current-entry flag is read only when timeStatus is current, and the expired-entry
            // flag only when it is past, each only if its extra is present; otherwise they keep
            // their false defaults.
            if (TimeStatusHelper.isCurrent(timeStatus) && intent.hasExtra("isFromSchemeEntryCurrent")) {
                fromSchemeEntryCurrent = intent.getBooleanExtra("isFromSchemeEntryCurrent", false);
            }
            if (TimeStatusHelper.isPast(timeStatus) && intent.hasExtra("isFromSchemeEntryExpired")) {
                fromSchemeEntryExpired = intent.getBooleanExtra("isFromSchemeEntryExpired", false);
            }
            // needRefresh is computed only for a non-empty filter and is the negation of
            // isFilteredOut; fromSchemeEntryExpired must already be read because isFilteredOut
            // checks it.
            if (!TextUtils.isEmpty(timeFilter)) {
                needRefresh = !isFilteredOut(timeFilter);
            }
            alpSource = intent.getStringExtra("alpSource");
        }
        // pageAdapter comes first because buildPageInfo reads its version, and buildPageInfo runs
        // after isFilteredOut so a rewritten timeFilter is what gets hashed. These three lines
        // also run with no intent, using null fields.
        pageAdapter = PageAdapterFactory.create(groupType);
        pageInfo = buildPageInfo();
        spmPageId = getSpmPageId();
    }

    public void initLayout() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "35", void.class).isSupported) {
            return;
        }
        setContentView(R.layout.alp_list_page_activity);
    }

    /**
     * Returns true only on the non-expired path when the filter holds past: followed by the digit
     * 1 and no time:all; the expired path may rewrite timeFilter and returns false. Any exception,
     * such as a non-digit after past:, is swallowed and the result stays false.
     */
    private boolean isFilteredOut(String str) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, this, redirect, "41", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        boolean ret = false;
        if (!TextUtils.isEmpty(str)) {
            try {
                if (TimeStatusHelper.isPast(timeStatus) && fromSchemeEntryExpired) {
                    // drop the "time:" condition from the filter when coming from the expired entry
                    if (timeFilter.contains("time:") && timeFilter.contains("{") && timeFilter.contains("}")) {
                        // Example: "{time:x,type:y}" loses its first and last characters, splits
                        // into time:x and type:y, keeps type:y and becomes "{type:y}"; if every
                        // item holds time:, no braces are added and the filter becomes "".
                        if (timeFilter.contains(",")) {
                            String substr = timeFilter.substring(1, timeFilter.length() - 1);
                            String[] arr = substr.split(",");
                            ArrayList<String> sameTimeStr = new ArrayList<String>();
                            for (String item : arr) {
                                if (!item.contains("time:")) {
                                    sameTimeStr.add(item);
                                }
                            }
                            int sameTimeSize = sameTimeStr.size();
                            StringBuilder stringBuilder = new StringBuilder();
                            if (sameTimeSize > 0) {
                                stringBuilder.append("{");
                                for (int i = 0; i < sameTimeSize; i++) {
                                    stringBuilder.append(sameTimeStr.get(i));
                                    if (i == sameTimeSize - 1) {
                                        stringBuilder.append("}");
                                    } else {
                                        stringBuilder.append(",");
                                    }
                                }
                            }
                            timeFilter = stringBuilder.toString();
                        } else {
                            timeFilter = "";
                        }
                    }
                } else {
                    // Example: "{time:all}" has time: at index 1, characters 6 to 8 read "all" and
                    // the length 10 exceeds 9, so false returns before past: is checked.
                    if (str.contains("time:")) {
                        int timeIndex = str.indexOf("time:");
                        int strLen = str.length();
                        if (strLen > timeIndex + 8 && StringUtils.equals(str.substring(timeIndex + 5, timeIndex + 8), "all")) {
                            return ret;
                        }
                    }
                    // Example: "{past:1}" has past: at index 1, character 6 is "1" and the length
                    // 8 exceeds 7, so the filter counts as filtered out; the length check needs
                    // one more character after the digit.
                    if (str.contains("past:")) {
                        int pastIndex = str.indexOf("past:");
                        int strLen = str.length();
                        if (strLen > pastIndex + 6 && 1 == Integer.valueOf(str.substring(pastIndex + 5, pastIndex + 6)).intValue()) {
                            ret = true;
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return ret;
    }

    /**
     * Records the cache or net UI stage on every call, and marks the matching spider section only
     * until that kind's layout listener has seen a laid-out container.
     */
    public void reportSpiderStage(boolean fromCache) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(fromCache), this, redirect, "27", boolean.class, void.class).isSupported) {
            return;
        }
        if (fromCache) {
            PerformanceMonitor.getInstance().recordStage(traceId, "ALPPASS_COMMON_LIST_START_CACHE_UI");
        } else {
            PerformanceMonitor.getInstance().recordStage(traceId, "ALPPASS_COMMON_LIST_START_NET_UI");
        }

        if (fromCache && !cacheSpiderReported) {
            PerformanceMonitor.getInstance().markSpiderSection("ALPPASS_SPIDER_BIZ_LIST_PAGE", "ALPPASS_SPIDER_LIST_PAGE_CACHE");
        }
        if (!fromCache && !netSpiderReported) {
            PerformanceMonitor.getInstance().markSpiderSection("ALPPASS_SPIDER_BIZ_LIST_PAGE", "ALPPASS_SPIDER_LIST_PAGE_NET");
        }
    }

    /**
     * Adds at most one global layout listener per kind, and none once that kind is reported. The
     * listener waits for a layout pass in which the container height is positive, then sets the
     * flag, removes itself and records the layout stage; registration errors are logged.
     */
    public void registerLayoutListener(boolean fromCache) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(fromCache), this, redirect, "32", boolean.class, void.class).isSupported) {
            return;
        }
        try {
            if (null == cardContainer || null == cardContainer.getViewTreeObserver()) {
                return;
            }
            if (fromCache) {
                if (!cacheSpiderReported && null == cacheLayoutListener) {
                    cacheLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (cardContainer.getHeight() > 0) {
                                cacheSpiderReported = true;
                                cardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                PerformanceMonitor.getInstance().recordStage(traceId, "ALPPASS_COMMON_LIST_LAYOUT_CACHE_COUNT");
                            }
                        }
                    };
                    cardContainer.getViewTreeObserver().addOnGlobalLayoutListener(cacheLayoutListener);
                }
            } else {
                if (!netSpiderReported && null == netLayoutListener) {
                    netLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (cardContainer.getHeight() > 0) {
                                netSpiderReported = true;
                                cardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                PerformanceMonitor.getInstance().recordStage(traceId, "ALPPASS_COMMON_LIST_LAYOUT_NET_COUNT");
                            }
                        }
                    };
                    cardContainer.getViewTreeObserver().addOnGlobalLayoutListener(netLayoutListener);
                }
            }
        } catch (Exception e) {
            AlipassLogger.error(logTag, e);
        }
    }

    /**
     * Opens another ALPListPageV2 for the past list of groupType_ex. The caller's extras are
     * copied with four keys overridden; when the caller has none, nothing is copied before
     * AlipassEntryUtil fills entry params. A config value of exactly "false" starts it through the
     * context proxy, and any other value through AlipayUtils.
     */
    public void launchPage(Activity currentActivity, String groupType_ex, boolean fromExpiredTitle) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{currentActivity, groupType_ex, fromExpiredTitle,
                        Activity.class, String.class, boolean.class, void.class};
                if (PatchProxy.proxy(args, this, redirect, "15").isSupported) {
                    return;
                }
            }
            Intent intent = new Intent(currentActivity, ALPListPageV2.class);
            if (null != currentActivity.getIntent()) {
                Bundle bundle = currentActivity.getIntent().getExtras();
                if (null != bundle) {
                    bundle.putBoolean("isFromSchemeEntryExpired", fromExpiredTitle);
                    bundle.putString("groupType", groupType_ex);
                    // On the new page readIntent sees a past status, so it reads
                    // isFromSchemeEntryExpired and may strip time: conditions from the filter.
                    bundle.putString("timeStatus", "PAST");
                    bundle.putString("alpSource", "");
                    intent.putExtras(bundle);
                }
            }
            AlipassEntryUtil.fillEntryParams(currentActivity, intent);
            if (StringUtils.equals(ConfigResolver.getConfig("ALIPPASS_HOMEPAGE_LISTPAGE_START_METHORD"), "false")) {
                DexAOPEntry.android_content_Context_startActivity_proxy(currentActivity, intent);
            } else {
                AlipayUtils.startActivity(intent);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Shows the right button enabled with the clear handler; a null or empty message falls back to
     * the clear_expired_data string. The clear button is then tracked for groupType.
     */
    public void showClearDataButton(String message) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "19", String.class, void.class).isSupported) {
            return;
        }
        if (null != titleBar) {
            String title = TextUtils.isEmpty(message) ? getResources().getString(R.string.clear_expired_data) : message;
            setRightButton(false, true, title, clearDataClickListener);
            TrackingHelper.trackClearButton(this, groupType, false);
        }
    }

    /**
     * isShow is passed as the hide flag: true hides the button, and false shows it disabled and
     * gray with the clear label and no listener.
     */
    public void showTitleFallback(boolean isShow) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(isShow), this, redirect, "21", boolean.class, void.class).isSupported) {
            return;
        }
        if (null != titleBar) {
            String title = getResources().getString(R.string.clear_expired_data);
            setRightButton(isShow, false, title, null);
        }
    }

    /**
     * Hiding changes only visibility and enabled state and keeps the old text and listener.
     * Showing sets text and listener, then colors the font with the default title color when
     * enabled or gray when not.
     */
    public void setRightButton(boolean hide, boolean enabled, String text, View.OnClickListener listener) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{hide, enabled, text, listener,
                    boolean.class, boolean.class, String.class, View.OnClickListener.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "22").isSupported) {
                return;
            }
        }
        if (hide) {
            titleBar.getRightButton().setVisibility(View.GONE);
            titleBar.setRightButtonEnabled(enabled);
        } else {
            titleBar.getRightButton().setVisibility(View.VISIBLE);
            titleBar.setRightButtonEnabled(enabled);
            titleBar.setRightButtonText(text);
            titleBar.getRightButton().setOnClickListener(listener);
            if (enabled) {
                titleBar.setRightButtonFont(0, AUTitleBar.getDefaultColor(this), true);
            } else {
                titleBar.setRightButtonFont(0, Color.GRAY, true);
            }
        }
    }

    public void handleDynamicTabResult(DynamicTabPassListResult dynamicTabPassListResult, boolean isGetCache, boolean needSwitchDynamicTab, boolean isRedDotTab) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{dynamicTabPassListResult, isGetCache, needSwitchDynamicTab, isRedDotTab,
                    DynamicTabPassListResult.class, boolean.class, boolean.class, boolean.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "16").isSupported) {
                return;
            }
        }
    }

    @Override
    public void clearFilteredList(CSCardInstance csCardInstance, String serviceId, String dataSourceType, boolean changeFilter, String serviceEvent, String serviceParams, Map persistedEventData) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{csCardInstance, serviceId, dataSourceType, changeFilter, serviceEvent,
                    serviceParams, persistedEventData, CSCardInstance.class, String.class, String.class,
                    boolean.class, String.class, String.class, Map.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "17").isSupported) {
                return;
            }
        }
        // Nothing happens when the feed view is missing or has no children yet.
        if (null == cardContainer || null == cardContainer.getFeedView() || cardContainer.getFeedView().getChildCount() <= 0) {
            return;
        }
        AlipassLogger.debug(logTag, "filterClearList");
        FlexCardFeedView feedView = cardContainer.getFeedView();
        // The loader is marked as having no more data before the feed's load is finished with the
        // persisted event data; the adapter is then emptied and redrawn.
        dataLoader.setHasMoreData(false);
        feedView.onLoadFinish(true, persistedEventData);

        FlexCardFeedAdapter adapter_new = feedView.getAdapter();
        if (null != adapter_new) {
            adapter_new.clearSource();
            adapter_new.notifyDataSetChanged();
        }
    }

    @Override
    public void updateFilterState(CSCardInstance cardInstance, String serviceId, Map persistedEventData) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{cardInstance, serviceId, persistedEventData,
                    CSCardInstance.class, String.class, Map.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "18").isSupported) {
                return;
            }
        }
        AlipassLogger.debug(logTag, "updateFilterState");
        // Forwards persistedEventData to the top fixed container as an updateTemplateData
        // notification.
        topFixContainer.postnotification("updateTemplateData", persistedEventData);
    }

    @Override
    public void replaceFilteredList(List<CSCardInstance> instances, String serviceId, boolean changeFilter, Map customInfo, Object circleDataList) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{instances, serviceId, changeFilter, customInfo, circleDataList,
                    List.class, String.class, boolean.class, Map.class, Object.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "20").isSupported) {
                return;
            }
        }
        AlipassLogger.debug(logTag, "filterReplaceList");
        // Replaces the feed's data with instances, then finishes its load with customInfo.
        FlexCardFeedView feedView = cardContainer.getFeedView();
        if (null != feedView) {
            feedView.updateData(instances);
            feedView.onLoadFinish(true, customInfo);
        }
    }

    private void __onDestroy_stub_private() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
                return;
            }
            // super.onDestroy runs before cleanup. Any Exception in the cleanup is logged and
            // stops the remaining steps, which then include the isPageAlive reset.
            super.onDestroy();
            try {
                SpmTracker.onPageDestroy(this);//notify spm about page destroy event.
                DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(LocalBroadcastManager.getInstance(this),
                        cardReceiver);
                if (csServiceUtils != null) {
                    csServiceUtils.onDestroy();
                }
                if (null != dataLoader) {
                    dataLoader.clearDataHandlerList();
                }
                if (null != cardContainer) {
                    cardContainer.onDestroy();
                }
                if (eventManager != null) {
                    eventManager.onDestroy();
                }
                 if(topFixContainer!=null){
                     topFixContainer.onDestroy();
                 }
                // Dumps the spider link started in initTracing.
                SpiderFullLinkBridge.dumpSpiderweb("ALPPASS_SPIDER_BIZ_LIST_PAGE");
                isPageAlive = false;
            } catch (Exception ex) {
                AlipassLogger.error(logTag, ex);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void handleRefreshFlag(boolean isRefresh) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(isRefresh), this, redirect, "37", boolean.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public int getSupportType() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "47", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return 1;
    }

    /**
     * The __*_stub overrides from the stub interface forward to the same private bodies that the
     * public lifecycle methods call for subclasses.
     */
    @Override
    public void __onCreate_stub(Bundle bundle) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(bundle, this, redirect, "2", Bundle.class, void.class).isSupported) {
            return;
        }
        __onCreate_stub_private(bundle);
    }

    @Override
    public void __onPause_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        __onPause_stub_private();
    }

    @Override
    public void __onDestroy_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        __onDestroy_stub_private();
    }

    @Override
    public void __onRestart_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
            return;
        }
        __onRestart_stub_private();
    }

    @Override
    public void __onResume_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            return;
        }
        __onResume_stub_private();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "58", Bundle.class, void.class).isSupported) {
                return;
            }
            // A subclass runs the private body directly; an instance of exactly this class routes
            // the call through DexAOPEntry's onCreate proxy with this class. onDestroy, onPause,
            // onRestart and onResume below follow the same split.
            if (getClass() != ALPListPageV2.class) {
                __onCreate_stub_private(savedInstanceState);
                return;
            }
            DexAOPEntry.android_app_Activity_onCreate_proxy(ALPListPageV2.class, this, savedInstanceState);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "59", void.class).isSupported) {
                return;
            }
            if (getClass() != ALPListPageV2.class) {
                __onDestroy_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onDestroy_proxy(ALPListPageV2.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPause() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "60", void.class).isSupported) {
                return;
            }
            if (getClass() != ALPListPageV2.class) {
                __onPause_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onPause_proxy(ALPListPageV2.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onRestart() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "61", void.class).isSupported) {
                return;
            }
            if (getClass() != ALPListPageV2.class) {
                __onRestart_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onRestart_proxy(ALPListPageV2.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onResume() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "62", void.class).isSupported) {
                return;
            }
            if (getClass() != ALPListPageV2.class) {
                __onResume_stub_private();
                return;
            }
            DexAOPEntry.android_app_Activity_onResume_proxy(ALPListPageV2.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the declared
        // RuntimeException return only lets callers write throw sneakyThrow(t), and no value is
        // ever returned.
        throw (T) thrown;
    }
}
