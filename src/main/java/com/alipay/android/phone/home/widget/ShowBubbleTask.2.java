package com.alipay.android.phone.home.widget;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 标记推荐区域可见后检查列表位置
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ShowBubbleTask implements Runnable {

    /**
     * Back-reference used to reach the view through the replace task.
     */
    private final ApplyReplaceTask applyReplaceTask;

    ShowBubbleTask(ApplyReplaceTask applyReplaceTask) {
        this.applyReplaceTask = applyReplaceTask;
    }

    /**
     * Runs on the main handler after the configured bubble delay that ApplyReplaceTask uses when
     * posting it.
     */
    @Override
    public void run() {
        // Set before the end-of-list check, which requires it, and also read by ScrollListener.
        applyReplaceTask.replaceAppTask.view.recommendVisible = true;
        int lastCompletelyVisibleItemPosition = -1;

        if (null != applyReplaceTask.replaceAppTask.view.gridLayoutManager) {
            // Stays -1 when there is no layout manager.
            lastCompletelyVisibleItemPosition = applyReplaceTask.replaceAppTask.view.gridLayoutManager.findLastVisibleItemPosition();
        }

        // 是否已滚动到列表末尾
        if (applyReplaceTask.replaceAppTask.view.isEditable && !applyReplaceTask.replaceAppTask.view.pendingRefresh
                && applyReplaceTask.replaceAppTask.view.recommendVisible && null != applyReplaceTask.replaceAppTask.view.adapter && lastCompletelyVisibleItemPosition == applyReplaceTask.replaceAppTask.view.adapter.getItemCount() - 1) {
        }

    }
}
