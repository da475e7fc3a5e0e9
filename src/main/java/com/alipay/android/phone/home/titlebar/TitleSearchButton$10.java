/*
 * Applies a loaded hint-word space to the enclosing TitleSearchButton and reports the load to
 * HintWordsMonitor. The constructor captures every input in final fields. run() later executes
 * __run_stub_private, either directly or through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is
 * set and the instance is exactly this class. When the space has objects and the wallet is not
 * multilingual, the model list built by access$2100 is applied, the countdown is started or
 * stopped by list size, and the shown text is set. Otherwise the monitor gets an empty list and
 * the views may be cleared. Both branches end by passing false to access$2302.
 */
package com.alipay.android.phone.home.titlebar;

import android.text.TextUtils;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.titlebar.monitor.HintWordsMonitor;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleSearchButton this$0;
    /**
     * Passed to every text-setting call in the body, negated into access$1900, and decides whether
     * homePageTab counts in the tab comparison.
     */
    public final boolean val$eaImmersion;
    public final String val$homePageTab;
    public final boolean val$isCDPCache;
    public final boolean val$isFromRpc;
    public final SpaceInfo val$spaceInfo;
    public final String val$trace;

    public TitleSearchButton$10(TitleSearchButton titleSearchButton, boolean eaImmersion, boolean isFromRpc, SpaceInfo spaceInfo, boolean isCDPCache, String homePageTab, String trace)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { titleSearchButton, Boolean.valueOf(eaImmersion), Boolean.valueOf(isFromRpc), spaceInfo, Boolean.valueOf(isCDPCache), homePageTab, trace });
            // The getFieldValue indices follow field declaration order (this$0, eaImmersion,
            // homePageTab, isCDPCache, isFromRpc, spaceInfo, trace), not parameter order. So index
            // 2 is homePageTab, although homePageTab is the sixth argument.
            if (code != null)
            {
                this.this$0 = (TitleSearchButton) code.getFieldValue(0);
                this.val$eaImmersion = (Boolean) code.getFieldValue(1);
                this.val$homePageTab = (String) code.getFieldValue(2);
                this.val$isCDPCache = (Boolean) code.getFieldValue(3);
                this.val$isFromRpc = (Boolean) code.getFieldValue(4);
                this.val$spaceInfo = (SpaceInfo) code.getFieldValue(5);
                this.val$trace = (String) code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleSearchButton;
        this.val$eaImmersion = eaImmersion;
        this.val$isFromRpc = isFromRpc;
        this.val$spaceInfo = spaceInfo;
        this.val$isCDPCache = isCDPCache;
        this.val$homePageTab = homePageTab;
        this.val$trace = trace;
    }

    private void __run_stub_private()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
            return;
        // With the multi-home-page rollback off, access$1900 receives the inverse of eaImmersion
        // before any data is applied. For eaImmersion true it receives false, and the no-art-words
        // state is also resumed.
        if (!HomeConfig.homeSearchMoreHomePageRB())
        {
            TitleSearchButton.access$1900(this.this$0, !this.val$eaImmersion);
            if (this.val$eaImmersion)
                this.this$0.resumeNoArtWordsState();
        }
        String cdpSource;
        // An RPC result is always labelled "rpc". Otherwise the label comes from the space code,
        // which is taken as empty when spaceInfo is null.
        if (this.val$isFromRpc)
            cdpSource = "rpc";
        else
            cdpSource = HintWordsMonitor.getCdpSourceFromSpaceCode(this.val$spaceInfo != null ? this.val$spaceInfo.spaceCode : "", this.val$isCDPCache);
        List<SpaceObjectInfo> spaceObjectList;
        // The data branch needs a non-null spaceInfo, at least one space object and a
        // non-multilingual wallet. Anything else, including an empty object list, goes to the else
        // branch below.
        if (this.val$spaceInfo != null && (spaceObjectList = this.val$spaceInfo.spaceObjectList) != null && spaceObjectList.size() > 0 && !WalletVersionUtil.isMultilingualVersion())
        {
            TitleSearchButton.access$2002(this.this$0, this.val$spaceInfo);
            List modelList = TitleSearchButton.access$2100(this.this$0, this.val$spaceInfo, this.val$isCDPCache, this.val$isFromRpc);
            // When access$400() is true, the list goes through
            // updateSearchBarModelListWithArtWords. Otherwise it is handed straight to
            // access$1002.
            if (TitleSearchButton.access$400())
                this.this$0.updateSearchBarModelListWithArtWords(modelList);
            else
                TitleSearchButton.access$1002(this.this$0, modelList);
            // The double-query step reprocesses whatever list access$1000 now returns, so it must
            // come after the list is set in either branch above.
            if (HomeConfig.enableDoubleQueryHint())
                TitleSearchButton.access$1002(this.this$0, TitleSearchButton.access$2200(this.this$0, TitleSearchButton.access$1000(this.this$0)));
            // The counter, the shown model and the countdown are recalculated only when
            // access$400() is false.
            if (!TitleSearchButton.access$400())
            {
                TitleSearchButton.access$1202(this.this$0, TitleSearchButton.access$2400(this.this$0, TitleSearchButton.access$000(this.this$0), TitleSearchButton.access$1000(this.this$0), TitleSearchButton.access$1200(this.this$0), TitleSearchButton.access$2300(this.this$0)));
                SearchBarModel showModel = TitleSearchButton.access$1100(this.this$0, TitleSearchButton.access$1000(this.this$0));
                if (TitleSearchButton.access$2500(this.this$0) != null)
                {
                    if (!HomeConfig.searchbarUseServerCountDownTimeRollback())
                    {
                        // The interval is computed by access$2600 from this spaceInfo and reset
                        // before the start() call below, so a restarted countdown uses it.
                        TitleSearchButton.access$2500(this.this$0).resetCountDownInterval(TitleSearchButton.access$2600(this.this$0, this.val$spaceInfo));
                        if (!HomeConfig.homeSearchMoreHomePageRB())
                        {
                            if (HomeConfig.homeEaTabHintWordRefreshEnable())
                            {
                                // currentTab is homePageTab only when eaImmersion is true and the
                                // tab is non-empty, and is "" otherwise. For example, a previous
                                // value "" with eaImmersion true and tab "T" differs, so "T" goes
                                // to access$2702 and access$2800 runs. A later call with
                                // eaImmersion false yields "", which differs again.
                                String currentTab = "";
                                if (this.val$eaImmersion && !TextUtils.isEmpty(this.val$homePageTab))
                                    currentTab = this.val$homePageTab;
                                if (!TextUtils.equals(TitleSearchButton.access$2700(this.this$0), currentTab))
                                {
                                    TitleSearchButton.access$2702(this.this$0, currentTab);
                                    TitleSearchButton.access$2800(this.this$0);
                                }
                            }
                            else if (TitleSearchButton.access$2900(this.this$0) != this.val$eaImmersion)
                            {
                                // Without the tab switch, only a change of eaImmersion against
                                // access$2900 triggers access$2800.
                                TitleSearchButton.access$2902(this.this$0, this.val$eaImmersion);
                                TitleSearchButton.access$2800(this.this$0);
                            }
                        }
                    }
                    // Two or more models start the countdown. A null list or a single model stops
                    // it and shows showModel without animation, if showModel is not null.
                    if (TitleSearchButton.access$1000(this.this$0) != null && TitleSearchButton.access$1000(this.this$0).size() > 1)
                    {
                        HomeLoggerUtils.debug("TitleSearchButtonTag", "updateSearchbarModel::startCount");
                        TitleSearchButton.access$2500(this.this$0).start();
                    }
                    else
                    {
                        this.this$0.stopCount();
                        if (showModel != null)
                        {
                            HomeLoggerUtils.debug("TitleSearchButtonTag", "updateSearchbarModel::setHomeSearchButtonText");
                            this.this$0.setSearchModelNoAnim(showModel, this.val$eaImmersion);
                        }
                    }
                }
                // Text is set only when the model has a hint or a query word and access$3000 is
                // false. A model with both empty leaves the current text alone.
                if (showModel != null)
                {
                    String queryHint = showModel.getQueryHint();
                    String queryWord = showModel.getQueryWord();
                    if ((!TextUtils.isEmpty(queryHint) || !TextUtils.isEmpty(queryWord)) && !TitleSearchButton.access$3000(this.this$0))
                        this.this$0.setHomeSearchButtonText(showModel, this.val$eaImmersion);
                }
                HomeLoggerUtils.debug("TitleSearchButtonTag", "setSearchbar, getShowSpaceObjectInfo");
            }
            // Null models and empty hints are skipped: models with hints "a" and "", plus a null
            // entry, give ["a"].
            ArrayList<String> hintWords = new ArrayList<>();
            if (TitleSearchButton.access$1000(this.this$0) != null)
            {
                for (SearchBarModel searchBarModel : TitleSearchButton.access$1000(this.this$0))
                {
                    if (searchBarModel != null && !TextUtils.isEmpty(searchBarModel.getQueryHint()))
                        hintWords.add(searchBarModel.getQueryHint());
                }
            }
            // Reports success with the captured trace and the collected hints. The same false
            // argument is passed in both branches.
            HintWordsMonitor.getInstance().onDataLoadEnd(this.val$trace, true, hintWords, cdpSource, false, this.val$isCDPCache);
        }
        else
        {
            // The monitor is told of an empty successful load before any view change, so the
            // report happens even when the clearing below is skipped.
            ArrayList<String> hintWords = new ArrayList<>();
            HintWordsMonitor.getInstance().onDataLoadEnd(this.val$trace, true, hintWords, cdpSource, false, this.val$isCDPCache);
            if (!TitleSearchButton.access$400())
            {
                HomeLoggerUtils.debug("TitleSearchButtonTag", "search word is null");
                // Clearing runs only when access$400() is false and the clear rollback is off. It
                // stops the countdown, empties the cache and the list, and passes null to
                // access$002 before the views are reset.
                if (!HomeConfig.clearSearchWordRollback())
                {
                    HomeLoggerUtils.debug("TitleSearchButtonTag", "clear view search word");
                    this.this$0.stopCount();
                    SearchBarCacheManager.clearSearchBarCache();
                    TitleSearchButton.access$1002(this.this$0, new ArrayList<>());
                    TitleSearchButton.access$002(this.this$0, null);
                    // The default hint word goes only to the monitor as the fallback word. The
                    // views themselves get an empty string.
                    String defaultHintWord = DynamicResUtil.getDefaultHintWord(this.this$0.getContext(), this.val$eaImmersion);
                    if (TitleSearchButton.access$1800(this.this$0) != null)
                    {
                        TitleSearchButton.access$3100(this.this$0);
                        TitleSearchButton.access$1800(this.this$0).setTag(Integer.valueOf(0));
                        boolean hasFirstHintView = TitleSearchButton.access$3200(this.this$0) != null;
                        boolean hasSecondHintView = TitleSearchButton.access$3300(this.this$0) != null;
                        // The fallback is reported once, even when both hint views exist.
                        if (hasFirstHintView || hasSecondHintView)
                            HintWordsMonitor.getInstance().onClientFallbackWordShow(defaultHintWord, System.currentTimeMillis());
                        if (hasFirstHintView)
                            TitleSearchButton.access$3200(this.this$0).setTextAndIcon("", TitleSearchButton.access$3400(this.this$0), null, TitleSearchButton.access$3500(this.this$0), null, null, this.val$eaImmersion);
                        if (hasSecondHintView)
                            TitleSearchButton.access$3300(this.this$0).setTextAndIcon("", TitleSearchButton.access$3400(this.this$0), null, TitleSearchButton.access$3500(this.this$0), null, null, this.val$eaImmersion);
                    }
                    else if (TitleSearchButton.access$3600(this.this$0) != null)
                    {
                        // Reached only when access$1800 is null. This single view gets the empty
                        // text, and the fallback is reported after it.
                        TitleSearchButton.access$3600(this.this$0).setTextAndIcon("", TitleSearchButton.access$3400(this.this$0), null, TitleSearchButton.access$3500(this.this$0), null, null, this.val$eaImmersion);
                        HintWordsMonitor.getInstance().onClientFallbackWordShow(defaultHintWord, System.currentTimeMillis());
                    }
                }
            }
        }
        // Runs after either branch, including when the clearing step was skipped.
        TitleSearchButton.access$2302(this.this$0, false);
    }

    @Override
    public void __run_stub()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
            return;
        __run_stub_private();
    }

    @Override
    public void run()
    {
        try
        {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
                return;
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleSearchButton$10.class)
            {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleSearchButton$10.class, this);
                return;
            }
            __run_stub_private();
        }
        catch (Throwable throwable)
        {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
