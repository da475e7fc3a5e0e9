/*
 * Launches the program, gets the home header view from the home widget group and refreshes its app
 * list, which must include 20002117. It then saves two apps through the home app manage service
 * and refreshes again. The grid must now hold both saved ids and no longer 20002117, so the saved
 * list replaces the default one instead of adding to it.
 */
package com.alipay.mobile.framework.service.ext.openplatform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;
import com.alipay.mobile.openplatform.biz.HomeAppManageService;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's app grid lists the app center's home apps; the user's saved apps replace them and stay saved. */
@RunWith(RobolectricTestRunner.class)
public class HomeAppListTest {
    @Test
    public void homeGridShowsSavedMineApps() {
        new StartProgram().launch();
        HomeHeadV2View grid = ((HomeV2View) WidgetGroupDao.getWidgetGroup("20000002").getView()).getHomeHeadV2View();
        // The grid's list is read straight from its field, so each check follows a
        // doNotifyDataChange call that refreshes it.
        grid.doNotifyDataChange("test");
        assertTrue(ids(grid.homeApps).contains("20002117"));

        HomeAppManageService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(HomeAppManageService.class.getName());
        ACSaveMineAppParam param = new ACSaveMineAppParam();
        param.homeApps = new ArrayList<>(Arrays.asList("20002102", "20000725"));
        assertTrue(service.saveMineApps(param));
        grid.doNotifyDataChange("test");
        assertTrue(ids(grid.homeApps).containsAll(param.homeApps));
        assertFalse(ids(grid.homeApps).contains("20002117"));
    }

    /**
     * Maps the apps to their ids in list order, so the checks compare plain strings.
     */
    private static List<String> ids(List<App> apps) {
        List<String> ids = new ArrayList<>();
        for (App app : apps) {
            ids.add(app.getAppId());
        }
        return ids;
    }
}
