/*
 * Implements the DataHanderWithCache callbacks for the owner page's main card list. Each callback
 * first offers the call to a hotfix patch through PatchProxy and returns early when the patch
 * reports it handled it; otherwise it reaches the owner's views and helpers through
 * TabPageView63's static accessors. onCache and onResult bind the cards into the list, then set
 * the owner's showing-cache flag to true and false respectively, each followed by an OnShow
 * notification carrying the same value. onEmpty and onCancel clear the owner's container, and
 * onError does so only when no data source holds data.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.DataHanderWithCache;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * Every callback acts on the single TabPageView63 captured at construction.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabPageView63$1 implements DataHanderWithCache {
    // Hotfix redirect; when set, a patch may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page whose list, container and flags these callbacks change; assigned once in the
     * constructor.
     */
    final /* synthetic */ TabPageView63 owner;

    public TabPageView63$1(TabPageView63 tabPageView63) {
        // With a patch installed and a non-null ConstructorCode, the owner comes from the patch's
        // field value 0 and afterSuper completes construction; a null code falls through to the
        // plain assignment.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{tabPageView63});
            if (code != null) {
                this.owner = (TabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = tabPageView63;
    }

    @Override
    public void onCache(List<CSCardInstance> cardList, Object extra,
            Object customInfo) {
        if (changeQuickRedirect != null) {
            // The array holds the three arguments, then their declared types and the void return
            // type, for patch id 1.
            Object[] args = new Object[]{cardList, extra, customInfo, List.class, Object.class, Object.class, void.class};
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        AlipassLogger.debug("TabPageView63", "LogicData-onCache");
        // Both the list view and the card helper must exist; otherwise the cached list is dropped
        // and neither the flag nor OnShow changes.
        if ((TabPageView63.checkedListViewOnCache(this.owner) != null) && (TabPageView63.checkedCardHelperOnCache(this.owner) != null)) {
            // The list receives the cards, the card helper's event listener and a log handler
            // built from the owner's spm id and spm biz type.
            TabPageView63.listViewOnCache(this.owner).setData(cardList, TabPageView63.cardHelperOnCache(this.owner).getCSEventListener(),
                TabPageView63.spmHelperOnCache(this.owner).getManualLogHandler(TabPageView63.spmIdOnCache(this.owner),
                    this.owner.getSpmBizType()));

            // The flag is set before notifyState, so anything reading it during the OnShow
            // notification already sees true.
            TabPageView63.setShowingCache(this.owner, true);
            this.owner.notifyState("OnShow", true);
        }

    }

    @Override
    public void onEmpty(String message) {
        if (changeQuickRedirect != null && PatchProxy.proxy(message, this, changeQuickRedirect, "3", String.class, void.class).isSupported) {
            return;
        }
        AlipassLogger.debug("TabPageView63", "LogicData-onEmpty");
        // With no container this callback only logs.
        if (TabPageView63.checkedContainerOnEmpty(this.owner) != null) {
            TabPageView63.containerOnEmpty(this.owner).clear();
        }

    }

    @Override
    public void onError(int resultCode, String error) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[]{resultCode, error, int.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "4").isSupported) {
                return;
            }
        }
        AlipassLogger.debug("TabPageView63", "LogicData-onError");
        // The container is kept when a data source exists and has data, so a failed load does not
        // wipe cards already held; it is cleared when the source is missing or empty.
        if ((TabPageView63.checkedDataSourceOnError(this.owner) == null) || !TabPageView63.dataSourceOnError(this.owner).hasData()) {
            if (TabPageView63.checkedContainerOnError(this.owner) != null) {
                TabPageView63.containerOnError(this.owner).clear();
            }
        }

    }

    @Override
    public void onLoading() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onCancel() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Clears the container like onEmpty, but without a log line.
        if (TabPageView63.checkedContainerOnCancel(this.owner) != null) {
            TabPageView63.containerOnCancel(this.owner).clear();
        }

    }

    @Override
    public void onResult(List<CSCardInstance> cardList, Object extra,
            Object customInfo) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[]{cardList, extra, customInfo, List.class, Object.class, Object.class, void.class};
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "6").isSupported) {
                return;
            }
        }
        // Same binding as onCache through the OnResult accessors; afterwards the flag is cleared
        // and OnShow is sent with false.
        if ((TabPageView63.checkedListViewOnResult(this.owner) != null) && (TabPageView63.checkedCardHelperOnResult(this.owner) != null)) {
            TabPageView63.listViewOnResult(this.owner).setData(cardList, TabPageView63.cardHelperOnResult(this.owner).getCSEventListener(),
                TabPageView63.spmHelperOnResult(this.owner).getManualLogHandler(TabPageView63.spmIdOnResult(this.owner),
                    this.owner.getSpmBizType()));

            TabPageView63.setShowingCache(this.owner, false);
            this.owner.notifyState("OnShow", false);
        }

    }
}
