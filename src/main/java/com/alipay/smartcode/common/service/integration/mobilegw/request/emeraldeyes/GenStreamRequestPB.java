/*
 * Request message for generating a streamed response about a recognised entity: it carries intent,
 * image, scene, session, query and chat identifiers, the entity itself as a nested EntityPB, and
 * two string maps. Fields are tagged for Wire protobuf encoding. fillTagValue writes one field
 * selected by tag, and equals and hashCode cover all thirteen fields in tag order. Construction
 * and every public method consult the static changeQuickRedirect hook first, so a loaded patch can
 * supply the result instead.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":com-pelrilia-android-phone-lifeassistant-product_lensdetail", BundleName="com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public final class GenStreamRequestPB
  extends Message
{
  /**
   * These empty-string defaults are not copied into the fields by any constructor, so new
   * instances hold null in every field.
   */
  public static final String DEFAULT_INTENTID = "";
  public static final String DEFAULT_IMAGEID = "";
  public static final String DEFAULT_VERSION = "";
  public static final String DEFAULT_SCENECODE = "";
  public static final String DEFAULT_SESSIONID = "";
  public static final String DEFAULT_QUERYID = "";
  public static final String DEFAULT_SUBENTITYID = "";
  public static final String DEFAULT_QUERYCONTENT = "";
  public static final String DEFAULT_CHATSESSIONID = "";
  public static final String DEFAULT_CHATQUERYID = "";
  public static final int TAG_AMACONTEXTDATA = 11;
  public static final int TAG_CHATQUERYID = 13;
  public static final int TAG_CHATSESSIONID = 12;
  public static final int TAG_ENTITY = 2;
  public static final int TAG_EXTINFO = 9;
  public static final int TAG_IMAGEID = 3;
  public static final int TAG_INTENTID = 1;
  public static final int TAG_QUERYCONTENT = 10;
  public static final int TAG_QUERYID = 7;
  public static final int TAG_SCENECODE = 5;
  public static final int TAG_SESSIONID = 6;
  public static final int TAG_SUBENTITYID = 8;
  public static final int TAG_VERSION = 4;
  // Hot-patch hook; when set, a loaded patch may take over methods and constructors
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public String intentId;
  
  /**
   * An untyped ProtoField, so the entity is written as an embedded EntityPB message.
   */
  @ProtoField(tag=2)
  public EntityPB entity;
  
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public String imageId;
  
  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public String version;
  
  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public String sceneCode;
  
  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public String sessionId;
  
  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public String queryId;
  
  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public String subEntityId;
  
  /**
   * extInfo and amaContextData share the MapStringString type but have different tags, 9 and 11,
   * so they are encoded and compared separately.
   */
  @ProtoField(tag=9)
  public MapStringString extInfo;
  
  @ProtoField(tag=10, type=Message.Datatype.STRING)
  public String queryContent;
  
  @ProtoField(tag=11)
  public MapStringString amaContextData;
  
  @ProtoField(tag=12, type=Message.Datatype.STRING)
  public String chatSessionId;
  
  @ProtoField(tag=13, type=Message.Datatype.STRING)
  public String chatQueryId;
  
  /**
   * The patch lookup is a static call, so it can run before super(); when it returns code, that
   * code finishes construction.
   */
  public GenStreamRequestPB()
  {
    this(proxyConstructor());
  }
  
  private GenStreamRequestPB(ConstructorCode code)
  {
    super();
    if (code != null) {
      code.afterSuper(this);
    }
  }
  
  /**
   * The source is put in an args array first, so a patch can inspect or replace it before any
   * field is copied.
   */
  public GenStreamRequestPB(GenStreamRequestPB other)
  {
    this(other, new Object[] { other });
  }
  
  private GenStreamRequestPB(GenStreamRequestPB other, Object[] args)
  {
    this(other, args, proxyCopyConstructor(args));
  }
  
  /**
   * A patch-provided ConstructorCode takes over completely, and the field copy below is then
   * skipped.
   */
  private GenStreamRequestPB(GenStreamRequestPB other, Object[] args, ConstructorCode code)
  {
    super();
    if (code != null) {
      code.afterSuper(this);
      return;
    }
    // A null source yields an empty message with all fields null.
    if (other == null) {
      return;
    }
    // References are copied directly, so the nested EntityPB and both maps are shared with the
    // source, and changes made through one instance show in the other.
    this.intentId = other.intentId;
    this.entity = other.entity;
    this.imageId = other.imageId;
    this.version = other.version;
    this.sceneCode = other.sceneCode;
    this.sessionId = other.sessionId;
    this.queryId = other.queryId;
    this.subEntityId = other.subEntityId;
    this.extInfo = other.extInfo;
    this.queryContent = other.queryContent;
    this.amaContextData = other.amaContextData;
    this.chatSessionId = other.chatSessionId;
    this.chatQueryId = other.chatQueryId;
  }
  
  // Asked before super() runs; a patch may replace the argument held in args
  private static ConstructorCode proxyCopyConstructor(Object[] args)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      return PatchProxy.proxy(redirect, "1", args);
    }
    return null;
  }
  
  private static ConstructorCode proxyConstructor()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      return PatchProxy.proxy(redirect, "0");
    }
    return null;
  }
  
  /**
   * Returns this after the update, so calls can be chained; passing null clears the chosen field.
   */
  public GenStreamRequestPB fillTagValue(int tag, Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // Packs the tag, the value and the method's parameter and return types for the patch
      // dispatcher.
      Object[] args = new Object[] { Integer.valueOf(tag), value, int.class, Object.class, GenStreamRequestPB.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
      // When the patch handles the call, its result is returned and this object's own switch is
      // skipped.
      if (result.isSupported) {
        return (GenStreamRequestPB) result.result;
      }
    }
    // Casts are unchecked until runtime: a value whose type does not match the tag, such as an
    // Integer for tag 2, throws ClassCastException.
    switch (tag)
    {
    // Tags outside 1 to 13 are ignored silently.
    default: 
      break;
    case 13: 
      this.chatQueryId = ((String)value);
      break;
    case 12: 
      this.chatSessionId = ((String)value);
      break;
    case 11: 
      this.amaContextData = ((MapStringString)value);
      break;
    case 10: 
      this.queryContent = ((String)value);
      break;
    case 9: 
      this.extInfo = ((MapStringString)value);
      break;
    case 8: 
      this.subEntityId = ((String)value);
      break;
    case 7: 
      this.queryId = ((String)value);
      break;
    case 6: 
      this.sessionId = ((String)value);
      break;
    case 5: 
      this.sceneCode = ((String)value);
      break;
    case 4: 
      this.version = ((String)value);
      break;
    case 3: 
      this.imageId = ((String)value);
      break;
    case 2: 
      this.entity = ((EntityPB)value);
      break;
    case 1: 
      this.intentId = ((String)value);
      break;
    }
    return this;
  }
  
  @Override
  public boolean equals(Object o)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "2", Object.class, boolean.class);
      if (result.isSupported) {
        return ((Boolean) result.result).booleanValue();
      }
    }
    if (o == this) {
      return true;
    }
    // Only GenStreamRequestPB instances can match, since the class is final.
    if (!(o instanceof GenStreamRequestPB)) {
      return false;
    }
    GenStreamRequestPB other = (GenStreamRequestPB) o;
    // Compares fields with Message's null-safe helper; for example, two messages differing only in
    // chatQueryId run through all thirteen checks before returning false.
    return equals(this.intentId, other.intentId)
        && equals(this.entity, other.entity)
        && equals(this.imageId, other.imageId)
        && equals(this.version, other.version)
        && equals(this.sceneCode, other.sceneCode)
        && equals(this.sessionId, other.sessionId)
        && equals(this.queryId, other.queryId)
        && equals(this.subEntityId, other.subEntityId)
        && equals(this.extInfo, other.extInfo)
        && equals(this.queryContent, other.queryContent)
        && equals(this.amaContextData, other.amaContextData)
        && equals(this.chatSessionId, other.chatSessionId)
        && equals(this.chatQueryId, other.chatQueryId);
  }
  
  @Override
  public int hashCode()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
      if (result.isSupported) {
        return ((Integer) result.result).intValue();
      }
    }
    // The inherited hashCode field serves as a cache, with 0 meaning not yet computed; an all-null
    // message hashes to 0 and is recomputed on each call.
    int j = this.hashCode;
    if (j == 0)
    {
      String str = this.intentId;
      int i = 0;
      int k;
      if (str != null) {
        j = str.hashCode();
      } else {
        j = 0;
      }
      // Each step multiplies the running sum by 37 before adding the next field's hash, with 0 for
      // a null field; j and k swap roles as the accumulator.
      j *= 37;
      // The nested entity contributes through its own hashCode, so its fields affect this hash.
      EntityPB entityPB = this.entity;
      if (entityPB != null) {
        k = entityPB.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      str = this.imageId;
      if (str != null) {
        j = str.hashCode();
      } else {
        j = 0;
      }
      j = (k + j) * 37;
      str = this.version;
      if (str != null) {
        k = str.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      str = this.sceneCode;
      if (str != null) {
        j = str.hashCode();
      } else {
        j = 0;
      }
      j = (k + j) * 37;
      str = this.sessionId;
      if (str != null) {
        k = str.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      str = this.queryId;
      if (str != null) {
        j = str.hashCode();
      } else {
        j = 0;
      }
      j = (k + j) * 37;
      str = this.subEntityId;
      if (str != null) {
        k = str.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      MapStringString map = this.extInfo;
      if (map != null) {
        j = map.hashCode();
      } else {
        j = 0;
      }
      j = (k + j) * 37;
      str = this.queryContent;
      if (str != null) {
        k = str.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      // amaContextData takes the same place in the chain as extInfo did, so swapping the two maps
      // usually changes the hash even though the map types match.
      map = this.amaContextData;
      if (map != null) {
        j = map.hashCode();
      } else {
        j = 0;
      }
      j = (k + j) * 37;
      str = this.chatSessionId;
      if (str != null) {
        k = str.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      str = this.chatQueryId;
      if (str != null) {
        i = str.hashCode();
      }
      // The final field is added without *37. For example, with only chatSessionId set to "a", its
      // hash 97 becomes 97*37 = 3589, and a null chatQueryId adds 0, giving 3589.
      j = k + i;
      // The cache is not cleared by later field writes, including those made through fillTagValue.
      this.hashCode = j;
    }
    return j;
  }
}
