/*
 * Holds one creative record as a Wire protocol buffer message, with each field bound to a fixed
 * tag. The fields are string identifiers and status, nested media and prompt messages, a creation
 * time and a repeated list of media contents. The copy constructor, equals, hashCode and
 * fillTagValue all walk the same ten fields, so adding a field means updating each of them along
 * with a TAG_ constant. Every constructor and method first checks the static changeQuickRedirect.
 * When it is set, the proxy can supply the result, or for constructors the post-super
 * initialisation, in place of the code below.
 */
package com.alipay.cognicore.biz.service.rpc.creative.model;

import com.alipay.cognicore.biz.service.rpc.base.model.MediaContentVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName="mobileapi-cognicore", ExportJarName="unknown", Level="product", Product=":mobileapi-cognicore")
public final class CreativeDetailVOPB
  extends Message
{
  /**
   * No DEFAULT_ constant is ever assigned to a field here, so a fresh instance holds null in every
   * field until it is set or copied.
   */
  public static final String DEFAULT_CREATIVEID = "";
  public static final String DEFAULT_MODE = "";
  public static final String DEFAULT_RELATEDBIZID = "";
  public static final String DEFAULT_STATUS = "";
  public static final String DEFAULT_SOURCE = "";
  /**
   * These tag numbers must stay in step with the ProtoField annotations and the case labels in
   * fillTagValue.
   */
  public static final int TAG_CONTENTLIST = 10;
  public static final int TAG_CREATIVEID = 1;
  public static final int TAG_CREATIVETIME = 9;
  public static final int TAG_MAINCONTENT = 5;
  public static final int TAG_MODE = 2;
  public static final int TAG_ORIGINMATERIAL = 3;
  public static final int TAG_PROMPT = 4;
  public static final int TAG_RELATEDBIZID = 6;
  public static final int TAG_SOURCE = 8;
  public static final int TAG_STATUS = 7;
  /**
   * Static redirect checked at the start of every constructor and method below; while it is null,
   * the plain code runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final Long DEFAULT_CREATIVETIME = Long.valueOf(0L);
  public static final List<MediaContentVOPB> DEFAULT_CONTENTLIST = Collections.emptyList();
  
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public String creativeId;
  
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public String mode;
  
  @ProtoField(tag=3)
  public MediaContentVOPB originMaterial;
  
  @ProtoField(tag=4)
  public CreativePromptVOPB prompt;
  
  @ProtoField(tag=5)
  public MediaContentVOPB mainContent;
  
  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public String relatedBizId;
  
  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public String status;
  
  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public String source;
  
  @ProtoField(tag=9, type=Message.Datatype.INT64)
  public Long creativeTime;
  
  /**
   * Repeated field; in hashCode, a null list and an empty list both contribute 1, because an empty
   * java.util.List hashes to 1.
   */
  @ProtoField(tag=10, label=Message.Label.REPEATED)
  public List<MediaContentVOPB> contentList;
  
  /**
   * Copy constructor; a null original yields a message with all fields null instead of throwing.
   */
  public CreativeDetailVOPB(CreativeDetailVOPB original)
  {
    this(original, new Object[] { original });
  }
  
  // The patch redirect has to be consulted before the super constructor runs,
  // so the lookup happens while the constructor arguments are evaluated.
  private CreativeDetailVOPB(CreativeDetailVOPB original, Object[] args)
  {
    this(original, args, proxyCopyConstructor(args));
  }
  
  private CreativeDetailVOPB(CreativeDetailVOPB original, Object[] args, ConstructorCode code)
  {
    super();
    // A non-null code means the redirect took over construction: afterSuper finishes the object
    // and the field copy is skipped entirely.
    if (code != null)
    {
      code.afterSuper(this);
      return;
    }
    if (original == null) {
      return;
    }
    // Strings and nested messages are assigned by reference, so originMaterial, prompt and
    // mainContent are shared with the original; only contentList goes through Message.copyOf.
    this.creativeId = original.creativeId;
    this.mode = original.mode;
    this.originMaterial = original.originMaterial;
    this.prompt = original.prompt;
    this.mainContent = original.mainContent;
    this.relatedBizId = original.relatedBizId;
    this.status = original.status;
    this.source = original.source;
    this.creativeTime = original.creativeTime;
    this.contentList = Message.copyOf(original.contentList);
  }
  
  /**
   * Returns the redirect's constructor code for id "2" with the argument array, or null when no
   * redirect is installed, which selects the normal copy path.
   */
  private static ConstructorCode proxyCopyConstructor(Object[] args)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      return PatchProxy.proxy(redirect, "2", args);
    }
    return null;
  }
  
  /**
   * Compares all ten fields in tag order with Message's two-argument equals helper and stops at
   * the first mismatch. The cached hash is not compared. A null or foreign argument fails
   * instanceof and gives false.
   */
  public boolean equals(Object object)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(object, this, redirect, "3", Object.class, boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    if (object == this) {
      return true;
    }
    if (!(object instanceof CreativeDetailVOPB)) {
      return false;
    }
    CreativeDetailVOPB other = (CreativeDetailVOPB)object;
    if (!equals(this.creativeId, other.creativeId)) {
      return false;
    }
    if (!equals(this.mode, other.mode)) {
      return false;
    }
    if (!equals(this.originMaterial, other.originMaterial)) {
      return false;
    }
    if (!equals(this.prompt, other.prompt)) {
      return false;
    }
    if (!equals(this.mainContent, other.mainContent)) {
      return false;
    }
    if (!equals(this.relatedBizId, other.relatedBizId)) {
      return false;
    }
    if (!equals(this.status, other.status)) {
      return false;
    }
    if (!equals(this.source, other.source)) {
      return false;
    }
    if (!equals(this.creativeTime, other.creativeTime)) {
      return false;
    }
    return equals(this.contentList, other.contentList);
  }
  
  /**
   * Sets the field for one tag number and returns this for chaining; an unknown tag changes
   * nothing. A non-null value of the wrong type throws ClassCastException, and a list for tag 10
   * is stored through Message.immutableCopyOf rather than as given.
   */
  public CreativeDetailVOPB fillTagValue(int tag, Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[] { Integer.valueOf(tag), value, int.class, Object.class, CreativeDetailVOPB.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
      if (result.isSupported) {
        return (CreativeDetailVOPB)result.result;
      }
    }
    switch (tag)
    {
    default: 
      return this;
    case 10: 
      this.contentList = Message.immutableCopyOf((List)value);
      return this;
    case 9: 
      this.creativeTime = ((Long)value);
      return this;
    case 8: 
      this.source = ((String)value);
      return this;
    case 7: 
      this.status = ((String)value);
      return this;
    case 6: 
      this.relatedBizId = ((String)value);
      return this;
    case 5: 
      this.mainContent = ((MediaContentVOPB)value);
      return this;
    case 4: 
      this.prompt = ((CreativePromptVOPB)value);
      return this;
    case 3: 
      this.originMaterial = ((MediaContentVOPB)value);
      return this;
    case 2: 
      this.mode = ((String)value);
      return this;
    case 1: 
      this.creativeId = ((String)value);
      return this;
    }
  }
  
  /**
   * Computes the hash once and caches it in the inherited hashCode field, with 0 meaning not yet
   * computed, so a message whose real hash is 0 is recomputed on each call. Each field folds in as
   * hash*37 plus its own hash. Example: with every field null, the first nine steps leave 0 and
   * the final step adds 1, giving 1; an empty contentList gives the same 1.
   */
  public int hashCode()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.creativeId != null ? this.creativeId.hashCode() : 0;
      hash = hash * 37 + (this.mode != null ? this.mode.hashCode() : 0);
      hash = hash * 37 + (this.originMaterial != null ? this.originMaterial.hashCode() : 0);
      hash = hash * 37 + (this.prompt != null ? this.prompt.hashCode() : 0);
      hash = hash * 37 + (this.mainContent != null ? this.mainContent.hashCode() : 0);
      hash = hash * 37 + (this.relatedBizId != null ? this.relatedBizId.hashCode() : 0);
      hash = hash * 37 + (this.status != null ? this.status.hashCode() : 0);
      hash = hash * 37 + (this.source != null ? this.source.hashCode() : 0);
      hash = hash * 37 + (this.creativeTime != null ? this.creativeTime.hashCode() : 0);
      hash = hash * 37 + (this.contentList != null ? this.contentList.hashCode() : 1);
      this.hashCode = hash;
    }
    return hash;
  }
  
  public CreativeDetailVOPB()
  {
    this(proxyDefaultConstructor());
  }
  
  private CreativeDetailVOPB(ConstructorCode code)
  {
    super();
    if (code != null) {
      code.afterSuper(this);
    }
  }
  
  /**
   * Looks up redirect id "1" for the no-argument constructor; returns null when no redirect is
   * installed.
   */
  private static ConstructorCode proxyDefaultConstructor()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      return PatchProxy.proxy(redirect, "1");
    }
    return null;
  }
}
