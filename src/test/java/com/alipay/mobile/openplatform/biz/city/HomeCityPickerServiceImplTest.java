/*
 * Drives the home city picker from start to finish. The service is looked up through the framework
 * after launch, a listener records each change, and the picker page is started and followed. The
 * test then posts the page's data event and clicks the first hot city. The grids helper walks the
 * window's view tree depth first so the test can reach the grid views in layout order.
 */
package com.alipay.mobile.openplatform.biz.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.beehive.eventbus.EventBusManager;
import com.alipay.mobile.common.ui.SelectCityActivity;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home city picker: the page shows the cities its data provider sends (the SET_VIEW event), and the one picked
 * becomes the home city that the listeners hear and that stays in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCityPickerServiceImplTest {
    /**
     * Collects GridViews depth first, in child-index order; it never descends into a GridView, so
     * a grid nested inside another grid is not found.
     */
    private static void grids(View view, List<GridView> found) {
        if (view instanceof GridView) {
            found.add((GridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                grids(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void thePickedCityBecomesTheHomeCity() {
        StartProgram program = new StartProgram();
        program.launch();
        HomeCityPickerService service = (HomeCityPickerService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(HomeCityPickerService.class.getName());
        // Before any pick the service has no current city, which the fresh process state from
        // launch ensures.
        assertNull(service.getCurrentCity());
        final List<String> heard = new ArrayList<>();
        // Each change is stored as code then name, so the single Hangzhou pick below yields the
        // one entry "330100 Hangzhou".
        service.registerCityChange(info -> heard.add(info.code + " " + info.name));
        service.showCitySelectView(new Bundle());
        // the page asked for is one the manifest declares, as the system needs to start it
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // resolveActivity gives null for an intent that no manifest entry matches, so an
        // undeclared picker page fails here, before it is built.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(asked, 0));
        Activity page = program.follow();
        assertTrue(page instanceof SelectCityActivity);

        Bundle data = new Bundle();
        data.putString("serviceId", HomeCityPickerServiceImpl.SERVICE_ID);
        // The list is copied into an ArrayList because putSerializable needs a Serializable value;
        // CityVO takes the name then the code.
        data.putSerializable("hotCityList", new ArrayList<>(Collections.singletonList(new CityVO("Hangzhou", "330100"))));
        EventBusManager.getInstance().post(data, "com.alipay.mobile.common.ui.SelectCityActivity.SET_VIEW");
        // Runs the tasks queued on the main looper, such as those the post may have queued, so the
        // grids show the sent cities before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        List<GridView> found = new ArrayList<>();
        grids(page.getWindow().getDecorView(), found);
        // Index 1 is taken as the hot-city grid, the second GridView in depth-first order; a
        // change in the page's layout order would make this pick another grid.
        GridView hotCities = found.get(1);
        // Position 0 is the only city sent. The view is null and the id is 0, so the click handler
        // has to work from the position alone.
        hotCities.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(Collections.singletonList("330100 Hangzhou"), heard);
        // After the pick the service returns the picked city, where before it returned null.
        assertEquals("Hangzhou", service.getCurrentCity(true).name);
    }
}
