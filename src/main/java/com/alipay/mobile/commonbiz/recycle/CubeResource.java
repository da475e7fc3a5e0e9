/*
 * Releases card resources held under an Android view tree. recycle walks the views depth-first. At
 * each CSCardView it climbs to the topmost card instance with findParent and hands it to
 * callRecycle, which releases that card and then its descendants. The value returned counts the
 * card views found, not the cards released.
 */
package com.alipay.mobile.commonbiz.recycle;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-businesscommon-commonbiz", ExportJarName="unknown", Level="product", Product=":android-phone-businesscommon-commonbiz")
public class CubeResource
{
    private String TAG = "CubeResource";

    /**
     * Returns how many recycleCardResource calls in this card's subtree completed without
     * exception. A failing card is logged and its children are still tried, so a parent's failure
     * does not block them; null gives 0.
     */
    private int callRecycle(CSCardInstance cubeView) {
        int ret = 0;
        if (cubeView == null)
            return ret;

        LoggerFactory.getTraceLogger().warn(TAG,
                                            "release :" + cubeView + ", " + cubeView.getBizCode()
                                            + "," + cubeView.getCardId());
        try {
            cubeView.recycleCardResource();
            ret = 1;
        } catch ( Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "release failed(" + cubeView.getCardId() + ")",
                                                 e);
        }
        List<CSCardInstance> children = cubeView.getChildren();
        if (children != null && (!children.isEmpty())) {
            for (CSCardInstance child : children) {
                ret += callRecycle(child);
            }
        }
        return ret;
    }

    /**
     * Follows getParent links up to the root card; returns null when the view has no card
     * instance, which callRecycle turns into 0.
     */
    private CSCardInstance findParent(CSCardView cubeView) {
        CSCardInstance card = cubeView.getCardInstance();
        while (card != null) {
            CSCardInstance parent=  card.getParent();
            if (parent != null)
                card = parent;
            else
                break;
        }
        return card;

    }

    /**
     * recycle cube source
     * @param root view to scan for cube cards
     * @return number of recycled cards
     */
    public int recycle(View root) {
        int ret = 0;
        if (root == null)
            return ret;

        // A card view ends the descent, so its own child views are not scanned, and it adds
        // exactly 1 whatever callRecycle returns.
        if (root instanceof CSCardView ) {
            CSCardView card = (CSCardView) root;
            CSCardInstance parent = findParent(card);
            callRecycle(parent);
            ret = 1;
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            int count = group.getChildCount();
            ret = 0;
            // Example: a group holding two card views and one plain view returns 1 + 1 + 0 = 2.
            for (int i = 0; i < count; i ++) {
                ret += recycle(group.getChildAt(i));
            }
        }
        return ret;

    }
}
