/*
 * Receives the result of adding a recommended app to the home page. On success it finds the first
 * CustomMainRecyclerView under the suggestion view's window root and stores it on the suggestion
 * view. It then scrolls that list to the top and, 300 ms later, runs GuideRunnable with the
 * returned app list. Failure and cancellation do nothing.
 */
package com.alipay.android.phone.home.widget;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomMainRecyclerView;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.LinkedList;
import java.util.List;

/**
 * 添加应用到首页的回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddCallback implements HomeAddCallback {
    /**
     * Shared with GuideRunnable, which reads this view's app, recommendInfo, recyclerView and
     * isGridOldV2.
     */
    public final FontPageAppSuggestionView suggestionView;

    public AddCallback(FontPageAppSuggestionView suggestionView) {
        this.suggestionView = suggestionView;
    }

    @Override
    public void onSuccess(List<String> appList) {
        // Turned on for each success; GuideRunnable turns it off again when the target position is
        // too far down to guide.
        DynamicResUtil.enabled = true;
        // 广度优先查找根视图下的CustomMainRecyclerView
        LinkedList<View> queue = new LinkedList<>();
        // push puts the root at the head of the empty list, poll takes from the head and children
        // go to the tail, so the walk is breadth-first and stops at the shallowest match.
        queue.push(suggestionView.getRootView());
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof CustomMainRecyclerView) {
                suggestionView.mainRecyclerView = (CustomMainRecyclerView) view;
                break;
            } else if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    queue.addLast(vg.getChildAt(i));
                }
            }
        }
        if (suggestionView.mainRecyclerView != null) {
            suggestionView.mainRecyclerView.smoothScrollToPosition(0);
        }
        // Posted through the view, so GuideRunnable runs on the UI thread 300 ms later, once the
        // scroll has started.
        suggestionView.postDelayed(new GuideRunnable(this, appList), 300);
    }

    @Override
    public void onFail(FailReasonEnum ex) {
		
    }

    @Override
    public void onCancel() {
		
    }
	
}
