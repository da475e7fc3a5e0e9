package com.alipay.android.phone.lens.emerald;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.lens.emerald.event.OnDetailPageShowingEvent;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A detail page that opens before any video container exists still brings the detail state to the page: in the
 * default dark theme the status bar icons turn light.
 */
@RunWith(RobolectricTestRunner.class)
public class EmeraldEyesUiControllerTest {
    @Test
    public void aDetailPageShowingWithoutAVideoContainerTurnsTheStatusBarIconsLight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmeraldEyesUiController controller = new EmeraldEyesUiController(null, null);
        controller.activity = activity;
        controller.activityHashCode = ActivityUtils.getActivityHashCode(activity);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        OnDetailPageShowingEvent event = new OnDetailPageShowingEvent(activity, this);
        event.pageId = "KNOWLEDGE";
        controller.onEvent("EVENT_ON_DETAIL_PAGE_SHOWING", event);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
