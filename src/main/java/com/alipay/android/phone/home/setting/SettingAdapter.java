/*
 * Feeds a ListView of settings rows from the items list and picks one of three row shapes from
 * each SettingModel.viewType: an 8dp spacer, a titled list item with an optional left image and
 * badge, or a centred text row. getView builds or reuses the row view, binds the model, and
 * attaches a click listener that holds the adapter and the model. Both listener classes route to
 * onModelClick, which reports badge clicks and spm logs and then opens the model's app through a
 * schema or the launcher. Callers set items, roundStyle and scaleRate, and getView reads them on
 * every bind.
 */
package com.alipay.android.phone.home.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.specialspec.tablelist.SpecialSpecAUSingleTitleListItem;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.badgesdk.api.BadgeSDKService;
import com.alipay.mobile.beehive.util.JumpUtil;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mpass.badge.BadgeManager;
import com.alipay.mobile.mpass.badge.ui.BadgeView;

import home.setting.SettingPopTipHelper;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SettingAdapter extends BaseAdapter {
    /**
     * Rows in display order. An entry may be null: getItemViewType maps it to type 0, and the
     * list-item branch returns its view unbound.
     */
    public List<SettingModel> items = new ArrayList<SettingModel>();
    public Context context;
    public LauncherAppUtils launcherAppUtils;
    public BadgeSDKService badgeService;
    /**
     * Multiplier handed to rows through setScaleRate; it starts at 1.0.
     */
    public float scaleRate;
    /**
     * When true, list rows use the round style and show a left image loaded through imageService.
     */
    public boolean roundStyle;
    public MultimediaImageService imageService;

    /**
     * Both services are looked up once per adapter. The badge service is used whenever a row holds
     * a badge view; the image service is used only in round style.
     */
    public SettingAdapter(Context context) {
        this.context = context;
        launcherAppUtils = new LauncherAppUtils(context);
        badgeService = MicroServiceUtil.getExtServiceByInterface(BadgeSDKService.class);
        scaleRate = 1.0f;
        imageService = MicroServiceUtil.getMicroService(MultimediaImageService.class);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return (SettingModel) items.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    /**
     * Returns the model's viewType (1 divider, 2 list item, 3 text), or 0 for a null entry, which
     * getView draws as a spacer.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null) {
            return items.get(position).viewType;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is kept only when its class matches the row type; otherwise a new view is
        // built. For example, a recycled SettingDividerView offered for a type 2 row is dropped
        // and createListItem is called.
        View view = convertView;
        int viewType = getItemViewType(position);
        if (view == null) {
            if (viewType == SettingModel.VIEW_TYPE_DIVIDER) {
                view = new SettingDividerView(context);
            } else if (viewType == SettingModel.VIEW_TYPE_LEFT_RIGHT_MODEL) {
                view = createListItem();
            } else if (viewType == SettingModel.VIEW_TYPE_LOCAL_MODEL) {
                view = createTextView();
            } else {
                // Any unknown type, including 0 from a null model, falls back to a spacer.
                view = new SettingDividerView(context);
            }
        } else if (viewType == SettingModel.VIEW_TYPE_DIVIDER && !(view instanceof SettingDividerView)) {
            view = new SettingDividerView(context);
        } else if (viewType == SettingModel.VIEW_TYPE_LEFT_RIGHT_MODEL && !(view instanceof SpecialSpecAUSingleTitleListItem)) {
            view = createListItem();
        } else if (viewType == SettingModel.VIEW_TYPE_LOCAL_MODEL && !(view instanceof AUTextView)) {
            view = createTextView();
        }

        // This branch relies on the ItemHolder tag set in createListItem. Texts, listener,
        // position style and scale rate are set again on each bind because the view may have shown
        // another row.
        if (view instanceof SpecialSpecAUSingleTitleListItem) {
            ((SpecialSpecAUSingleTitleListItem) view).setRoundStyle(this.roundStyle);
            final ItemHolder holder = (ItemHolder) view.getTag();
            final SettingModel model = items.get(position);
            if (model == null) {
                return view;
            }

            holder.itemView.setLeftText(model.leftText);
            holder.itemView.setRightText(model.rightText);
            if (this.roundStyle) {
                AUImageView leftImageView = holder.itemView.getLeftImageView();
                // A null URL becomes an empty string, and a leftImageRes of -1 (the model's
                // default) falls back to the gray loading drawable. That drawable is the
                // placeholder for a 160x160 load.
                String imageUrl = model.leftImageUrl != null ? model.leftImageUrl : "";
                int imageRes = model.leftImageRes == -1 ? R.drawable.loading_bg_gray_gradual : model.leftImageRes;
                Drawable defaultDrawable = ContextCompat.getDrawable(context, imageRes);
                imageService.loadImage(imageUrl, leftImageView, defaultDrawable, 160, 160, "wallet_home");
            }
            // The BadgeView is created once per row view and kept in the holder, so a recycled
            // view keeps it even when the new model has no badgeInfo. It starts hidden and is
            // registered with BadgeManager before it is attached beside the arrow.
            if (model.badgeInfo != null && holder.badgeView == null) {
                BadgeView badgeView = new BadgeView(context);
                badgeView.setVisibility(View.GONE);
                BadgeManager manager = BadgeManager.getInstance(context);
                manager.registerBadgeView(badgeView);
                holder.badgeView = badgeView;
                holder.itemView.attachFlagToArrow(badgeView);
            }
            // For any row view holding a badge view, the badge is refreshed from the current
            // model's badgeInfo, which may be null. A SHOW action is reported on every bind, so a
            // row scrolled back into view reports again.
            if (holder.badgeView != null) {
                DynamicResUtil.logInfo("SettingAdapter", "updateBadgeView, badgeInfo is null :" + (model.badgeInfo == null));
                badgeService.updateBadgeView(holder.badgeView, model.badgeInfo);
                badgeService.reportAction(BadgeSDKService.ACTION.SHOW, model.badgeInfo);
            }
            // A new listener is made on each bind so it carries this row's current model.
            holder.itemView.setOnClickListener(new ModelClickListener(this, model));
            holder.itemView.setItemPositionStyle(model.itemPositionStyle);
            LoggerFactory.getTraceLogger().debug("SettingAdapter", "setscalerate: " + scaleRate);
            holder.itemView.setScaleRate(scaleRate);

        } else if (view instanceof AUTextView) {
            // Text rows show only leftText and use TextClickListener, which routes clicks the same
            // way ModelClickListener does.
            TextView textView = (TextView) view;
            final SettingModel model = items.get(position);
            textView.setText(model.leftText);
            textView.setOnClickListener(new TextClickListener(this, model));
        }
        return view;
    }

    /**
     * Shared click path for both listener types, and rows with an empty appId do nothing.
     * Otherwise it reports a CLICK for a badge, hiding the badge view when the clicked view
     * carries an ItemHolder. It logs the setting click, plus the spm click when spmId is set, and
     * then launches. Two appIds are opened through a fixed appId with the target passed as a
     * parameter, and return early. All other apps open through their userConfigV2 stage schema
     * when present, or else through the launcher.
     */
    public static void onModelClick(SettingAdapter adapter, View view, SettingModel model) {
        if (TextUtils.isEmpty(model.appId)) {
            return;
        }
        if (model.badgeInfo != null) {
            adapter.badgeService.reportAction(BadgeSDKService.ACTION.CLICK, model.badgeInfo);
            // Text rows carry no ItemHolder tag, so only list rows get their badge hidden.
            if (view.getTag() instanceof ItemHolder) {
                ItemHolder holder = (ItemHolder) view.getTag();
                if (holder.badgeView != null) {
                    holder.badgeView.setVisibility(View.GONE);
                }
            }
        }
        DynamicResUtil.logInfo("SettingAdapter", "UserTableView, go to appId = " + model.appId);
        SpmLogUtil.settingClick(model.appId, model.leftText, true);
        if (!TextUtils.isEmpty(model.spmId)) {
            SpmLogUtil.spmClick(model.spmId, model.spmParams, "Settings");
        } else {
            DynamicResUtil.logInfo("SettingAdapter", "onModelClick spmId is empty");
        }
        // For this one appId, the pop tip shown by SettingPopTipHelper is dismissed before
        // launching.
        if (TextUtils.equals(model.appId, "20000724")) {
            SettingPopTipHelper.getInstance().dismiss();
        }
        if (TextUtils.equals(model.appId, "20000085") || TextUtils.equals(model.appId, "20000057")) {
            LauncherAppUtils.jumpToAppWithParams("20000002", model.appId, null);
            return;
        }
        // model.app is dereferenced here, so any row that gets this far needs a non-null app.
        String schemaUri = model.app.getStageSchemaUri("userConfigV2");
        if (!TextUtils.isEmpty(schemaUri)) {
            JumpUtil.processSchema(schemaUri);
        } else {
            adapter.launcherAppUtils.launchSettingApp(model.app, "", "");
        }
    }

    /**
     * Builds a full-width, 45dp-high centred text row with a card background and 16dip
     * primary-colour text. scaleRate is applied only here at creation, so later changes to it do
     * not reach recycled text rows.
     */
    public final View createTextView() {
        AUTextView textView = new AUTextView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                DensityUtil.dip2px(context, 45));
        textView.setLayoutParams(params);
        textView.setBackgroundDrawable(DrawableUtils.getAUTokenStyleStateListDrawableWithRadius(context,
                ColorToken.COLOR_CARD));
        textView.setGravity(Gravity.CENTER);
        textView.setScaleRate(scaleRate);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_PRIMARY));
        return textView;
    }

    /**
     * Stores an ItemHolder as the view's tag. getView and onModelClick read it back, so list rows
     * must be built here.
     */
    private View createListItem() {
        SpecialSpecAUSingleTitleListItem itemView = new SpecialSpecAUSingleTitleListItem(context);
        ItemHolder holder = new ItemHolder();
        holder.itemView = itemView;
        itemView.setTag(holder);
        return itemView;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public class ItemHolder {
        public SpecialSpecAUSingleTitleListItem itemView;
        public BadgeView badgeView;
    }
}
