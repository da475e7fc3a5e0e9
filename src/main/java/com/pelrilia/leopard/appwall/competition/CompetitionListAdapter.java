/*
 * Binds a list of FlashAppInfoVOPB items to rows through BaseQuickAdapter. For each row, convert
 * fills the CompetitionListHolder's title, author and cover views. It attaches a click handler
 * that passes the item and its layout position to the registered listener, and binds SPM tracking
 * with the item's artifact id and version. The holder looks up its views once in its constructor.
 * It sizes the cover by the image's own height-to-width ratio, capped at a configured default.
 */
package com.pelrilia.leopard.appwall.competition;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper;
import com.pelrilia.leopard.appwall.list.ImageViewWithBorder;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.extension.AnyExtensionKt;
import com.pelrilia.leopard.constant.PerfMonitorConst;
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil;
import com.pelrilia.leopard.utils.ImageUtils;
import com.pelrilia.leopard.utils.LoggerUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class CompetitionListAdapter extends BaseQuickAdapter<FlashAppInfoVOPB, CompetitionListAdapter.CompetitionListHolder> {

    public CompetitionListAdapter(int layoutId, List<FlashAppInfoVOPB> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(CompetitionListHolder holder, FlashAppInfoVOPB item) {
        holder.setData(item);
        // The listener is read when the click happens, so a listener set after binding still gets
        // clicks. With none set, clicks do nothing.
        holder.itemView.setOnClickListener((view) -> {
            if (mSetOnItemClickListener != null) {
                mSetOnItemClickListener.onClick(item, holder.getLayoutPosition());
            }
        });
        // 绑定SPM
        HashMap<String, String> paramMap = new HashMap<>();
        String version = item.version;
        String id = item.artifactId;
        // A missing version is reported as "1" and a missing id as an empty string, so the map
        // never holds nulls.
        paramMap.put("artifact_version", version == null ? "1" : version);
        paramMap.put("artifact_id", id == null ? "" : id);
        // The SPM code is the list-item base code with the layout position appended; for example,
        // position 3 adds "3" to the end of the base code.
        LPSpmUtil.bind(holder.itemView, PerfMonitorConst.INSTANCE.getSPM_CODE_FLASH_APP_COMPETITION_LIST_ITEM() + holder.getLayoutPosition(), paramMap);
    }

    /**
     * Holds a single listener; setSetOnItemClickListener replaces it, and passing null clears it.
     */
    private setOnItemClickListener mSetOnItemClickListener;


    public void setSetOnItemClickListener(setOnItemClickListener listener) {
        mSetOnItemClickListener = listener;
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
    public static class CompetitionListHolder extends BaseViewHolder {
        private static final String TAG = "CompetitionListHolder";

        private TextView mTitleTv;
        private TextView mAuthorTv;
        private ImageViewWithBorder mImageView;

        public CompetitionListHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.app_wall_item_title_tv);
            mAuthorTv = itemView.findViewById(R.id.app_wall_item_author_tv);
            mImageView = itemView.findViewById(R.id.app_wall_item_iv);
            // Cover images fill the view and are cropped rather than letterboxed.
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }


        public void setData(FlashAppInfoVOPB appWallData) {
            // If any view id was missing from the layout, nothing is bound and the recycled row
            // keeps its old content.
            if ((mTitleTv == null) || (mAuthorTv == null) || (mImageView == null)) {
                LoggerUtils.e(TAG, "setData, mTitleTv or mAuthorTv or mImageView is null");
                return;
            }

            mTitleTv.setText(appWallData.appName == null ? "" : appWallData.appName);

            // A null or empty author hides the line with GONE so it takes no space. Otherwise it
            // is shown with the "作者：" prefix.
            if (TextUtils.isEmpty(appWallData.author)) {
                mAuthorTv.setText(null);
                mAuthorTv.setVisibility(View.GONE);
            } else {
                String text = "作者：" + appWallData.author;
                mAuthorTv.setText(text);
                mAuthorTv.setVisibility(View.VISIBLE);
            }

            if ((appWallData.coverImage != null) && !TextUtils.isEmpty(appWallData.coverImage.imageUrl)) {
                float defaultCoverImageAspectRatio = FlashAppConfigHelper.INSTANCE.getPublishAppCardAspectRatio();
                float ration = defaultCoverImageAspectRatio;
                int coverImageHeight = (appWallData.coverImage.height == null ? 0 : appWallData.coverImage.height);
                int coverImageWidth = (appWallData.coverImage.width == null ? 0 : appWallData.coverImage.width);
                // The ratio is height over width, and a missing or zero side keeps the configured
                // default. For example, with a default of 1.4, height 600 and width 400 give 1.5,
                // which the cap below lowers to 1.4, while 300 by 400 gives 0.75, which is kept.
                if ((coverImageHeight != 0) && (coverImageWidth != 0)) {
                    ration = coverImageHeight * 1.F / coverImageWidth;
                }
                LoggerUtils.d(TAG, "setData, coverImageHeight=" + coverImageHeight + ", coverImageWidth=" + coverImageWidth + ", ration=" + ration + ", appWallData=" + appWallData);
                // The cap means tall covers never exceed the default ratio, while wider ones keep
                // their own.
                ration = Math.min(ration, defaultCoverImageAspectRatio);
                mImageView.setAspectRatio(ration);

                ImageUtils.INSTANCE.loadImage(appWallData.coverImage.imageUrl, AnyExtensionKt.getDrawable(R.drawable.icon_app_wall_list_error), mImageView);
            } else {
                LoggerUtils.w(TAG, "setData, appWallData.coverImage is null, appWallData=" + appWallData);
                // With no cover URL, a fixed 1.4 ratio and a bundled placeholder image are used
                // instead of a network load.
                mImageView.setAspectRatio(1.4F);
                mImageView.setImageResource(R.drawable.icon_app_wall_list_default);
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
    public interface setOnItemClickListener {
        void onClick(FlashAppInfoVOPB appInfo, int pos);

        void onLongClick(FlashAppInfoVOPB appInfo, int itemPosition, int x, int y, int pos);
    }

}
