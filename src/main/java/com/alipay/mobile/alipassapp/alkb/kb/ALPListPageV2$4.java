/*
 * Turns the stages of a page data load into UI updates on ALPListPageV2. onLoading starts the
 * title progress bar, onCache renders cached data, and onResult, onEmpty, onCancel and onError
 * stop the bar and settle the page. Each callback posts updateTemplateData to the top fixed
 * container. Its waitRpc is "true" while a network result is still expected (loading and cache)
 * and "false" once the load ends. The handleDynamicTabResult flags differ by stage: loading passes
 * (null, true, false, false), error (null, false, true, false), cache (data, false, false, true)
 * and result (result, false, false, false).
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.DynamicTabPassListResult;
import com.alipay.mobile.alipassapp.R;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.DataHanderWithCache;
import com.alipay.mobile.alipassapp.alkb.rpc.PassDataLoader;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.biz.monitor.ConfigStore;
import com.alipay.mobile.alipassapp.util.AlipassTextUtil;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.common.widget.SimpleToast;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPListPageV2$4 implements DataHanderWithCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ALPListPageV2 this$0;

    public ALPListPageV2$4(ALPListPageV2 page) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page});
            if (code != null) {
                this$0 = (ALPListPageV2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = page;
    }

    /**
     * data must be a DynamicTabPassListResult or null, because the cast below is unchecked.
     */
    @Override
    public void onCache(List<CSCardInstance> list, Object data, Object extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // PatchProxy takes one array holding the three arguments, then their three parameter
            // types, then the return type. After the out-of-order fills it reads [list, data,
            // extra, List, Object, Object, void].
            Object[] args = new Object[7];
            args[0] = list;
            args[3] = List.class;
            args[1] = data;
            args[4] = Object.class;
            args[2] = extra;
            args[5] = Object.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        this$0.registerLayoutListener(true);
        // The last flag marks this render as coming from cache. list and extra are not passed on.
        this$0.handleDynamicTabResult((DynamicTabPassListResult) data, false, false, true);
        // Records, under this page's trace id, that the common list had cached data to show.
        ConfigStore.getInstance().setParam("ALPPASS_COMMON_LIST_HAS_CACHE", "true", ALPListPageV2.getTraceId(this$0));
        // Cached data is shown, but the RPC result is still pending
        HashMap map = new HashMap<>();
        map.put("waitRpc", "true");
        // The top container keeps waiting for the network result. Every later end-of-load callback
        // posts "false".
        ALPListPageV2.getTopFixContainer(this$0).postnotification("updateTemplateData", map);
    }

    /**
     * Cancel and empty do the same work here: they stop the progress bar and clear waitRpc, and
     * the list content is left as it is.
     */
    @Override
    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this$0.titleBar.stopProgressBar();
        HashMap map = new HashMap<>();
        map.put("waitRpc", "false");
        ALPListPageV2.getTopFixContainer(this$0).postnotification("updateTemplateData", map);
    }

    @Override
    public void onEmpty(String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(message, this, redirect, "3", String.class, void.class).isSupported) {
            return;
        }
        this$0.titleBar.stopProgressBar();
        HashMap map = new HashMap<>();
        map.put("waitRpc", "false");
        ALPListPageV2.getTopFixContainer(this$0).postnotification("updateTemplateData", map);
    }

    @Override
    public void onError(int i, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The array packs the arguments, then their types, then void: [i, str, int, String, void].
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = i;
            args[2] = int.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        this$0.titleBar.stopProgressBar();
        // After a clear-expired action has set the right-button flag through ALPListPageV2$1$1, a
        // failed reload calls showTitleFallback(true).
        if (ALPListPageV2.isRightButtonShown(this$0)) {
            this$0.showTitleFallback(true);
        }
        // Null data with the error flag set has the page render its error state. endSpiderTracing
        // then ends the page's tracing for this load.
        this$0.handleDynamicTabResult(null, false, true, false);
        this$0.endSpiderTracing();
        HashMap map = new HashMap<>();
        map.put("waitRpc", "false");
        ALPListPageV2.getTopFixContainer(this$0).postnotification("updateTemplateData", map);
    }

    @Override
    public void onLoading() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        // waitRpc is posted before the progress bar starts and the loading state is rendered.
        HashMap map = new HashMap<>();
        map.put("waitRpc", "true");
        ALPListPageV2.getTopFixContainer(this$0).postnotification("updateTemplateData", map);
        this$0.titleBar.startProgressBar();
        this$0.handleDynamicTabResult(null, true, false, false);
    }

    @Override
    public void onResult(List<CSCardInstance> list, Object data, Object extra) {
        // The try together with rethrow$ lets any throwable from the body pass through unchanged.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = list;
                args[3] = List.class;
                args[1] = data;
                args[4] = Object.class;
                args[2] = extra;
                args[5] = Object.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                    return;
                }
            }
            this$0.titleBar.stopProgressBar();
            // Only a DynamicTabPassListResult updates the title, buttons and list. Any other data,
            // null included, still stops the progress bar and clears waitRpc below.
            if (data instanceof DynamicTabPassListResult) {
                ConfigStore.getInstance().recordStage(ALPListPageV2.getTraceId(this$0), "ALPPASS_SVU_PAGE_DATA_FINISHED");
                this$0.registerLayoutListener(false);
                DynamicTabPassListResult dynamicTabPassListResult = (DynamicTabPassListResult) data;
                // When getIsUseEnLangu is true, the title goes through resolveTitle; otherwise
                // pageTitle is set as is.
                if (AlipassHelper.getIsUseEnLangu()) {
                    this$0.resolveTitle(dynamicTabPassListResult.pageTitle);
                } else {
                    this$0.setTitleText(dynamicTabPassListResult.pageTitle);
                }
                // The right button text is set when navigation is enabled. Otherwise it is set
                // only when timeStatus is not valid, so with navigation off and a valid timeStatus
                // the old text stays.
                if (AlipassBizConfig.isNavigationEnabled()) {
                    this$0.setRightButtonText(dynamicTabPassListResult.navigationText);
                } else if (!AlipassTextUtil.isTimeStatusValid(this$0.timeStatus)) {
                    this$0.setRightButtonText(dynamicTabPassListResult.navigationText);
                }
                // A result after a clear-expired action shows the cleared toast, passed 1 as its
                // last argument, where extraToast below passes 0.
                if (ALPListPageV2.isRightButtonShown(this$0)) {
                    Activity activity = this$0;
                    DexAOPEntry.android_widget_Toast_show_proxy(SimpleToast.makeToast(activity, 0,
                            activity.getString(R.string.clear_expired_already), 1));
                }
                // The clear button needs all four conditions: success, a dataStatus other than
                // "empty", a valid timeStatus and supportClear set to TRUE. A null supportClear
                // counts as false and is never unboxed.
                if (dynamicTabPassListResult.success && !"empty".equals(dynamicTabPassListResult.dataStatus)
                        && AlipassTextUtil.isTimeStatusValid(this$0.timeStatus) && dynamicTabPassListResult.supportClear != null
                        && dynamicTabPassListResult.supportClear) {
                    this$0.showClearDataButton(dynamicTabPassListResult.navigationText);
                }
                // For example, dataStatus "empty" with a valid timeStatus and supportClear TRUE
                // skips the clear button above but reaches showTitleFallback(false) here.
                if ((list == null || list.isEmpty() || "empty".equals(dynamicTabPassListResult.dataStatus))
                        && AlipassTextUtil.isTimeStatusValid(this$0.timeStatus)
                        && dynamicTabPassListResult.supportClear != null && dynamicTabPassListResult.supportClear) {
                    this$0.showTitleFallback(false);
                }
                if (!TextUtils.isEmpty(dynamicTabPassListResult.extraToast)) {
                    DexAOPEntry.android_widget_Toast_show_proxy(SimpleToast.makeToast(this$0, 0, dynamicTabPassListResult.extraToast, 0));
                }
                // The loader gets sameVoucherPassIds before the result is rendered. With no
                // loader, they are skipped.
                PassDataLoader loader = this$0.dataLoader;
                if (loader != null) {
                    loader.updateSameVoucherPassIds(dynamicTabPassListResult.sameVoucherPassIds);
                }
                // The list is rendered last, after the title, buttons and toasts are set.
                this$0.handleDynamicTabResult(dynamicTabPassListResult, false, false, false);
            }
            HashMap map = new HashMap<>();
            map.put("waitRpc", "false");
            ALPListPageV2.getTopFixContainer(this$0).postnotification("updateTemplateData", map);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
