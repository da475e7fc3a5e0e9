/*
 * Applies a skin art-words model to the enclosing TitleSearchButton, or else resumes its
 * no-art-words state. run() executes __run_stub_private after the PatchProxy checks, either
 * directly or through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and the instance is
 * exactly this class. When the skin check passes, a model is built from the first space object. It
 * is checked for a non-empty attributed-string resource with positive size and for a per-object
 * show-count limit kept in SearchBarCacheManager. It is then placed at the head of the model list
 * and shown either through the countdown or directly, and the load is reported to
 * HintWordsMonitor.
 */
package com.alipay.android.phone.home.titlebar;

import android.text.TextUtils;

import com.alipay.android.phone.home.titlebar.monitor.HintWordsMonitor;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleSearchButton this$0;
    public final boolean val$isCDPCache;
    public final SpaceInfo val$spaceInfo;

    public TitleSearchButton$11(TitleSearchButton titleSearchButton, SpaceInfo spaceInfo, boolean isCDPCache)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { titleSearchButton, spaceInfo, Boolean.valueOf(isCDPCache) });
            // Fields come back by declaration index, so isCDPCache is index 1, although isCDPCache
            // is the third argument.
            if (code != null)
            {
                this.this$0 = (TitleSearchButton) code.getFieldValue(0);
                this.val$isCDPCache = (Boolean) code.getFieldValue(1);
                this.val$spaceInfo = (SpaceInfo) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleSearchButton;
        this.val$spaceInfo = spaceInfo;
        this.val$isCDPCache = isCDPCache;
    }

    private void __run_stub_private()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
            return;
        // All three conditions must hold. A skin-string rollback, a failed checkSearchSkinV2 or a
        // multilingual wallet leads to the reset at the end.
        if (!HomeConfig.searchNewSkinStrRB() && this.this$0.checkSearchSkinV2(this.val$spaceInfo) && !WalletVersionUtil.isMultilingualVersion())
        {
            SearchBarModel skinModel = this.this$0.createSearchBarModel(this.val$spaceInfo.spaceObjectList.get(0), this.val$spaceInfo);
            if (!HomeConfig.isSearchUepRollBack())
                TitleSearchButton.access$100(this.this$0).bindSkinUcdpUpload(skinModel);
            // The extension infos and a new SpaceInfo built from spaceInfo are handed over before
            // validation, so they stay set even when a check below returns early.
            TitleSearchButton.access$3702(skinModel.getExtInfos());
            TitleSearchButton.access$3802(this.this$0, new SpaceInfo(this.val$spaceInfo));
            int artWordsShowTimes = SearchBarCacheManager.getArtWordsShowTimes(skinModel.getObjectId());
            // The resource must be non-empty and both sizes above zero. A height of 0.0, for
            // example, resumes the no-art-words state and returns without reporting.
            if (TextUtils.isEmpty(skinModel.getAttributedStrRes()) || skinModel.getAttributedStrResHeight() <= 0.0F || skinModel.getAttributedStrResWidth() <= 0.0F)
            {
                this.this$0.resumeNoArtWordsState();
                HomeLoggerUtils.debug("TitleSearchButtonTag", "updateSearchbarModelBySkin:: core fields are not meet the conditions ");
                return;
            }
            // The show count is kept per object id. With a play time of 3, a stored count of 3
            // stops here, while a count of 2 continues and may be stored as 3 later.
            if (artWordsShowTimes >= skinModel.getAttributedStrResPlayTime())
            {
                this.this$0.resumeNoArtWordsState();
                HomeLoggerUtils.debug("TitleSearchButtonTag", "updateSearchbarModelBySkin:: artWordsShowTimes is limited ");
                return;
            }
            if (TitleSearchButton.access$1000(this.this$0) == null)
                TitleSearchButton.access$1002(this.this$0, new ArrayList<>());
            // Only a head entry with its own attributed string is compared. If
            // isDiffSearchBarModel returns true, the count is raised and the list is left as is.
            // Otherwise that head is removed and replaced.
            if (TitleSearchButton.access$1000(this.this$0).size() > 0 && !TextUtils.isEmpty(TitleSearchButton.access$1000(this.this$0).get(0).getAttributedStrRes()))
            {
                if (this.this$0.isDiffSearchBarModel(TitleSearchButton.access$1000(this.this$0).get(0), skinModel))
                {
                    SearchBarCacheManager.setArtWordsShowTimes(skinModel.getObjectId(), artWordsShowTimes + 1);
                    return;
                }
                TitleSearchButton.access$1000(this.this$0).remove(0);
            }
            TitleSearchButton.access$1000(this.this$0).add(0, skinModel);
            TitleSearchButton.access$402(true);
            // access$902 receives true only for exactly "N". Any other value, including null,
            // gives false.
            TitleSearchButton.access$902(this.this$0, TextUtils.equals(skinModel.getArtWordsIsRepeat(), "N"));
            HomeLoggerUtils.debug("TitleSearchButtonTag", "getArtWordsIsRepeat = " + skinModel.getArtWordsIsRepeat());
            // The countdown path needs access$2500 to be non-null and access$900 to be false.
            // Otherwise the text is set directly and the show count is not raised.
            if (TitleSearchButton.access$2500(this.this$0) != null && !TitleSearchButton.access$900(this.this$0))
            {
                HomeLoggerUtils.debug("TitleSearchButtonTag", "updateSearchbarModelBySkin::startCount");
                if (!HomeConfig.searchbarUseServerCountDownTimeRollback())
                    TitleSearchButton.access$2500(this.this$0).resetCountDownInterval(TitleSearchButton.access$2600(this.this$0, this.val$spaceInfo));
                // With more than one model, the list size goes to access$1202 and the countdown
                // starts. A list holding only the skin model shows it without animation.
                if (TitleSearchButton.access$1000(this.this$0).size() > 1)
                {
                    TitleSearchButton.access$1202(this.this$0, TitleSearchButton.access$1000(this.this$0).size());
                    TitleSearchButton.access$2500(this.this$0).start();
                }
                else
                {
                    this.this$0.stopCount();
                    HomeLoggerUtils.debug("TitleSearchButtonTag", "updateSearchbarModelBySkin::setHomeSearchButtonText");
                    this.this$0.setSearchModelNoAnim(skinModel, false);
                }
                SearchBarCacheManager.setArtWordsShowTimes(skinModel.getObjectId(), artWordsShowTimes + 1);
            }
            else
            {
                this.this$0.setHomeSearchButtonText(skinModel, false);
            }
            // The report uses the fixed trace "ucdp" and a one-item list holding the
            // attributed-string resource.
            String cdpSource = HintWordsMonitor.getCdpSourceFromSpaceCode(this.val$spaceInfo.spaceCode, this.val$isCDPCache);
            ArrayList<String> hintWords = new ArrayList<>();
            hintWords.add(skinModel.getAttributedStrRes());
            HintWordsMonitor.getInstance().onDataLoadEnd("ucdp", true, hintWords, cdpSource, false, this.val$isCDPCache);
            return;
        }
        // On the reset path, access$3702 receives an empty map, not null.
        TitleSearchButton.access$3702(new HashMap<>());
        this.this$0.resumeNoArtWordsState();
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleSearchButton$11.class)
            {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleSearchButton$11.class, this);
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
