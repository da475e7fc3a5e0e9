/*
 * Adapts card views to the generic recycle-view control. It builds a CSRecycleModel for each card
 * instance, resolves an item view to its card instance or mapped root instance, and checks whether
 * a view still shows the item's render. It also sends appear and disappear events to cards. Item
 * lookup goes through CommonUtil.getCardView first and, in getIItem, falls back to the view's
 * CSControlBinder. The owning CSRecycleViewControl is kept in a final field set during
 * construction.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.CommonUtil;
import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.antcardsdk.api.base.CSControlBinder;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstanceExt;
import com.alipay.mobile.cube.container.kernel.kit.control.CNKRecycleViewControl;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIEngine;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIInstance;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIItem;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIRecycleView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSRecycleViewControl$1 extends CNKRecycleViewControl<CSRecycleModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CSRecycleViewControl recycleViewControl;

    /**
     * Packs the arguments so the next constructor can offer them to PatchProxy before calling
     * super.
     */
    public CSRecycleViewControl$1(CSRecycleViewControl recycleViewControl, CNKIRecycleView recyclerView, CNKIEngine engine) {
        this(new Object[]{recycleViewControl, recyclerView, engine});
    }

    private CSRecycleViewControl$1(Object[] os) {
        this(os, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", os) : null);
    }

    // 补丁生效时父类构造参数取自补丁处理后的参数数组
    private CSRecycleViewControl$1(Object[] os, ConstructorCode code) {
        // Without a ConstructorCode, the array is [control, recyclerView, engine], so super takes
        // os[1] and os[2] and the control is read from os[0] below.
        super(code != null ? (CNKIRecycleView) os[0] : (CNKIRecycleView) os[1],
                code != null ? (CNKIEngine) os[1] : (CNKIEngine) os[2]);
        if (code != null) {
            this.recycleViewControl = (CSRecycleViewControl) code.getFieldValue(0);
            code.afterSuper(this);
            return;
        }
        this.recycleViewControl = (CSRecycleViewControl) os[0];
    }

    public boolean checkRender(View itemView, CNKIItem iItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = itemView;
            os[2] = View.class;
            os[1] = iItem;
            os[3] = CNKIItem.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        CSCardView cardView = CommonUtil.getCardView(itemView);
        if (cardView != null) {
            // For example, a card view whose current unique id is 7, showing an item with render
            // id 9, returns false. The result is true when there is no card view, the item is not
            // a CSCardInstanceExt, or the ids match.
            int renderId = cardView.getUniqueId_current();
            if(iItem instanceof CSCardInstanceExt) {
                if (renderId != ((CSCardInstanceExt) iItem).getRenderId()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public CSRecycleModel createInstanceModel(CNKIInstance instance) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(instance, this, redirect, "2", CNKIInstance.class,
                    CSRecycleModel.class);
            if (result.isSupported) {
                return (CSRecycleModel) result.result;
            }
        }
        // The cast means any instance passed here must be a CSCardInstance; the new model flattens
        // its children straight away.
        return new CSRecycleModel((CSCardInstance) instance);
    }

    @Override
    public CNKIInstance findInstanceForView(View itemView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(itemView, this, redirect, "4", View.class, CNKIInstance.class);
            if (result.isSupported) {
                return (CNKIInstance) result.result;
            }
        }
        CSCardView cardView = CommonUtil.getCardView(itemView);
        CNKIInstance iInstance = null;
        if (cardView != null) {
            // Maps the view's own card instance through CSCardDataUtils.getRootCardInstance; the
            // result stays null when no card view is found.
            iInstance = CSCardDataUtils.getRootCardInstance(cardView.getCardInstance());
        }
        return iInstance;
    }

    @Override
    public CNKIItem getIItem(View itemView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(itemView, this, redirect, "5", View.class, CNKIItem.class);
            if (result.isSupported) {
                return (CNKIItem) result.result;
            }
        }
        CSCardView cardView = CommonUtil.getCardView(itemView);
        CNKIItem iItem;
        if (cardView != null) {
            iItem = (CNKIItem) cardView.getCardInstance();
        } else {
            // Views without a CSCardView may still carry a CSControlBinder; if neither is found,
            // the item is null.
            CSControlBinder binder = CSControlBinder.getControlBinder(itemView);
            if (binder != null) {
                iItem = (CNKIItem) binder.getCardInstance();
            } else {
                iItem = null;
            }
        }
        return iItem;
    }

    @Override
    public void viewAppear(CNKIItem iItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(iItem, this, redirect, "6", CNKIItem.class, void.class).isSupported) {
            return;
        }
        // Items that are not CSCardInstance, including null, get no event; both extra event
        // arguments are null.
        if (iItem instanceof CSCardInstance) {
            ((CSCardInstance) iItem).sendEvent("appear", null, null);
        }
    }

    @Override
    public void viewDisappear(CNKIItem iItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(iItem, this, redirect, "7", CNKIItem.class, void.class).isSupported) {
            return;
        }
        // Mirrors viewAppear with the "disappear" event.
        if (iItem instanceof CSCardInstance) {
            ((CSCardInstance) iItem).sendEvent("disappear", null, null);
        }
    }
}
