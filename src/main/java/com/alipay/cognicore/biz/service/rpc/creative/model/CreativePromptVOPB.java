/*
 * Holds a prompt as a Wire message with three string fields: the prompt text, a template id and a
 * display prompt. It follows the same pattern as CreativeDetailVOPB, which embeds it at tag 4.
 * That pattern is a redirectable copy constructor, a field-wise equals, a cached hashCode and a
 * tag-driven fillTagValue, each covering the same three fields in the same order. Each one checks
 * the static changeQuickRedirect before running its own code.
 */
package com.alipay.cognicore.biz.service.rpc.creative.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName="mobileapi-cognicore", ExportJarName="unknown", Level="product", Product=":mobileapi-cognicore")
public final class CreativePromptVOPB
  extends Message
{
  /**
   * None of these defaults is assigned to the fields, so a new instance holds null in all three.
   */
  public static final String DEFAULT_PROMPT = "";
  public static final String DEFAULT_TEMPLATEID = "";
  public static final String DEFAULT_DISPLAYPROMPT = "";
  /**
   * These tags must stay in step with the ProtoField annotations and the branches of fillTagValue.
   */
  public static final int TAG_DISPLAYPROMPT = 3;
  public static final int TAG_PROMPT = 1;
  public static final int TAG_TEMPLATEID = 2;
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public String prompt;
  
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public String templateId;
  
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public String displayPrompt;
  
  /**
   * Copies all three strings from original, or leaves them null when original is null, unless the
   * redirect's constructor code runs afterSuper instead.
   */
  public CreativePromptVOPB(CreativePromptVOPB original)
  {
    this(original, new Object[] { original });
  }
  
  // The patch redirect has to be consulted before the super constructor runs,
  // so the lookup happens while the constructor arguments are evaluated.
  private CreativePromptVOPB(CreativePromptVOPB original, Object[] args)
  {
    this(original, args, proxyCopyConstructor(args));
  }
  
  private CreativePromptVOPB(CreativePromptVOPB original, Object[] args, ConstructorCode code)
  {
    super();
    if (code != null)
    {
      code.afterSuper(this);
      return;
    }
    if (original == null) {
      return;
    }
    this.prompt = original.prompt;
    this.templateId = original.templateId;
    this.displayPrompt = original.displayPrompt;
  }
  
  /**
   * In this class, redirect id "1" belongs to the copy constructor and "0" to the default
   * constructor; CreativeDetailVOPB uses "2" and "1" for its own.
   */
  private static ConstructorCode proxyCopyConstructor(Object[] args)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      return PatchProxy.proxy(redirect, "1", args);
    }
    return null;
  }
  
  /**
   * Equal only when the other object is a CreativePromptVOPB whose prompt, templateId and
   * displayPrompt all match; null and other types give false.
   */
  public boolean equals(Object object)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(object, this, redirect, "2", Object.class, boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    if (object == this) {
      return true;
    }
    if (!(object instanceof CreativePromptVOPB)) {
      return false;
    }
    CreativePromptVOPB other = (CreativePromptVOPB)object;
    if (!equals(this.prompt, other.prompt)) {
      return false;
    }
    if (!equals(this.templateId, other.templateId)) {
      return false;
    }
    return equals(this.displayPrompt, other.displayPrompt);
  }
  
  /**
   * Nested ifs route tag 1 to prompt, 2 to templateId and 3 to displayPrompt, returning this. Any
   * other tag leaves the message unchanged, and a non-null value that is not a String throws
   * ClassCastException.
   */
  public CreativePromptVOPB fillTagValue(int tag, Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[] { Integer.valueOf(tag), value, int.class, Object.class, CreativePromptVOPB.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
      if (result.isSupported) {
        return (CreativePromptVOPB)result.result;
      }
    }
    if (tag != 1)
    {
      if (tag != 2)
      {
        if (tag != 3) {
          return this;
        }
        this.displayPrompt = ((String)value);
        return this;
      }
      this.templateId = ((String)value);
      return this;
    }
    this.prompt = ((String)value);
    return this;
  }
  
  /**
   * Caches the result in the inherited hashCode field, treating 0 as not computed. Example: prompt
   * "a" with the other two fields null gives 97, then 97*37 = 3589, then 3589*37 = 132793.
   */
  public int hashCode()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.prompt != null ? this.prompt.hashCode() : 0;
      hash = hash * 37 + (this.templateId != null ? this.templateId.hashCode() : 0);
      hash = hash * 37 + (this.displayPrompt != null ? this.displayPrompt.hashCode() : 0);
      this.hashCode = hash;
      return hash;
    }
    return hash;
  }
  
  /**
   * Fields start null; if the redirect returns constructor code, afterSuper finishes the
   * initialisation.
   */
  public CreativePromptVOPB()
  {
    this(proxyDefaultConstructor());
  }
  
  private CreativePromptVOPB(ConstructorCode code)
  {
    super();
    if (code != null) {
      code.afterSuper(this);
    }
  }
  
  private static ConstructorCode proxyDefaultConstructor()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      return PatchProxy.proxy(redirect, "0");
    }
    return null;
  }
}
