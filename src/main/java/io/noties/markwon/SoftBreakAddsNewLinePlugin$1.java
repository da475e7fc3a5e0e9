/*
 * Node visitor for commonmark SoftLineBreak nodes that renders each soft break as a line break by
 * calling ensureNewLine on the visitor. SoftBreakAddsNewLinePlugin creates it and registers it for
 * SoftLineBreak in configureVisitor.
 */
package io.noties.markwon;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.commonmark.node.SoftLineBreak;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-markdown", Product="全局搜索")
public class SoftBreakAddsNewLinePlugin$1
  implements MarkwonVisitor.NodeVisitor<SoftLineBreak>
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Reference to the owning plugin; visit does not read it.
   */
  final SoftBreakAddsNewLinePlugin this$0;
  
  public SoftBreakAddsNewLinePlugin$1(SoftBreakAddsNewLinePlugin paramSoftBreakAddsNewLinePlugin)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramSoftBreakAddsNewLinePlugin });
      if (code != null)
      {
        this.this$0 = (SoftBreakAddsNewLinePlugin)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = paramSoftBreakAddsNewLinePlugin;
  }
  
  @Override
  public void visit(MarkwonVisitor paramMarkwonVisitor, SoftLineBreak paramSoftLineBreak)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // The hook receives the two arguments in slots 0–1, their types in 2–3 and the void return
      // type in 4.
      Object[] args = new Object[5];
      args[0] = paramMarkwonVisitor;
      args[2] = MarkwonVisitor.class;
      args[1] = paramSoftLineBreak;
      args[3] = SoftLineBreak.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    // ensureNewLine adds a newline only when the output does not already end with one, so a soft
    // break right after a line end adds nothing.
    paramMarkwonVisitor.ensureNewLine();
  }
}
