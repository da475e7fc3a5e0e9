package com.alipay.android.phone.home.homeTopFour;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.homeheader.APADViewWithThemeCompat;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of KingKong tiles at the top of the home header, with the decoration (ad) background behind
 * it, the guide tip and the badge/snapshot hooks used by RestoreTask, SkinRestoreTask and
 * SnapShotCallback.
 */
public class KingKongContainerView extends LinearLayout {
    /** Size listener the decoration view (APADViewWithThemeCompat) calls when it is resized. */
    public interface KingKongSizeListener extends APADViewWithThemeCompat.ISizeListener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    public final IHeadViewContact headViewContact;
    public final List<KingKongView> kingKongViews = new ArrayList<KingKongView>();
    public final KingKongGuideTip guideTip;
    public boolean topMarginReset;
    public boolean badgeHidden;
    public boolean showingDecoration;
    public boolean showShortDecoration;
    public int decorationColor;
    public long lastSnapshotTime;

    public KingKongContainerView(Context context, IHeadViewContact headViewContact) {
        super(context);
        this.headViewContact = headViewContact;
        setOrientation(HORIZONTAL);
        guideTip = new KingKongGuideTip(context);
        decorationColor = DrawableUtil.getDefaultBackgroundColor(context);
    }

    /** One tile per model, in order; views of a former call are reused where they exist. */
    public void setModels(List<KingKongModel> models) {
        int n = models == null ? 0 : models.size();
        while (kingKongViews.size() < n) {
            KingKongView view = new KingKongView(getContext(), headViewContact);
            kingKongViews.add(view);
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        while (kingKongViews.size() > n) {
            removeView(kingKongViews.remove(kingKongViews.size() - 1));
        }
        for (int i = 0; i < n; i++) {
            kingKongViews.get(i).setModelV2(models.get(i));
        }
    }

    /** Decoration state set by the decoration view: shown, short ("618" offset) style and its colour. */
    public void setDecoration(boolean showing, boolean isShort, int color) {
        showingDecoration = showing;
        showShortDecoration = showing && isShort;
        decorationColor = showing ? color : DrawableUtil.getDefaultBackgroundColor(getContext());
        for (KingKongView view : kingKongViews) {
            if (showing) view.onDecorationShow(); else view.onDecorationHide();
        }
    }

    /** The row holding the tiles (this view). */
    public LinearLayout getKingKongContainer() { return this; }

    /** Tiles re-read their style (skin change). */
    public void refreshStyle() {
        for (KingKongView view : kingKongViews) {
            view.refreshStyle();
        }
    }

    /** Re-applies the current decoration state to the tiles. */
    public void updateDecorationBg() {
        setDecoration(showingDecoration, showShortDecoration, decorationColor);
    }

    /** Drops the tiles' saved snapshot (e.g. the decoration it shows went offline). */
    public void clearCache() {
        lastSnapshotTime = 0;
        if (getParent() instanceof SnapShotLayout) {
            ((SnapShotLayout) getParent()).clearCache();
        }
    }

    public int getDecorationColor() { return decorationColor; }

    public boolean isShowingDecoration() { return showingDecoration; }

    public boolean isShowShortDecoration() { return showShortDecoration; }

    public boolean isTopMarginReset() { return topMarginReset; }

    public void setTopMarginReset(boolean reset) { topMarginReset = reset; }

    public KingKongGuideTip getGuideTipView() { return guideTip; }

    /** Shows the guide tip over the tile of the model's app, if one is on screen. */
    public void showTip(TipTargetModel model) {
        for (KingKongView view : kingKongViews) {
            if (model != null && TextUtils.equals(model.appId, view.getAppId())) {
                guideTip.setTargetView(view);
                guideTip.checkAndShow(model);
                return;
            }
        }
        HomeLoggerUtils.debug("KingKongContainerViewTag", "showTip: no tile for " + (model == null ? null : model.appId));
    }

    /** Default (non-skin) style on every tile, badges shown again. */
    public void restoreInitialStatus() {
        for (KingKongView view : kingKongViews) {
            if (view.getKingKongModel() != null) view.renderWithDefaultStyle(false);
        }
        tryReShowBadge();
    }

    public void updateBadgeForSkin() {
        for (KingKongView view : kingKongViews) {
            view.showBadgeView();
        }
    }

    public void hideBadge() {
        badgeHidden = true;
        for (KingKongView view : kingKongViews) {
            view.hideBadgeView();
        }
    }

    public void tryReShowBadge() {
        if (!badgeHidden) return;
        badgeHidden = false;
        for (KingKongView view : kingKongViews) {
            view.showBadgeView();
        }
    }

    /** A snapshot is kept only when it is usable and shows the plain tiles (no decoration, no animation). */
    public boolean shouldSaveSnapshot(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || showingDecoration) return false;
        for (KingKongView view : kingKongViews) {
            if (view.isLottieShowing()) return false;
        }
        return true;
    }

    public static void onSnapshotSaved(KingKongContainerView view) {
        view.lastSnapshotTime = System.currentTimeMillis();
        HomeLoggerUtils.debug("KingKongContainerViewTag", "KingKongSnapShot saved");
    }
}
