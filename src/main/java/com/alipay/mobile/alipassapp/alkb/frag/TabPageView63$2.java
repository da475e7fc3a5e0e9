/*
 * Rebuilds the tab page's three card lists after a screen configuration change and hands them to
 * the page's UI handler. The runnable reads the home-page, custom and green-channel feeds from the
 * FeedDataSplitter it captured at construction. It converts each non-null feed through the
 * CardConverter and leaves the matching list null when a feed is missing. All three lists, null or
 * not, go into one TabPageView63$2$1 task posted to the handler from TabPageView63.getUiHandler,
 * so they arrive together in a single post.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import android.os.Handler;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.content.KabaoStandardCardVO;
import com.alipay.mobile.alipassapp.alkb.data.CardConverter;
import com.alipay.mobile.alipassapp.alkb.rpc.FeedDataSplitter;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 屏幕配置变化更新页面内容
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class TabPageView63$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Static patch hook shared by all instances; while it is null, every method below runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final FeedDataSplitter dataSplitter;
    final CardConverter cardConverter;
    final TabPageView63 this$0;

    /**
     * When a patch is installed and returns a ConstructorCode, the three final fields come from
     * its slots 0 to 2 (splitter, converter, page) instead of from the arguments.
     */
    public TabPageView63$2(TabPageView63 page, FeedDataSplitter splitter, CardConverter converter) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page, splitter, converter});
            if (code != null) {
                this.dataSplitter = (FeedDataSplitter) code.getFieldValue(0);
                this.cardConverter = (CardConverter) code.getFieldValue(1);
                this.this$0 = (TabPageView63) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = page;
        this.dataSplitter = splitter;
        this.cardConverter = converter;
    }

    /**
     * Does the real work. run() reaches it either directly or through the DexAOP run proxy, and
     * __run_stub() reaches it after its own patch check with a different id.
     */
    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }

            try {
                // 处理首页卡片数据
                List<CSCardInstance> cardsCsList = null;
                KabaoStandardCardVO homePageCardFeed = this.dataSplitter.getHomePageCardFeed();
                if (homePageCardFeed != null) {
                    // Home-page cards need the splitter's separate extension info as well as the
                    // feed; the custom conversion below does not take it.
                    cardsCsList = this.cardConverter.convertHomePageCards(homePageCardFeed, this.dataSplitter.getHomePageExtInfo(), false);
                    AlipassLogger.debug("Alipass ", "TabPageView63 screenConfigChangeUpdatePage cardsCsList != null");
                } else {
                    AlipassLogger.debug("Alipass ", "TabPageView63 screenConfigChangeUpdatePage homePageCardFeed == null return");
                }

                // 处理首页定制卡片数据
                List<CSCardInstance> customCsList = null;
                KabaoStandardCardVO customCardFeed = this.dataSplitter.getCustomCardFeed();
                if (customCardFeed != null) {
                    customCsList = this.cardConverter.convertCustomCards(customCardFeed, false);
                } else {
                    AlipassLogger.debug("Alipass ", "TabPageView63 screenConfigChangeUpdatePage customCardFeed == null return");
                }

                List<CSCardInstance> greenCsList = null;
                KabaoStandardCardVO greenChannelFeed = this.dataSplitter.getGreenChannelFeed();
                if (greenChannelFeed != null) {
                    greenCsList = this.cardConverter.convertGreenChannelCards(greenChannelFeed);
                } else {
                    AlipassLogger.debug("Alipass ", "TabPageView63 screenConfigChangeUpdatePage customCardFeed == null return");
                }

                // Posting through the handler delivers the lists on the handler's thread rather
                // than on whichever thread ran the conversion.
                Handler handler = TabPageView63.getUiHandler(this.this$0);
                TabPageView63$2$1 task = new TabPageView63$2$1(this, cardsCsList, customCsList, greenCsList);
                // The new task is registered with DexAOPEntry before it is handed to
                // hanlerPostProxy for posting.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                DexAOPEntry.hanlerPostProxy(handler, task);
            } catch (Exception e) {
                // Any Exception from reading or converting the feeds is logged and swallowed, so
                // nothing is posted for that run; only non-Exception throwables reach the outer
                // catch.
                AlipassLogger.error("TabPageView63", "Alipass screenConfigChangeUpdatePage-threadPoolExecutor: " + e.getMessage());
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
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
            // When the bit with value 2 is set in DexAOPCenter.sFlag and this is an exact
            // TabPageView63$2 rather than a subclass, execution is routed through DexAOPEntry's
            // run proxy instead of calling the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TabPageView63$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TabPageView63$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows the given throwable unchanged, checked or not, without wrapping it. The unchecked
     * cast to T makes the compiler accept this. The RuntimeException return type lets callers
     * write throw rethrow$(...), although the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
