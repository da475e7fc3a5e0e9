/*
 * Works out how each search-result feed card is drawn: its corner rounding, background colors,
 * border width, color and gradient, plus the RecyclerView offsets and padding around it.
 * loadConfig turns the server's dp settings into pixel fields once, scaled up for large font, and
 * both getCardStyle and getCardOutRect read those shared fields. Each method picks a layout mode
 * from the feed's ext flags, gated by the server double-column switch: waterfall flow, double
 * column (with FlowInCard and doubleInCard sub-modes) or single column. getCardOutRect also
 * changes the card view's padding as a side effect.
 */
package com.alipay.android.phone.globalsearch.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.businesscommon.globalsearch.ColorUtils;
import com.alipay.android.phone.businesscommon.globalsearch.SessionManager;
import com.alipay.android.phone.businesscommon.globalsearch.Utils;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.model.FeedModel;
import com.alipay.android.phone.globalsearch.model.FoldModel;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡片圆角边框样式
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class CardStyleFactory {

    private static final String TAG = "CardStyleFactory";
    /**
     * 1.5 when the session uses big font, else 1.0; multiplies every pixel size below and the
     * border width.
     */
    private float resizeRatio;
    private int cardRadiusPx;
    private int cardPaddingPx;
    private int cardTopSpacePx;
    private int horizontalSpacePx;


    /**
     * Loads the config at once, so the pixel fields are set before the first style or offset
     * request.
     */
    public CardStyleFactory() {
        loadConfig();
    }

    /**
     * 获取卡片圆角边框信息
     *
     * Feed的ext中 "sectionFirst" 为 "true" 时，第一张卡片顶部加圆角；
     * "sectionLast" 为 "true" 时，最后一张卡片底部加圆角；
     * "cardStyleNoLeftRightPadding" 为 "true" 时，顶部和底部都不加圆角。
     */
    public CardStyle getCardStyle(Context context, int position, FeedModel feed, CSCardInstance instance) {
        // 0 is a fully transparent ARGB color, so a background stays unset unless a branch below
        // assigns white.
        int pxCubeBgColor = 0;
        int pxItemBgColor = 0;
        // Default of four rounded corners, which fold, immersed and sticky feeds keep unchanged.
        Radius radius = Radius.createRadius(cardRadiusPx);
        boolean topCrop = false;
        boolean bottomCrop = false;

        // Both modes need the server switch; waterfall is checked first, so a feed with both flags
        // gets waterfall styling.
        boolean doubleColumnEnable = ServerConfig.enableDoubleColumn() && feed.getExtBoolean("doubleColumn");
        boolean waterfallEnable = ServerConfig.enableDoubleColumn() && feed.getExtBoolean("WaterfallFlow");
        if (waterfallEnable) {
            radius = Radius.createRadius(cardRadiusPx);
            pxCubeBgColor = ColorUtils.WHITE(context);
            LogUtils.i(TAG, "link_use_WaterfallFlow_" + " getCardStyle waterfallflow");
        } else if (doubleColumnEnable) {
            boolean doubleInCard = feed.getExtBoolean("doubleInCard");
            // FlowInCard: radius 0 with every corner flag false gives fully square corners, and
            // the item background turns white.
            if (ServerConfig.enableDoubleColumn() && feed.getExtBoolean("FlowInCard")) {
                radius = Radius.createRadius(0, false, false, false, false);
                pxItemBgColor = ColorUtils.WHITE(context);
            } else if (doubleInCard) {
                // doubleInCard keeps all four corner flags but sets the radius to 0, so the
                // corners still draw square.
                radius = Radius.createRadius(0);
                pxItemBgColor = ColorUtils.WHITE(context);
            } else {
                radius = Radius.createRadius(cardRadiusPx);
            }
        } else {
            if (feed instanceof FoldModel || "true".equals(feed.getExt("immersed"))
                    || feed.isSticky()) {
                // 保持默认的四角圆角
            } else {
                List<CSCardInstance> instances = feed.getCSCardModel().getTemplateInstances();
                // indexOf returns -1 when the instance is not in the list; with an empty list
                // size()-1 is also -1, so sectionLast would still set bottomCrop.
                int cardIndex = instances.indexOf(instance);
                // Feed的第一张卡片且带sectionFirst标签
                if ("true".equals(feed.getExt("sectionFirst")) && cardIndex == 0) {
                    topCrop = true;
                }
                // Feed的最后一张卡片且带sectionLast标签
                if ("true".equals(feed.getExt("sectionLast")) && cardIndex == instances.size() - 1) {
                    bottomCrop = true;
                }
                if (topCrop || bottomCrop) {
                    LogUtils.d(TAG, "bindView topCrop or bottomCrop, position=" + position);
                }
                // This flag overrides both section flags, leaving every corner square for the
                // card.
                if ("true".equals(feed.getExt("cardStyleNoLeftRightPadding"))) {
                    topCrop = false;
                    bottomCrop = false;
                }
                // Arguments go in the order topLeft, topRight, bottomRight, bottomLeft; e.g. the
                // first of three cards in a sectionFirst feed gets only its top corners rounded,
                // and a middle card gets none.
                radius = Radius.createRadius(cardRadiusPx, topCrop, topCrop, bottomCrop, bottomCrop);
            }
        }

        // 卡片的边框和渐变色
        String pxBorderColor = null;
        float borderWidth = 0.0f;
        JSONArray gradientJa = null;
        // With the degrade switch on, the border stays at width 0 with a null color and gradient.
        if (!ServerConfig.degradeCardCropRadiusBorder) {
            String borderInfo = feed.getExtString("borderInfo");
            LogUtils.i(TAG, "getCardStyle borderInfo=" + borderInfo);
            try {
                // A missing or malformed borderInfo throws here; the catch below logs it and
                // leaves no border.
                JSONObject ja = new JSONObject(borderInfo);
                // lineWidth is required, because getString throws when the key is absent; the
                // colors and gradient are optional.
                String strBorderWidth = ja.getString("lineWidth");
                String strBorderColor = ja.has("lineColor") ? ja.getString("lineColor") : null;
                String strBorderColorDark = ja.has("lineColorDark") ? ja.getString("lineColorDark") : null;
                JSONObject gradient = ja.has("gradient") ? ja.getJSONObject("gradient") : null;

                // e.g. lineWidth "0.5" becomes dp2pxF(0.5) pixels, times 1.5 in big-font mode.
                borderWidth = Utils.dp2pxF(Float.parseFloat(strBorderWidth)) * resizeRatio;
                // In dark mode the dark color is used even when only lineColor was given, so the
                // color can be null.
                pxBorderColor = ColorUtils.getIsDarkMode() ? strBorderColorDark : strBorderColor;
                if (gradient != null) {
                    gradientJa = gradient.getJSONArray("colors");
                    // colorsDark is required once a gradient exists; if it is missing the
                    // exception is caught after width and color are already set.
                    JSONArray gradientJaDark = gradient.getJSONArray("colorsDark");
                    gradientJa = ColorUtils.getIsDarkMode() ? gradientJaDark : gradientJa;
                }
            } catch (Throwable t) {
                // Only the gradient is reset; a width or color parsed before the failure is kept.
                gradientJa = null;
                LogUtils.e(TAG, "getCardStyle", t);
            }
        }
        CardStyle style = new CardStyle(pxCubeBgColor, pxItemBgColor, radius, borderWidth, pxBorderColor, gradientJa);
        return style;
    }

    /**
     * 获取卡片的偏移
     */
    public Rect getCardOutRect(View cardView, RecyclerView recyclerView,
                               FeedModel feed, CSCardInstance instance) {
        // Zero offsets are returned whenever a double-column mode finds non-staggered layout
        // params.
        Rect cardOutRect = new Rect(0, 0, 0, 0);

        // 双列左右间隔
        boolean doubleColumnEnable = ServerConfig.enableDoubleColumn() && feed.getExtBoolean("doubleColumn");

        // 瀑布流交错
        boolean flowInCardEnable = ServerConfig.enableDoubleColumn() && feed.getExtBoolean("FlowInCard");

        // 整个Feed是瀑布流
        boolean waterfallEnable = ServerConfig.enableDoubleColumn() && feed.getExtBoolean("WaterfallFlow");
        // Waterfall feeds use the double-column spacing rules here, though FlowInCard is checked
        // before them.
        if (waterfallEnable) {
            doubleColumnEnable = true;
        }

        // 瀑布流交错
        if (flowInCardEnable) {
            ViewGroup.LayoutParams lp = cardView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams mlp = (StaggeredGridLayoutManager.LayoutParams) lp;
                int spanIndex = mlp.getSpanIndex();

                int position = recyclerView.getChildAdapterPosition(cardView);
                // The first two adapter positions form the top row of the two-span grid, so they
                // get no top gap.
                boolean isFirst2 = position == 0 || position == 1;
                // 卡片顶部间隔
                if (!isFirst2) {
                    cardOutRect.top = cardTopSpacePx;
                }
                int spacing0 = cardPaddingPx;
                int spacing = cardPaddingPx / 3;
                // e.g. cardPaddingPx 12: span 0 gets left 12 and right 4, span 1 gets left 4 and
                // right 12, so the outer edges get full padding and the middle gap is 8.
                cardOutRect.left = spanIndex == 0 ? spacing0 : spacing;
                cardOutRect.right = spanIndex == 1 ? spacing0 : spacing;
                return cardOutRect;
            }
        } else if (doubleColumnEnable) {
            ViewGroup.LayoutParams lp = cardView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams mlp = (StaggeredGridLayoutManager.LayoutParams) lp;
                int spanIndex = mlp.getSpanIndex();
                boolean doubleInCard = feed.getExtBoolean("doubleInCard");
                // 卡片内双列时设置Padding，否则清掉Padding
                if (doubleInCard) {
                    if (spanIndex == 0) {
                        // Inside-card double column puts the spacing in padding: outer side
                        // cardPaddingPx, inner side half of horizontalSpacePx, e.g. 10 gives 5 on
                        // each side for a 10 px gap.
                        cardView.setPadding(cardPaddingPx, cardTopSpacePx, horizontalSpacePx / 2, 0);
                    } else {
                        cardView.setPadding(horizontalSpacePx / 2, cardTopSpacePx, cardPaddingPx, 0);
                    }
                } else {
                    // Padding is reset so a recycled view does not keep padding set for a
                    // doubleInCard card.
                    cardView.setPadding(0, 0, 0, 0);
                }
                if (doubleInCard) {
                    // Only the outer edges get offsets here; the gap between columns comes from
                    // the padding set above.
                    cardOutRect.left = spanIndex == 0 ? cardPaddingPx : 0;
                    cardOutRect.right = spanIndex == 1 ? cardPaddingPx : 0;
                    return cardOutRect;
                } else {
                    // 卡片顶部间隔
                    cardOutRect.top = cardTopSpacePx;
                    // e.g. cardPaddingPx 12 and horizontalSpacePx 10: span 0 gets left 12 and
                    // right 5, span 1 gets left 5 and right 12.
                    cardOutRect.left = spanIndex == 0 ? cardPaddingPx : horizontalSpacePx / 2;
                    cardOutRect.right = spanIndex == 1 ? cardPaddingPx : horizontalSpacePx / 2;
                    return cardOutRect;
                }
            }
        } else {
            // 清掉Padding
            cardView.setPadding(0, 0, 0, 0);
            // Fold, immersed and sticky feeds get no default side margin and no section top gap.
            boolean hasPadding = true;
            if (feed instanceof FoldModel) {
                hasPadding = false;
            } else if ("true".equals(feed.getExt("immersed"))) {
                hasPadding = false;
            }
            if (feed.isSticky()) {
                hasPadding = false;
            }
            // horizontalMargin is given in dp and is scaled like the config sizes; it applies even
            // when hasPadding is false.
            Integer hMargin = feed.getExtInteger("horizontalMargin");
            if (hMargin != null) {
                hMargin = (int)(Utils.dp2px(hMargin) * resizeRatio);
            }
            if (hasPadding) {
                // Only the first card of a sectionFirst feed gets the top gap; the other cards of
                // that feed sit flush.
                if ("true".equals(feed.getExt("sectionFirst"))) {
                    List<CSCardInstance> instances = feed.getCSCardModel().getTemplateInstances();
                    int cardIndex = instances.indexOf(instance);
                    if (cardIndex == 0) {
                        cardOutRect.top = cardTopSpacePx;
                    }
                }
                // Falls back to the config padding only for feeds that allow padding; otherwise
                // the sides stay 0 unless horizontalMargin is set.
                if (hMargin == null) {
                    hMargin = cardPaddingPx;
                }
            }
            if (hMargin != null) {
                cardOutRect.left = hMargin;
                cardOutRect.right = hMargin;
            }
            // These last two checks run after everything else, so they override any margin or top
            // gap set above.
            if ("true".equals(feed.getExt("cardStyleNoLeftRightPadding"))) {
                cardOutRect.left = 0;
                cardOutRect.right = 0;
            }
            if ("true".equals(feed.getExt("cardStyleNoTopPadding"))) {
                cardOutRect.top = 0;
            }
        }
        return cardOutRect;
    }

    public final void loadConfig() {
        // Public so callers can rerun it when the font mode or server values change; the results
        // are truncated to whole pixels, e.g. 12 dp in big font is (int)(dp2px(12) * 1.5).
        resizeRatio = SessionManager.isBigFrontSize() ? 1.5f : 1.0f;
        cardPaddingPx = (int) (Utils.dp2px(ServerConfig.cardPadding) * resizeRatio);
        cardTopSpacePx = (int) (Utils.dp2px(ServerConfig.cardTopSpace) * resizeRatio);
        cardRadiusPx = (int) (Utils.dp2px(ServerConfig.cardRadius) * resizeRatio);
        horizontalSpacePx = (int) (Utils.dp2px(ServerConfig.horizontalSpace) * resizeRatio);
    }

    /**
     * 卡片圆角和背景色和边框
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static class CardStyle {
        // 卡片外容器的背景色
        private int cubeBgColor;
        // Item(主要Card)的背景色
        private int itemBgColor;
        // 圆角
        private Radius radius;
        // 边框宽度
        private float borderWidth;
        // 边框颜色
        private String borderColor;
        // 边框渐变色
        private JSONArray borderGradient;

        public CardStyle(int cubeBgColor, int itemBgColor, Radius radius, float borderWidth,
                  String borderColor, JSONArray borderGradient) {
            this.cubeBgColor = cubeBgColor;
            this.itemBgColor = itemBgColor;
            this.radius = radius;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            this.borderGradient = borderGradient;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public JSONArray getBorderGradient() {
            return borderGradient;
        }

        public float getBorderWidth() {
            return borderWidth;
        }

        public int getCubeBgColor() {
            return cubeBgColor;
        }

        public int getItemBgColor() {
            return itemBgColor;
        }

        public Radius getRadius() {
            return radius;
        }
    }

    /**
     * 卡片的圆角
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
    public static class Radius {
        /**
         * Corner radius in pixels; it applies only to corners whose flag is true.
         */
        public int value;
        public boolean topLeft;
        public boolean topRight;
        public boolean bottomLeft;
        public boolean bottomRight;

        public static Radius createRadius(int value) {
            // Rounds all four corners with the same radius.
            return createRadius(value, true, true, true, true);
        }

        /**
         * The bottom flags are taken as bottomRight then bottomLeft, the reverse of the field
         * order.
         */
        public static Radius createRadius(int value, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
            Radius radius = new Radius();
            radius.value = value;
            radius.topLeft = topLeft;
            radius.topRight = topRight;
            radius.bottomRight = bottomRight;
            radius.bottomLeft = bottomLeft;
            return radius;
        }

    }

}
