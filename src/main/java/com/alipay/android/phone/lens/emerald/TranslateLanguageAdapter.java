/*
 * RecyclerView adapter listing TranslateLanguage rows and highlighting the row whose code equals
 * selectedCode. The selected row shows its secondary text in primary text colour on the card
 * background. Other rows hide the secondary text and use secondary colour on the sheet background.
 * Every bind gives the row a 12 dp rounded background and a ClickActionListener bound to this
 * adapter and that row's language.
 */
package com.alipay.android.phone.lens.emerald;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.obfuscated.ClickActionListener;
import com.alipay.android.phone.lens.obfuscated.ItemViewHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.token.ColorToken;

import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class TranslateLanguageAdapter extends RecyclerView.Adapter {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String selectedLanguage;
    public OnLanguageSelectedListener listener;
    public List languages;
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Compared with each row's code during binding, so a change shows only after the rows are
     * bound again.
     */
    public String selectedCode;

    public TranslateLanguageAdapter(List languages, String selectedCode) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{languages, selectedCode});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.languages = languages;
        this.selectedCode = selectedCode;
    }

    @Override
    public final int getItemCount() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "1", int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // languages must be non-null; its elements are cast to TranslateLanguage when bound.
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Unselected rows switch to GONE.
        int visibility = View.VISIBLE;
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{viewHolder, i, RecyclerView.ViewHolder.class, int.class, void.class}, this, redirectTarget, "2").isSupported) {
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        TranslateLanguage translateLanguage = (TranslateLanguage) this.languages.get(i);
        itemViewHolder.primaryText.setText(translateLanguage.displayName + "  " + translateLanguage.subtitle);
        // A null selectedCode matches no row, so nothing is highlighted. Each language's code must
        // be non-null because equals is called on it.
        boolean equals = translateLanguage.code.equals(this.selectedCode);
        if (!equals) {
            visibility = View.GONE;
        }
        itemViewHolder.secondaryText.setVisibility(visibility);
        ColorToken colorToken;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 12 dp is converted to pixels; at density 3.0
        // this gives a 36 px corner radius.
        float applyDimension = TypedValue.applyDimension(1, 12.0f, itemViewHolder.itemView.getResources().getDisplayMetrics());
        // A new drawable on every bind keeps rows from sharing one mutable background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(applyDimension);
        if (equals) {
            itemViewHolder.primaryText.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor());
            colorToken = ColorToken.COLOR_BG_SHEET_CARDS;
        } else {
            itemViewHolder.primaryText.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor());
            colorToken = ColorToken.COLOR_BG_SHEET;
        }
        gradientDrawable.setColor(colorToken.getColor());
        itemViewHolder.itemView.setBackground(gradientDrawable);
        // The click listener is replaced on every bind so a recycled view never keeps the previous
        // row's language.
        itemViewHolder.itemView.setOnClickListener(new ClickActionListener(this,translateLanguage, 11));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) { if (redirectTarget != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, i, ViewGroup.class, int.class, RecyclerView.ViewHolder.class}, this, redirectTarget, "3");
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
    }
        // attachToRoot is false because RecyclerView attaches item views itself. The returned
        // ItemViewHolder is the type onBindViewHolder casts to.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(698810447, viewGroup, false));
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnLanguageSelectedListener {
    }
}
