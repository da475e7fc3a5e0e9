/*
 * Records the selected tab in localTabId, then syncs the nav view and the tab visibility.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

suspend fun KnowledgeBubbleComponent.onTabSelected(tabId: String) {
    // 记录上一个页签，并更新为当前页签
    val currentTabId = localTabId
    localTabId = tabId

    navView?.selectTab(tabId)
    applyTabVisibility(tabId)

    // Reselecting the current tab still refreshes the view but skips the animations, the
    // notification and the title update.
    if (currentTabId != tabId) {
        playSelectionPillAnimation(currentTabId, tabId) // 播放选中指示器过渡动画
        playTabSwitchAnimation(currentTabId, tabId) // 播放 Tab 切换过渡动画
        notifyTabChange(tabId) // 通知新的Tab页签信息
        updateTitleBarTabName(tabId)
    }
}
