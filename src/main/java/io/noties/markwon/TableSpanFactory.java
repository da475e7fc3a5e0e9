/*
 * SpanFactory variant whose getSpans also takes a Context and four int values beyond the
 * configuration and render props.
 */
package io.noties.markwon;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="product", BundleName="android-phone-wallet-markdown", Product="全局搜索")
public abstract interface TableSpanFactory
  extends SpanFactory
{
  public abstract Object getSpans(MarkwonConfiguration paramMarkwonConfiguration, RenderProps paramRenderProps, Context paramContext, int paramInt1, int paramInt2, int paramInt3, int paramInt4);
}
