/*
 * Clickable span for a citation marker. It carries the marker's index and, on click, reports it
 * either to the host view or to a listener. The reference info list and the listener are static,
 * so every span shares them, and they must be set before a click for it to reach the listener. It
 * also exposes MarkdownReferenceParser's parsing through its own ReferenceItem type and offers a
 * digit check.
 */
package com.pelrilia.leopard.lpmarkdown.internal.span;

import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.lpmarkdown.api.MarkdownReferenceParser;
import com.pelrilia.leopard.lpmarkdown.api.MarkdownReferenceProvider;
import com.pelrilia.leopard.lpmarkdown.api.ReferenceClickListener;
import com.pelrilia.leopard.lpmarkdown.api.ReferenceInfo;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片点击Span，处理图片的点击事件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ImageClickableSpan extends ClickableSpan {
    private static final String TAG = "ImageClickableSpan";
    
    /**
     * Passed unchanged to a MarkdownReferenceProvider host, and plus one to the
     * ReferenceClickListener.
     */
    private int mIndexSequence;
    private static ReferenceClickListener clickListener;
    
    /**
     * Shared by all instances; setReferenceInfoList replaces its contents and clearReferenceInfo
     * empties it.
     */
    private static List<ReferenceInfo> referenceInfoList = new ArrayList<>();

    public ImageClickableSpan(int indexSequence) {
        this.mIndexSequence = indexSequence;
    }
    
    /**
     * 设置引用信息列表
     * @param referenceInfoList 引用信息列表
     */
    public static void setReferenceInfoList(List<ReferenceInfo> referenceInfoList) {
        // The caller's elements are copied into the shared list, so later changes to the caller's
        // list do not show here. A null argument just empties it.
        ImageClickableSpan.referenceInfoList.clear();
        if (referenceInfoList != null) {
            ImageClickableSpan.referenceInfoList.addAll(referenceInfoList);
        }
    }
    
    /**
     * 清空引用信息列表
     */
    public static void clearReferenceInfo() {
        referenceInfoList.clear();
    }

    /**
     * 解析引用文献格式，由 MarkdownReferenceParser 处理
     *
     * @param input 输入字符串
     * @return 处理后的 ReferenceItem 对象，包含替换后的字符串和引用列表
     */
    public static ReferenceItem getQuotationAgentReferenceIndex(String input) {
        MarkdownReferenceParser.ReferenceItem referenceItem = MarkdownReferenceParser.getQuotationAgentReferenceIndex(input);
        
        // The new item holds the same group list object as the parser's result.
        return new ReferenceItem(referenceItem.modifiedString, referenceItem.groupedReferences);
    }
    
    /**
     * 引用解析结果
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static class ReferenceItem {
        
        /**
         * 修改后的字符串
         * `[\d]` 会被替换成 `[^”]`
         */
        public String modifiedString;
        
        /**
         * 引用 id 分组信息
         * 连续出现的 `[\d]` 会被归类在一起
         * 例如原始字符串是 `A[1][2]B[3]`，会返回两个连续引用组，分别为 `[1][2]` 和 `[3]`
         * 最终的 groupedReferences 为 `[[1,2],[3]]`
         */
        public ArrayList<ArrayList<String>> groupedReferences = new ArrayList<>();
        
        /**
         * The field initializer is overwritten here, so groupedReferences must be non-null for
         * hasReference to work.
         */
        public ReferenceItem(String modifiedString, ArrayList<ArrayList<String>> groupedReferences) {
            this.modifiedString = modifiedString;
            this.groupedReferences = groupedReferences;
        }
        
        public boolean hasReference() {
            return !groupedReferences.isEmpty() && !TextUtils.isEmpty(modifiedString);
        }
    }
    
    /**
     * 判断字符串是否为纯数字
     */
    public static boolean isNumeric(String str) {
        // Only ASCII 0-9 count, and at least one digit is required: "12" is true, while "", "-1"
        // and null are false.
        return str != null && str.matches("[0-9]+");
    }

    @Override
    public void onClick(View v) {
        // A host view implementing MarkdownReferenceProvider takes precedence and receives the raw
        // index. Only for other views are the static listener and list used.
        LpLogger.d("ImageClickableSpan", "onClick mIndexSequence=" + mIndexSequence);
        // 如果view实现了MarkdownReferenceProvider就回调这里的点击事件
        if (v instanceof MarkdownReferenceProvider) {
            ((MarkdownReferenceProvider)v).onMarkdownReferenceClick(mIndexSequence);
            return;
        }
        // Without a listener, or with an empty info list, the click is only logged.
        if (clickListener == null) {
            LpLogger.w(TAG, "No ReferenceClickListener set");
            return;
        }
        
        // When both are present, the listener gets the index plus one together with the shared
        // list itself. For example, index 2 is reported as 3.
        if (referenceInfoList.isEmpty()) {
            LpLogger.w(TAG, "referenceInfoList is empty");
            return;
        }

        // 调用引用点击监听器
        clickListener.onReferenceClick(mIndexSequence + 1, referenceInfoList);
    }
    
    /**
     * 设置引用点击监听器
     * @param listener 点击监听器
     */
    public static void setClickListener(ReferenceClickListener listener) {
        // Replaces the one listener shared by every span; null turns listener callbacks off.
        clickListener = listener;
    }
}
