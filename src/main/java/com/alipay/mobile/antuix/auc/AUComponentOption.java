/*
 * Carries the settings for one component: its id, version, file id, bundle name and three JSON
 * payloads. Values are gathered on the nested Builder through chained setters, then copied field
 * by field into a new option by build(). Only bundleName can change afterwards, through
 * setBundleName. Getters return the stored references, and only getComponentVer turns null into an
 * empty string. Each method first offers the call to its class's static patch redirect and uses
 * that result instead when it reports support.
 */
package com.alipay.mobile.antuix.auc;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-antuix", Product=":android-phone-wallet-antuix", Level="product")
public class AUComponentOption
{
  /**
   * When non-null, each method hands the call to this redirect first. If the returned result
   * reports isSupported, the method returns that result without running its own body.
   */
  public static ChangeQuickRedirect $blockChange;
  private String bundleName;
  private JSONObject componentData;
  private String componentFileId;
  private String componentId;
  private String componentVer;
  private JSONObject dynamicContextData;
  private JSONObject dynamicData;
  
  /**
   * Takes values only through a Builder, and it can read the builder's private fields because
   * Builder is nested here. If the redirect returns a ConstructorCode, afterSuper runs and the
   * copy is skipped, leaving every field null.
   */
  public AUComponentOption(AUComponentOption.Builder paramBuilder)
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramBuilder });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // Copies references, not contents. Later setter calls on the same builder do not alter this
    // option, but edits made inside a JSONObject show through both.
    this.componentId = paramBuilder.componentId;
    this.componentVer = paramBuilder.componentVer;
    this.componentFileId = paramBuilder.componentFileId;
    this.componentData = paramBuilder.componentData;
    this.dynamicData = paramBuilder.dynamicData;
    this.dynamicContextData = paramBuilder.dynamicContextData;
    this.bundleName = paramBuilder.bundleName;
  }
  
  public String getBundleName()
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    // May be null if the builder never set it.
    return this.bundleName;
  }
  
  public JSONObject getComponentData()
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", JSONObject.class);
      if (result.isSupported) {
        return (JSONObject)result.result;
      }
    }
    // Returns the JSONObject given to the builder, not a copy, so edits to it change this option.
    return this.componentData;
  }
  
  public String getComponentFileId()
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.componentFileId;
  }
  
  public String getComponentId()
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    return this.componentId;
  }
  
  public String getComponentVer()
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", String.class);
      if (result.isSupported) {
        return (String)result.result;
      }
    }
    // Unlike the other getters, a null version becomes an empty string, so callers need no null
    // check. For example, a builder that never called setComponentVer yields an empty version.
    String str = this.componentVer;
    return str == null ? "" : str;
  }
  
  public JSONObject getDynamicContextData()
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", JSONObject.class);
      if (result.isSupported) {
        return (JSONObject)result.result;
      }
    }
    // Same shared reference as passed to setDynamicContextData, possibly null.
    return this.dynamicContextData;
  }
  
  public JSONObject getDynamicData()
  {
    ChangeQuickRedirect redirect = $blockChange;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", JSONObject.class);
      if (result.isSupported) {
        return (JSONObject)result.result;
      }
    }
    // Same shared reference as passed to setDynamicData, possibly null.
    return this.dynamicData;
  }
  
  /**
   * bundleName is the only field with a setter on the built option; the others are fixed once
   * build() returns.
   */
  public void setBundleName(String paramString)
  {
    ChangeQuickRedirect redirect = $blockChange;
    if ((redirect != null) && (PatchProxy.proxy(paramString, this, redirect, "9", String.class, Void.TYPE).isSupported)) {
      return;
    }
    this.bundleName = paramString;
  }
  
  /**
   * A mutable collector for the option's fields. It has its own $blockChange, separate from the
   * outer class's, and its own index strings.
   */
  @MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-antuix", Product=":android-phone-wallet-antuix", Level="product")
  public static class Builder
  {
    public static ChangeQuickRedirect $blockChange;
    private String bundleName;
    private JSONObject componentData;
    private String componentFileId;
    private String componentId;
    private String componentVer;
    private JSONObject dynamicContextData;
    private JSONObject dynamicData;
    
    public Builder()
    {
      ChangeQuickRedirect redirect = $blockChange;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
    
    /**
     * Each call makes a new option from the builder's current fields, so one builder can produce
     * several options. Fields left unset stay null.
     */
    public AUComponentOption build()
    {
      ChangeQuickRedirect redirect = $blockChange;
      if (redirect != null) {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", AUComponentOption.class);
        if (result.isSupported) {
          return (AUComponentOption)result.result;
        }
      }
      return new AUComponentOption(this);
    }
    
    /**
     * Every setter stores the value as given, null included, and returns this so calls can be
     * chained, e.g. new Builder().setComponentId(id).setComponentVer(v).build().
     */
    public Builder setBundleName(String bundleName)
    {
      ChangeQuickRedirect redirect = $blockChange;
      if (redirect != null) {
        PatchProxyResult result = PatchProxy.proxy(bundleName, this, redirect, "9", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.bundleName = bundleName;
      return this;
    }
    
    /**
     * The object is stored by reference, so later edits to it before or after build() are seen by
     * the option.
     */
    public Builder setComponentData(JSONObject componentData)
    {
      ChangeQuickRedirect redirect = $blockChange;
      if (redirect != null) {
        PatchProxyResult result = PatchProxy.proxy(componentData, this, redirect, "10", JSONObject.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.componentData = componentData;
      return this;
    }
    
    /**
     * The file id is stored as given, with no check against the component id.
     */
    public Builder setComponentFileId(String componentFileId)
    {
      ChangeQuickRedirect redirect = $blockChange;
      if (redirect != null) {
        PatchProxyResult result = PatchProxy.proxy(componentFileId, this, redirect, "11", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.componentFileId = componentFileId;
      return this;
    }
    
    /**
     * Calling this twice keeps only the last value, because the builder holds one reference per
     * field.
     */
    public Builder setComponentId(String componentId)
    {
      ChangeQuickRedirect redirect = $blockChange;
      if (redirect != null) {
        PatchProxyResult result = PatchProxy.proxy(componentId, this, redirect, "12", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.componentId = componentId;
      return this;
    }
    
    /**
     * A null is kept here; getComponentVer later reports it as an empty string.
     */
    public Builder setComponentVer(String componentVer)
    {
      ChangeQuickRedirect redirect = $blockChange;
      if (redirect != null) {
        PatchProxyResult result = PatchProxy.proxy(componentVer, this, redirect, "13", String.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.componentVer = componentVer;
      return this;
    }
    
    /**
     * Stored by reference, like the other JSON setters.
     */
    public Builder setDynamicContextData(JSONObject dynamicContextData)
    {
      ChangeQuickRedirect redirect = $blockChange;
      if (redirect != null) {
        PatchProxyResult result = PatchProxy.proxy(dynamicContextData, this, redirect, "14", JSONObject.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.dynamicContextData = dynamicContextData;
      return this;
    }
    
    /**
     * Unset, this stays null, and getDynamicData on the built option returns null.
     */
    public Builder setDynamicData(JSONObject dynamicData)
    {
      ChangeQuickRedirect redirect = $blockChange;
      if (redirect != null) {
        PatchProxyResult result = PatchProxy.proxy(dynamicData, this, redirect, "15", JSONObject.class, Builder.class);
        if (result.isSupported) {
          return (Builder)result.result;
        }
      }
      this.dynamicData = dynamicData;
      return this;
    }
  }
}
