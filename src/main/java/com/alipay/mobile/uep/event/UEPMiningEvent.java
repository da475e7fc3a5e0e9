/*
 * Defines the "mining" event, which carries page and app details (ids, url, timing, scenes, extra
 * maps) on top of the UEPEvent base. Instances come from the nested Builder via build(), or from a
 * Parcel through CREATOR. Read access runs through getField, a string-keyed lookup that falls back
 * to the base class, and toMap, which flattens every exposed field into one map with collections
 * rendered as JSON text. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, each after the base class has handled its own part. Every overridable method
 * first offers the call to PatchProxy when the static instantRunRedirect is set.
 */
package com.alipay.mobile.uep.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Final subclass of UEPEvent, so the Parcel and builder layouts below are complete for this type.
 */
@MpaasClassInfo(ExportJarName="api", BundleName="multiplatform-common-uep_kmp_api", Level="framework", Product="UEP/SSP/CEP计算框架")
public final class UEPMiningEvent
  extends UEPEvent
{
  /**
   * Parcelable factory that rebuilds an event by calling the Parcel constructor, which reads
   * fields in the order writeToParcel wrote them.
   */
  public static final Parcelable.Creator<UEPMiningEvent> CREATOR = new Parcelable.Creator<UEPMiningEvent>()
  {
    @Override
    public UEPMiningEvent createFromParcel(Parcel source)
    {
      return new UEPMiningEvent(source);
    }
    
    @Override
    public UEPMiningEvent[] newArray(int size)
    {
      return new UEPMiningEvent[size];
    }
  };
  /**
   * When this static is non-null, each guarded method passes its call to PatchProxy and returns
   * that result if isSupported is true; when it is null, the method's own body runs.
   */
  public static ChangeQuickRedirect instantRunRedirect;
  private String appId;
  private String appName;
  private String version;
  private String url;
  private String timing;
  private boolean pageDisappeared;
  /**
   * Tells fastjson to skip this map when it serializes the object; toMap below still adds it
   * explicitly as a JSON string.
   */
  @JSONField(serialize=false)
  private Map<String, Object> params;
  /**
   * Set only through the builder and carried through the parcel; getField and toMap do not return
   * it.
   */
  private int mMaxTextlength;
  private String[] mScenes;
  private Map<String, String> mSceneMaps;
  private Map<String, String[]> mScopes;
  /**
   * These three defaults match the Builder's, so an event built without the matching setters is
   * not a main page, not formatted, and in the main process.
   */
  private boolean mMainPage = false;
  private boolean mDataFormated = false;
  private boolean mMainProcess = true;
  private String mDataType;
  private String mSubPageToken;
  private String mPageName;
  private String mExptype;
  private Map<String, String> mExtInfo;
  
  /**
   * Adds nothing of its own: it copies the base class text through a StringBuilder and returns it.
   */
  @Override
  public String _toString()
  {
    // Each guarded method passes PatchProxy its arguments, this, the redirect, its own string id,
    // and the parameter and return types.
    if (instantRunRedirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "5", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return new StringBuilder(super._toString()).toString();
  }
  
  @Override
  public Object getField(String key)
  {
    if (instantRunRedirect != null) {
      PatchProxyResult result = PatchProxy.proxy(key, this, instantRunRedirect, "6", String.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    if ("appId".equals(key)) {
      return this.appId;
    }
    if ("url".equals(key)) {
      return this.url;
    }
    if ("appName".equals(key)) {
      return this.appName;
    }
    if ("appVersion".equals(key)) {
      return this.version;
    }
    if ("timing".equals(key)) {
      return this.timing;
    }
    // The key spelling here matches the one toMap writes, so both views use the same name for this
    // field.
    if ("dispaaeared".equals(key)) {
      return Boolean.valueOf(this.pageDisappeared);
    }
    // "extraData.<name>" and "extInfo.<name>" look up a single entry of the map
    if (key.contains("extraData."))
    {
      if (this.params != null) {
      	// Splits on a literal dot, e.g. "extInfo.channel" gives ["extInfo", "channel"] and returns
      	// mExtInfo.get("channel"); a key with extra dots such as "extraData.a.b" gives three parts
      	// and returns null.
      	String[] keys = key.split("\\.");
      	if (keys.length == 2) {
        	return this.params.get(keys[1]);
      	} else {
      		return null;
      	}
      } else {
      	return null;
      }
    }
    // This test runs before the exact "extInfo" check, but the bare key has no dot, so it falls
    // through to that check and returns the whole map.
    if (key.contains("extInfo."))
    {
      if (this.mExtInfo != null) {
      	String[] keys = key.split("\\.");
      	if (keys.length == 2) {
        	return this.mExtInfo.get(keys[1]);
      	} else {
      		return null;
      	}
      } else {
    	return null; 
      }
    }
    // Exact names return the whole map or array object itself, not a JSON string as toMap does.
    if ("extInfo".equals(key)) {
    	return this.mExtInfo;
    }
    if ("extraData".equals(key)) {
    	return this.params;
    }
    if ("scenes".equals(key)) {
    	return this.mScenes;
    }
    if ("sceneMaps".equals(key)) {
    	return this.mSceneMaps;
    }
    if ("isMainPage".equals(key)) {
    	return Boolean.valueOf(this.mMainPage);
    }
    if ("dataFormated".equals(key)) {
    	return Boolean.valueOf(this.mDataFormated);
    }
    if ("dataType".equals(key)) {
    	return this.mDataType;
    }
    if ("dataType".equals(key)) {
    	return this.mDataType;
    }
    if ("subPageToken".equals(key)) {
    	return this.mSubPageToken;
    }
    if ("pageName".equals(key)) {
    	return this.mPageName;
    }
    if ("mainProcess".equals(key)) {
    	return Boolean.valueOf(this.mMainProcess);
    }
    if ("expType".equals(key)) {
    	return this.mExptype;
    }
    // Keys not matched here, including the base event's own fields, are resolved by UEPEvent.
    return super.getField(key);
  }
  
  /**
   * Type tag of this event; toMap uses it to build the title "UEPEvent | mining".
   */
  @Override
  public String getType()
  {
    if (instantRunRedirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "7", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return "mining";
  }
  
  @Override
  public Map toMap()
  {
    if (instantRunRedirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "8", Map.class);
      if (result.isSupported) {
        return (Map)result.result;
      }
    }
    // The base map is extended in place, so entries put here override any base entry with the same
    // key.
    Map returnValue = super.toMap();
    returnValue.put("title", "UEPEvent | " + getType());
    returnValue.put("appId", this.appId);
    returnValue.put("url", this.url);
    returnValue.put("appName", this.appName);
    returnValue.put("appVersion", this.version);
    returnValue.put("timing", this.timing);
    returnValue.put("dispaaeared", Boolean.valueOf(this.pageDisappeared));
    // Converting to JSON text here means later changes to the source map do not show up in the
    // returned map.
    returnValue.put("extraData", JSON.toJSONString(this.params));
    returnValue.put("scenes", JSON.toJSONString(this.mScenes));
    returnValue.put("sceneMaps", JSON.toJSONString(this.mSceneMaps));
    returnValue.put("isMainPage", Boolean.valueOf(this.mMainPage));
    returnValue.put("dataFormated", Boolean.valueOf(this.mDataFormated));
    returnValue.put("mainProcess", Boolean.valueOf(this.mMainProcess));
    returnValue.put("dataType", this.mDataType);
    returnValue.put("subPageToken", this.mSubPageToken);
    returnValue.put("pageName", this.mPageName);
    returnValue.put("expType", this.mExptype);
    returnValue.put("extInfo", JSON.toJSONString(this.mExtInfo));
    return returnValue;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    if (instantRunRedirect != null) {
      // Array layout for the proxy: argument values first (dest, flags), then their types, then
      // the return type void.
      Object[] args = new Object[5];
      args[0] = dest;
      args[2] = Parcel.class;
      args[1] = flags;
      args[3] = int.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, instantRunRedirect, "9").isSupported) {
        return;
      }
    }
    // The base class writes its fields first, matching super(in) running first in the Parcel
    // constructor.
    super.writeToParcel(dest, flags);
    
    dest.writeString(this.appId);
    dest.writeString(this.appName);
    dest.writeString(this.version);
    dest.writeString(this.url);
    dest.writeString(this.timing);
    // Booleans go out as a single byte, 1 or 0, and are read back as true for any non-zero byte.
    dest.writeByte((byte)(this.pageDisappeared ? 1 : 0));
    dest.writeMap(this.params);
    dest.writeInt(this.mMaxTextlength);
    // writeStringArray pairs with createStringArray in the reader.
    dest.writeStringArray(this.mScenes);
    dest.writeMap(this.mSceneMaps);
    dest.writeMap(this.mScopes);
    dest.writeByte((byte)(this.mMainPage ? 1 : 0));
    dest.writeByte((byte)(this.mDataFormated ? 1 : 0));
    dest.writeString(this.mDataType);
    dest.writeString(this.mSubPageToken);
    dest.writeString(this.mPageName);
    // mMainProcess is written after the page fields, not beside the other booleans, so the reader
    // must read it at the same position.
    dest.writeByte((byte)(this.mMainProcess ? 1 : 0));
    dest.writeString(this.mExptype);
    dest.writeMap(this.mExtInfo);
  }
  
  /**
   * Leaves every field at its declared default.
   */
  public UEPMiningEvent() {}
  
  public UEPMiningEvent(Parcel in)
  {
    super(in);
    
    this.appId = in.readString();
    this.appName = in.readString();
    this.version = in.readString();
    this.url = in.readString();
    this.timing = in.readString();
    this.pageDisappeared = (in.readByte() != 0);
    // Maps are read with this class's loader so the values written by writeMap can have their
    // classes resolved.
    this.params = in.readHashMap(UEPMiningEvent.class.getClassLoader());
    this.mMaxTextlength = in.readInt();
    this.mScenes = in.createStringArray();
    this.mSceneMaps = in.readHashMap(UEPMiningEvent.class.getClassLoader());
    this.mScopes = in.readHashMap(UEPMiningEvent.class.getClassLoader());
    this.mMainPage = (in.readByte() != 0);
    this.mDataFormated = (in.readByte() != 0);
    this.mDataType = in.readString();
    this.mSubPageToken = in.readString();
    this.mPageName = in.readString();
    this.mMainProcess = (in.readByte() != 0);
    this.mExptype = in.readString();
    this.mExtInfo = in.readHashMap(UEPMiningEvent.class.getClassLoader());
  }
  
  public UEPMiningEvent(Builder builder)
  {
    super(builder);
    this.appId = builder.appId;
    this.appName = builder.appName;
    this.version = builder.version;
    this.url = builder.url;
    this.timing = builder.timing;
    this.pageDisappeared = builder.pageDisappeared;
    this.params = builder.params;
    this.mMaxTextlength = builder.mMaxTextlength;
    this.mScenes = builder.mScenes;
    this.mSceneMaps = builder.mSceneMaps;
    this.mScopes = builder.mScopes;
    this.mMainPage = builder.mMainPage;
    this.mDataFormated = builder.mDataFormated;
    this.mDataType = builder.mDataType;
    this.mSubPageToken = builder.mSubPageToken;
    this.mPageName = builder.mPageName;
    this.mMainProcess = builder.mMainProcess;
    this.mExptype = builder.mExpType;
    this.mExtInfo = builder.mExtInfo;
  }
  
  @MpaasClassInfo(ExportJarName="api", BundleName="multiplatform-common-uep_kmp_api", Level="framework", Product="UEP/SSP/CEP计算框架")
  public static final class Builder
    extends UEPEvent.Builder<Builder>
  {
    public static ChangeQuickRedirect instantRunRedirect;
    private String appId;
    private String appName;
    private String version;
    private String url;
    private String timing;
    private boolean pageDisappeared;
    private Map<String, Object> params;
    private int mMaxTextlength;
    private String[] mScenes;
    private Map<String, String> mSceneMaps;
    private Map<String, String[]> mScopes;
    private boolean mMainPage = false;
    private boolean mDataFormated = false;
    /**
     * Defaults match the event's own defaults, so an unset value comes out the same from either
     * constructor.
     */
    private boolean mMainProcess = true;
    private String mDataType;
    private String mPageName;
    private String mExpType;
    private String mSubPageToken;
    private Map<String, String> mExtInfo;
    
    public Builder(long eventTime)
    {
      super(eventTime);
    }
    
    public Builder appId(String appId)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(appId, this, instantRunRedirect, "20", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.appId = appId;
      return this;
    }
    
    public Builder appName(String appName)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(appName, this, instantRunRedirect, "21", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.appName = appName;
      return this;
    }
    
    public Builder dataFormated(boolean dataFormated)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(dataFormated), this, instantRunRedirect, "24", boolean.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mDataFormated = dataFormated;
      return this;
    }
    
    public Builder dataType(String dataType)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(dataType, this, instantRunRedirect, "25", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mDataType = dataType;
      return this;
    }
    
    public Builder expType(String expType)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(expType, this, instantRunRedirect, "26", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mExpType = expType;
      return this;
    }
    
    public Builder extInfo(Map<String, String> extInfo)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(extInfo, this, instantRunRedirect, "27", Map.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mExtInfo = extInfo;
      return this;
    }
    
    public Builder mainPage(boolean mainPage)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(mainPage), this, instantRunRedirect, "28", boolean.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mMainPage = mainPage;
      return this;
    }
    
    public Builder mainProcess(boolean mainProcess)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(mainProcess), this, instantRunRedirect, "29", boolean.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mMainProcess = mainProcess;
      return this;
    }
    
    public Builder maxTextLength(int maxTextLength)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(maxTextLength), this, instantRunRedirect, "30", int.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mMaxTextlength = maxTextLength;
      return this;
    }
    
    public Builder pageDisappeared(boolean pageDisappeared)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(pageDisappeared), this, instantRunRedirect, "31", boolean.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.pageDisappeared = pageDisappeared;
      return this;
    }
    
    public Builder pageName(String pageName)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(pageName, this, instantRunRedirect, "32", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mPageName = pageName;
      return this;
    }
    
    public Builder params(Map<String, Object> params)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(params, this, instantRunRedirect, "33", Map.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.params = params;
      return this;
    }
    
    public Builder sceneMap(Map<String, String> sceneMaps)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(sceneMaps, this, instantRunRedirect, "34", Map.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mSceneMaps = sceneMaps;
      return this;
    }
    
    public Builder scenes(String[] scenes)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(scenes, this, instantRunRedirect, "35", String[].class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mScenes = scenes;
      return this;
    }
    
    public Builder scopes(Map<String, String[]> scopes)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(scopes, this, instantRunRedirect, "36", Map.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mScopes = scopes;
      return this;
    }
    
    public Builder subPageToken(String subPageToken)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(subPageToken, this, instantRunRedirect, "37", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.mSubPageToken = subPageToken;
      return this;
    }
    
    public Builder timing(String timing)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(timing, this, instantRunRedirect, "38", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.timing = timing;
      return this;
    }
    
    public Builder url(String url)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(url, this, instantRunRedirect, "39", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.url = url;
      return this;
    }
    
    public Builder version(String version)
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(version, this, instantRunRedirect, "40", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.version = version;
      return this;
    }
    
    @Override
    public UEPMiningEvent build()
    {
      if (instantRunRedirect != null) {
        PatchProxyResult result = PatchProxy.proxy(this, instantRunRedirect, "23", UEPMiningEvent.class);
        if (result.isSupported) {
          return (UEPMiningEvent)result.result;
        }
      }
      return new UEPMiningEvent(this);
    }
  }
}
