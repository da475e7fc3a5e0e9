/*
 * Rewrites numeric citation markers such as [1] in markdown text into a placeholder and collects
 * their numbers into groups. Markers that touch each other with nothing between them form one
 * group. getQuotationAgentReferenceIndex scans with one regex and emits one placeholder per group.
 * When no numeric marker exists it falls back to parseCaretReferences, which keeps the text
 * unchanged and collects the contents of [^...] markers instead. Both return a ReferenceItem.
 */
package com.pelrilia.leopard.lpmarkdown.api;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Markdown 引用文献解析工具类
 *
 * 处理规则：
 * - 支持多个连续 [数字] 合并为一组，如 [1][2] -> ["1", "2"]
 * - [数字] -> [^”]
 * - 任何非 [数字] 形式的文字原样保留
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class MarkdownReferenceParser {

    /**
     * 解析引用文献格式，将 [数字] 转换为 [^”]
     *
     * @param input 输入文本
     * @return 解析后的 ReferenceItem 对象，包含修改后的字符串和引用分组
     */
    public static ReferenceItem getQuotationAgentReferenceIndex(String input) {
        // Any exception from here on is swallowed and turns into an empty ReferenceItem at the
        // end.
        try {
            // Null and "" both return an empty string with no groups, so the caret fallback is
            // never reached for them.
            if (TextUtils.isEmpty(input)) {
                return new ReferenceItem("", new ArrayList<>());
            }

            // 存储引用序列列表，每个元素是一个包含连续引用的数组列表
            ArrayList<ArrayList<String>> referenceSequences = new ArrayList<>();
            StringBuilder result = new StringBuilder();
            // 正则表达式匹配 [数字] 格式
            Pattern pattern = Pattern.compile("\\[(\\d+)]");
            Matcher matcher = pattern.matcher(input);

            int lastEnd = 0;
            ArrayList<String> currentSequence = new ArrayList<>();

            // Trace for "A[1][2]B[3]": [1] has gap 1, so "A [^”] " is written and a group starts.
            // [2] has gap 0 and joins it. [3] follows "B", so "B [^”] " is written and [1,2] is
            // stored. The result is "A [^”] B [^”] " with [[1,2],[3]].
            while (matcher.find()) {
                // 检查是否是新的序列（中间有任何字符插入）
                int gapSize = matcher.start() - lastEnd;
                // A placeholder is written for the first group and whenever text comes before a
                // group.
                if (gapSize > 0 || currentSequence.isEmpty()) {
                    // 中间有任何字插入，说明是新的序列
                    result.append(input, lastEnd, matcher.start());
                    // The placeholder has a space on each side and replaces the whole group, so
                    // the group's digits survive only in referenceSequences. Even one space
                    // between markers, as in "[1] [2]", counts as a gap and splits them into two
                    // groups.
                    result.append(" [^”] ");

                    // A group is stored only when the next one begins, so the last group has to be
                    // stored after the loop.
                    if (!currentSequence.isEmpty()) {
                        referenceSequences.add(currentSequence);
                    }

                    // 开始新的序列
                    currentSequence = new ArrayList<>();
                }

                // 将当前 [数字] 添加到当前序列中
                currentSequence.add(matcher.group(1));
                // lastEnd marks where uncopied text begins; the next gap and the trailing
                // substring are both measured from it.
                lastEnd = matcher.end();
            }

            // 添加剩余的非引用文本
            result.append(input.substring(lastEnd));

            // 处理最后一组引用序列
            if (!currentSequence.isEmpty()) {
                // Any match leaves currentSequence non-empty, so this branch is taken whenever at
                // least one numeric marker was found.
                referenceSequences.add(currentSequence);
                return new ReferenceItem(result.toString(), referenceSequences);
            }

            // 如果没有找到 [数字] 格式的引用，尝试 [^(.*?)] 格式
            if (referenceSequences.isEmpty()) {
                // Reached only when the input has no [digits] marker at all.
                return parseCaretReferences(input);
            }

            return new ReferenceItem(result.toString(), referenceSequences);
        } catch (Throwable throwable) {
        }
        return new ReferenceItem("", new ArrayList<>());
    }

    /**
     * 处理 [^(.*?)] 格式的引用
     *
     * @param input 输入文本
     * @return 解析后的 ReferenceItem 对象
     */
    public static ReferenceItem parseCaretReferences(String input) {
        // 存储引用序列列表，每个元素是一个包含连续引用的数组列表
        ArrayList<ArrayList<String>> referenceSequences = new ArrayList<>();
        // A null input fails inside this try, so the caller gets null text with an empty group
        // list.
        try {
            // 正则表达式匹配 [^(.*?)] 格式
            Pattern pattern = Pattern.compile("\\[\\^(.*?)]");
            Matcher matcher = pattern.matcher(input);

            // Unlike the numeric path, each [^...] match becomes its own one-element group, even
            // when markers are adjacent: "x[^a][^b]" gives [[a],[b]] and the text stays
            // "x[^a][^b]". The lazy (.*?) stops at the first closing bracket.
            while (matcher.find()) {
                ArrayList<String> content = new ArrayList<>();
                // 将当前 [^(.*?)] 的内容加入新的分组
                content.add(matcher.group(1));
                referenceSequences.add(content);
            }
        } catch (Throwable throwable) {
        }
        // 不论有没有 [^(.*?)] 格式的引用，都返回原输入和引用序列
        return new ReferenceItem(input, referenceSequences);
    }

    /**
     * 引用解析结果
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    public static final class ReferenceItem {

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
        public ArrayList<ArrayList<String>> groupedReferences;

        public ReferenceItem(String modifiedString, ArrayList<ArrayList<String>> groupedReferences) {
            this.modifiedString = modifiedString;
            this.groupedReferences = groupedReferences;
        }

        public boolean hasReference() {
            // Both parts must be non-empty; text made only of markers still counts, since every
            // placeholder adds non-empty text.
            return !groupedReferences.isEmpty() && !TextUtils.isEmpty(modifiedString);
        }
    }
}
