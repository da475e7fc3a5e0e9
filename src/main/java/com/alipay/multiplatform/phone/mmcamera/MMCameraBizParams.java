/*
 * Holds the settings a caller fills in before opening a camera. An outer object carries a business
 * name, a kernel-log flag and a nested set of open parameters. Those parameters cover camera
 * facing, preview and picture size limits, aspect ratios, a preview container, an event listener
 * and video-stream plugins. Callers build objects through the static create factories and chain
 * the setters, most of which return the same instance. Every constructor and method first consults
 * its class's static patch redirect, and when the proxy takes the call, the proxy's result
 * replaces the normal body.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.callback.MMCameraEventListener;
import com.alipay.multiplatform.phone.mmcamera.plugin.VideoStreamPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields here are public, so callers may read or replace them directly as well as through the
 * methods below.
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-product_multimodalcamera", Product="多模态摄像头", Level="product")
public class MMCameraBizParams
{
  // Hot-patch redirect; when set, a patch may take over any method of this class.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Taken from the constructor argument or setBizName as given, with no check for null or empty
   * text.
   */
  public String bizName;
  public MMCameraOpenParams cameraOpenParams;
  /**
   * Starts false and has no getter in this class, so code that needs it reads the public field.
   */
  public boolean enableCameraKernelLog;
  
  public MMCameraBizParams(String bizName)
  {
    // When a patch supplies ConstructorCode, only its afterSuper step runs and the defaults below
    // are skipped. The fields then keep Java defaults: bizName null, cameraOpenParams null, flag
    // false.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { bizName });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // The argument overwrites this placeholder a few steps later, so a null bizName argument still
    // leaves the field null.
    this.bizName = "default";
    // Each outer instance gets its own open-parameters object, so it starts non-null on the normal
    // path.
    this.cameraOpenParams = MMCameraOpenParams.create();
    this.enableCameraKernelLog = false;
    this.bizName = bizName;
  }
  
  /**
   * On the normal path this is the same as calling the constructor directly.
   */
  public static MMCameraBizParams create(String bizName)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // The method is static, so no receiver is passed to the proxy; only the name argument and
      // the parameter and return types are.
      PatchProxyResult result = PatchProxy.proxy(bizName, null, redirect, "1", String.class, MMCameraBizParams.class);
      if (result.isSupported) {
        return (MMCameraBizParams)result.result;
      }
    }
    return new MMCameraBizParams(bizName);
  }
  
  /**
   * Returns the stored instance itself, not a copy, so chained setters called on the result change
   * this object's camera settings.
   */
  public MMCameraOpenParams getCameraOpenParams()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", MMCameraOpenParams.class);
      if (result.isSupported) {
        return (MMCameraOpenParams)result.result;
      }
    }
    return this.cameraOpenParams;
  }
  
  /**
   * Returns this so the call can be chained; a patched result may be a different object.
   */
  public MMCameraBizParams setBizName(String bizName)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(bizName, this, redirect, "3", String.class, MMCameraBizParams.class);
      if (result.isSupported) {
        return (MMCameraBizParams)result.result;
      }
    }
    this.bizName = bizName;
    return this;
  }
  
  public void setEnableCameraKernelLog(boolean enableCameraKernelLog)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // The proxy check and the early return are merged into one condition here because the method
    // returns nothing, so it cannot be chained like setBizName.
    if (redirect != null && PatchProxy.proxy(Boolean.valueOf(enableCameraKernelLog), this, redirect, "4", Boolean.TYPE, Void.TYPE).isSupported) {
      return;
    }
    this.enableCameraKernelLog = enableCameraKernelLog;
  }
  
  /**
   * Camera-opening options, built with create() and chained setters that each return this on the
   * normal path.
   */
  @MpaasClassInfo(ExportJarName="unknown", BundleName="multiplatform-phone-product_multimodalcamera", Product="多模态摄像头", Level="product")
  public static class MMCameraOpenParams
  {
    // Hot-patch redirect; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0 and is stored exactly as passed; this class never checks its range.
     */
    private int cameraFacingType;
    private MMCameraEventListener cameraEventListener;
    /**
     * Both height limits start at -1 in the constructor. Setters accept any int, including 0 and
     * negatives, without validation.
     */
    private int maxPictureHeight;
    private int maxPreviewHeight;
    public FrameLayout previewContainer;
    private int previewViewHeight;
    private int previewViewWidth;
    /**
     * Both ratios start at 0, the same value MODE_FILL writes, so a fresh object and one set to
     * fill look identical to readers of these getters.
     */
    private float previewWHRatio;
    private float pictureWHRatio;
    /**
     * Stays null until the first non-null plugin is added, which lets getPluginNum report 0
     * without allocating a list.
     */
    private List<VideoStreamPlugin> pluginList;
    /**
     * Not assigned in the constructor, so it starts at the Java default false.
     */
    private boolean needTakePicture;
    private boolean useCustomSurface;
    
    public MMCameraOpenParams()
    {
      // If a patch supplies ConstructorCode, the defaults below are skipped. In that case
      // maxPictureHeight and maxPreviewHeight start at 0 instead of -1.
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        ConstructorCode code = PatchProxy.proxy(redirect, "1");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
      this.previewWHRatio = 0.0F;
      this.pictureWHRatio = 0.0F;
      this.maxPictureHeight = -1;
      this.maxPreviewHeight = -1;
      this.previewViewWidth = 0;
      this.previewViewHeight = 0;
      this.pluginList = null;
      this.cameraEventListener = null;
      this.previewContainer = null;
      this.useCustomSurface = false;
      this.cameraFacingType = 0;
    }
    
    public static MMCameraOpenParams create()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(null, redirect, "3", MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      return new MMCameraOpenParams();
    }
    
    /**
     * Appends in call order and keeps duplicates, since the same plugin added twice is stored
     * twice. A null plugin is ignored but still returns this.
     */
    public MMCameraOpenParams addVideoStreamPlugin(VideoStreamPlugin plugin)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(plugin, this, redirect, "2", VideoStreamPlugin.class, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      if (plugin != null)
      {
        // The list is created only here, so the first successful add allocates it; later adds
        // reuse it.
        if (this.pluginList == null) {
          this.pluginList = new ArrayList();
        }
        this.pluginList.add(plugin);
      }
      return this;
    }
    
    public MMCameraEventListener getCameraEventListener()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", MMCameraEventListener.class);
        if (result.isSupported) {
          return (MMCameraEventListener)result.result;
        }
      }
      return this.cameraEventListener;
    }
    
    public int getCameraFacingType()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", Integer.TYPE);
        if (result.isSupported) {
          return ((Integer)result.result).intValue();
        }
      }
      return this.cameraFacingType;
    }
    
    public int getMaxPictureHeight()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", Integer.TYPE);
        if (result.isSupported) {
          return ((Integer)result.result).intValue();
        }
      }
      return this.maxPictureHeight;
    }
    
    public int getMaxPreviewHeight()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", Integer.TYPE);
        if (result.isSupported) {
          return ((Integer)result.result).intValue();
        }
      }
      return this.maxPreviewHeight;
    }
    
    public float getPictureWHRatio()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", Float.TYPE);
        if (result.isSupported) {
          return ((Float)result.result).floatValue();
        }
      }
      return this.pictureWHRatio;
    }
    
    /**
     * Can return null when no plugin was ever added. Otherwise it returns the internal list
     * itself, so changes made through it alter this object.
     */
    public List<VideoStreamPlugin> getPluginList()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", List.class);
        if (result.isSupported) {
          return (List)result.result;
        }
      }
      return this.pluginList;
    }
    
    public int getPluginNum()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", Integer.TYPE);
        if (result.isSupported) {
          return ((Integer)result.result).intValue();
        }
      }
      // The field is read once into a local, and a null list counts as 0. For example, after two
      // addVideoStreamPlugin calls with non-null plugins this returns 2.
      List plugins = this.pluginList;
      if (plugins == null) {
        return 0;
      }
      return plugins.size();
    }
    
    public FrameLayout getPreviewContainer()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", FrameLayout.class);
        if (result.isSupported) {
          return (FrameLayout)result.result;
        }
      }
      return this.previewContainer;
    }
    
    public int getPreviewViewHeight()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "12", Integer.TYPE);
        if (result.isSupported) {
          return ((Integer)result.result).intValue();
        }
      }
      return this.previewViewHeight;
    }
    
    public int getPreviewViewWidth()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", Integer.TYPE);
        if (result.isSupported) {
          return ((Integer)result.result).intValue();
        }
      }
      return this.previewViewWidth;
    }
    
    public float getPreviewWHRatio()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "14", Float.TYPE);
        if (result.isSupported) {
          return ((Float)result.result).floatValue();
        }
      }
      return this.previewWHRatio;
    }
    
    public boolean isNeedTakePicture()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", Boolean.TYPE);
        if (result.isSupported) {
          return ((Boolean)result.result).booleanValue();
        }
      }
      return this.needTakePicture;
    }
    
    public boolean isUseCustomSurface()
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(this, redirect, "16", Boolean.TYPE);
        if (result.isSupported) {
          return ((Boolean)result.result).booleanValue();
        }
      }
      return this.useCustomSurface;
    }
    
    public MMCameraOpenParams setCameraEventListener(MMCameraEventListener cameraEventListener)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(cameraEventListener, this, redirect, "17", MMCameraEventListener.class, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      this.cameraEventListener = cameraEventListener;
      return this;
    }
    
    public MMCameraOpenParams setCameraFacingType(int cameraFacingType)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(cameraFacingType), this, redirect, "18", Integer.TYPE, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      this.cameraFacingType = cameraFacingType;
      return this;
    }
    
    /**
     * Sets the preview and picture ratios together to one value per mode. The stored value is the
     * smaller term of the mode over the larger: MODE_4_3 gives 3/4 = 0.75, MODE_16_9 gives 9/16 =
     * 0.5625, MODE_1_1 gives 1.0.
     */
    public MMCameraOpenParams setMMPreviewMode(MM_PREVIEW_MODE mode)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(mode, this, redirect, "19", MM_PREVIEW_MODE.class, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      // Switching on a null enum throws NullPointerException, so a null mode fails here unless a
      // patch handled the call first.
      switch (mode)
      {
        case MODE_4_3:
          this.previewWHRatio = 0.75F;
          this.pictureWHRatio = 0.75F;
          return this;
        case MODE_1_1:
          this.previewWHRatio = 1.0F;
          this.pictureWHRatio = 1.0F;
          return this;
        case MODE_16_9:
          this.previewWHRatio = 0.5625F;
          this.pictureWHRatio = 0.5625F;
          return this;
        // Resets both ratios to 0, the constructor default.
        case MODE_FILL:
          this.previewWHRatio = 0.0F;
          this.pictureWHRatio = 0.0F;
          return this;
        // Any other constant leaves both ratios unchanged and still returns this for chaining.
        default:
          return this;
      }
    }
    
    /**
     * Overwrites the -1 default with any value given, and nothing here relates it to the picture
     * ratio or the preview height.
     */
    public MMCameraOpenParams setMaxPictureHeight(int maxPictureHeight)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(maxPictureHeight), this, redirect, "20", Integer.TYPE, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      this.maxPictureHeight = maxPictureHeight;
      return this;
    }
    
    public MMCameraOpenParams setMaxPreviewHeight(int maxPreviewHeight)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(maxPreviewHeight), this, redirect, "21", Integer.TYPE, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      this.maxPreviewHeight = maxPreviewHeight;
      return this;
    }
    
    public MMCameraOpenParams setNeedTakePicture(boolean needTakePicture)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(needTakePicture), this, redirect, "22", Boolean.TYPE, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      this.needTakePicture = needTakePicture;
      return this;
    }
    
    /**
     * Stores the view reference as given, so null clears it. The public field stays the same
     * object the getter returns.
     */
    public MMCameraOpenParams setPreviewContainer(FrameLayout previewContainer)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(previewContainer, this, redirect, "23", FrameLayout.class, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      this.previewContainer = previewContainer;
      return this;
    }
    
    /**
     * Width and height are set separately and stored independently of previewWHRatio; this class
     * does not check that they match the chosen mode.
     */
    public MMCameraOpenParams setPreviewViewHeight(int previewViewHeight)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(previewViewHeight), this, redirect, "24", Integer.TYPE, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      this.previewViewHeight = previewViewHeight;
      return this;
    }
    
    public MMCameraOpenParams setPreviewViewWidth(int previewViewWidth)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(previewViewWidth), this, redirect, "25", Integer.TYPE, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      this.previewViewWidth = previewViewWidth;
      return this;
    }
    
    /**
     * Only stores the flag; isUseCustomSurface returns it and the constructor starts it at false.
     */
    public MMCameraOpenParams setUseCustomSurface(boolean useCustomSurface)
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(useCustomSurface), this, redirect, "26", Boolean.TYPE, MMCameraOpenParams.class);
        if (result.isSupported) {
          return (MMCameraOpenParams)result.result;
        }
      }
      this.useCustomSurface = useCustomSurface;
      return this;
    }
  }
}
