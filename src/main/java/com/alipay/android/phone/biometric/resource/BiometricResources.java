/*
 * Holds the biometric UI's resource identifiers as int constants. Ids lists view ids. Styleable
 * holds two attribute-id arrays plus index constants, and each index names one slot in its array,
 * so an attribute is found as array[index]. Some fields get their values in static initializers
 * rather than at declaration. All values are fixed once the class has loaded.
 */
package com.alipay.android.phone.biometric.resource;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-zoloz-zolozbiometric_build", ExportJarName = "api", Level = "base-component", Product = "人脸识别")
public final class BiometricResources
{
  @MpaasClassInfo(BundleName = "android-phone-zoloz-zolozbiometric_build", ExportJarName = "api", Level = "base-component", Product = "人脸识别")
  public static final class Ids
  {
    public static final int bio_dialog_loading_anim_progress = 1344405505;
    public static final int bio_processing = 1344405506;
    /**
     * Declared without a value here; it is set in the static block below.
     */
    public static final int capture_ing;
    public static final int circle_bg = 1344405514;
    public static final int faceregion = 1344405515;
    
    static
    {
      // A static final field assigned here is not a constant expression, so other classes read it
      // at run time instead of inlining its value.
      capture_ing = 1344405513;
    }
  }
  
  @MpaasClassInfo(BundleName = "android-phone-zoloz-zolozbiometric_build", ExportJarName = "api", Level = "base-component", Product = "人脸识别")
  public static final class Styleable
  {
    /**
     * Seven attribute ids; the CameraSurfaceView_* indexes 0 through 6 each select exactly one
     * slot.
     */
    public static final int[] CameraSurfaceView;
    public static final int CameraSurfaceView_android_scaleType;
    public static final int CameraSurfaceView_beauty;
    public static final int CameraSurfaceView_cornerRationX;
    public static final int CameraSurfaceView_cornerRationY;
    public static final int CameraSurfaceView_renderCapturing;
    public static final int CameraSurfaceView_renderFaceRegions;
    public static final int CameraSurfaceView_renderPromptMask;
    /**
     * Thirteen attribute ids; the bio_round_progressBar_* indexes cover 0 through 12 once each,
     * e.g. bio_text_size = 4 reads slot 4.
     */
    public static final int[] bio_round_progressBar;
    public static final int bio_round_progressBar_bio_background_color = 7;
    public static final int bio_round_progressBar_bio_color_bg_width = 9;
    public static final int bio_round_progressBar_bio_end_angle = 8;
    public static final int bio_round_progressBar_bio_max = 5;
    public static final int bio_round_progressBar_bio_progress_shader = 11;
    public static final int bio_round_progressBar_bio_round_color = 0;
    public static final int bio_round_progressBar_bio_round_progress_color = 1;
    public static final int bio_round_progressBar_bio_round_width = 2;
    public static final int bio_round_progressBar_bio_start_angle = 6;
    public static final int bio_round_progressBar_bio_style = 12;
    public static final int bio_round_progressBar_bio_text_color = 3;
    public static final int bio_round_progressBar_bio_text_is_displayable = 10;
    public static final int bio_round_progressBar_bio_text_size = 4;
    public static ChangeQuickRedirect redirectTarget;
    
    static
    {
      CameraSurfaceView_android_scaleType = 0;
      CameraSurfaceView_beauty = 1;
      CameraSurfaceView_cornerRationX = 5;
      CameraSurfaceView_cornerRationY = 6;
      CameraSurfaceView_renderCapturing = 3;
      CameraSurfaceView_renderFaceRegions = 4;
      CameraSurfaceView_renderPromptMask = 2;
      int[] arrayOfInt1 = new int[7];
      // Slot 0, read through CameraSurfaceView_android_scaleType, comes from a different range
      // than slots 1 to 6, which run consecutively from 1344339968.
      arrayOfInt1[0] = 16843037;
      arrayOfInt1[1] = 1344339968;
      arrayOfInt1[2] = 1344339969;
      arrayOfInt1[3] = 1344339970;
      arrayOfInt1[4] = 1344339971;
      arrayOfInt1[5] = 1344339972;
      arrayOfInt1[6] = 1344339973;
      CameraSurfaceView = arrayOfInt1;
      int[] arrayOfInt2 = new int[13];
      // The values are consecutive, so slot i holds 1344339982 + i; for example bio_max = 5 gives
      // 1344339987.
      arrayOfInt2[0] = 1344339982;
      arrayOfInt2[1] = 1344339983;
      arrayOfInt2[2] = 1344339984;
      arrayOfInt2[3] = 1344339985;
      arrayOfInt2[4] = 1344339986;
      arrayOfInt2[5] = 1344339987;
      arrayOfInt2[6] = 1344339988;
      arrayOfInt2[7] = 1344339989;
      arrayOfInt2[8] = 1344339990;
      arrayOfInt2[9] = 1344339991;
      arrayOfInt2[10] = 1344339992;
      arrayOfInt2[11] = 1344339993;
      arrayOfInt2[12] = 1344339994;
      // The array is assigned to the public field only after all thirteen slots are filled.
      bio_round_progressBar = arrayOfInt2;
    }
  }
}
