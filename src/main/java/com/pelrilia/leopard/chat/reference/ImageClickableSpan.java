/*
 * Turns numeric citation markers in answer text into placeholder markers plus grouped index lists,
 * and opens the matching references when a marker span is clicked. The static parser replaces each
 * run of adjacent "[n]" markers with one placeholder and returns the rewritten text with one index
 * group per run. Each span stores a position into the footnote index groups held by the
 * StreamOutputTextView it is clicked in. On click, that group's 1-based numbers are mapped onto
 * the view's reference list, and a task is posted that shows them in a ReferenceSourceDialog.
 * Every method first gives the static redirectTarget a chance to handle the call.
 */
package com.pelrilia.leopard.chat.reference;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class ImageClickableSpan extends ClickableSpan {
    public static ChangeQuickRedirect redirectTarget;

    private static final String TAG = "LP_" + ImageClickableSpan.class.getSimpleName();

    // 角标在 footnoteIndexes 中的序号
    int mIndexSequence;

    /**
     * 构造函数，初始化角标序号
     *
     * @param index 角标在 footnoteIndexes 中的序号
     */
    public ImageClickableSpan(int index) {
        ChangeQuickRedirect redirect = redirectTarget;
        // On the redirect path the constructor returns before the assignment, so mIndexSequence
        // keeps its default of 0.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mIndexSequence = index;
    }

    /**
     * 对 [^] 图谱格式进行解析和整理
     *
     * @param text 输入的包含索引（如：[1]、[2]）的原始文本
     * @return ReferenceItem 对象，包含修改后的字符串和索引列表
     */
    public static ReferenceItem getQuotationAgentReferenceIndex(String text) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(text, null, redirect, "2", String.class, ReferenceItem.class);
            if (result.isSupported) {
                return (ReferenceItem) result.result;
            }
        }
        // Both null and empty text give an empty string with no groups, so hasReference is false
        // for them.
        if (TextUtils.isEmpty(text)) {
            return new ReferenceItem("", new ArrayList<ArrayList<String>>());
        }

        // Example: for "A[1][2] B[3]", [1] starts a group after "A", [2] follows with no gap and
        // joins it, and [3] follows " B" and starts a new one. The result is "A [^”]  B [^”] "
        // with groups [[1,2],[3]].
        ArrayList<ArrayList<String>> groupedIndexes = new ArrayList<>();
        StringBuilder modifiedStringBuilder = new StringBuilder();

        try {
            // 正则表达式用于匹配“[1]”, “[2]”, “[3]” 等索引
            Pattern pattern = Pattern.compile("\\[(\\d+)\\]");
            Matcher matcher = pattern.matcher(text);

            int lastMatchEnd = 0;
            ArrayList<String> currentIndexGroup = new ArrayList<>();

            // 遍历文本中的所有匹配项
            while (matcher.find()) {
                // 将非索引部分（如文本内容）追加到修改后的字符串中
                // 第一组或前面有文字时添加“[^”
                int nonIndexLength = matcher.start() - lastMatchEnd;
                // A new group starts at the first index and whenever text lies between this index
                // and the previous match.
                if (nonIndexLength > 0 || currentIndexGroup.isEmpty()) {
                    modifiedStringBuilder.append(text, lastMatchEnd, matcher.start());
                    modifiedStringBuilder.append(" [^”] ");
                    // 如果当前的索引组非空，则保存并开始一个新组
                    if (!currentIndexGroup.isEmpty()) {
                        groupedIndexes.add(currentIndexGroup);
                    }
                    currentIndexGroup = new ArrayList<>();
                }

                // 将匹配到的索引数字添加到当前的索引组
                int currentIndex = Integer.parseInt(matcher.group(1)); // 提取“[数字]”中的数字
                // The number is parsed and written back, so "[01]" is stored as "1". A number too
                // large for an int throws NumberFormatException, which the outer catch turns into
                // an empty result.
                currentIndexGroup.add(String.valueOf(currentIndex));

                // 更新上一次匹配的结束位置
                lastMatchEnd = matcher.end();
            }

            // 将剩余的非索引部分追加到修改后的字符串中
            modifiedStringBuilder.append(text.substring(lastMatchEnd, text.length()));

            // 添加最后一个索引组（如果非空）
            if (!currentIndexGroup.isEmpty()) {
                // Any match adds to currentIndexGroup, so reaching this line means at least one
                // "[n]" was found and the fallback below is skipped.
                groupedIndexes.add(currentIndexGroup);
                return new ReferenceItem(modifiedStringBuilder.toString(), groupedIndexes);
            }

            // Only text with no "[n]" marker reaches this branch, and here groupedIndexes is
            // always empty.
            if (groupedIndexes.isEmpty()) {
                // 没有匹配到 [数字] 格式时，按 [^数字] 格式解析
                LoggerUtils.i(TAG, "start getQuotationAgentReferenceIndex [^");
                try {
                    // The lazy group stops at the first "]", so "x[^2][^5]" yields groups
                    // [[2],[5]] and the text is returned unchanged. Each marker forms its own
                    // group.
                    Matcher matcher2 = Pattern.compile("\\[\\^(.*?)]").matcher(text);
                    while (matcher2.find()) {
                        currentIndexGroup = new ArrayList<>();
                        // 将匹配到的索引数字添加到当前的索引组
                        int currentIndex = Integer.parseInt(matcher2.group(1)); // 提取“[^数字]”中的数字
                        currentIndexGroup.add(String.valueOf(currentIndex));
                        groupedIndexes.add(currentIndexGroup);
                    }
                    // If a marker's content is not an int, the inner catch logs the error. The
                    // method then returns the original text, because no "[n]" match moved
                    // lastMatchEnd, together with any groups added before the failure.
                    return new ReferenceItem(text, groupedIndexes);
                } catch (Throwable e) {
                    LoggerUtils.e(TAG, "getQuotationAgentReferenceIndex [^]:", e);
                }
            }
            // 返回修改后的字符串和索引组
            return new ReferenceItem(modifiedStringBuilder.toString(), groupedIndexes);
        }catch (Exception e) {
            // Any exception, including a failed parse in the first loop, discards partial work and
            // gives an empty result.
            LoggerUtils.e(TAG, "getQuotationAgentReferenceIndex:", e);
            return new ReferenceItem("", new ArrayList<ArrayList<String>>());
        }
    }

    public static boolean isNumeric(String str) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(str, null, redirect, "3", String.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Requires at least one ASCII digit and nothing else, so "", "-1" and " 2" are rejected. A
        // long digit string still passes, and then overflows when it is parsed.
        return str != null && str.matches("[0-9]+");
    }

    @Override
    public void onClick(@NonNull View widget) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(widget, this, redirect, "4", View.class, void.class).isSupported) {
            return;
        }
        // The span only works inside a StreamOutputTextView, because the footnote groups and
        // references are read from that view.
        if (!(widget instanceof StreamOutputTextView)) {
            LoggerUtils.e(TAG, "onClick widget is not StreamPrintTextView");
            return;
        }
        StreamOutputTextView streamPrintTextView = (StreamOutputTextView) widget;
        LoggerUtils.d(TAG, "onClick streamPrintTextView=" + streamPrintTextView);
        ArrayList<ArrayList<String>> footnoteIndexes = streamPrintTextView.getFootnoteIndexes();
        ArrayList<GRPCRefData> referenceItems = streamPrintTextView.getReferenceItems();
        if (footnoteIndexes == null || referenceItems == null || footnoteIndexes.isEmpty() || referenceItems.isEmpty()) {
            LoggerUtils.e(TAG, "onClick footnoteIndexes or referenceItems is null/empty");
            return;
        }
        LoggerUtils.d(TAG, "mFootnoteIndexes.size()  = " + footnoteIndexes.size() + " mReferenceItems.size() = " + referenceItems.size() + "mIndexSequence = " + mIndexSequence);
        // mIndexSequence selects a group in footnoteIndexes, not in referenceItems, so only that
        // list's size bounds it.
        if (mIndexSequence >= footnoteIndexes.size()) {
            LoggerUtils.e(TAG, "onClick mIndexSequence >= mReferenceItems.size()");
            return;
        }
        ArrayList<GRPCRefData> refs = new ArrayList<>();

        // 从indexs中获取对应的参考文内容，并组装成关联索引列表
        // 通过遍历还原引用角标和引用详情关系
        // 用户点击某个角标：footnoteIndexes将用户点击的角标匹配得到一个组indexs，遍历得到每个角标
        // 遍历角标（元素index）：reference items 匹配得到每个角标对应的引用详情
        // 最终得到这个 mIndexSequence 下的所有引用详情，组装为 refs 展示
        ArrayList<String> indexs = footnoteIndexes.get(mIndexSequence);
        if (indexs == null || indexs.isEmpty()) {
            LoggerUtils.e(TAG, "onClick indexs is null/empty");
            return;
        }
        LoggerUtils.d(TAG, "mIndexSequence = " + mIndexSequence + "indexs size = " + indexs.size() + "mFootnoteIndexes.size()  = " + footnoteIndexes.size() + " mReferenceItems.size() = " + referenceItems.size());
        try {
            // For each related index, get the reference item content
            for (String index : indexs) {
                // Non-numeric entries are skipped silently, and an overflowing number throws into
                // the catch below, which stops the loop but keeps the refs already added.
                if (isNumeric(index)) {
                    Integer.parseInt(index);
                    // Example: the entry "3" selects referenceItems.get(2). Entries 0 or above the
                    // list size are dropped by the range check.
                    int itemIndex = Integer.parseInt(index) - 1; // 角标从 1 开始
                    if (itemIndex >= 0 && itemIndex < referenceItems.size()) {
                        GRPCRefData item = referenceItems.get(itemIndex);
                        LoggerUtils.d(TAG, "get " + index +" refer content item url = " + item.getUrl() + " item title = " + item.getTitle());
                        refs.add(item);
                    }
                }
            }
        } catch (Exception e) {
            LoggerUtils.e(TAG, "relatedReferenceItems errors:" + e.getMessage());
        }
        // The dialog is not shown when no entry of the group resolved to a reference.
        if (refs.isEmpty()) {
            LoggerUtils.e(TAG, "relatedReferenceItems is empty");
            return;
        }
        ReferenceSourceDialog referenceSourceDialog = new ReferenceSourceDialog();
        referenceSourceDialog.addList(refs);

        // The task holds the dialog and the view, and shows the dialog when it later runs on the
        // view's thread.
        ImageClickableSpan$1 showDialogTask = new ImageClickableSpan$1(this, referenceSourceDialog, streamPrintTextView);
        // The new Runnable is reported to DexAOPEntry before it is posted.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(showDialogTask);
        // With the keyboard closed the task is posted with no delay.
        widget.postDelayed(showDialogTask,  KeyboardWatcher.Companion.getInstance().getKeyboardClosed() ? 0L : 300L); // delay 300 ms while the keyboard is still open
    }

    /**
     * 定义一个结果类，包含修改后的字符串和分组后的索引列表
     */
    @MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
    public static class ReferenceItem {
        public static ChangeQuickRedirect redirectTarget;

        public boolean hasReference() {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
            }
            // Both parts are needed: a result with groups but empty text, or text with no groups,
            // reports no reference.
            return !groupedReferences.isEmpty() && !TextUtils.isEmpty(modifiedString);
        }
        public String modifiedString; // 修改后的字符串
        public ArrayList<ArrayList<String>> groupedReferences = new ArrayList<>(); // 按组整理的索引

        /**
         * 结果类的构造函数
         *
         * @param modifiedString 修改后的字符串
         * @param groupedReferences 分组后的索引列表
         */
        public ReferenceItem(String modifiedString, ArrayList<ArrayList<String>> groupedReferences) {
            // On the redirect path the constructor returns before assigning, so modifiedString
            // stays null and groupedReferences keeps the empty list from its field initializer.
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifiedString, groupedReferences});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.modifiedString = modifiedString;
            this.groupedReferences = groupedReferences;
        }
    }
}
