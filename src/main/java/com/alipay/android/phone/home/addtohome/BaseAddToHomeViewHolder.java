/*
 * Backs one cell of the add-to-home replacement grid: a RecyclerView holder that shows an app
 * item's name and icon, draws its selected or disabled look, and reports taps. Binding goes
 * through bindWithAdapter or bindWithCompare. Each stores the item and calls bindData, which asks
 * the subclass for sizes through updateLayoutSize and createLayoutParams, then sets alpha,
 * clickability and selection. A tap runs handleClick, which checks the cell, writes clickedAppId
 * and lastClickedAppId on the shared AddHomeReplaceAdapterV2 and then notifies itemClickListener.
 * A mini app with composite icons gets an ImageCombinationView inserted at child index 1 in place
 * of the plain icon.
 */
package com.alipay.android.phone.home.addtohome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homeheader.StudentHatViewCreator;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.compositeview.ImageCombinationView;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.mobile.antui.basic.AUCircleImageView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class BaseAddToHomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Receives taps from a cell; handleClick passes true for isClickSelf.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface OnItemClickListner{
        void onItemClick(BaseAddToHomeViewHolder baseAddToHomeViewHolder, boolean isClickSelf);
    }

    /**
     * Also used by CompositeIconAdapter as the tag for its warnings.
     */
    public String logTag = "BaseAddToHomeViewHolder";
    /**
     * Set by subclasses in updateLayoutSize and read by createLayoutParams, so updateLayoutSize
     * must run first; bindData keeps that order.
     */
    public float scale = 1.0F;
    public RelativeLayout rootLayout;
    public ImageView iconView;
    public TextView nameView;
    public CheckBox checkBox;
    public TextView tipView;
    /**
     * gridItem is the bound item; compareItem is set by bindWithCompare and decides full or dimmed
     * alpha; replaceItem supplies the logged appid when gridItem holds AddToHomeUtils.numberText.
     */
    public BaseGridItemModel gridItem, replaceItem, compareItem;
    public OnItemClickListner itemClickListener;
    /**
     * Created lazily in bindData and removed again in loadAppIcon, so it exists only while the
     * bound mini app has composite icons.
     */
    public ImageCombinationView compositeIconView;
    /**
     * Maps appId to the icon URL last loaded into the composite view; CompositeIconAdapter fills
     * it only when foldGridEnabled and uses it to skip reloads.
     */
    public Map<String, String> iconUrlMap;
    public Context context;
    /**
     * Adapter shared by all cells, whose clickedAppId and lastClickedAppId hold the current and
     * previous selection; set in bindWithAdapter.
     */
    public AddHomeReplaceAdapterV2 replaceAdapter;
    public View bottomView;
    public AUCircleImageView studentHatView ;
    /**
     * Read once here, so a later change of GridPagerUtils.isFoldGridEnable() does not reach this
     * field; updateSelectedState queries it fresh instead.
     */
    public boolean foldGridEnabled;

    /**
     * Expects the item view to be a RelativeLayout holding icon, name, checkbox, space_tip and
     * bottom_layout; another root type makes the cast throw.
     */
    public BaseAddToHomeViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.rootLayout = (RelativeLayout) itemView;
        this.iconView = (ImageView) rootLayout.findViewById(R.id.icon);
        this.nameView = (TextView) rootLayout.findViewById(R.id.name);
        this.checkBox = (CheckBox) rootLayout.findViewById(R.id.checkbox);
        this.tipView = (TextView) rootLayout.findViewById(R.id.space_tip);
        this.tipView.setText(HomeLanguageUtils.Holder.INSTANCE.getLanguageText(rootLayout.getContext(), R.string.space_tip)); // 支持国际化
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the tip is 8dp times the scale, e.g. scale
        // 1.25 gives 10dp.
        this.tipView.setTextSize(1, 8 * HomeScaleUtil.getScale());
        bottomView = rootLayout.findViewById(R.id.bottom_layout);
        this.foldGridEnabled = GridPagerUtils.isFoldGridEnable();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * Hook run at the end of every tap, after the listener.
     */
    public void onUpdated() {
    }

    /**
     * The cell is drawn checked first, and the shared adapter's ids are updated before the
     * listener runs, so a listener reading clickedAppId already sees this item.
     */
    private void handleClick(View v) {
        updateSelectedState(true, false);
        if (this.itemClickListener != null) {
            // Without a listener nothing is recorded on the adapter; only the checked look
            // changes.
            if (this.replaceAdapter != null && this.gridItem != null) {
                // remember the previous selection before storing the new one
                if (!TextUtils.isEmpty(this.replaceAdapter.clickedAppId)) {
                    this.replaceAdapter.lastClickedAppId = this.replaceAdapter.clickedAppId;
                }
                this.replaceAdapter.clickedAppId = this.gridItem.appId;
            }
            this.itemClickListener.onItemClick(this, true);
        }
        onUpdated();
    }

    /**
     * The appid is gridItem's, except for a numberText cell with a replaceItem, which logs the
     * replacement's appid plus operation add; with no gridItem the params stay empty. The position
     * is appended one-based, e.g. pageSpm "a.b.c" at position 2 becomes "a.b.c3", and an unbound
     * holder (position -1) appends 0.
     */
    public void bindSpmLog(String pageSpm) {
        Map<String, String> params = new HashMap<>();
        if (gridItem != null) {
            if (TextUtils.equals(gridItem.appId, AddToHomeUtils.numberText)) {
                if (replaceItem != null) {
                    params.put("appid", replaceItem.appId);
                    params.put("operation", "add");
                } else {
                    params.put("appid", gridItem.appId);
                }
            } else {
                params.put("appid", gridItem.appId);
            }
        }
        pageSpm += (getAdapterPosition() + 1);
        Torch.forView(this.rootLayout).setBizCode("ALIPAYHOME").setSpm(pageSpm).addExtParam(params).addManualSpm(true).bind();
    }

    /**
     * Decides which cell shows as checked: a non-empty clickIconAppId wins; with none, the fold
     * grid checks the 20000081 item and the normal grid checks the last position, e.g.
     * lastItemIndex 7 checks only the cell at position 7.
     */
    public final void updateSelection(HomeGridAppItem gridItem, String clickIconAppId, boolean isFoldGrid, int adapterPosition, int lastItemIndex) {
        if (!TextUtils.isEmpty(clickIconAppId)) {
            if (TextUtils.equals(clickIconAppId, gridItem.appId)) {
                this.tipView.setVisibility(View.VISIBLE);
                this.checkBox.setVisibility(View.VISIBLE);
                if (this.replaceAdapter != null) {
                    // The previous id is kept only if one existed, so an empty clickedAppId never
                    // overwrites lastClickedAppId.
                    if (!TextUtils.isEmpty(this.replaceAdapter.clickedAppId)) {
                        this.replaceAdapter.lastClickedAppId = this.replaceAdapter.clickedAppId;
                    }
                    this.replaceAdapter.clickedAppId = gridItem.appId;
                }
                updateSelectedState(true, true);
                return;
            }
            // The tip keeps its layout space.
            this.tipView.setVisibility(View.INVISIBLE);
            updateSelectedState(false, true);
        } else if (isFoldGrid) {
            if (TextUtils.equals(gridItem.appId, "20000081")) {
                this.checkBox.setVisibility(View.VISIBLE);
                updateSelectedState(true, true);
                return;
            }
            updateSelectedState(false, true);
        } else if (adapterPosition == lastItemIndex) {
            this.checkBox.setVisibility(View.VISIBLE);
            updateSelectedState(true, true);
        } else {
            updateSelectedState(false, true);
        }
    }

    /**
     * Returns empty both for no item and for the 20000081 item, so callers cannot tell the two
     * apart by the id.
     */
    public String getAppId() {
        if (this.gridItem == null || TextUtils.equals(this.gridItem.appId, "20000081")) {
            return "";
        }
        return this.gridItem.appId;
    }

    public String getAppName() {
        if (this.gridItem != null) {
            return this.gridItem.appName;
        }
        return "";
    }

    /**
     * Drops any composite view from the layout before loading, so a recycled holder that last
     * showed a combined icon shows the plain icon again.
     */
    public final void loadAppIcon(HomeGridAppItem gridItem) {
        if (!(this.compositeIconView == null || this.compositeIconView == null)) {
            this.compositeIconView.setVisibility(View.GONE);
            this.rootLayout.removeView(this.compositeIconView);
            this.compositeIconView = null;
            this.iconView.setVisibility(View.VISIBLE);
        }
        ToolUtils.loadAppIconWithThemeCompat(gridItem, this.iconView, true);
    }

    /**
     * Sizes the layout first because createLayoutParams reads the scale set there. A
     * MiniAppGridItemModel with a non-empty compositeIcons list gets the combined view; a null
     * model or an empty list falls back to the plain icon. The combined view is reused on
     * rebinding, so its layout params are set only when it is created, and iconView turns
     * INVISIBLE rather than GONE so it keeps its layout space.
     */
    public void bindData(BaseGridItemModel gridItem, boolean isfoldGrid) {
        updateLayoutSize(isfoldGrid);
        this.nameView.setText(gridItem.appName);
        if (gridItem instanceof MiniAppGridItemModel) {
            MiniAppIconModel miniAppIconModel = ((MiniAppGridItemModel) gridItem).miniAppIconModel;
            if (miniAppIconModel == null || miniAppIconModel.compositeIcons == null || miniAppIconModel.compositeIcons.isEmpty()) {
                loadAppIcon(gridItem);
                return;
            }
            if (this.compositeIconView == null) {
                this.compositeIconView = new ImageCombinationView(this.context);
                this.compositeIconView.setBackgroundResource(R.drawable.round_bg);
                this.compositeIconView.setAdapter(new CompositeIconAdapter(this));
                this.compositeIconView.setLayoutParams(createLayoutParams(isfoldGrid));
                this.rootLayout.addView(this.compositeIconView, 1);
            }
            this.compositeIconView.setImagesData(miniAppIconModel.compositeIcons);
            this.compositeIconView.setVisibility(View.VISIBLE);
            this.iconView.setVisibility(View.INVISIBLE);
            return;
        }
        loadAppIcon(gridItem);
    }

    public abstract void updateLayoutSize(boolean isfoldGrid);

    public void onFoldStateChanged(boolean isfoldGrid) {
    }

    public abstract RelativeLayout.LayoutParams createLayoutParams(boolean isfoldGrid);

    /**
     * Binds at normal grid size (false). The cell is at full opacity only when compareItem2 has
     * the same appId; a null compareItem2 or a different id dims it to 0.5. A null gridItem leaves
     * the views as they were.
     */
    public void bindWithCompare(BaseGridItemModel gridItem, BaseGridItemModel compareItem2) {
        this.gridItem = gridItem;
        this.compareItem = compareItem2;
        if (gridItem != null) {
            bindData(gridItem, false);
            if (compareItem2 == null || !TextUtils.equals(gridItem.appId, compareItem2.appId)) {
                this.rootLayout.setAlpha(0.5f);
            } else {
                this.rootLayout.setAlpha(1.0f);
            }
            loadStudentHat();
        }
    }

    /**
     * Binds at fold size (true) and makes this holder the root's click listener. The 20000081 item
     * is clickable and selectable only when isFoldGrid; other items that are not moveable become
     * unclickable with the tip hidden; moveable items go through updateSelection. setClickEnabled
     * runs before updateSelection, so the selection's alpha overrides the 1.0 set on enabling.
     */
    public void bindWithAdapter(BaseGridItemModel gridItem2, String lastClickAppId, int lastItemIndex, boolean isFoldGrid, AddHomeReplaceAdapterV2 addHomeAdapter) {
        this.gridItem = gridItem2;
        this.replaceAdapter = addHomeAdapter;
        this.rootLayout.setOnClickListener(this);
        if (gridItem2 != null) {
            bindData(gridItem2, true);
            int adapterPosition = getAdapterPosition();
            if (TextUtils.equals(gridItem2.appId, "20000081")) {
                if (isFoldGrid) {
                    setClickEnabled(true);
                    updateSelection(gridItem2, lastClickAppId, true, adapterPosition, lastItemIndex);
                } else {
                    setClickEnabled(false);
                }
            } else if (!gridItem2.moveable) {
                setClickEnabled(false);
                if (this.tipView != null) {
                    this.tipView.setVisibility(View.INVISIBLE);
                }
            } else {
                setClickEnabled(true);
                updateSelection(gridItem2, lastClickAppId, isFoldGrid, adapterPosition, lastItemIndex);
            }
            loadStudentHat();
        }
    }

    /**
     * Selected cells get the selected background, unselected ones none. Alpha changes only when
     * homeChangeReplaceRecApp() returns 1 or 2 or the fold grid is enabled: 1.0 if selected, 0.6
     * if not; otherwise the alpha from binding stays.
     */
    public void updateSelectedState(boolean isSelected, boolean withAnimation) {
        if (this.checkBox != null) {
            this.checkBox.setChecked(isSelected);
        }
        if (isSelected) {
            this.rootLayout.setBackgroundResource(R.drawable.selected_icon_bg);
            if (HomeConfig.homeChangeReplaceRecApp() == 1 || HomeConfig.homeChangeReplaceRecApp() == 2 || GridPagerUtils.isFoldGridEnable()) {
                this.rootLayout.setAlpha(1.0f);
            }
            return;
        }
        this.rootLayout.setBackground(null);
        if (HomeConfig.homeChangeReplaceRecApp() == 1 || HomeConfig.homeChangeReplaceRecApp() == 2 || GridPagerUtils.isFoldGridEnable()) {
            this.rootLayout.setAlpha(0.6f);
        }
    }

    /**
     * Disabled cells lose the check box entirely (GONE) and drop to 0.4 alpha; enabling resets
     * alpha to 1.0, which a later updateSelectedState call may lower.
     */
    public final void setClickEnabled(boolean enabled) {
        if (enabled) {
            this.rootLayout.setClickable(true);
            this.checkBox.setVisibility(View.VISIBLE);
            this.rootLayout.setAlpha(1.0f);
            return;
        }
        this.rootLayout.setClickable(false);
        this.checkBox.setVisibility(View.GONE);
        this.rootLayout.setAlpha(0.4f);
    }

    public void loadStudentHat() {
        // Passes in the current hat view, anchored to R.id.icon, and keeps whatever view is
        // returned, showing it when not null.
        this.studentHatView = StudentHatViewCreator.loadStudentHat(this.rootLayout,this.studentHatView, R.id.icon, this.gridItem);
        if(this.studentHatView != null){
            this.studentHatView.setVisibility(View.VISIBLE);
        }
    }

    /** Checks or unchecks this cell as the app to replace. */
    public void setChecked(boolean checked, boolean animate) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
        // Uses the item view's selected state, unlike updateSelectedState, which sets background
        // and alpha.
        itemView.setSelected(checked);
    }

    /** An empty cell shows the selection without a check box. */
    public void setPlaceholderChecked(boolean checked) {
        itemView.setSelected(checked);
    }
}
