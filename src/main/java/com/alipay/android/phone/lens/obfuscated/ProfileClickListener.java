/*
 * Handles the two clicks of a ProfileActivity2 screen, picked by the action code. Code 0 records a
 * click event for the view and finishes the activity. Any other code records a different click
 * event and opens SettingsActivity, copying the activity's scene, image, tracking and hash code
 * values into the intent. onClick does not run this body itself: after the redirect check it
 * passes the listener and the clicked view to DexAOPEntry's onClick proxy, while __onClick_stub
 * leads to the private body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Intent;
import android.view.View;

import com.alipay.android.phone.lens.emerald.profile.ProfileActivity2;
import com.alipay.android.phone.lens.emerald.settings.SettingsActivity;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ProfileClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

  public static ChangeQuickRedirect redirectTarget;
  public final int action;
  public final ProfileActivity2 activity;
  /**
   * The view named in both click events is this constructor argument; the clicked view handed to
   * onClick reaches only the redirect checks.
   */
  public final View view;

  public ProfileClickListener(ProfileActivity2 activity, View view, int action)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, view, Integer.valueOf(action)});
      if (code != null) {
        this.action = (Integer) code.getFieldValue(0);
        this.activity = (ProfileActivity2) code.getFieldValue(1);
        this.view = (View) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.action = action;
    this.activity = activity;
    this.view = view;
  }

  /**
   * Any Throwable from the body is rethrown unchanged through rethrow$.
   */
  private final void __onClick_stub_private(View clicked)
  {
    try {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(clicked, this, redirect, "2", View.class, void.class).isSupported) {
        return;
      }
      if (action != 0) {
        ProfileActivity2 activity = this.activity;
        // Each click event is tied to the activity's stored hash code.
        int activityHashCode = activity.activityHashCode;
        AutoTrackerUtils.newClickEvent(view, activityHashCode).spm("a4435.b118664.c400360.d533573").click();
        Intent intent = new Intent(activity, SettingsActivity.class);
        // Every extra is read from the activity at click time, so SettingsActivity receives the
        // values current at that moment.
        intent.putExtra("schemeLatestTabType", activity.schemeLatestTabType);
        intent.putExtra("scanSourceId", activity.scanSourceId);
        intent.putExtra("emeraldEyesSceneResultEntity", activity.emeraldEyesSceneResultEntity);
        intent.putExtra("emeraldEyesSceneResultImageUrl", activity.emeraldEyesSceneResultImageUrl);
        intent.putExtra("emeraldEyesTrackParamsBundle", activity.emeraldEyesTrackParamsBundle);
        intent.putExtra("emeraldEyesActivityHashCode", activity.activityHashCode);
        // The settings screen starts through DexAOPEntry's proxy, and this activity is not
        // finished on this path.
        DexAOPEntry.android_content_Context_startActivity_proxy(activity, intent);
        return;
      }
      ProfileActivity2 activity = this.activity;
      int activityHashCode = activity.activityHashCode;
      AutoTrackerUtils.newClickEvent(view, activityHashCode).spm("a4435.b118664.c400360.d533574").click();
      // The click is recorded before finish is called.
      activity.finish();
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public final void __onClick_stub(View clicked)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null && PatchProxy.proxy(clicked, this, redirect, "1", View.class, void.class).isSupported) {
      return;
    }
    __onClick_stub_private(clicked);
  }

  @Override
  public final void onClick(View clicked)
  {
    try {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(clicked, this, redirect, "3", View.class, void.class).isSupported) {
        return;
      }
      // The body is reached only through this proxy call, never by calling __onClick_stub_private
      // directly.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ProfileClickListener.class, this, clicked);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
