/*
 * Static helpers that turn a JSON style map into CSCardInstanceStyle objects, find a style by id,
 * read the CSCardInstance behind a view, and walk parent links up to the root card instance.
 * formatCardInstanceStyle uses transformInterval for padding and margin. getRootCardInstance and
 * rootCardForCardInstance both start rootCardInstance at depth 0. No state is shared, so each
 * method depends only on its arguments.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alipay.mobile.antcardsdk.CSLogger;
import com.alipay.mobile.antcardsdk.CommonUtil;
import com.alipay.mobile.antcardsdk.api.CSCardInstanceStyle;
import com.alipay.mobile.antcardsdk.api.CSProcessOption;
import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.antcardsdk.api.base.CSInterval;
import com.alipay.mobile.antcardsdk.api.base.CSRadius;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 卡片相关数据转换及解析的工具类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSCardDataUtils {

    /**
     * 解析json，生成CSCardInstanceStyle对象
     */
    public static List<CSCardInstanceStyle> formatCardInstanceStyle(String styleData, CSProcessOption cJProcessOption) {
        // Null or empty input returns null. Malformed JSON instead returns a list, which may be
        // empty or only partly filled.
        if (TextUtils.isEmpty(styleData)) {
            return null;
        }

        List<CSCardInstanceStyle> allCardInstanceStyle = new ArrayList<CSCardInstanceStyle>();
        // Any failure is logged and ends parsing. Styles built before the failure stay in the
        // returned list.
        try {
            JSONObject styleDataObject = new JSONObject(styleData);

            // Each top-level key is a style id and its value is the style object. For example,
            // {"s1":{"padding":{...}}} yields one style with id "s1".
            Iterator it = styleDataObject.keys();
            while (it.hasNext()) {
                String styleId = (String) it.next();
                // getJSONObject throws for a missing or non-object value rather than returning
                // null, so such an entry ends the loop through the catch below.
                JSONObject obj = styleDataObject.getJSONObject(styleId);
                if (obj != null) {

                    CSCardInstanceStyle.Builder styleBuilder = new CSCardInstanceStyle.Builder();
                    styleBuilder.setCardStyleId(styleId);

                    JSONObject paddingJson = obj.optJSONObject("padding"); 
                    if(paddingJson != null) {
                        // cJProcessOption is dereferenced for padding, margin and borderRadius. A
                        // null option throws here, and the catch turns that into a logged,
                        // shortened result.
                        styleBuilder.setPadding(transformInterval(paddingJson, cJProcessOption.getContext()));
                    }

                    JSONObject marginJson = obj.optJSONObject("margin");
                    if(marginJson != null) {
                        styleBuilder.setMargin(transformInterval(marginJson, cJProcessOption.getContext()));
                    }

                    // Background is optional, and without it no BackgroundStyle is set. Its color,
                    // image.url and borderRadius are each applied only when present.
                    JSONObject bgStyleJson = obj.optJSONObject("background");
                    if (bgStyleJson != null) {
                        CSCardInstanceStyle.BackgroundStyle bgStyle = new CSCardInstanceStyle.BackgroundStyle();
                        String bgColor = bgStyleJson.optString("color");
                        // optString returns "" for a missing key, so an absent color leaves
                        // bgStyle.color untouched. An unparsable color gets the Color.TRANSPARENT
                        // fallback passed to CommonUtil.parseColor.
                        if(!TextUtils.isEmpty(bgColor))
                            bgStyle.color = CommonUtil.parseColor(bgColor, Color.TRANSPARENT);

                        JSONObject urlJson = bgStyleJson.optJSONObject("image");
                        if (urlJson != null) {
                            String bgUrl = urlJson.optString("url");
                            if(!TextUtils.isEmpty(bgUrl))
                                bgStyle.url = bgUrl;
                        }

                        JSONObject bgRadiusJson = bgStyleJson.optJSONObject("borderRadius");
                        if(bgRadiusJson != null) { //底图边框尺寸
                            String bottomLeft = bgRadiusJson.optString("bottomLeft");
                            String topRight = bgRadiusJson.optString("topRight");
                            String bottomRight = bgRadiusJson.optString("bottomRight");
                            String topLeft = bgRadiusJson.optString("topLeft");

                            // CSRadius takes the corners in the order topLeft, bottomLeft,
                            // bottomRight, topRight, and any missing corner is passed as "".
                            bgStyle.bg_radius = new CSRadius(topLeft, bottomLeft, bottomRight, topRight);
                            bgStyle.bg_radius.parseWithContext(cJProcessOption.getContext());
                        }
                        styleBuilder.setBgStyle(bgStyle);
                    }
                    allCardInstanceStyle.add(styleBuilder.build());
                }
            }
        } catch (Throwable t) {
            CSLogger.error(t);
        }
        return allCardInstanceStyle;
    }

    /**
     * 将json解析成CSInterval
     */
    public static CSInterval transformInterval(JSONObject inter, Context context) {
        // Null input returns null, so the callers above check for null before calling.
        if(null == inter) {
            return null;
        }
        // Missing sides arrive as empty strings from optString.
        String left = inter.optString("left");
        String right = inter.optString("right");
        String bottom = inter.optString("bottom");
        String top = inter.optString("top");

        // The constructor order is top, bottom, left, right, which differs from the order the
        // values are read above.
        CSInterval interval = new CSInterval(top, bottom, left, right);
        interval.parseWithContext(context);
        return interval;
    }


    /**
     * 将CardView获取对应的CSCardInstance
     */
    public static CSCardInstance getCardInstanceForCardView(View cardView) {
        if (cardView == null) {
            return null;
        }

        CSCardInstance instance = null;
        // Only a CSCardView exposes its instance. Any other view type is logged at info level and
        // gives null.
        if (cardView instanceof CSCardView) {
            instance = ((CSCardView) cardView).getCardInstance();
        } else {
            CSLogger.info(" getCardInstanceForCardView view type error :" + cardView);
        }

        return instance;
    }

    /**
     * 从CSCardInstanceStyle 列表中获取styleId对应的CSCardInstanceStyle。如果没有，则返回null
     */
    public static CSCardInstanceStyle getCardInstanceStyle(List<CSCardInstanceStyle> styleList, String styleId) {
        // Returns the first style whose id matches by TextUtils.equals, so with duplicate ids the
        // earlier entry wins, and a null styleId matches a style whose id is null.
        if (styleList != null) {
            for (CSCardInstanceStyle style : styleList) {
                if (TextUtils.equals(style.getCardStyleId(), styleId)) {
                    return style;
                }
            }
        }
        return null;
    }


    /**
     * 获取 CSCardInstance对应的根CSCardInstance
     */
    public static CSCardInstance getRootCardInstance(CSCardInstance instance) {
        if (instance == null) {
            return null;
        }

        // Starts the depth count at 0, giving the same depth limit as rootCardForCardInstance.
        return rootCardInstance(instance, 0);
    }


    /**
     * 获取CSCardInstance 对应的根CSCard
     */
    public static CSCard rootCardForCardInstance(CSCardInstance instance) {
        if (instance != null) {
            CSCardInstance rootCardInstance = rootCardInstance(instance, 0);
            // Null here means the root was too deep for rootCardInstance to reach, so null is also
            // returned for the card.
            if (rootCardInstance != null) {
                return rootCardInstance.getCSCard();
            }
        }
        return null;
    }


    /**
     * 获取 CSCardInstance对应的根CSCardInstance 递归方法，最多递归十层
     */
    public static CSCardInstance rootCardInstance(CSCardInstance instance, int levels) {
        // Depth limit: an instance with no parent returns itself at level 0. A root 9 parent steps
        // up is reached at level 9 and returned, but a root 10 steps up is reached at level 10 and
        // gives null.
        if (levels >= 10|| instance == null) {
            return null;
        }

        CSCardInstance parent = instance.getParent();

        // A parent equal to the instance itself counts as the root, which ends a self-loop. Longer
        // cycles end through the depth limit with null.
        if (parent == null || parent == instance) {
            return instance;
        } else {
            return rootCardInstance(parent, levels + 1);
        }
    }
}
