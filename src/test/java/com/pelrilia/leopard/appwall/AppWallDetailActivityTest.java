/*
 * Starts the version page directly with an explicit intent carrying appName and artifactId, then
 * takes the resulting activity from follow. The title must show the appName extra unchanged. The
 * list container and the input panel container must each have at least one child view.
 */
package com.pelrilia.leopard.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's version page shows the app's name from its start parameters over its version list and input panel. */
@RunWith(RobolectricTestRunner.class)
public class AppWallDetailActivityTest {
    @Test
    public void detailShowsTheAppName() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AppWallDetailActivity.class.getName())
                .putExtra("appName", "Weather Cards").putExtra("artifactId", "artifact-1")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(intent);
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof AppWallDetailActivity);
        assertEquals("Weather Cards", ((TextView) top.findViewById(R.id.iv_flash_app_title)).getText().toString());
        // More than zero children only shows that content was attached to the container, not how
        // many items it holds.
        assertTrue(((android.view.ViewGroup) top.findViewById(R.id.fl_list)).getChildCount() > 0);
        assertTrue(((android.view.ViewGroup) top.findViewById(R.id.fl_input_panel)).getChildCount() > 0);
    }
}
