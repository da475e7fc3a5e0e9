/*
 * Holds the display state of one question or answer row: its text, row type, the sessionId that
 * ties the rows of one round together, and how far progress has reached. MultiSessionAdapterV2
 * reads progressIndex to color answer text and writes lastCharIndex when it binds a question.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 一条问答消息的展示数据项
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class MultiSessionItemData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 文本最后一个字符的索引
     */
    public int lastCharIndex;

    /**
     * 高亮进度的字符索引，小于0表示无进度
     */
    public int progressIndex;

    /**
     * 会话id，条目按它匹配
     */
    public String sessionId;
    /**
     * 布局类型
     */
    public ViewType viewType;
    /**
     * 消息文本
     */
    public String text;
    /**
     *  是否执行动画
     */
    public boolean animate;
    public boolean finished;

    public MultiSessionItemData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // -1 marks both indexes as unset, and buildSpannableText treats a negative progressIndex
        // as no progress.
        progressIndex = -1;
        lastCharIndex = -1;
        finished = false;
    }
}
