/*
 * Keeps the preset switcher's RecyclerView children in step with their attach state. When a child
 * attaches, its pivot is placed at the horizontal centre of an item and at half of a dimension
 * resource vertically, and the switcher's item transform is applied to it; when it detaches, its
 * holder is released if it is an ImaginationPresetViewHolder.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetSwitcher;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetViewHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Child attach state listener for the preset switcher.
 */
public final class PresetSwitcherChildListener implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Hot-patch redirect, set by the instant-run framework.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cached reference of ImaginationPresetSwitcher instance.
     */
    public ImaginationPresetSwitcher switcher;

    /**
     * Constructor.
     *
     * @param switcher ImaginationPresetSwitcher instance.
     */
    public PresetSwitcherChildListener(ImaginationPresetSwitcher switcher) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{switcher});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.switcher = switcher;
    }

    @Override // RecyclerView.OnChildAttachStateChangeListener
    public void onChildViewAttachedToWindow(View childView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(childView, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Pivots are set before applyItemTransform so any scale or rotation it sets is centred on
        // this point; float division keeps half pixels, so an itemWidth of 201 gives a pivot of
        // 100.5.
        childView.setPivotX(switcher.itemWidth / 2f);
        childView.setPivotY(switcher.getResources().getDimensionPixelSize(698614080) / 2f);
        switcher.applyItemTransform(childView);
    }

    @Override // RecyclerView.OnChildAttachStateChangeListener
    public void onChildViewDetachedFromWindow(View childView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(childView, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The holder is looked up through the switcher's own RecyclerView; a holder of any other
        // type, or none at all, is left alone, since instanceof is false for null.
        RecyclerView.ViewHolder holder = switcher.recyclerView.getChildViewHolder(childView);
        if (holder instanceof ImaginationPresetViewHolder) {
            ((ImaginationPresetViewHolder) holder).release();
        }
    }
}
