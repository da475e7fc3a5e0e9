/*
 * Handles numbered citations in chat text. getQuotationAgentReferenceIndex replaces runs of "[n]"
 * markers with " [^”] " and collects the numbers as groups, one group per run. Each
 * ImageClickableSpan stores a zero-based group position. On click it reads the group at that
 * position from the StreamOutputTextView's footnote indexes, which have the same list-of-groups
 * shape. It maps the 1-based numbers into the view's reference items and posts an
 * ImageClickableSpan$1 that shows them in a ReferenceSourceDialog.
 */
package com.pelrilia.leopard.markdownintegration.image;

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
import com.pelrilia.leopard.chat.reference.ReferenceSourceDialog;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@MpaasClassInfo(ExportJarName = "biz,token", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class ImageClickableSpan extends ClickableSpan {

  public static ChangeQuickRedirect patchRedirect;

  private static final String TAG = "LP_ImageClickableSpan";

  /**
   * Zero-based position of this marker's group in the view's footnote index list; onClick stops if
   * it is past the end.
   */
  int mIndexSequence;

  public ImageClickableSpan(int indexSequence) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{Integer.valueOf(indexSequence)});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    mIndexSequence = indexSequence;
  }

  @MpaasClassInfo(ExportJarName = "biz,token", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
  public static class ReferenceItem {
    public static ChangeQuickRedirect patchRedirect;
    public String modifiedString; // 替换后的字符串，用于将[数字]替换为^

    public ArrayList<ArrayList<String>> groupedReferences; // 按照出现顺序分组的引用

    public ReferenceItem(String replacedString, ArrayList<ArrayList<String>> references) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{replacedString, references});
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
      ArrayList<String> ids = new ArrayList<>();
      modifiedString = replacedString;
      groupedReferences = references;
    }

    /**
     * True only when at least one group exists and the text is non-empty, so the empty results
     * from the parsing method report false.
     */
    public boolean hasReference() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", boolean.class);
        if (proxyResult.isSupported) {
          return (boolean) proxyResult.result;
        }
      }
      return !groupedReferences.isEmpty() && !TextUtils.isEmpty(modifiedString);
    }
  }

  /**
   * @brief 获取文案内的引用序号
   * <p>
   * 输入字符串 "12345[1][2]67[3][4]8[5]9*"
   * 输出字符串："12345 [^”] 67 [^”] 8 [^”] 9*" 以及按出现顺序分组的引用列表 [[1, 2], [3, 4], [5]]
   */
  public static ReferenceItem getQuotationAgentReferenceIndex(String input) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(input, null, redirect, "2", String.class,
          ReferenceItem.class);
      if (proxyResult.isSupported) {
        return (ReferenceItem) proxyResult.result;
      }
    }
    if (TextUtils.isEmpty(input)) {
      // Null or empty input yields an empty string and no groups, which hasReference reports as
      // false.
      return new ReferenceItem("", new ArrayList<>());
    }

    // 创建一个列表来存储分组的引用
    ArrayList<ArrayList<String>> groupedReferences = new ArrayList<>();
    // 创建一个 StringBuilder 用于构建替换后的字符串
    StringBuilder replacedStringBuilder = new StringBuilder();
    try {
      // 正则表达式匹配 [数字]
      String regex = "\\[(\\d+)\\]";
      Pattern pattern = Pattern.compile(regex);
      Matcher matcher = pattern.matcher(input);

      // 当前组的引用
      ArrayList<String> currentGroup = new ArrayList<>();
      int lastEnd = 0;

      // 遍历原始文本，寻找匹配的引用
      while (matcher.find()) {
        // 添加非引用部分和上一个引用组
        if (matcher.start() - lastEnd > 0 || currentGroup.isEmpty()) {
          replacedStringBuilder.append(input, lastEnd, matcher.start());
          replacedStringBuilder.append(" [^”] ");

          if (!currentGroup.isEmpty()) {
            groupedReferences.add(currentGroup);
          }
          currentGroup = new ArrayList<>();
        }

        // 添加到当前组的引用
        String referenceIndex = String.valueOf(Integer.parseInt(matcher.group(1)));
        currentGroup.add(referenceIndex);

        // 更新上一个匹配结束位置
        lastEnd = matcher.end();
      }
      // Appends the text after the last marker, or the whole input when nothing matched.
      replacedStringBuilder.append(input.substring(lastEnd, input.length()));
      // 添加最后的组
      if (!currentGroup.isEmpty()) {
        groupedReferences.add(currentGroup);
      } else if (groupedReferences.isEmpty()) {
        //groupedReferences 为空，可能存在引用内容为空的场景，但仍然有可能有[^](可能有其他内容)
        //需要再次匹配 [^]
        LoggerUtils.i(TAG, "start getQuotationAgentReferenceIndex [^");
        try {
          // The lazy .*? stops each match at the first "]", so adjacent markers such as "[^1][^2]"
          // match separately.
          String regulReference = "\\[\\^(.*?)]";
          pattern = Pattern.compile(regulReference);
          matcher = pattern.matcher(input);
          while (matcher.find()) {
            ArrayList<String> currentReferences = new ArrayList<>();
            // Each marker gets its own group, in marker order: "a[^1]b[^2]" gives [[1], [2]].
            String referencesStr = String.valueOf(Integer.parseInt(matcher.group(1)));
            currentReferences.add(referencesStr);
            groupedReferences.add(currentReferences);
          }

          return new ReferenceItem(input, groupedReferences);
        } catch (Throwable tr) {
          LoggerUtils.e(TAG, "getQuotationAgentReferenceIndex [^]:", tr);
        }
      }
      return new ReferenceItem(replacedStringBuilder.toString(), groupedReferences);
    } catch (Exception e) {
      // Any other failure yields an empty item, so callers never receive a partial rewrite of the
      // text.
      LoggerUtils.e(TAG, "getQuotationAgentReferenceIndex:", e);
      return new ReferenceItem("", new ArrayList<>());
    }
  }

  /**
   * Accepts only non-empty strings of ASCII digits; null returns false. A very long digit string
   * still passes, and parseInt then throws for it.
   */
  public static boolean isNumeric(String str) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null) {
      PatchProxyResult proxyResult = PatchProxy.proxy(str, null, redirect, "3", String.class, boolean.class);
      if (proxyResult.isSupported) {
        return (boolean) proxyResult.result;
      }
    }
    return str != null && str.matches("[0-9]+");
  }

  @Override
  public void onClick(View widget) {
    try {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(widget, this, redirect, "4", View.class, void.class).isSupported) {
        return;
      }

      // Only a StreamOutputTextView supplies the footnote indexes and reference items, so a tap
      // from any other view does nothing.
      if (!(widget instanceof StreamOutputTextView)) {
        LoggerUtils.e(TAG, "onClick widget is not StreamPrintTextView");
        return;
      }

      StreamOutputTextView streamPrintTextView = (StreamOutputTextView) widget;
      LoggerUtils.d(TAG, "onClick streamPrintTextView=" + streamPrintTextView);

      ArrayList<ArrayList<String>> indexss = streamPrintTextView.getFootnoteIndexes();
      ArrayList<GRPCRefData> referenceItems = streamPrintTextView.getReferenceItems();

      if (indexss == null || referenceItems == null || indexss.isEmpty()
          || referenceItems.isEmpty()) {
        LoggerUtils.e(TAG, "onClick footnoteIndexes or referenceItems is null/empty");
        return;
      }
      LoggerUtils.d(TAG,
          "mFootnoteIndexes.size()  = " + indexss.size() + " mReferenceItems.size() = "
              + referenceItems.size() + "mIndexSequence = " + mIndexSequence);
      //idx 为数组且 > referenceItem.size
      if (mIndexSequence >= indexss.size()) {
        LoggerUtils.e(TAG, "onClick mIndexSequence >= mReferenceItems.size()");
        return;
      }

      ArrayList<GRPCRefData> relatedReferenceItems = new ArrayList<>();

      // The group holds 1-based reference numbers as strings, such as ["1", "2"], in marker order.
      ArrayList<String> indexs = indexss.get(mIndexSequence);
      if (indexs == null || indexs.isEmpty()) {
        LoggerUtils.e(TAG, "onClick indexs is null/empty");
        return;
      }
      LoggerUtils.d(TAG,
          "mIndexSequence = " + mIndexSequence + "indexs size = " + indexs.size()
              + "mFootnoteIndexes.size()  = " + indexss.size() + " mReferenceItems.size() = "
              + referenceItems.size());
      try {
        for (String idxStr : indexs) {
          if (isNumeric(idxStr)) {
            // Footnote numbers are 1-based: "1" selects referenceItems.get(0). "0" and numbers
            // past the end of the list are skipped.
            int idx = Integer.parseInt(idxStr) - 1;
            if (idx >= 0 && idx < referenceItems.size()) {
              GRPCRefData refData = referenceItems.get(idx);
              LoggerUtils.d(TAG, "get " + idxStr + " refer content item url = "
                  + refData.getUrl() + " item title = " + refData.getTitle());
              relatedReferenceItems.add(refData);
            }
          }
        }
      } catch (Exception e) {
        LoggerUtils.e(TAG, "relatedReferenceItems errors:" + e.getMessage());
      }

      if (relatedReferenceItems.isEmpty()) {
        LoggerUtils.e(TAG, "relatedReferenceItems is empty");
        return;
      }

      // The dialog receives only the references of this marker's group, in the order their numbers
      // appear in it.
      ReferenceSourceDialog dialog = new ReferenceSourceDialog();
      dialog.addList(relatedReferenceItems);
      // Shows the dialog, delayed while the keyboard may still be open
      ImageClickableSpan$1 runnable = new ImageClickableSpan$1(this, dialog, streamPrintTextView);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
      // With the keyboard closed the dialog is posted with no delay; otherwise it waits 300 ms.
      widget.postDelayed(runnable,
          KeyboardWatcher.Companion.getInstance().getKeyboardClosed() ? 0L : 300L);
    } catch (Throwable throwable) {
      // Rethrows the caught throwable unchanged, checked exceptions included.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
