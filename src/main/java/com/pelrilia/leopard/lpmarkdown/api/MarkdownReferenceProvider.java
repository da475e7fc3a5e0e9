package com.pelrilia.leopard.lpmarkdown.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 引用图标点击的代理, 如果宿主View设置了这个代理, 则点击引用图标时会回调这里的点击事件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface MarkdownReferenceProvider {

    /**
     * 引用图标点击的回调, 这里可以自定义点击后的弹窗的数据
     * @param referenceIndex 对应markdown文本中引用所在的行标
     */
    void onMarkdownReferenceClick(int referenceIndex);
}
