/*
 * Holds the views of one update guide cell. There is a primary icon with a title and subtitle, a
 * secondary icon, title and subtitle, and an optional composite icon view added by the adapter.
 * The constructor finds the views, forces the root width to the given value and starts the overlay
 * container transparent. HideShowAnimators pairs a primary and a secondary view with hide and show
 * sets whose listeners chain hide into show. ItemAnimator wraps one view's AnimatorSet with an
 * ItemAnimatorListener. boundModel, topRow and iconCombination are written by the adapter during
 * binding.
 */
package com.alipay.android.phone.home.update;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.widget.compositeview.ImageCombinationView;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UpdateGuideViewHolder extends RecyclerView.ViewHolder {

    /**
     * Log tag shared by this holder, the adapter and the animation listeners.
     */
    static final String TAG = "UpdateGuideViewHolder";

    public Context context;
    public BaseGridItemModel boundModel;

    public RelativeLayout root;
    public RelativeLayout iconContainer;
    public RelativeLayout overlay;

    public AURoundImageView icon;
    public AUTextView title;
    public TextView subtitle;

    public AURoundImageView secondaryIcon;
    public AUTextView secondaryTitle;
    public TextView secondarySubtitle;
    public ImageCombinationView iconCombination;

    public ItemAnimator itemAnimator;
    public HideShowAnimators hideShowAnimators;

    public boolean topRow;

    public UpdateGuideViewHolder(Context context, @NonNull View itemView, int width) {
        super(itemView);

        this.context = context;

        root = itemView.findViewById(R.id.update_guide_item_container);
        // The root must already have layout params, which the adapter's inflate with a parent
        // provides. The width comes from computeItemsPerRow.
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        lp.width = width;
        root.setLayoutParams(lp);

        iconContainer = itemView.findViewById(R.id.update_guide_icon_container);

        icon = itemView.findViewById(R.id.update_guide_icon);
        title = itemView.findViewById(R.id.update_guide_caption);
        subtitle = itemView.findViewById(R.id.update_guide_subtitle);

        overlay = itemView.findViewById(R.id.update_guide_overlay_container);

        secondaryIcon = itemView.findViewById(R.id.update_guide_secondary_icon);
        secondaryTitle = itemView.findViewById(R.id.update_guide_secondary_caption);
        secondarySubtitle = itemView.findViewById(R.id.update_guide_secondary_subtitle);

        // The overlay starts fully transparent. Nothing in this class makes it visible again.
        overlay.setAlpha(0f);
    }

    public String getAppId(){
        // Returns an empty string when nothing is bound, so callers never receive null from the
        // missing-model case.
        return boundModel == null ? "" : boundModel.appId;
    }

    public int getViewType() {
        // Returns 0 when no model is bound. That value matches none of the view types the adapter
        // checks.
        return boundModel == null ? 0 : boundModel.viewType;
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class HideShowAnimators {
        public RelativeLayout primaryView;
        public RelativeLayout secondaryView;
        public AnimatorSet showSet;
        public AnimatorSet hideSet;

        /**
         * Each set gets its end listener once, here. Both sets start empty, and showSet gets its
         * animators only from HideAnimatorListener when hideSet ends.
         */
        public HideShowAnimators(RelativeLayout primaryView, RelativeLayout secondaryView) {
            this.primaryView = primaryView;
            this.secondaryView = secondaryView;

            hideSet = new AnimatorSet();
            showSet = new AnimatorSet();

            hideSet.addListener(new HideAnimatorListener(this));
            showSet.addListener(new ShowAnimatorListener(this));
        }

    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class ItemAnimator {

        public RelativeLayout view;
        public AnimatorSet animatorSet;
        public ItemAnimationListener listener;

        /**
         * The listener is stored after the end listener is attached. ItemAnimatorListener reads it
         * only when the set ends, and it must be an UpdateGuideDialog.GuideDialogListener for that
         * cast to succeed.
         */
        public ItemAnimator(RelativeLayout view, ItemAnimationListener listener) {
            this.view = view;

            animatorSet = new AnimatorSet();

            animatorSet.addListener(new ItemAnimatorListener(this));

            this.listener = listener;
        }

    }

    /**
     * Has no methods. ItemAnimatorListener reaches the dialog by casting to
     * UpdateGuideDialog.GuideDialogListener.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface ItemAnimationListener {
    }

    /**
     * The duration of each of the three show animators that HideAnimatorListener builds.
     */
    static final long HIDE_SHOW_INTERVAL_MILLI_SECONDS = 500; // ms

}
