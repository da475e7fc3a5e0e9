/*
 * Runs a one-shot system video pick for the debug video simulation and passes the outcome to
 * VideoFrameSimulator and DebugVideoSimulationState. A caller must set pickCallback before the
 * fragment reaches onActivityCreated; with no callback the fragment removes itself without opening
 * anything. A chosen Uri is stored in the shared state and the current simulator is started. A
 * cancel, an empty result or a launch failure stops that simulator, or clears both shared fields
 * when no simulator exists. After a launch failure or its own result, the fragment removes itself.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 宿主 Fragment，承接视频选择的 startActivityForResult / onActivityResult。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class DebugVideoPickerFragment extends Fragment {

  public static final int DEFAULT_INDEX = 0;
  public Callback pickCallback;
  /**
   * Set before launching, so a repeated onActivityCreated on this instance cannot open a second
   * chooser.
   */
  public boolean pickStarted;

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (pickStarted) {
      return;
    }
    pickStarted = true;
    Callback callback = pickCallback;
    if (callback == null) {
      removeSelf();
      return;
    }
    try {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("video/*");
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      // Results come back in onActivityResult, which ignores any request code other than 23073.
      startActivityForResult(Intent.createChooser(intent, "选择视频"), 23073);
    } catch (Throwable th) {
      LogCatLog.e("DebugVideoPicker", "start picker failed", th);
      // Takes and clears the callback, as onActivityResult does, so the outcome is handled at most
      // once.
      Callback pendingCallback = pickCallback;
      pickCallback = null;
      if (pendingCallback != null) {
        LogCatLog.i("VideoFrameSimulator", "video pick cancelled");
        VideoFrameSimulator cur = VideoFrameSimulator.current;
        if (cur != null) {
          cur.stop("已取消视频选择");
        } else {
          DebugVideoSimulationState.simulationEnabled = false;
          DebugVideoSimulationState.pickedVideoUri = null;
        }
      }
      removeSelf();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != 23073) {
      return;
    }
    Callback callback = pickCallback;
    pickCallback = null;
    Uri uri = null;
    // A non-OK result code or a missing Intent leaves uri null, which is then handled as a cancel.
    if (resultCode == Activity.RESULT_OK && data != null) {
      uri = data.getData();
    }
    LogCatLog.i("DebugVideoPicker", "onActivityResult, resultCode=" + resultCode + ", uri=" + uri);
    if (callback != null) {
      if (uri != null) {
        LogCatLog.i("VideoFrameSimulator", "onPicked, uri=" + uri);
        // The Uri is stored before startSimulation is called, so the shared state already holds it
        // at that point.
        DebugVideoSimulationState.pickedVideoUri = uri;
        VideoFrameSimulator cur = VideoFrameSimulator.current;
        if (cur != null) {
          cur.startSimulation();
        } else {
          LogCatLog.w("VideoFrameSimulator", "onPicked, no current simulator");
        }
      } else {
        LogCatLog.i("VideoFrameSimulator", "video pick cancelled");
        VideoFrameSimulator cur = VideoFrameSimulator.current;
        if (cur != null) {
          cur.stop("已取消视频选择");
        } else {
          DebugVideoSimulationState.simulationEnabled = false;
          DebugVideoSimulationState.pickedVideoUri = null;
        }
      }
    }
    removeSelf();
  }

  public final void removeSelf() {
    try {
      if (isAdded()) {
        // commitAllowingStateLoss lets the removal go through after the host has saved its state,
        // where commit() would throw; any error is logged, not rethrown.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      }
    } catch (Throwable th) {
      LogCatLog.e("DebugVideoPicker", "removeSelf failed", th);
    }
  }

  @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
  public interface Callback {
  }
}
