/*
 * Builds one cell of the filter strip in code. A frame animation sits centered behind the title, a
 * small new-badge image sits at the top end, and a bold, single-line, stroked title sits in the
 * center. setFilterItem copies the item's name and selection into the view, decides the badge from
 * a stored show count and a remote list of new filter types, and sets the view's width from the
 * item. setSelected switches between two styles: when selected it starts the animation and
 * enlarges and strokes the title; otherwise it stops the animation and dims the title. The
 * constructor finishes in the unselected style with the badge hidden.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.lens.emerald.utils.ZipUtils;
import com.alipay.android.phone.lens.emerald.widgets.StrokeTextView;
import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFrameAnimView;
import com.alipay.android.phone.lens.obfuscated.TabResourceListener;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterPB;

import java.util.ArrayList;

import org.json.JSONArray;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesFilterItemView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until the first setFilterItem call. Until then, setSelected logs a null unique id.
     */
    public EmeraldEyesFilterItem filterItem;
    public EmeraldEyesFrameAnimView frameAnimView;
    public ImageView newFlagView;
    /**
     * normalTextSize, selectedTextSize and strokeWidth are pixel sizes and strokeColor is a color.
     * All four are read once in the constructor and applied by setSelected.
     */
    public int normalTextSize;
    public int selectedTextSize;
    public int strokeColor;
    public int strokeWidth;
    public StrokeTextView titleView;

    public EmeraldEyesFilterItemView(Context context) {
        super(context);
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {context};
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", objArr);
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        // Wrap content wide and match parent tall. setFilterItem later overwrites the width, which
        // works because these params exist from construction on.
        setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
        this.normalTextSize = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_title_normal_size);
        this.selectedTextSize = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_title_selected_size);
        this.strokeColor = getResources().getColor(R.color.emerald_eyes_filter_item_text_color_stroke);
        this.strokeWidth = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_title_selected_stroke_width);
        EmeraldEyesFrameAnimView emeraldEyesFrameAnimView = new EmeraldEyesFrameAnimView(getContext(), null);
        this.frameAnimView = emeraldEyesFrameAnimView;
        // These animation settings are made once. From then on, visibility and playback are driven
        // only by setSelected.
        emeraldEyesFrameAnimView.setDuration(423L);
        emeraldEyesFrameAnimView.setSelected(true);
        emeraldEyesFrameAnimView.setLatestFrame(R.drawable.emerald_eyes_filter_item_frame21);
        ZipUtils.retrieve("second", new TabResourceListener(this, 4));
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_animView_width);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_animView_height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize2);
        // Gravity 17 is Gravity.CENTER, which centers the animation in the cell.
        layoutParams.gravity = 17;
        addView(emeraldEyesFrameAnimView, layoutParams);
        int dimensionPixelSize3 = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_new_flag_width);
        int dimensionPixelSize4 = getResources().getDimensionPixelSize(R.dimen.emerald_eyes_filter_item_new_flag_height);
        ImageView imageView = new ImageView(getContext());
        this.newFlagView = imageView;
        String imageId = ResourceManager.getInstance().getImageId("filter_item_new_icon");
        ImageUtils.loadImage(imageId, null, imageView, null);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(dimensionPixelSize3, dimensionPixelSize4);
        // 8388661 is Gravity.TOP | Gravity.END, which puts the badge in the top end corner, 2dp in
        // from the end edge.
        layoutParams2.gravity = 8388661;
        layoutParams2.setMarginEnd(DimensionUtil.dip2px(getContext(), 2.0f));
        addView(imageView, layoutParams2);
        // The flag stays hidden until setFilterItem decides.
        setNewFlagVisibility(View.INVISIBLE);
        StrokeTextView strokeTextView = new StrokeTextView(getContext());
        strokeTextView.setTextColor(getResources().getColorStateList(R.color.emerald_eyes_filter_item_text_color_selector));
        // Style 1 is bold. The text color comes from a color state list, so it can follow the
        // view's selected state.
        strokeTextView.setTypeface(null, 1);
        strokeTextView.setGravity(17);
        strokeTextView.setSingleLine();
        strokeTextView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView = strokeTextView;
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams3.gravity = 17;
        addView(strokeTextView, layoutParams3);
        // Applies the unselected branch before any item is bound, which hides the animation and
        // dims the title. filterItem is still null at this point.
        setSelected(false);
    }

    /**
     * Requires a non-null item with a non-null filter. The first log also calls getUniqueId, which
     * needs the item's entity.
     */
    public void setFilterItem(EmeraldEyesFilterItem emeraldEyesFilterItem) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(emeraldEyesFilterItem, this, changeQuickRedirect, "1", EmeraldEyesFilterItem.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesFilterItemView", "setFilterItem, uniqueId=" + emeraldEyesFilterItem.getUniqueId());
        this.filterItem = emeraldEyesFilterItem;
        FilterPB filterPB = emeraldEyesFilterItem.filter;
        String str = filterPB.filterName;
        this.titleView.setText(str);
        setSelected(emeraldEyesFilterItem.selected);
        String str2 = filterPB.filterType;
        SharedPreferences prefs = SP.INSTANCE.prefs;
        int i;
        // Without SP prefs the show count is 0, which still lets the badge appear.
        if (prefs == null) {
            i = 0;
        } else {
            i = prefs.getInt("key_wow_show_times", 0);
            LogCatLog.d("emerald_eyes_sp", "getWowShowTimes, times=" + i);
        }
        boolean z = false;
        // A count above 3 hides the badge whatever the filter type is. A count of 3 still checks
        // the type; a count of 4 skips the check.
        if (i > 3) {
            LogCatLog.w("EmeraldEyesFilterItemView", "checkFilterTypeNewFlag, wow show times over 3");
        } else if (!TextUtils.isEmpty(str2)) {
            Toast toast = AlipayUtils.toast;
            // Filter types flagged as new come from a JSON string array in remote config
            ArrayList<String> newFilterTypes = new ArrayList<>();
            // The config is read again on every bind. A missing, empty or malformed value leaves
            // the list empty, so no badge shows. Non-string entries are skipped, so ["A", 1, "B"]
            // gives [A, B].
            try {
                String config = AlipayUtils.getConfig("config_emerald_filtertype_new_icon");
                JSONArray array;
                if (!TextUtils.isEmpty(config)) {
                    array = new JSONArray(config);
                } else {
                    array = null;
                }
                if (array != null) {
                    for (int index = 0; index < array.length(); index++) {
                        Object value = array.get(index);
                        if (value instanceof String) {
                            newFilterTypes.add((String) value);
                        }
                    }
                }
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "getNewFilterTypes", e);
            }
            LogCatLog.d("EmeraldEyesFilterItemView", "checkFilterTypeNewFlag, filterType=" + str2 + ", newFilterTypes=" + newFilterTypes);
            // The badge shows only on an exact, case-sensitive match of the filter type.
            z = newFilterTypes.contains(str2);
        } else {
            LogCatLog.w("EmeraldEyesFilterItemView", "checkFilterTypeNewFlag, renderType is empty");
        }
        setNewFlagVisibility(!z ? View.INVISIBLE : View.VISIBLE);
        // Sets the width to widthRatio truncated to int pixels. requestLayout makes the new width
        // take effect.
        getLayoutParams().width = (int) emeraldEyesFilterItem.widthRatio;
        requestLayout();
    }

    @Override
    public void setSelected(boolean z) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(Boolean.valueOf(z), this, changeQuickRedirect, "3", boolean.class, void.class).isSupported) {
            return;
        }
        super.setSelected(z);
        EmeraldEyesFilterItem emeraldEyesFilterItem = this.filterItem;
        LogCatLog.d("EmeraldEyesFilterItemView", "setSelected, uniqueId=" + (emeraldEyesFilterItem != null ? emeraldEyesFilterItem.getUniqueId() : null) + ", selected=" + z);
        EmeraldEyesFrameAnimView emeraldEyesFrameAnimView = this.frameAnimView;
        StrokeTextView strokeTextView = this.titleView;
        if (z) {
            emeraldEyesFrameAnimView.setVisibility(View.VISIBLE);
            // Starts the animation on every call with true, including repeated calls for an item
            // that is already selected.
            emeraldEyesFrameAnimView.startAnimation();
            strokeTextView.setAlpha(1.0f);
            strokeTextView.setTextSize(0, (float) this.selectedTextSize);
            strokeTextView.setStrokeColor(this.strokeColor);
            strokeTextView.setStrokeWidth((float) this.strokeWidth);
            return;
        }
        emeraldEyesFrameAnimView.setVisibility(View.INVISIBLE);
        LogCatLog.i("EmeraldEyesFrameAnimView", "stopAnimation");
        // Clearing startPending and playing, then invalidating, halts the frame animation. The log
        // uses the animation view's own tag.
        emeraldEyesFrameAnimView.startPending = false;
        emeraldEyesFrameAnimView.playing = false;
        emeraldEyesFrameAnimView.invalidate();
        // Half alpha, normal size and a zero stroke undo every piece of the selected styling.
        strokeTextView.setAlpha(0.5f);
        strokeTextView.setTextSize(0, (float) this.normalTextSize);
        strokeTextView.setStrokeColor(0);
        strokeTextView.setStrokeWidth(0.0f);
    }

    /**
     * Expects a View visibility constant such as VISIBLE or INVISIBLE.
     */
    public void setNewFlagVisibility(int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(Integer.valueOf(i), this, changeQuickRedirect, "2", int.class, void.class).isSupported) {
            return;
        }
        this.newFlagView.setVisibility(i);
    }
}
