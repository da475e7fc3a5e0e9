/*
 * Binds one mixed list of creation tiles, section headers, footers, loading indicators and empty
 * placeholders to a RecyclerView. getItemViewType maps each item's class to a layout resource id.
 * onCreateViewHolder inflates that same id and builds the matching holder. onBindViewHolder checks
 * that the holder and item agree before it binds. Creation tiles get exposure tracking, a type
 * icon, an image and click listeners. When a delegate is set, each new creation holder is linked
 * to the profile holder it wraps, which supplies the view used for tracking. A list entry of any
 * unknown class throws IllegalStateException.
 */
package com.alipay.android.phone.lens.emerald.creation;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.favorite.FooterLoadingHolder;
import com.alipay.android.phone.lens.emerald.favorite.FooterLoadingItem;
import com.alipay.android.phone.lens.emerald.favorite.FullscreenLoadingHolder;
import com.alipay.android.phone.lens.emerald.favorite.FullscreenLoadingItem;
import com.alipay.android.phone.lens.emerald.history.EmptyHolder;
import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.FooterHolder;
import com.alipay.android.phone.lens.emerald.history.FooterItem;
import com.alipay.android.phone.lens.emerald.history.SectionHolder;
import com.alipay.android.phone.lens.emerald.history.SectionItem;
import com.alipay.android.phone.lens.emerald.history.SpaceHolder;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.ItemLongClickListener;
import com.alipay.android.phone.lens.obfuscated.CreationItemClickListener;
import com.alipay.android.phone.lens.obfuscated.ProfileHolderDelegate2;
import com.alipay.android.phone.lens.obfuscated.ProfileNestedDelegate;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.mobile.antui.v2.load.AUV2LoadingView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnCreateViewHolderDelegate {
    }

    /**
     * The adapter holds the caller's list by reference and does not copy it, so the caller must
     * notify the adapter after changing it.
     */
    public List items;
    /**
     * This may be null. When it is set, it must be a ProfileNestedDelegate, because
     * onCreateViewHolder casts it to that type without a check.
     */
    public OnCreateViewHolderDelegate viewHolderDelegate;

    public CreationAdapter(ArrayList list) {
        this.items = list;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object obj = this.items.get(position);
        if (viewHolder instanceof CreationHolder && (obj instanceof CreationItem)) {
            final CreationHolder creationHolder = (CreationHolder) viewHolder;
            final CreationItem creationItem = (CreationItem) obj;
            StringBuilder stringBuilder = new StringBuilder("item.getType()---->");
            LogCatLog.d("CreationHolder", stringBuilder.append(creationItem.type).toString());
            String videoId = creationItem.videoId;
            final String type = creationItem.type;
            final long collectId = creationItem.collectId;
            // Tracking runs only for holders created while the adapter had a delegate. The spm
            // suffix is the holder's adapter position, so position 3 gives d570278_3; RecyclerView
            // returns -1 when that position is unknown.
            if (creationHolder.delegate != null) {
                final int adapterPosition = creationHolder.getAdapterPosition();
                // This check ignores case, unlike the image choice below. Only a type equal to
                // aigc_image_image reports image_2_image; null and every other type, including
                // aigc_image_video, report image_2_video.
                final String outputType = (type == null || !type.equalsIgnoreCase("aigc_image_image")) ? "image_2_video" : "image_2_image";
                // onCreateViewHolder always sets this delegate as a ProfileHolderDelegate2. The
                // profile holder it wraps supplies the view and trackPosition for the exposure
                // event.
                ProfileHolderDelegate2 profileHolderDelegate = (ProfileHolderDelegate2) creationHolder.delegate;
                TorchExposureEvent exposureEvent = AutoTrackerUtils.newExposureEvent(profileHolderDelegate.holder.itemView, profileHolderDelegate.holder.trackPosition)
                        .spm("a4435.b118664.c400360.d570278_" + adapterPosition)
                        .addParams("video_id", videoId)
                        .addParams("video_url", videoId)
                        .addParams("image_id_generate", videoId)
                        .addParams("output_type", outputType);
                exposureEvent.exposeOnce(true);
                exposureEvent.exposureStart();
                exposureEvent.exposureEnd();
            }
            // The icon shows only for
            // "aigc_image_video".
            if (type != null) {
                if (type.equals("aigc_image_video")) {
                    creationHolder.typeIcon.setVisibility(View.VISIBLE);
                } else {
                    creationHolder.typeIcon.setVisibility(View.GONE);
                }
            } else {
                creationHolder.typeIcon.setVisibility(View.GONE);
            }
            String tag = "CreationHolder";
            // A null type skips image loading entirely, so the image view keeps whatever drawable
            // it already had.
            if (type == null) {
                LogCatLog.w(tag, "onBind, item.getType() is null, collectId=" + collectId);
            } else {
                ContextCompat.getDrawable(creationHolder.itemView.getContext(), 698679356);
                Drawable drawable = ContextCompat.getDrawable(creationHolder.itemView.getContext(), 698679699);
                String imageUrl;
                // Image-to-image items with a non-empty videoId load from videoId. Every other
                // case uses thumbnailUrl. An empty thumbnail is logged, clears the image and nothing
                // is loaded.
                if (!type.equals("aigc_image_image") || TextUtils.isEmpty(videoId)) {
                    imageUrl = creationItem.thumbnailUrl;
                    if (TextUtils.isEmpty(imageUrl)) {
                        LogCatLog.w(tag, "onBind, thumbnailUrl is empty, collectId=" + collectId);
                        creationHolder.imageView.setImageDrawable(null);
                    } else {
                        ImageUtils.loadImageWithOptions(imageUrl, drawable, creationHolder.imageView, null, CutScaleType.NONE, true);
                    }
                } else {
                    imageUrl = creationItem.videoId;
                    ImageUtils.loadImageWithOptions(imageUrl, drawable, creationHolder.imageView, null, CutScaleType.NONE, true);
                }
            }
            // Each listener carries a mode index: 0 for the image click and long-click, 1 for the
            // selection mask and 2 for the title. New listeners are attached on every bind, so a
            // recycled holder acts on the item that is now bound.
            CreationItemClickListener creationItemClickListener = new CreationItemClickListener(creationHolder, creationItem, 0);
            creationHolder.imageView.setOnClickListener(creationItemClickListener);
            creationHolder.imageView.setOnLongClickListener(new ItemLongClickListener(creationHolder, creationItem, 0));
            FrameLayout frameLayout = creationHolder.selectMask;
            // The mask keeps its layout space while hidden.
            int maskVisibility = creationItem.selected ? View.VISIBLE : View.INVISIBLE;
            frameLayout.setVisibility(maskVisibility);
            creationHolder.selectMask.setOnClickListener(new CreationItemClickListener(creationHolder, creationItem, 1));
            creationItemClickListener = new CreationItemClickListener(creationHolder, creationItem, 2);
            creationHolder.titleView.setOnClickListener(creationItemClickListener);
        } else if (viewHolder instanceof SectionHolder && (obj instanceof SectionItem)) {
            ((SectionHolder) viewHolder).bind((SectionItem) obj);
        } else if (viewHolder instanceof FooterHolder && (obj instanceof FooterItem)) {
            ((FooterHolder) viewHolder).bind((FooterItem) obj);
        } else if (viewHolder instanceof FooterLoadingHolder && (obj instanceof FooterLoadingItem)) {
            ((FooterLoadingHolder) viewHolder).bind((FooterLoadingItem) obj);
        } else if (viewHolder instanceof FullscreenLoadingHolder && (obj instanceof FullscreenLoadingItem)) {
            FullscreenLoadingHolder fullscreenLoadingHolder = (FullscreenLoadingHolder) viewHolder;
            FullscreenLoadingItem fullscreenLoadingItem = (FullscreenLoadingItem) obj;
            // The item's value becomes the loading view's top margin. It is applied only when the
            // layout params support margins; otherwise the margin is left as it is.
            AUV2LoadingView aUV2LoadingView = fullscreenLoadingHolder.loadingView;
            android.view.ViewGroup.LayoutParams layoutParams = aUV2LoadingView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = fullscreenLoadingItem.value;
                aUV2LoadingView.setLayoutParams(layoutParams);
            }
            // Both loading calls run on every bind of this item.
            aUV2LoadingView.loaddingAnimation();
            aUV2LoadingView.startLoading();
        } else if (!(viewHolder instanceof EmptyHolder) || !(obj instanceof EmptyItem)) {
            throw new IllegalStateException("onBindViewHolder, invalid, holder=" + viewHolder + ", object=" + obj + ", position=" + position);
        } else {
            ((EmptyHolder) viewHolder).bind((EmptyItem) obj);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder footerHolder;
        // attachToRoot is false because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        if (viewType == 698810419) {
            footerHolder = new CreationHolder(inflate);
        } else if (viewType == 698810420) {
            footerHolder = new SectionHolder(inflate);
        } else if (viewType == 698810418) {
            footerHolder = new FooterHolder(inflate);
        } else if (viewType == 698810413) {
            footerHolder = new FooterLoadingHolder(inflate);
        } else if (viewType == 698810414) {
            footerHolder = new FullscreenLoadingHolder(inflate);
        } else if (viewType == 698810417) {
            footerHolder = new EmptyHolder(inflate);
        } else if (viewType == 698810421) {
            footerHolder = new SpaceHolder(inflate);
        } else {
            throw new IllegalStateException("onCreateViewHolder, invalid, viewType=" + viewType);
        }
        // Only a CreationHolder gets a delegate. Other holders are returned as built.
        if (this.viewHolderDelegate != null) {
            ProfileNestedDelegate profileNestedDelegate = (ProfileNestedDelegate) this.viewHolderDelegate;
            int defaultIndex = ProfileNestedHolder.DEFAULT_INDEX;
            ProfileNestedHolder profileNestedHolder = profileNestedDelegate.holder;
            if (footerHolder instanceof CreationHolder) {
                ((CreationHolder) footerHolder).delegate = new ProfileHolderDelegate2(profileNestedHolder);
            }
        }
        return footerHolder;
    }

    @Override
    public final int getItemCount() {
        // Headers, footers and loaders are counted too, since they sit in the same list as the
        // creations.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object obj = this.items.get(position);
        if (obj instanceof CreationItem) {
            return 698810419;
        }
        if (obj instanceof SectionItem) {
            return 698810420;
        }
        if (obj instanceof FooterItem) {
            return 698810418;
        }
        if (obj instanceof FooterLoadingItem) {
            return 698810413;
        }
        if (obj instanceof FullscreenLoadingItem) {
            return 698810414;
        }
        if (obj instanceof EmptyItem) {
            return 698810417;
        }
        // An item of any other class throws as soon as RecyclerView asks for its type.
        throw new IllegalStateException("getItemViewType, invalid, object=" + obj + ", position=" + position);
    }
}
