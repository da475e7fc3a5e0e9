/*
 * Builds the list of cached front-page cards and hands it to the fragment for display. run first
 * checks the patch redirect and the DexAOP flag. __run_stub_private then parses up to four JSON
 * strings from fontLoadingCardData into FeedPB objects and appends FeedModel cards to newFeedModel
 * in a fixed order: hotword, empty-space background, history, loading. Each section is skipped on
 * its own when its key is absent, its group is hidden by FrontFeedSettingsUtils, or its JSON fails
 * to parse. The filled list is then passed to onResultForCacheFeeds with a fresh request whose
 * source is "cdp".
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.multitab;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.globalsearch.LocalSearchConfig;
import com.alipay.android.phone.globalsearch.biz.FrontFeedExecutor;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.model.FeedModel;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.util.FrontBgConfigUtils;
import com.alipay.android.phone.globalsearch.util.FrontFeedSettingsUtils;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobilesearch.common.service.facade.domain.FeedPB;

import java.util.List;

/**
 * 解析前置页缓存卡片数据，组装后回调展示。
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FrontTabGlobalSearchFragment$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to fill the hotword card's template and to expand the history card into models.
     */
    final FrontFeedExecutor frontFeedExecutor;
    final JSONObject fontLoadingCardData;
    /**
     * Output list: cards are appended, so anything already in it stays ahead of them, and the same
     * list object is handed to the fragment.
     */
    final List newFeedModel;
    final FrontTabGlobalSearchFragment fragment;

    /**
     * When a redirect is installed and the proxy returns a ConstructorCode, the fields come from
     * its slots 0 to 3 in the order fragment, card data, executor, list, and afterSuper finishes
     * construction; otherwise the arguments are stored directly.
     */
    public FrontTabGlobalSearchFragment$8(FrontTabGlobalSearchFragment fragment, JSONObject fontLoadingCardData,
                                          FrontFeedExecutor frontFeedExecutor, List newFeedModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{fragment, fontLoadingCardData, frontFeedExecutor, newFeedModel});
            if (code != null) {
                this.fragment = (FrontTabGlobalSearchFragment) code.getFieldValue(0);
                this.fontLoadingCardData = (JSONObject) code.getFieldValue(1);
                this.frontFeedExecutor = (FrontFeedExecutor) code.getFieldValue(2);
                this.newFeedModel = (List) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.fontLoadingCardData = fontLoadingCardData;
        this.frontFeedExecutor = frontFeedExecutor;
        this.newFeedModel = newFeedModel;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a redirect claims the call, the whole card build and the result callback are skipped.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // 热词
        boolean isHotwordClosed = false;// 为 true 表示已添加热词卡片
        boolean cacheHotword = FrontFeedSettingsUtils.isShowGroup("hotword");
        if (cacheHotword) {
            FeedPB hotwordPb = null;
            // A parse failure is logged and leaves hotwordPb null, which is then handled the same
            // as a missing key.
            try {
                if (this.fontLoadingCardData.containsKey("frontHintData")) { //热词
                    hotwordPb = JSON.parseObject(fontLoadingCardData.getString("frontHintData"), FeedPB.class);
                }
            } catch (Exception e) {
                LogUtils.e("FrontTabGlobalSearchFragmentlink_use_MultiTabsFront_", "json err");
            }
            // With top3 enabled, the hotword card's template is filled from the fragment's
            // lastReqArgs before it is added; otherwise the raw card is added.
            if (ServerConfig.enableFrontFeedTop3()) {
                if (hotwordPb == null) {
                    isHotwordClosed = false;
                } else {
                    FeedModel hotwordModel = new FeedModel(hotwordPb);
                    frontFeedExecutor.fillTemplateWithQueryData(hotwordModel, this.fragment.lastReqArgs);
                    newFeedModel.add(hotwordModel);
                    isHotwordClosed = true;
                }
            } else {
                if (hotwordPb == null) {
                    isHotwordClosed = false;
                } else {
                    newFeedModel.add(new FeedModel(hotwordPb));
                    isHotwordClosed = true;
                }
            }
        } else {
            LogUtils.i("FrontTabGlobalSearchFragmentlink_use_MultiTabsFront_", "filter hotword for homecache");
        }

        // 空白页背景
        try {
            // The whole empty-space block sits in one try, so a failure while parsing or adding
            // extras drops only this card and the later sections still run.
            if (this.fontLoadingCardData.containsKey("frontEmptySpaceData")) {
                FeedPB EmptySpacePb = JSON.parseObject(fontLoadingCardData.getString("frontEmptySpaceData"), FeedPB.class);
                if (EmptySpacePb != null) {
                    FeedModel emptySpaceModel = new FeedModel(EmptySpacePb);
                    // The icon, dark icon and search-word extras and sceneCode are set only when
                    // access$600 returns non-null; the card itself is added either way.
                    if (FrontTabGlobalSearchFragment.access$600(this.fragment) != null) {
                        emptySpaceModel.addExt("frontEmptySpaceIcon", FrontBgConfigUtils.getFrontEmptySpaceIcon(FrontTabGlobalSearchFragment.access$700(this.fragment)));
                        emptySpaceModel.addExt("frontEmptySpaceDarkIcon", FrontBgConfigUtils.getFrontEmptySpaceDarkIcon(FrontTabGlobalSearchFragment.access$800(this.fragment)));
                        emptySpaceModel.addExt("frontEmptySpaceSearchWord", FrontBgConfigUtils.getFrontEmptySpaceSearchWord(FrontTabGlobalSearchFragment.access$900(this.fragment)));

                        emptySpaceModel.addExt("sceneCode", "globalSearchFront");
                    }
                    // The flag is written inverted as text: a hotword card added gives "", none
                    // added gives "Y". For example, with the hotword group hidden, the value is
                    // "Y".
                    emptySpaceModel.addExt("hotwordIsClosed", isHotwordClosed ? "" : "Y");
                    newFeedModel.add(emptySpaceModel);
                }
            }
        } catch (Exception e) {
            LogUtils.e("FrontTabGlobalSearchFragmentlink_use_MultiTabsFront_", "json err");
        }
        // 历史记录
        boolean cacheHistory = FrontFeedSettingsUtils.isShowGroup("history");
        if (!cacheHistory) {
            LogUtils.i("FrontTabGlobalSearchFragmentlink_use_MultiTabsFront_", "filter history for homecache");
        } else {
            FeedPB historyFeedPB = null;
            try {
                if (this.fontLoadingCardData.containsKey("frontHistoryData")) { //历史
                    historyFeedPB = JSON.parseObject(fontLoadingCardData.getString("frontHistoryData"), FeedPB.class);
                }
            } catch (Exception e) {
                LogUtils.e("FrontTabGlobalSearchFragmentlink_use_MultiTabsFront_", "json err");
            }
            // History needs both a parsed card and enableFrontLoadingHistory. loadHistory can
            // return several models, and all are appended in order; unlike the parse, this call is
            // outside the try.
            if (historyFeedPB != null && LocalSearchConfig.enableFrontLoadingHistory()) {
                List<FeedModel> historyModel = frontFeedExecutor.loadHistory(historyFeedPB, this.fragment.lastReqArgs);
                newFeedModel.addAll(historyModel);
            }
        }

        FeedPB feedPB = null;
        // Parsed last, so the loading card always follows any hotword, background and history
        // cards added here.
        if (this.fontLoadingCardData.containsKey("frontLoadingData")) {
            try {
                feedPB = JSON.parseObject(fontLoadingCardData.getString("frontLoadingData"), FeedPB.class);
            } catch (Exception e) {
                LogUtils.e("FrontTabGlobalSearchFragmentlink_use_MultiTabsFront_", "json err");
            }
            if (feedPB != null) {
                newFeedModel.add(new FeedModel(feedPB));
            }
        }
        SearchReqArgs loadingArgs = SearchReqArgs.create();
        loadingArgs.setSource("cdp");
        // Called even when nothing was added here, so the fragment gets a callback for every cache
        // pass that is not redirected.
        this.fragment.onResultForCacheFeeds(loadingArgs, newFeedModel, FrontTabGlobalSearchFragment.access$300(this.fragment));
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The DexAOP proxy runs in place of the direct call only when bit 2 of sFlag is set
            // and the instance is exactly this class, not a subclass.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FrontTabGlobalSearchFragment$8.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FrontTabGlobalSearchFragment$8.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves run unchanged via rethrow.
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw rethrow(...) so the
        // branch is seen to end; the method always throws.
        throw (T) thrown;
    }
}
