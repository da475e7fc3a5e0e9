/*
 * Holds the data for one praise app card click and hands it, with the clicked view, to the static
 * PraisePopMenu.onAppCardItemClick. The four values are fixed when the listener is built and read
 * on every click. Control passes from onClick through DexAOPEntry to __onClick_stub and then
 * __onClick_stub_private. The shared static changeQuickRedirect is checked at each step and in the
 * constructor, and a supported patch result ends the call.
 */
package com.pelrilia.leopard.praise;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.record.praise.PraisePopMenu;
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardItem;

/**
 * 点赞应用卡片点击处理器
 */
public final class PraiseAppCardClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * 热补丁重定向入口，非空时方法调用交由补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 点赞应用卡片数据对象
     */
    public PraiseAppCardItem appCardItem;
    
    /**
     * 点赞弹出菜单对象实例
     */
    public PraisePopMenu popMenu;
    
    /**
     * Passed unchanged as the third argument of onAppCardItemClick.
     */
    public String sourceTag;
    
    /**
     * Because this field is a primitive, it reads false rather than null when a patch skipped the
     * assignments.
     */
    public boolean checked;
    
    /**
     * 构造方法
     *
     * @param appCardItem 点赞应用卡片数据对象
     * @param popMenu 点赞弹出菜单对象实例
     * @param sourceTag 传给点击处理的字符串参数
     * @param checked 传给点击处理的布尔参数
     */
    public PraiseAppCardClickListener(PraiseAppCardItem appCardItem, PraisePopMenu popMenu, String sourceTag,
                                      boolean checked) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The primitive checked is boxed with Boolean.valueOf so that all four constructor
            // arguments fit in the Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appCardItem, popMenu, sourceTag, Boolean.valueOf(checked)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These four assignments are skipped when a patch supplied constructor code, which leaves
        // the references null and checked false.
        this.appCardItem = appCardItem;
        this.popMenu = popMenu;
        this.sourceTag = sourceTag;
        this.checked = checked;
    }
    
    /**
     * 处理应用卡片点击事件
     *
     * @param v 当前View视图对象
     */
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PraisePopMenu.onAppCardItemClick(appCardItem, popMenu, sourceTag, checked, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    /**
     * 点击事件经 DexAOP 代理后分发到 __onClick_stub
     */
    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A supported patch result returns before DexAOPEntry is called, so neither stub
            // method nor the handler runs.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PraiseAppCardClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
