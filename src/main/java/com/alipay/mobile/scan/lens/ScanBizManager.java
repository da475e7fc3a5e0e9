/*
 * Builds and holds the list of scan tabs for the lens page. Either constructor creates an empty
 * list and keeps the callback that page listeners will report to. init then adds one tab, pairing
 * a things-type engine with a page listener loaded by reflection. getTabs exposes that live list
 * until cleanUp empties it. Nothing checks for an existing tab, so each further call to init adds
 * another one.
 */
package com.alipay.mobile.scan.lens;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.scan.arplatform.config.PageListener;
import com.alipay.mobile.scan.ui.ScanBizType;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class ScanBizManager {
    public static final String SHOW_MORE = "showMore";
    public static final String SHOW_PAY = "showPay";
    public static final String SHOW_PICTURE = "showPicture";
    public static final String TAG = ScanBizManager.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ScanBizManager$ScanBiz> mTabs;
    /**
     * Each constructor sets only one of these two fields; init passes whichever one is non-null to
     * the page listener.
     */
    private LensFragment mFragment;
    private PageListener.PageCallback mPageCallback;

    public ScanBizManager(LensFragment fragment) {
        // If a patch supplies constructor code, this constructor returns before the fields below
        // are set, which leaves mTabs null.
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{fragment});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        mTabs = new ArrayList<ScanBizManager$ScanBiz>();
        mFragment = fragment;
    }

    public ScanBizManager(PageListener.PageCallback pageCallback) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{pageCallback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        mTabs = new ArrayList<ScanBizManager$ScanBiz>();
        mPageCallback = pageCallback;
    }

    public void cleanUp() {
        // Every method here starts with this check: when an installed patch redirect supports the
        // call, its result is used and the body below is skipped.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Clears the same list object that getTabs hands out, so callers holding that reference
        // also see it empty.
        mTabs.clear();
    }

    public List<ScanBizManager$ScanBiz> getTabs() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // Returns the internal list itself, not a copy, so a change made by a caller changes the
        // manager's tabs.
        return mTabs;
    }

    public void init() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "6", Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Only widgetId from this config is used below; its other fields are not carried into the
        // tab.
        ScanBizManager$ConfigItem config = getEmeraldEyesConfig();
        ScanBizManager$ScanBiz biz = new ScanBizManager$ScanBiz();
        biz.bizType = ScanBizType.SCAN_EMERALD_EYES;

        ScanBizManager$EngineConfig engineConfig = new ScanBizManager$EngineConfig();
        engineConfig.type = ScanType.THINGS.toBqcScanType();
        engineConfig.mEngineClassName = "com.alipay.android.phone.lens.LensEngine";
        biz.engineConfig = engineConfig;

        biz.widgetId = config.widgetId;

        ScanBizManager$BizConfig bizConfig = new ScanBizManager$BizConfig();
        bizConfig.pageListenerClassName = "com.alipay.android.phone.lens.LensRender";
        biz.bizConfig = bizConfig;

        // The name was set to a non-empty value just above, so the reflective load below always
        // runs.
        if (!TextUtils.isEmpty(bizConfig.pageListenerClassName)) {
            try {
                // newInstance needs a public no-arg constructor. Any failure in loading,
                // instantiating, casting or setting the callback is caught and logged. That leaves
                // pageListener null, or set without a callback if setPageCallback itself threw.
                bizConfig.pageListener = (PageListener) Class.forName(bizConfig.pageListenerClassName).newInstance();
                if (mFragment != null) {
                    bizConfig.pageListener.setPageCallback(mFragment);
                }
                // Each constructor sets only one of the two callbacks, so at most one of these
                // calls runs.
                if (mPageCallback != null) {
                    bizConfig.pageListener.setPageCallback(mPageCallback);
                }
            } catch (Exception e) {
                Logger.e(TAG, new Object[]{"PageListenerClass Error"});
            }
        }

        // The tab is added whether or not the page listener loaded.
        mTabs.add(biz);
    }

    public final ScanBizManager$ConfigItem getEmeraldEyesConfig() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "3", ScanBizManager$ConfigItem.class);
            if (proxyResult.isSupported) {
                return (ScanBizManager$ConfigItem) proxyResult.result;
            }
        }
        ScanBizManager$ConfigItem configItem = new ScanBizManager$ConfigItem();
        configItem.biz = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        configItem.name = "探一下";
        configItem.scanType = ScanType.THINGS.toBqcScanType();

        // Calls the String overload, passing the tab name so it ends up in extraInfo as tabName.
        configItem.extraInfo = getEmeraldEyesConfig(configItem.name);
        configItem.widgetId = "10002";
        return configItem;
    }

    /**
     * Builds the extra-info string by plain concatenation. showPay, showPicture and showMore are
     * each "NO", and tabName is set to name, which is inserted as is without escaping; a null name
     * becomes the text null. For "探一下" the result is
     * {"showPay":"NO","showPicture":"NO","showMore":"NO","tabName":"探一下"}.
     */
    public final String getEmeraldEyesConfig(String name) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(name, this, changeQuickRedirect, "4", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String extraInfo = "{" + "\"" + SHOW_PAY + "\"" + ":" + "\"" + "NO" + "\"" + ',';
        extraInfo += "\"" + SHOW_PICTURE + "\"" + ":" + "\"" + "NO" + "\"" + ',';
        extraInfo += "\"" + SHOW_MORE + "\"" + ":" + "\"" + "NO" + "\"" + ',';
        extraInfo += "\"" + "tabName" + "\"" + ":" + "\"" + name + "\"";
        extraInfo += "}";

        return extraInfo;
    }
}
