/*
 * RecyclerView adapter that shows each ImaginationPreset in presets as a rounded card.
 * onCreateViewHolder inflates the card and gives its holder a click handler. onBindViewHolder
 * resets the holder, loads the background image and title, and switches arrow and title placement
 * between custom and regular presets. onViewRecycled releases the holder again. getItemCount reads
 * presets.size(), so the list should change only together with a notify call. Each override first
 * lets changeQuickRedirect handle the call.
 */
package com.alipay.android.phone.lens.emerald.widgets.imagination;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.RoundCornerFrameLayout;
import com.alipay.android.phone.lens.obfuscated.TypewriterCallbackAdapter;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

/**
 * 预设Adapter
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ImaginationPresetAdapter extends RecyclerView.Adapter {
    /**
     * onCreateViewHolder ignores viewType, so every item uses the one layout whatever this value
     * is.
     */
    public static final int defaultViewType = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A raw list that is cast to ImaginationPreset at bind time, so an element of any other type
     * throws ClassCastException when it is bound.
     */
    public ArrayList presets = new ArrayList();
    public OnPresetClickListener presetClickListener;

    public ImaginationPresetAdapter() {
        super();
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
    public final int getItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return presets.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Proxy arguments are packed as the arguments first (parent, viewType), then their
            // parameter types, then the return type in the last slot. The index order matters even
            // though the writes happen out of order.
            Object[] os = new Object[5];
            os[0] = parent;
            os[2] = ViewGroup.class;
            os[1] = viewType;
            os[3] = int.class;
            os[4] = RecyclerView.ViewHolder.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
        }
        // The layout root must be a RoundCornerFrameLayout or the cast fails. Passing false for
        // attachToRoot leaves adding the view to RecyclerView.
        RoundCornerFrameLayout itemView = (RoundCornerFrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emrld_item_imagination_prest, parent, false);
        itemView.setRadius(itemView.getResources().getDimensionPixelSize(R.dimen.emrld_config_imagination_preset_radius));

        ImaginationPresetViewHolder holder = new ImaginationPresetViewHolder(itemView);
        // Each holder gets a new TypewriterCallbackAdapter, built from 10 and this adapter, as its
        // onClickListener. No click handling is set up at bind time.
        holder.onClickListener = new TypewriterCallbackAdapter(10, this);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = holder;
            os[2] = RecyclerView.ViewHolder.class;
            os[1] = position;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        ImaginationPresetViewHolder viewHolder = (ImaginationPresetViewHolder) holder;
        ImaginationPreset preset = (ImaginationPreset) presets.get(position);
        LogCatLog.d("ImaginationPresetViewHolder",
                "onBind, title=" + preset.title + ", videoAftsId=" + preset.videoAftsId + ", custom="
                + preset.customPreset + ", session=" + viewHolder.session);
        // A reused holder may still carry an earlier preset. release() is called and playing is
        // cleared before the new preset and image are attached. onViewRecycled makes the same
        // release() call.
        viewHolder.release();
        viewHolder.playing = false;
        ImageView backgroundView = viewHolder.imageView;
        // Visibility is forced back to VISIBLE on every bind, so the image view's state does not
        // depend on what the holder showed before.
        backgroundView.setVisibility(View.VISIBLE);
        viewHolder.preset = preset;
        ImageUtils.loadImage(preset.backgroundAftsId, null, backgroundView, null);
        TextView titleView = viewHolder.titleView;
        titleView.setText(preset.title);
        Resources resources = viewHolder.itemView.getResources();
        View iconView = viewHolder.arrowView;
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        int textSizeRes;
        // Custom presets centre both the arrow and the title at the bottom with zero side margins.
        // Regular presets put the arrow at the bottom end with a right margin, and the title at
        // the bottom start with a start margin. Every field set in one branch is also set in the
        // other, so a recycled holder never keeps values from the previous branch.
        if (preset.customPreset) {
            iconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            iconParams.bottomMargin = resources.getDimensionPixelSize(698614076);
            iconParams.rightMargin = 0;
            titleParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            titleParams.setMarginStart(0);
            titleParams.leftMargin = 0;
            titleParams.bottomMargin = resources.getDimensionPixelSize(698614085);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            textSizeRes = 698614086;
        } else {
            iconParams.gravity = Gravity.END | Gravity.BOTTOM;
            iconParams.bottomMargin = resources.getDimensionPixelSize(698614077);
            iconParams.rightMargin = resources.getDimensionPixelSize(698614078);
            int marginStart = resources.getDimensionPixelSize(698614087);
            titleParams.gravity = Gravity.START | Gravity.BOTTOM;
            // The start margin and leftMargin get the same value, so the left margin matches
            // whether or not the start margin is resolved.
            titleParams.setMarginStart(marginStart);
            titleParams.leftMargin = marginStart;
            titleParams.bottomMargin = resources.getDimensionPixelSize(698614084);
            titleView.setGravity(Gravity.START);
            textSizeRes = 698614088;
        }
        // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX. The
        // default sp unit would scale the size a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(textSizeRes));
        // The layout params were edited in place. Setting them back requests a new layout, so the
        // changed gravity and margins take effect.
        iconView.setLayoutParams(iconParams);
        titleView.setLayoutParams(titleParams);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(holder, this, redirect, "4", RecyclerView.ViewHolder.class, void.class).isSupported) {
            return;
        }
        super.onViewRecycled(holder);
        ImaginationPresetViewHolder viewHolder = (ImaginationPresetViewHolder) holder;
        // release() runs here when the holder leaves use, and again at its next bind.
        viewHolder.release();
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnPresetClickListener {
    }
}
