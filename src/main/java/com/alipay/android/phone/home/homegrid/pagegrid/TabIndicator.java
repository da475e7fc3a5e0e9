/*
 * Builds and drives a horizontal row of text tabs with a sliding underline indicator.
 * diffAndSetData filters the incoming TabInfo entries and skips rebuilding when they equal the
 * current list; otherwise setData creates one AUTextView per entry and selects the first.
 * Selection flows through selectTab, which restyles the tabs, records the stage code and, on
 * clicks, pages the home header. It also centers the tab when scrolling is on and moves the
 * indicator through two posted tasks. updateIndicatorByScroll slides the indicator between tabs
 * while the pager is being swiped.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.customtorch.CustomScollView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.pagegrid.TabEventListener;
import home.pagegrid.TabTouchListener;
import home.actions.TabChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TabIndicator extends AUFrameLayout implements CustomScollView {
    /**
     * When this is set, each guarded method first offers the call to PatchProxy. If the proxy
     * reports isSupported, the method returns early, or returns the proxy's result.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final String TAG = "TabIndicator";

    /**
     * Kept in step with the selected index by updateTabStyles, and read from outside through
     * access$1000.
     */
    public AUTextView selectedTabView;
    public AULinearLayout tabContainer;
    // tab布局容器
    public AULinearLayout tabLayout;
    // indicator（底部游标）
    public AUImageView indicatorView;
    public HorizontalScrollView scrollView;

    public Context context;
    /**
     * Index of the current tab. Only selectTab writes it, after its bounds check, and
     * TabClickListener reads it to decide whether a tapped tab is adjacent.
     */
    public int selectedIndex = 0; // 初始选中第一个
    /**
     * The list last passed to setData, which diffAndSetData compares against incoming data. It is
     * null until the first build.
     */
    public List<TabInfo> tabInfos; //所有标签一级tab集
    /**
     * Views in the same order they were added to the row. indexOf on this list maps a clicked view
     * back to its position.
     */
    public List<AUTextView> tabViews; // 所有 tab 的视图

    // tab 切换监听
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface TabIndicatorChangeListener {
    }

    /**
     * Used only when selectTab handles a click, where it is cast to TabChangeListener.
     */
    public TabIndicatorChangeListener changeListener;
    public int selectedColor; // 选中文本颜色
    public int normalColor; // 未选中文本颜色
    /**
     * Stage code of the selected tab, read from outside through access$1100.
     */
    public String selectedStageCode;

    public static AUTextView access$1000(TabIndicator indicator) { return indicator.selectedTabView; }
    public static String access$1100(TabIndicator indicator) { return indicator.selectedStageCode; }
    /**
     * Scale factor from HomeScaleUtil, applied to the tab text size, the tab padding and the
     * indicator height.
     */
    public float scale;
    public boolean canScroll = true; // 是否可滚动
    public int fixedTabWidth; // tab固定宽度
    /**
     * Set only from a non-empty list passed to setData. It stays zero before any data arrives, and
     * zero makes updateIndicatorByScroll return early.
     */
    public int tabCount;
    /**
     * Elapsed-realtime milliseconds of the last accepted tab tap, used by TabClickListener for its
     * 300 ms debounce.
     */
    public long lastClickTime = 0L; // 上次点击时间

    /**  * tab点击监听器 */
    public View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Inflates the tab layout into this frame and looks up the scroll view, container, tab row and
     * indicator. Colors are fixed from the theme at construction: dark mode picks one fixed
     * selected color and light mode another, and unselected text uses the secondary text token at
     * 80% alpha.
     */
    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.homegrid_tab_indicator, this, true);
        this.scrollView = findViewById(R.id.ind_container);
        this.tabContainer = findViewById(R.id.tab_scrollview);

        scrollView.setHorizontalScrollBarEnabled(false);
        tabLayout = findViewById(R.id.tl_tabs);
        indicatorView = findViewById(R.id.iv_indicator);
        tabViews = new ArrayList<>();
        scale = HomeScaleUtil.getScale();
        selectedColor = AUTokenManager.isDarkMode(context) ? 0xFFC5CAD1 : 0xFF313357;
        normalColor= ColorUtils.colorAddAlpha(AUTokenManager.getToken(context,
                ColorToken.COLOR_TEXT_SECONDARY), 0.8f);
        // torch 组件埋点
        Torch.forView(tabLayout)
                .setSpm("a14.b62.c417447").setBizCode("ALIPAYHOME").addManualSpm(true)
                .setLogEventListener(new TabEventListener(this)).bind();
        scrollView.setOnTouchListener(new TabTouchListener(this));
    }

    // ==================== 数据设置与初始化 ====================

    /**
     * 设置是否可滚动
     *  * @param canScroll 是否可滚动 */

    private void setCanScroll(boolean canScroll) {
        if (quickRedirect != null && PatchProxy.proxy(Boolean.valueOf(canScroll), this, quickRedirect, "22", boolean.class, void.class).isSupported) {
            return;
        }
        this.canScroll = canScroll;
    }

    /**
     * 设置一级标签数据
     *
     *  * @param tabInfos TabInfo */

    private void setData(List<TabInfo> tabInfos) {
        if (quickRedirect != null && PatchProxy.proxy(tabInfos, this, quickRedirect, "24", List.class, void.class).isSupported) {
            return;
        }
        // Old views are removed, the view list is cleared and the indicator is hidden before the
        // empty check. So a null or empty list leaves an empty row with no indicator.
        this.tabInfos=tabInfos;
        tabLayout.removeAllViews();
        tabViews.clear();
        indicatorView.setVisibility(INVISIBLE);

        if (tabInfos == null || tabInfos.size() == 0) {
            HomeLoggerUtils.warn(TAG, "setData: titles is null, return");
            return;
        }
        HomeLoggerUtils.info(TAG, "setData: titles = " + tabInfos.toString());
        // tabCount is updated only after the empty check, and more than five tabs turn scrolling
        // on.
        this.tabCount = tabInfos.size();
        // 根据tab数量决定是否需要滚动
        setCanScroll(tabCount > 5);
        fixedTabWidth = 0;

        for (int i = 0; i < tabCount; i++) {
            TabInfo tabInfo = tabInfos.get(i);
            // Null entries get no view, so tabViews can be shorter than tabInfos; diffAndSetData
            // removes such entries beforehand.
            if (tabInfo == null) {
                continue;
            }

            String tabName =tabInfo.tabName;
            // Only the first tab starts bold and in the selected color, and setSelectedIndex(0) at
            // the end restyles every tab again.
            boolean isSelected = (i == 0); // 第一个tab为选中状态
            int titleCount = tabCount;

            String stageCode =tabInfo.stageCode;

            // new一个tab
            AUTextView textView = new AUTextView(getContext());
            textView.setText(tabName);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,

                    textView.getResources().getDimensionPixelOffset(R.dimen.mpaas_public_text_size_14) * scale);

            textView.setTextColor(isSelected ? selectedColor : normalColor);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(isSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            int tabWidth;
            // Tab width depends on the tab count. Up to four tabs use a fixed dimension, exactly
            // five split the screen width minus 8dp on each side, and more use a normal-width
            // dimension. For example, a 1080 px screen at 3 px per dp gives (1080 - 48) / 5 = 206
            // px per tab.
            if (titleCount <= 4) {
                tabWidth = textView.getResources().getDimensionPixelOffset(R.dimen.tab_fixed_width);
            } else if (titleCount == 5) {
                // Computed once per setData call, because fixedTabWidth was reset to zero before
                // the loop.
                if (fixedTabWidth <= 0) {
                    int screenWidth = ViewUtils.getScreenWidth(context);
                    int padding = com.alipay.mobile.antui.utils.DensityUtil.dip2px(context, 8) * 2;
                    fixedTabWidth = (screenWidth - padding) / 5;
                }
                tabWidth = fixedTabWidth;
            } else {
                tabWidth = textView.getResources().getDimensionPixelOffset(R.dimen.tab_normal_width);
            }

            //new一个tab视图布局参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // TabTextView 布局参数需要重新设置
            textView.setLayoutParams(layoutParams);
            // The top and bottom padding, 12dp and 4dp, are scaled in the same way as the text.
            textView.setPadding(0, (int) (com.alipay.mobile.antui.utils.DensityUtil.dip2px(getContext(), 12) * scale), 0, (int) (com.alipay.mobile.antui.utils.DensityUtil.dip2px(getContext(), 4) * scale));
            textView.setOnClickListener(tabClickListener);

            // 设置埋点参数
            Map<String, String> param = new HashMap<>();
            // Each tab is logged with its position in the spm suffix and its stage code as an
            // extra parameter.
            param.put("stageCode", stageCode);
            Torch.forView(textView).setSpm("a14.b62.c417447.d576887_" + i)
                    .setBizCode("ALIPAYHOME")
                    .addExtParam(param)
                    .addManualSpm(true)
                    .bind();
            tabLayout.addView(textView);
            tabViews.add(textView);

            // The first tab asks for an indicator position as soon as it is added, and the
            // measuring itself is posted to run later.
            if (i == 0) {
                updateIndicatorPosition(0);
            }
        }

        // 根据是否可滚动设置 padding
        if (canScroll) {
            // A scrolling row gets 12dp of side padding. A fitting row instead stretches the
            // container to the screen width and centers the tabs.
            tabContainer.setPadding(com.alipay.mobile.antui.utils.DensityUtil.dip2px(context, 12), 0, com.alipay.mobile.antui.utils.DensityUtil.dip2px(context, 12), 0);
        } else {

            int screenWidth = ViewUtils.getScreenWidth(context);
            ViewGroup.LayoutParams tabConParams = tabContainer.getLayoutParams();
            tabConParams.width=screenWidth;
            tabLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // Selects the first tab without paging the header, because setSelectedIndex passes
        // isTabClick as false.
        setSelectedIndex(0);
        // 重绘
        invalidate();

    }

    // ==================== 工具方法 ====================
    /**
     * 比较两个列表是否相同
     *  * @param newTabInfos 新标签数据
     *  * @return 是否相同 */

    public final boolean isSameTabInfos(List<TabInfo> newTabInfos,List<TabInfo> originTabInfos) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newTabInfos, originTabInfos, List.class, List.class, boolean.class}, this, quickRedirect, "16");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // A null current list or a size difference counts as changed. newTabInfos must be
        // non-null, because its size is read here.
        if (originTabInfos ==null || originTabInfos.size() != newTabInfos.size()) {

            HomeLoggerUtils.info(TAG, "listEquals: not equals, originTabInfos = " + newTabInfos);
            return false;
        }
        // Entries are compared pairwise in order with TabInfo.equals, and a null on either side
        // counts as different. So the same tabs in a new order also count as a change.
        for (int i = 0; i < newTabInfos.size(); i++) {
            // tabInfo equals
            if (newTabInfos.get(i) == null || originTabInfos.get(i) == null ||
                    !newTabInfos.get(i).equals(originTabInfos.get(i))) {
                // tabInfo not equals
                HomeLoggerUtils.warn(TAG, "listEquals: not equals, " + newTabInfos.get(i) + ", " + originTabInfos.get(i));
                return false;
            }
        }
        return true;
    }

    /**  * 根据索引计算 Tab 对应的偏移量 *  * @param index Tab索引 *  * @return Tab中心位置的偏移量 */

    public final int getTabOffset(int index) {

        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(index), this, quickRedirect, "15", int.class, int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // An out-of-range index or a null view yields 0, which is the leftmost position.
        if (index < 0 || index >= tabViews.size()) {
            return 0;
        }
        AUTextView tab = tabViews.get(index);
        if (tab == null) {
            return 0;
        }

        // indicator 居中于 tab
        int tabLeft = tab.getLeft();
        // Centers an 18dp-wide indicator under the tab, using the tab's position inside its row.
        // Example: left 100 px, width 200 px and 18dp as 54 px give 100 + (100 - 27) = 173 px.
        // Both values are 0 until the tab has been laid out.
        int tabWidth = tab.getWidth();
        int indicatorWidth = com.alipay.mobile.antui.utils.DensityUtil.dip2px(context, 18);
        return tabLeft + (tabWidth / 2 - indicatorWidth / 2);
    }

    /**
     * 选中指定索引的tab
     *
     *  * @param index 选中的索引
     *  * @param isNearTab 是否为相邻的tab
     *  * @param isTabClick 是否由点击tab触发
     */
    public final void selectTab(int index, boolean isNearTab, boolean isTabClick) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{index, isNearTab, isTabClick, int.class, boolean.class, boolean.class, void.class}, this, quickRedirect, "17");
            if (proxyResult.isSupported) {
                return;
            }
        }
        HomeLoggerUtils.info(TAG, "setSelectedIndex: index = " + index + ", nearTab = " + isNearTab + ", isTabClick = " + isTabClick);

        if (tabViews == null) {
            HomeLoggerUtils.warn(TAG, "setSelectedIndex: tabViews is null, return");
            return;
        }
        // An invalid index, including -1 from a click on an unknown view, leaves the selection and
        // the styles untouched.
        if (index < 0 || index >= tabViews.size()) {
            HomeLoggerUtils.warn(TAG, "setSelectedIndex: error index, return");
            return;
        }

        // Selection state is updated before any header call, so selectedIndex already holds the
        // new value even if paging fails.
        selectedIndex = index;
        // 更新所有tab的样式
        updateTabStyles(index);

        if (tabInfos != null && tabInfos.size() > index) {
            TabInfo tabInfo = tabInfos.get(index);
            if (tabInfo != null) {
                selectedStageCode = tabInfo.stageCode;
                // Only user clicks page the header; programmatic selection through
                // setSelectedIndex passes isTabClick as false and only updates this row.
                if (changeListener != null && isTabClick) {
                    // The cast requires changeListener to be a TabChangeListener. Any other
                    // implementation throws ClassCastException here, outside the try.
                    TabChangeListener tabChangeListener = (TabChangeListener) changeListener;
                    try {
                        // 相邻tab与非相邻tab使用不同的翻页比例
                        if (HomeHeadV2View.access$7400(tabChangeListener.header) != null) {
                            HomeHeadV2View.access$7400(tabChangeListener.header).scrollSpeedRatio = isNearTab ? 0.5F : 0.2F;
                        }
                        // Any scroll already running in the grid is stopped before paging to the
                        // new index.
                        if (tabChangeListener.header.getHomeGridView() != null && tabChangeListener.header.isGridScrolling()) {
                            tabChangeListener.header.getHomeGridView().stopScroll();
                        }
                        tabChangeListener.header.scrollToPage(index, true);
                    } catch (Exception e) {
                        // Paging failures are only logged, and the tab row has already been
                        // restyled by this point.
                        HomeLoggerUtils.error(HomeHeadV2View.access$600(), "onSelectedItemChange: scrollToPage error = ", e);
                    }
                }
            }
        }
        // 如果可滚动，滚动到中心位置
        if (canScroll) {
            AUTextView selectedTab = tabViews.get(index);
            if (selectedTab == null) {
                HomeLoggerUtils.warn(TAG, "scrollToCenter: selectedTab is null, return");
            } else {
                // 获取当前选中tab的左边界和宽度
                final int location = selectedTab.getLeft();
                // The scroll target centers the tab within this view's width. Example: left 600,
                // width 200 and view width 1080 give 600 - 540 + 100 = 160.
                final int selectedWidth = selectedTab.getRight() - location;
                // 计算水平滚动条滚动的目标位置，使选中的 tab 位于中心
                int scrollPosition = location - getWidth() / 2 + selectedWidth / 2;
                // 滚动到目标位置
                scrollView.smoothScrollTo(scrollPosition, 0);
            }
        }
        // 更新指示器位置
        updateIndicatorPosition(index);
    }

    /**
     * Returns true only when the tab row was rebuilt. Null or empty input, data equal to the
     * current tabs and any exception all return false.
     */
    public boolean diffAndSetData(List<TabInfo> tabInfos) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabInfos, this, quickRedirect, "18", List.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        try {
            if (tabInfos == null || tabInfos.size() == 0) {
                HomeLoggerUtils.info(TAG, "diffAndSetData: tabInfos is null, return");
                return false;
            }
            // Null entries and entries without a name are dropped before comparing and building.
            List<TabInfo> filteredTabInfos = filterEmptyTabs(tabInfos);
            // Comparing against this.tabInfos works because setData stores exactly the filtered
            // list it was given.
            if (isSameTabInfos(filteredTabInfos, this.tabInfos)) {
                HomeLoggerUtils.debug(TAG, "diffAndSetData: same tabInfos, return");
                return false;
            }
            setData(filteredTabInfos);
            return true;
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "diffAndSetData: error = ", e);
        }
        return false;
    }

    /**
     * 更新指示器位置
     *
     *  * @param index 目标索引
     */
    public final void updateIndicatorPosition(int index) {
        try {
            if (quickRedirect != null && PatchProxy.proxy(Integer.valueOf(index), this, quickRedirect, "19", int.class, void.class).isSupported) {
                return;
            }
            // tabViews.get throws for an out-of-range index, and the catch rethrows that
            // unchanged. Callers must therefore pass a valid index, as selectTab and setData do.
            AUTextView selectedTab = tabViews.get(index);
            if (selectedTab == null) {
                HomeLoggerUtils.warn(TAG, "updateIndicatorPosition: selectedTab is null, return");
                return;
            }
            // post 到选中的 tab 上再计算位置
            selectedTab.post(new IndicatorPositionTask(this, index));
        } catch (Throwable th) {
            // rethrow$ lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw rethrow$(th);
        }
    }

    /**
     * 更新所有tab的样式
     *
     *  * @param selectedIndex 选中的索引
     */
    public final void updateTabStyles(int selectedIndex) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(selectedIndex), this, quickRedirect, "20", int.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The tab matching the index gets the selected color and bold, the rest get the normal
        // style, and the matching view is stored as selectedTabView. An index that matches no tab
        // leaves selectedTabView unchanged.
        for (int i = 0; i < tabViews.size(); i++) {
            AUTextView tabView = tabViews.get(i);
            if (tabView == null) {
                HomeLoggerUtils.warn(TAG, "setSelectedIndex: tabView is null, continue");
                continue;
            }

            // 设置文本颜色
            tabView.setTextColor(i == selectedIndex ? selectedColor : normalColor);
            // 设置文本样式（加粗/正常）
            tabView.setTypeface(i == selectedIndex ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            if (i == selectedIndex) {
                this.selectedTabView = tabView; //对选中的tab赋值
            }
        }
    }

    // ==================== 公共接口方法 ====================

    public void setSelectedIndex(int selectedIndex) {
        if (quickRedirect != null && PatchProxy.proxy(Integer.valueOf(selectedIndex), this, quickRedirect, "25", int.class, void.class).isSupported) {
            return;
        }
        try {
            // Programmatic selection is treated as neither adjacent nor a click, so the header is
            // not paged. Exceptions are logged instead of thrown.
            selectTab(selectedIndex, false, false);
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "setSelectedIndex: error = ", e);
        }
    }

    /**
     * Passing null turns off header paging on clicks.
     */
    public void setTabIndicatorChangeListener(TabIndicatorChangeListener listener) {
        if (quickRedirect != null && PatchProxy.proxy(listener, this, quickRedirect, "26", TabIndicatorChangeListener.class, void.class).isSupported) {
            return;
        }
        this.changeListener = listener;
    }

    /**  * 根据滚动百分比更新 indicator 位置 *  * @param currentPercent 当前滚动百分比 *  * @param isLeft 是否向左滚动 */

    public void updateIndicatorByScroll(float currentPercent, boolean isLeft) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currentPercent, isLeft, float.class, boolean.class, void.class}, this, quickRedirect, "27");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Does nothing until setData has produced tabs.
        if (indicatorView == null || tabCount == 0 || tabViews == null) {
            HomeLoggerUtils.debug(TAG, "updateIndicatorByScroll: not initial, return");
            return;
        }
        // The whole part of currentPercent is the page and its fraction is the progress toward the
        // next page. Casting truncates toward zero, so values between -1 and 0 pass the check as
        // page 0.
        int current = (int) currentPercent;
        HomeLoggerUtils.debug(TAG, "updateIndicatorByScroll: currentPercent = " + currentPercent + ", isLeft = " + isLeft + ", tabPage = " + current);
        // 参数合法性检查
        if (current < 0 || current > tabCount) {
            HomeLoggerUtils.warn(TAG, "updateIndicatorByScroll: error currentPercent, return");
            return;
        }

        // 计算偏移百分比
        float offsetPercent = currentPercent - current;
        try {
            // 当offsetPercent为0时，设置为指定索引对应的偏移
            if (offsetPercent == 0) {
                // A whole page number snaps the indicator straight to that tab and restyles the
                // tabs. Fractional positions only move the indicator.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
                params.leftMargin = getTabOffset(current);
                indicatorView.setLayoutParams(params);
                updateTabStyles(current);
                return;
            }

            // 计算起始值和变化量
            int startOffset;
            float deltaOffset;
            // Both directions interpolate from the current page's tab toward the next one.
            // Example: 1.25 with offsets of 173 for tab 1 and 373 for tab 2 gives 173 + 200 * 0.25
            // = 223.
            if (isLeft) {
                // The next index is clamped to the last tab, so on the final page deltaOffset is 0
                // and the indicator stays where it is.
                int prevTabIndex = Math.min(current + 1, tabCount - 1);
                deltaOffset = getTabOffset(prevTabIndex) - getTabOffset(current);
                startOffset = getTabOffset(current);
            } else {
                deltaOffset = getTabOffset(Math.min(current + 1, tabCount - 1)) - getTabOffset(current);
                startOffset = getTabOffset(current);
            }
            // 设置新的指示器位置
            int newOffset = (int) (startOffset + deltaOffset * offsetPercent);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
            params.leftMargin = newOffset;
            // The margin is set directly on the calling thread, without posting and without
            // touching visibility.
            indicatorView.setLayoutParams(params);
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "updateIndicatorByScroll: e = ", e);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime. The original throwable is thrown as it is,
     * while the compiler treats the call as unchecked.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Reports true to the CustomScollView contract unless the proxy supplies a result.
     */
    @Override
    public boolean needScroll() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, quickRedirect, "21", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return true;
    }

    @Override
    public void setCustomScrollListener(CustomScollView.CustomScrollListener customScrollListener) {
        if (quickRedirect != null && PatchProxy.proxy(customScrollListener, this, quickRedirect, "23", CustomScollView.CustomScrollListener.class, void.class).isSupported) {
            return;
        }
    }

    // 过滤掉tabName为空的tab
    public final List<TabInfo> filterEmptyTabs(List<TabInfo> tabInfos) {
        // Builds a new list and leaves the input untouched. TextUtils.isEmpty drops both null and
        // empty names, and the input list itself must be non-null.
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tabInfos, this, quickRedirect, "1", List.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<TabInfo> result = new ArrayList<>();
        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo == null||TextUtils.isEmpty(tabInfo.tabName)) {
                HomeLoggerUtils.debug(TAG, "filterEmptyTabs: tabInfo " + tabInfo);
                continue;
            }
            result.add(tabInfo);
        }
        return result;
    }
}
