/*
 * Request message for a scan-image recognition call: it carries raw image bytes, frame size, a
 * region and its score, caller details and a string map of extra data. Each field is tagged for
 * protobuf encoding through Wire's Message base class. fillTagValue sets one field by tag number.
 * equals and hashCode compare and hash the same eleven fields in tag order, and hashCode caches
 * its result in the inherited hashCode field. Every constructor and public method first asks the
 * static changeQuickRedirect hook, and a loaded patch may replace its result.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.request.cloudcode;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":mobileapi-smartcode", BundleName="mobileapi-smartcode")
public final class RecogniseScanImageReqPB
  extends Message
{
  /**
   * Empty-string defaults for the string fields; these constants are never assigned to the fields
   * here, so a new instance starts with every field null.
   */
  public static final String DEFAULT_APPVERSION = "";
  public static final String DEFAULT_IMAGEFILENAME = "";
  public static final String DEFAULT_REGIONXYWH = "";
  public static final String DEFAULT_TOKEN = "";
  public static final String DEFAULT_USERID = "";
  public static final int TAG_APPVERSION = 10;
  public static final int TAG_EXTINFO = 11;
  public static final int TAG_FRAMETIMESTAMP = 6;
  public static final int TAG_HEIGHT = 4;
  public static final int TAG_IMAGEFILENAME = 2;
  public static final int TAG_IMGDATA = 1;
  public static final int TAG_REGIONSCORE = 8;
  public static final int TAG_REGIONXYWH = 7;
  public static final int TAG_TOKEN = 9;
  public static final int TAG_USERID = 5;
  public static final int TAG_WIDTH = 3;
  // Hot-patch hook; when set, a loaded patch may take over methods and constructors
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Zero/empty defaults for the non-string fields; as with the strings, these are not applied by
   * any constructor.
   */
  public static final ByteString DEFAULT_IMGDATA = ByteString.EMPTY;
  public static final Integer DEFAULT_WIDTH = Integer.valueOf(0);
  public static final Integer DEFAULT_HEIGHT = Integer.valueOf(0);
  public static final Long DEFAULT_FRAMETIMESTAMP;
  public static final Float DEFAULT_REGIONSCORE;
  
  /**
   * The Long and Float defaults are filled in here rather than inline, with 0L and 0.0F.
   */
  static
  {
    DEFAULT_FRAMETIMESTAMP = Long.valueOf(0L);
    DEFAULT_REGIONSCORE = Float.valueOf(0.0F);
  }
  
  @ProtoField(tag=1, type=Message.Datatype.BYTES)
  public ByteString imgData;
  
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public String imageFileName;
  
  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public Integer width;
  
  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public Integer height;
  
  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public String userId;
  
  @ProtoField(tag=6, type=Message.Datatype.INT64)
  public Long frameTimestamp;
  
  /**
   * The region is held as a single string, not as four numbers.
   */
  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public String regionXYWH;
  
  @ProtoField(tag=8, type=Message.Datatype.FLOAT)
  public Float regionScore;
  
  @ProtoField(tag=9, type=Message.Datatype.STRING)
  public String token;
  
  @ProtoField(tag=10, type=Message.Datatype.STRING)
  public String appVersion;
  
  /**
   * No datatype is given, so the field is encoded as a nested message of type MapStringString.
   */
  @ProtoField(tag=11)
  public MapStringString extInfo;
  
  /**
   * proxyConstructor is static, so it can run as an argument before super(); a non-null result
   * takes over the rest of construction.
   */
  public RecogniseScanImageReqPB()
  {
    this(proxyConstructor());
  }
  
  /**
   * With no patch this does nothing beyond super(), so all fields stay null.
   */
  private RecogniseScanImageReqPB(ConstructorCode code)
  {
    super();
    if (code != null) {
      code.afterSuper(this);
    }
  }
  
  /**
   * The source is wrapped in an array so that a patch can see it before the copy runs.
   */
  public RecogniseScanImageReqPB(RecogniseScanImageReqPB other)
  {
    this(other, new Object[] { other });
  }
  
  private RecogniseScanImageReqPB(RecogniseScanImageReqPB other, Object[] args)
  {
    this(other, args, proxyCopyConstructor(args));
  }
  
  /**
   * When a patch supplies a ConstructorCode, only afterSuper runs and no field is copied from
   * other.
   */
  private RecogniseScanImageReqPB(RecogniseScanImageReqPB other, Object[] args, ConstructorCode code)
  {
    super();
    if (code != null) {
      code.afterSuper(this);
      return;
    }
    // A null source gives an empty message instead of a NullPointerException.
    if (other == null) {
      return;
    }
    // This is a shallow copy: each field reference is assigned as is, so the copy and the source
    // share the same ByteString, MapStringString and boxed values.
    this.imgData = other.imgData;
    this.imageFileName = other.imageFileName;
    this.width = other.width;
    this.height = other.height;
    this.userId = other.userId;
    this.frameTimestamp = other.frameTimestamp;
    this.regionXYWH = other.regionXYWH;
    this.regionScore = other.regionScore;
    this.token = other.token;
    this.appVersion = other.appVersion;
    this.extInfo = other.extInfo;
  }
  
  // Asked before super() runs; a patch may replace the argument held in args
  private static ConstructorCode proxyCopyConstructor(Object[] args)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      return PatchProxy.proxy(redirect, "2", args);
    }
    return null;
  }
  
  private static ConstructorCode proxyConstructor()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      return PatchProxy.proxy(redirect, "1");
    }
    return null;
  }
  
  /**
   * Sets the field whose tag matches and returns this, so calls can be chained; a null value
   * clears that field.
   */
  public RecogniseScanImageReqPB fillTagValue(int tag, Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // The array holds both the two arguments and the parameter and return types, which the patch
      // uses to match the method.
      Object[] args = new Object[] { Integer.valueOf(tag), value, int.class, Object.class, RecogniseScanImageReqPB.class };
      PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
      // A supported patch result is returned as is, and no field is set here.
      if (result.isSupported) {
        return (RecogniseScanImageReqPB) result.result;
      }
    }
    // Each case casts value to the field's type, so a value of the wrong type throws
    // ClassCastException; for example, tag 3 with a Long fails.
    switch (tag)
    {
    // Unknown tags, such as 0 or 12, are ignored and leave the message unchanged.
    default: 
      break;
    case 11: 
      this.extInfo = ((MapStringString)value);
      break;
    case 10: 
      this.appVersion = ((String)value);
      break;
    case 9: 
      this.token = ((String)value);
      break;
    case 8: 
      this.regionScore = ((Float)value);
      break;
    case 7: 
      this.regionXYWH = ((String)value);
      break;
    case 6: 
      this.frameTimestamp = ((Long)value);
      break;
    case 5: 
      this.userId = ((String)value);
      break;
    case 4: 
      this.height = ((Integer)value);
      break;
    case 3: 
      this.width = ((Integer)value);
      break;
    case 2: 
      this.imageFileName = ((String)value);
      break;
    case 1: 
      this.imgData = ((ByteString)value);
    }
    return this;
  }
  
  @Override
  public boolean equals(Object o)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "3", Object.class, boolean.class);
      if (result.isSupported) {
        return ((Boolean) result.result).booleanValue();
      }
    }
    // The class is final, so instanceof here accepts only this exact type.
    if (o == this) {
      return true;
    }
    if (!(o instanceof RecogniseScanImageReqPB)) {
      return false;
    }
    RecogniseScanImageReqPB other = (RecogniseScanImageReqPB) o;
    // Uses Message's null-aware equals helper and stops at the first field that differs.
    return equals(this.imgData, other.imgData)
        && equals(this.imageFileName, other.imageFileName)
        && equals(this.width, other.width)
        && equals(this.height, other.height)
        && equals(this.userId, other.userId)
        && equals(this.frameTimestamp, other.frameTimestamp)
        && equals(this.regionXYWH, other.regionXYWH)
        && equals(this.regionScore, other.regionScore)
        && equals(this.token, other.token)
        && equals(this.appVersion, other.appVersion)
        && equals(this.extInfo, other.extInfo);
  }
  
  @Override
  public int hashCode()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
      if (result.isSupported) {
        return ((Integer) result.result).intValue();
      }
    }
    // A stored value of 0 means the hash has not been computed yet; a message whose hash really is
    // 0, such as one with all fields null, is recomputed on every call.
    int j = this.hashCode;
    if (j == 0)
    {
      ByteString data = this.imgData;
      int i = 0;
      int k;
      if (data != null) {
        j = data.hashCode();
      } else {
        j = 0;
      }
      // The hash is built as ((h1*37 + h2)*37 + h3)... with a null field adding 0; j and k take
      // turns as the running total.
      j *= 37;
      String str = this.imageFileName;
      if (str != null) {
        k = str.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      Integer number = this.width;
      if (number != null) {
        j = number.hashCode();
      } else {
        j = 0;
      }
      j = (k + j) * 37;
      number = this.height;
      if (number != null) {
        k = number.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      str = this.userId;
      if (str != null) {
        j = str.hashCode();
      } else {
        j = 0;
      }
      k = (k + j) * 37;
      Long timestamp = this.frameTimestamp;
      if (timestamp != null) {
        j = timestamp.hashCode();
      } else {
        j = 0;
      }
      j = (k + j) * 37;
      str = this.regionXYWH;
      if (str != null) {
        k = str.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      Float score = this.regionScore;
      if (score != null) {
        j = score.hashCode();
      } else {
        j = 0;
      }
      j = (k + j) * 37;
      str = this.token;
      if (str != null) {
        k = str.hashCode();
      } else {
        k = 0;
      }
      k = (j + k) * 37;
      str = this.appVersion;
      if (str != null) {
        j = str.hashCode();
      } else {
        j = 0;
      }
      // The last field, extInfo, is added without a further *37. For example, with only token set
      // to "a", token adds 97, this gives 97*37 = 3589, and after the appVersion step it becomes
      // 132793.
      j = (k + j) * 37;
      MapStringString map = this.extInfo;
      if (map != null) {
        i = map.hashCode();
      }
      j += i;
      // The result is cached only in the inherited field; changing a field afterwards does not
      // reset it.
      this.hashCode = j;
    }
    return j;
  }
}
