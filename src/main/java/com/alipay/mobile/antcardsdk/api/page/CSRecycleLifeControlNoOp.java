/*
 * Implements CSRecycleLifeControlService with methods that do no work of their own. Each method
 * only offers its call to PatchProxy when the static changeQuickRedirect hook is set, and returns
 * that result if it reports isSupported. Without a hook, every void method returns at once and
 * getCardView returns null, so callers must cope with a null card view.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 卡片生命周期管理的空实现
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSRecycleLifeControlNoOp implements CSRecycleLifeControlService {
    /**
     * Static hook shared by every instance; while it stays null, no method consults PatchProxy.
     * Each method passes its own string index, from "0" for the constructor to "6" for setVisable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A non-null ConstructorCode from the hook gets afterSuper(this) before the constructor
     * returns; otherwise nothing else is set up.
     */
    public CSRecycleLifeControlNoOp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void init(RecyclerView recyclerView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(recyclerView, this, redirect, "2", RecyclerView.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public void setRecycleLifeListener(CSRecycleLifeControlListener recycleLifeListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(recycleLifeListener, this, redirect, "5", CSRecycleLifeControlListener.class,
                void.class).isSupported) {
            return;
        }
    }

    @Override
    public CSCardView getCardView(View itemView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(itemView, this, redirect, "1", View.class, CSCardView.class);
            if (result.isSupported) {
                return (CSCardView) result.result;
            }
        }
        // Null is the default result, since this class tracks no card views.
        return null;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments come first, then their types, then the return type. For example,
            // onScrolled(rv, 5, -3) builds [rv, 5, -3, RecyclerView.class, int.class, int.class,
            // void.class], with dx and dy boxed to Integer on assignment.
            Object[] os = new Object[7];
            os[0] = recyclerView;
            os[3] = RecyclerView.class;
            os[1] = dx;
            os[4] = int.class;
            os[2] = dy;
            os[5] = int.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "4").isSupported) {
                return;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same layout with one int argument: [recyclerView, newState, RecyclerView.class,
            // int.class, void.class].
            Object[] os = new Object[5];
            os[0] = recyclerView;
            os[2] = RecyclerView.class;
            os[1] = newState;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
    }

    @Override
    public void setVisable(boolean visable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The flag is boxed with Boolean.valueOf, while its declared type is passed as the
        // primitive boolean.class.
        if (redirect != null && PatchProxy.proxy(Boolean.valueOf(visable), this, redirect, "6", boolean.class, void.class).isSupported) {
            return;
        }
    }
}
