/*
 * Holds only string constants and no behaviour: keys grouped by the comments above them, one
 * configuration key, and, in the nested SCENE class, a set of scene names. Most groups pair a
 * start marker with an end marker, and the cache and rpc groups add per-kind counts. These are
 * compile-time constants, so Java inlines their values into the classes that use them, and a
 * changed value only reaches those classes once they are recompiled.
 */
package com.alipay.android.phone.globalsearch.log;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class PerfConstant {
    /**
     * Static hook that the constructor reads; while it stays null the constructor does nothing,
     * and when it is set PatchProxy is consulted first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every value in this class differs from every other, so no two keys collide; keep it that way
     * when adding one.
     */
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_SEARCH_ID = "searchId";
    public static final String KEY_QUERY = "query";
    public static final String KEY_SCENE = "scene";
    public static final String KEY_RESOURCE = "resource";
    public static final String KEY_TAB_ID = "tabId";
    public static final String KEY_PAGE_START = "pageStart";
    public static final String KEY_APP_START = "appStart";
    public static final String KEY_CARD_DETAIL = "cardDetail";

    //config
    public static final String APG_CONFIG_CUBE_OPTIMIZE_AB = "APG_config_cube_optimize_ab";

    /**
     * These three keys, and activityStart below, each name a single point rather than a start/end
     * pair.
     */
    public static final String KEY_PAUSED = "paused";
    public static final String KEY_GAIN_WINDOW_FOCUS = "gainWindowFocus";
    public static final String KEY_LOSE_WINDOW_FOCUS = "loseWindowFocus";

    public static final String KEY_ACTIVITY_START = "activityStart";

    //cache
    public static final String KEY_CACHE_START = "cacheStart";
    /**
     * For each of the three kinds (card, bird, native) there is a total count and a render count,
     * framed by cacheStart/cacheEnd, with nested process and render start/end pairs.
     */
    public static final String KEY_CACHE_CARD_COUNT = "cacheCardCount";
    public static final String KEY_CACHE_CARD_RENDER_COUNT = "cacheCardRenderCount";
    public static final String KEY_CACHE_BIRD_COUNT = "cacheBirdCount";
    public static final String KEY_CACHE_BIRD_RENDER_COUNT = "cacheBirdRenderCount";
    public static final String KEY_CACHE_NATIVE_COUNT = "cacheNativeCount";
    public static final String KEY_CACHE_NATIVE_RENDER_COUNT = "cacheNativeRenderCount";
    public static final String KEY_CACHE_END = "cacheEnd";
    public static final String KEY_CACHE_PROCESS_START = "cacheProcessStart";
    public static final String KEY_CACHE_PROCESS_END = "cacheProcessEnd";
    public static final String KEY_CACHE_RENDER_START = "cacheRenderStart";
    public static final String KEY_CACHE_RENDER_END = "cacheRenderEnd";

    //rpc
    public static final String KEY_RPC_START = "rpcStart";
    /**
     * The rpc group mirrors the cache group key for key under an rpc prefix, and adds a cdp render
     * start/end pair that has no cache counterpart.
     */
    public static final String KEY_RPC_CARD_COUNT = "rpcCardCount";
    public static final String KEY_RPC_CARD_RENDER_COUNT = "rpcCardRenderCount";
    public static final String KEY_RPC_BIRD_COUNT = "rpcBirdCount";
    public static final String KEY_RPC_BIRD_RENDER_COUNT = "rpcBirdRenderCount";
    public static final String KEY_RPC_NATIVE_COUNT = "rpcNativeCount";
    public static final String KEY_RPC_NATIVE_RENDER_COUNT = "rpcNativeRenderCount";
    public static final String KEY_RPC_END = "rpcEnd";
    public static final String KEY_RPC_PROCESS_START = "rpcProcessStart";
    public static final String KEY_RPC_PROCESS_END = "rpcProcessEnd";
    public static final String KEY_RPC_RENDER_START = "rpcRenderStart";
    public static final String KEY_RPC_RENDER_END = "rpcRenderEnd";
    public static final String KEY_CDP_RENDER_START = "cdpRenderStart";
    public static final String KEY_CDP_RENDER_END = "cdpRenderEnd";

    //list
    public static final String KEY_LIST_START = "listStart";
    /**
     * isLogin and useCombination sit under the list heading but are not start/end markers.
     */
    public static final String KEY_LIST_SHOW = "listShow";
    public static final String KEY_IS_LOGIN = "isLogin";
    public static final String KEY_USE_COMBINATION = "useCombination";
    //xml
    public static final String KEY_START_READ_FRONT_XML = "startReadFrontXml";
    public static final String KEY_END_READ_FRONT_XML = "endReadFrontXml";
    public static final String KEY_START_SAVE_FRONT_XML = "startSaveFrontXml";
    public static final String KEY_END_SAVE_FRONT_XML = "endSaveFrontXml";

    //template download during request
    public static final String KEY_TEMPLATE_DOWNLOAD_START = "rpcPreloadTemplatesStart";
    /**
     * These four constants are named TEMPLATE_DOWNLOAD, but their values use the
     * rpcPreloadTemplates prefix, so search by value rather than by constant name.
     */
    public static final String KEY_TEMPLATE_DOWNLOAD_FUTURE_GET = "rpcPreloadTemplatesFutureGet";
    public static final String KEY_TEMPLATE_DOWNLOAD_WAIT_FUTURE = "rpcPreloadTemplatesWaitFuture";
    public static final String KEY_TEMPLATE_DOWNLOAD_END = "rpcPreloadTemplatesEnd";

    //template download during cache
    public static final String KEY_CACHE_TEMPLATE_DOWNLOAD_START = "cachePreloadTemplatesStart";
    /**
     * The cache variant uses the cachePreloadTemplates prefix and has only start and end, with no
     * future-get or wait steps.
     */
    public static final String KEY_CACHE_TEMPLATE_DOWNLOAD_END = "cachePreloadTemplatesEnd";

    //request for preload template
    public static final String KEY_PRE_RPC_START = "preloadRpcStart";
    /**
     * The value prefix is preloadRpc, in the reverse word order of the rpcPreloadTemplates keys,
     * so the two families stay distinct.
     */
    public static final String KEY_PRE_RPC_END = "preloadRpcEnd";

    //save xml in subthread
    public static final String KEY_SAVE_XML_SUBTHREAD = "saveXmlSubthread";

    /**
     * This key and the two below are single names with no start/end partner.
     */
    public static final String KEY_CS_DOWNLOAD_OPTIMIZE = "csDownloadOptimize";

    public static final String KEY_OPEN_TEMPLATE_DOWNLOAD_FILTER = "templateDownloadFilter";

    public static final String KEY_TEMPLATE_CHECK_OPTIMIZE = "templateCheckOptimize";

    /**
     * The class has only static members, so there is nothing to initialise; if the hook is set and
     * PatchProxy returns a ConstructorCode, afterSuper runs on the new object and the constructor
     * returns.
     */
    public PerfConstant() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Seven distinct scene names as plain constants; nothing in this class maps page tags onto
     * them.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static class SCENE {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String SUG = "sug";
        public static final String AISEARCH_SUG = "aiSearchSug";
        public static final String RESULT = "result";
        public static final String TAB = "tab";
        public static final String RESEARCH = "research";
        public static final String DEFAULT = "default";
        public static final String FRONT = "front";

        /**
         * Same guard as the outer constructor, but reading SCENE's own hook field, which is
         * independent of PerfConstant's.
         */
        public SCENE() {
            if (changeQuickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }
}
