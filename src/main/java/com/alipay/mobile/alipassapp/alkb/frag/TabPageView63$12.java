/*
 * DataHanderWithCache callbacks for the owner page's top card list, parallel to the main-list
 * handler in TabPageView63$1 but without logging or a showing-cache flag. onCache and onResult
 * bind the cards into the top list view. When the list is non-empty and a top layout exists, they
 * also post a task to that layout, which sends a registerTopFix notification once the layout's
 * message queue runs it. onLoading sets the owner's top-loading flag; onEmpty and onCancel clear
 * the top container, and onError does so only when the top data source is missing or has no data.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.DataHanderWithCache;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabPageView63$12 implements DataHanderWithCache {
    // Hotfix redirect; when set, a patch may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page whose top list, top container and top-loading flag these callbacks change; assigned
     * once in the constructor.
     */
    final /* synthetic */ TabPageView63 owner;

    public TabPageView63$12(TabPageView63 tabPageView63) {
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
        try {
            if (changeQuickRedirect != null) {
                Object[] args = new Object[]{cardList, extra, customInfo, List.class, Object.class, Object.class, void.class};
                if (PatchProxy.proxy(args, this, changeQuickRedirect, "1").isSupported) {
                    return;
                }
            }
            // Binding and scheduling are separate checks: a non-empty list still schedules the
            // notification when the list view or card helper is missing.
            if ((TabPageView63.checkedTopListViewOnCache(this.owner) != null) && (TabPageView63.checkedTopCardHelperOnCache(this.owner) != null)) {
                TabPageView63.topListViewOnCache(this.owner).setData(cardList, TabPageView63.topCardHelperOnCache(this.owner).getCSEventListener(),
                    TabPageView63.topSpmHelperOnCache(this.owner).getManualLogHandler(TabPageView63.topSpmIdOnCache(this.owner),
                        this.owner.getSpmBizType()));
            }

            // A null or empty list posts nothing; a list of 3 cards with a top layout present
            // posts exactly one task for this call.
            if ((cardList != null) && (cardList.size() > 0)
                && (TabPageView63.checkedTopLayoutOnCache(this.owner) != null)) {
                ViewGroup layout = TabPageView63.topLayoutOnCache(this.owner);
                TabPageView63$12$1 registerTask = new TabPageView63$12$1(this);
                // The new runnable is reported to DexAOPEntry before it is posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(registerTask);
                // The post defers the notification until the layout's message queue runs the task,
                // after setData above has returned.
                layout.post(registerTask);
            }
        } catch (Throwable throwable) {
            // Throwables from the patch check, binding or posting are rethrown unchanged.
            throw sneakyThrow(throwable);
        }

    }

    @Override
    public void onEmpty(String message) {
        if (changeQuickRedirect != null && PatchProxy.proxy(message, this, changeQuickRedirect, "3", String.class, void.class).isSupported) {
            return;
        }
        if (TabPageView63.checkedTopContainerOnEmpty(this.owner) != null) {
            TabPageView63.topContainerOnEmpty(this.owner).clear();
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
        // The top container is kept when the top data source exists and holds data; it is cleared
        // when the source is missing or empty.
        if ((TabPageView63.checkedTopDataSourceOnError(this.owner) == null) || !TabPageView63.topDataSourceOnError(this.owner).hasData()) {
            if (TabPageView63.checkedTopContainerOnError(this.owner) != null) {
                TabPageView63.topContainerOnError(this.owner).clear();
            }
        }

    }

    @Override
    public void onLoading() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            return;
        }
        // Only sets the top-loading flag to true; no callback in this handler sets it back.
        TabPageView63.setTopLoading(this.owner, true);

    }

    @Override
    public void onCancel() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Clears the top container like onEmpty.
        if (TabPageView63.checkedTopContainerOnCancel(this.owner) != null) {
            TabPageView63.topContainerOnCancel(this.owner).clear();
        }

    }

    @Override
    public void onResult(List<CSCardInstance> cardList, Object extra,
            Object customInfo) {
        try {
            if (changeQuickRedirect != null) {
                Object[] args = new Object[]{cardList, extra, customInfo, List.class, Object.class, Object.class, void.class};
                if (PatchProxy.proxy(args, this, changeQuickRedirect, "6").isSupported) {
                    return;
                }
            }
            // Same steps as onCache through the OnResult accessors, posting a TabPageView63$12$2
            // task instead.
            if ((TabPageView63.checkedTopListViewOnResult(this.owner) != null) && (TabPageView63.checkedTopCardHelperOnResult(this.owner) != null)) {
                TabPageView63.topListViewOnResult(this.owner).setData(cardList, TabPageView63.topCardHelperOnResult(this.owner).getCSEventListener(),
                    TabPageView63.topSpmHelperOnResult(this.owner).getManualLogHandler(TabPageView63.topSpmIdOnResult(this.owner),
                        this.owner.getSpmBizType()));
            }

            if ((cardList != null) && (cardList.size() > 0)
                && (TabPageView63.checkedTopLayoutOnResult(this.owner) != null)) {
                ViewGroup layout = TabPageView63.topLayoutOnResult(this.owner);
                TabPageView63$12$2 registerTask = new TabPageView63$12$2(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(registerTask);
                layout.post(registerTask);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows the throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
