/*
 * Renders one search-history entry as a rounded row with its query text, an optional pinned mark,
 * an optional icon and a delete icon. It also keeps the tracking (spm) values that three listeners
 * read when the row is tapped, long-pressed or deleted. init builds the view tree and attaches
 * those listeners once; updateData then binds an item, index and callback, rebuilds the tracking
 * values through buildSpm and applies the edit state. The listeners read this view's
 * package-private fields item, itemCallback, index, spm, spmExt, deleteSpm and deleteSpmExt, so
 * they see whatever the last updateData left there. Every public method first lets PatchProxy
 * handle the call when changeQuickRedirect is set.
 */
package com.alipay.android.phone.businesscommon.globalsearch.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.businesscommon.globalsearch.ColorUtils;
import com.alipay.android.phone.businesscommon.globalsearch.Utils;
import com.alipay.android.phone.businesscommon.globalsearch.tools.ImageManager;
import com.alipay.android.phone.businesscommon.globalsearch.ui.R;
import com.alipay.android.phone.globalsearch.config.ServerConfig;
import com.alipay.android.phone.globalsearch.db.model.HistoryItem;
import com.alipay.android.phone.globalsearch.holder.FrontHistoryHolder;
import com.alipay.android.phone.globalsearch.holder.NativeBaseHolder;
import com.alipay.android.phone.globalsearch.monitor.SpmMonitor;
import com.alipay.android.phone.globalsearch.util.LogUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-globalsearch", Level = "product", BundleName = "android-phone-wallet-globalsearch")
public class HistoryItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HistoryItemView";
    /**
     * Set by the first expose call; nothing in this class clears it, so expose sends at most one
     * exposure per row instance, even after updateData binds a different item.
     */
    boolean hasExpose = false;
    /*SPM start*/
    String spm = "";
    String deleteSpm = "";
    Map<String, String> spmExt = new HashMap<>();
    /**
     * Tracking extras for the item area and for the delete icon. buildSpm replaces both with what
     * itemCallback.buildSubSpmExt returns, and updateIsMore adds an isMore key to each.
     */
    Map<String, String> deleteSpmExt = new HashMap<>();
    //HistoryItem 方便spm使用
    HistoryItem item;
    FrontHistoryHolder.ItemCallback itemCallback;
    private AUTextView textTV;
    private AUImageView markTopIV;
    private AURoundImageView iconIV;
    private AUIconView deleteIcon;
    /**
     * Row position, set by updateData and appended to the delete spm and to both block values.
     */
    int index;

    /*SPM end*/
    public HistoryItemView(Context context) {
        super(context);
        init(context);
    }

    public HistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 构建本Item的spm
     */
    public final void buildSpm() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "10", void.class).isSupported) {
            return;
        }

        //delete 区域spm
        deleteSpm = "a194.b1961.c4088.d93488_" + index;

        // The delete spm is set even without a callback, but the item spm and both extras maps are
        // rebuilt only when a callback is bound; otherwise they keep their earlier values.
        if (itemCallback != null) {
            //item 区域spm
            spm = itemCallback.buildSubSpm(index);
            spmExt = itemCallback.buildSubSpmExt(spmExt, index);
            // A null item, or a null or empty query, becomes "" so every key below gets a string.
            // For query "tea" at index 2, block is "tea_2" and the delete block is
            // "tea_2_singleDelete".
            String query = item != null ? item.query : "";
            if (TextUtils.isEmpty(query)) {
                query = "";
            }
            spmExt.put("block", query + "_" + index);
            // isTop is "true" only when top is 1, "false" for any other top value, and "" when
            // there is no item.
            spmExt.put("isTop", item != null ? String.valueOf(item.top == 1) : "");
            spmExt.put("value", query);
            spmExt.put("action", query);
            // query holds the URL-encoded text while value and action hold it raw; word and
            // searchWord go through SpmMonitor.formatQuery here, whereas the delete map below
            // stores word raw.
            spmExt.put("query", URLEncoder.encode(query));
            spmExt.put("word", SpmMonitor.formatQuery(query));
            spmExt.put("searchWord", SpmMonitor.formatQuery(query));

            //带跳转参数时标记动作类型
            try {
                // The contains check skips parsing when directExt cannot hold the key. actionType
                // is added only when actionParam parses to a non-empty string, and a parse failure
                // is logged and leaves the key out.
                if (item != null && item.directExt != null && item.directExt.contains("actionParam")) {
                    String actionParam = JSON.parseObject(item.directExt).getString("actionParam");
                    if (!TextUtils.isEmpty(actionParam)) {
                        spmExt.put("actionType", "openURL");
                    }
                }
            } catch (Exception e) {
                LogUtils.w(TAG, "parse action params error:" + e.getMessage());
            }

            //delete icon spm
            deleteSpmExt = itemCallback.buildSubSpmExt(deleteSpmExt, index);
            deleteSpmExt.put("block", query + "_" + index + "_singleDelete");
            deleteSpmExt.put("isTop", item != null ? String.valueOf(item.top == 1) : "");
            deleteSpmExt.put("value", query);
            deleteSpmExt.put("action", query);
            deleteSpmExt.put("word", query);
            deleteSpmExt.put("query", URLEncoder.encode(query));

            //带跳转参数时标记动作类型
            try {
                if (item != null && item.directExt != null && item.directExt.contains("actionParam")) {
                    String actionParam = JSON.parseObject(item.directExt).getString("actionParam");
                    if (!TextUtils.isEmpty(actionParam)) {
                        deleteSpmExt.put("actionType", "openURL");
                    }
                }
            } catch (Exception e) {
                LogUtils.w(TAG, "parse action params error:" + e.getMessage());
            }

        }

    }

    /**
     * item曝光
     */
    public void expose() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "11", void.class).isSupported) {
            return;
        }

        if (hasExpose) {
            return;
        }

        // The last argument is the current time in milliseconds as a decimal string.
        NativeBaseHolder.sendExposure(this, spm, spmExt, String.valueOf(System.currentTimeMillis()));
        hasExpose = true;
    }

    public int getIndex() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "12", int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }

        return index;
    }

    public final String getShowStr(String query) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(query, this, changeQuickRedirect, "13", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(query)) {
            return query;
        }

        String result = "";
        double count = 0;
        // Truncates for display by a weighted width: printable ASCII from space to tilde counts
        // 0.75, any other char counts 1, and the first char that pushes the total above 7 is
        // replaced by an ellipsis. For example, "abcdefghij" reaches 7.5 at the tenth char and
        // shows as "abcdefghi…", nine ASCII chars (6.75) show in full, and eight CJK chars reach 8
        // at the eighth, keeping seven plus "…".
        for (int i = 0; i < query.length(); i++) {
            char c = query.charAt(i);
            if (c >= ' ' && c <= '~') {
                // 英文半角字符占比0.75
                count += 0.75;
            } else {
                count++;
            }
            if (count > 7){
                result += "…";
                break;
            } else {
                result += c;
            }
        }

        return result;
    }

    public final void init(Context context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(context, this, changeQuickRedirect, "14", Context.class, void.class).isSupported) {
            // Inflating with attachToRoot true makes the layout's views children of this row; the
            // casts after findViewById assume the ids exist in that layout with these types.
            LayoutInflater.from(context).inflate(R.layout.history_item_layout, this, true);
            textTV = (AUTextView) findViewById(R.id.text);
            markTopIV = (AUImageView) findViewById(R.id.top_mark);
            iconIV = (AURoundImageView) findViewById(R.id.icon);
            deleteIcon = (AUIconView) findViewById(R.id.delete);
            deleteIcon.setIconfontUnicode(getResources().getString(com.alipay.mobile.antui.R.string.iconfont_cancel));
            deleteIcon.setIconfontColor(ColorUtils.getColorByToken(context, ColorToken.COLOR_TEXT_SECONDARY));
            // When the server config asks for it, all four icon corners get an 8dp radius.
            boolean isCircle = ServerConfig.historyIconHasCircle();
            //支持圆角
            if (isCircle) {
                iconIV.setRadiusBottomLeft(Utils.dp2px(8));
                iconIV.setRadiusBottomRight(Utils.dp2px(8));
                iconIV.setRadiusTopLeft(Utils.dp2px(8));
                iconIV.setRadiusTopRight(Utils.dp2px(8));
            }

            // Each listener is created once here and holds this view, reading its fields at event
            // time rather than keeping copies.
            setOnClickListener(new ItemClickListener(this));
            setOnLongClickListener(new ItemLongClickListener(this));
            deleteIcon.setOnClickListener(new DeleteClickListener(this));
            // The row starts with a white background with rounded corners.
            setupBackgroundColor(ColorUtils.WHITE(getContext()));
        }
    }

    public void setupBackgroundColor(int color) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(color), this, changeQuickRedirect, "15", int.class, void.class).isSupported) {
            // A new drawable is built on every call, with a 6dp corner radius converted to pixels.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(getContext(), 6));
            setBackground(gradientDrawable);
        }
    }

    public void setupBackgroundColor(int color, int alpha) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(color), Integer.valueOf(alpha), int.class, int.class, void.class}, this, changeQuickRedirect, "16").isSupported) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(color);
            // setAlpha takes 0 (transparent) to 255 (opaque) and applies to the whole fill.
            gradientDrawable.setAlpha(alpha);
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(getContext(), 6));
            setBackground(gradientDrawable);
        }
    }

    public void updateData(HistoryItem item, boolean deleteState, FrontHistoryHolder.ItemCallback itemCallback, int index, String iconUrl) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{item, Boolean.valueOf(deleteState), itemCallback, Integer.valueOf(index), iconUrl, HistoryItem.class, boolean.class, FrontHistoryHolder.ItemCallback.class, int.class, String.class, void.class}, this, changeQuickRedirect, "17").isSupported) {
            // The fields are stored before the null check, so the listeners see the new null item
            // and callback even for a hidden row.
            this.item = item;
            this.index = index;
            this.itemCallback = itemCallback;
            if (item == null) {
                setVisibility(GONE);
                return;
            }

            setVisibility(VISIBLE);
            // buildSpm must run after the fields above are set, since it reads item, index and
            // itemCallback. It must also run before updateEditState, whose exposure uses the
            // delete spm values.
            buildSpm();

            // INVISIBLE rather than GONE keeps the mark's space, so the text stays in the same
            // place whether or not the item is pinned.
            markTopIV.setVisibility(item.top == 1 ? VISIBLE : INVISIBLE);

            textTV.setText(getShowStr(item.query));
            // A non-empty iconUrl argument wins. Otherwise the icon comes from an icon key in
            // directExt; a missing key, an empty directExt or a parse error all give "" and a
            // hidden icon.
            if (TextUtils.isEmpty(iconUrl)) {
                try {
                    if (!TextUtils.isEmpty(item.directExt) && item.directExt.contains("icon")) {
                        JSONObject json = JSON.parseObject(item.directExt);
                        if (json.containsKey("icon")) {
                            iconUrl = json.getString("icon");
                        } else {
                            iconUrl = "";
                        }
                    } else {
                        iconUrl = "";
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                    iconUrl = "";
                }
            }
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageManager.loadImage(iconIV, iconUrl, null);
                iconIV.setVisibility(VISIBLE);
            } else {
                iconIV.setVisibility(GONE);
            }
            updateEditState(deleteState);
        }
    }

    public void updateEditState(boolean deleteState) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(deleteState), this, changeQuickRedirect, "18", boolean.class, void.class).isSupported) {
            if (deleteState) {
                deleteIcon.setVisibility(VISIBLE);
                // An exposure for the delete icon is sent on every call with deleteState true,
                // unlike expose, which uses a once-only flag.
                NativeBaseHolder.sendExposure(deleteIcon, deleteSpm, deleteSpmExt, String.valueOf(System.currentTimeMillis()));
            } else {
                deleteIcon.setVisibility(GONE);
            }
        }
    }

    public void updateIsMore(boolean isMore) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(isMore), this, changeQuickRedirect, "19", boolean.class, void.class).isSupported) {
            LogUtils.i("HistoryIsMore", "updateIsMore: index=" + index + ", word=" + (item != null ? item.query : "null") + ", isMore=" + isMore);
            // isMore is written straight into both maps, so it appears in the click and delete
            // events; ItemClickListener logs this value on each tap.
            spmExt.put("isMore", String.valueOf(isMore));
            deleteSpmExt.put("isMore", String.valueOf(isMore));
        }
    }
}
