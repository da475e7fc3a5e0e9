/*
 * Seeds the saved first page of favorites with one app, opens the app wall, and checks that the
 * list shows only that app's title while the error view stays hidden. The page is stored as JSON
 * through SpUserUtil, under a fixed prefix plus AccountManagerService's current user id. The seed
 * must therefore use the same user id that is current when the activity opens. The RecyclerView is
 * measured and laid out by hand so that it creates child views to read.
 */
package com.pelrilia.leopard.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.utils.SpUserUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app wall shows the saved first page of favorites as cards (a guest sends no list request, so the saved page stays). */
@RunWith(RobolectricTestRunner.class)
public class AppWallHomeActivityTest {
    @Test
    public void savedFavoritesShowAsCards() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        FlashAppInfoVOPB app = new FlashAppInfoVOPB();
        app.instanceId = "instance-1";
        app.appName = "Weather Cards";
        app.author = "Ann";
        FlashAppQueryResultPB page = new FlashAppQueryResultPB();
        page.flashAppList = new ArrayList<>();
        page.flashAppList.add(app);
        // hasMore false marks this as the only page.
        page.hasMore = false;
        // No user is logged in here, so the key ends with whatever getUserId returns for a guest,
        // the same id current when the activity opens.
        SpUserUtil.INSTANCE.putString("app_wall_favorite_list_first_page_data"
                + AccountManagerService.INSTANCE.getUserId(), JSON.toJSONString(page));

        Activity top = program.open(AppWallHomeActivity.class.getName());
        assertTrue(String.valueOf(top), top instanceof AppWallHomeActivity);
        RecyclerView list = top.findViewById(R.id.app_wall_recyclerView);
        // The list is measured at exactly 1080 by 1920 and then laid out. Without the layout pass
        // the RecyclerView binds no children, and titles would stay "".
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String titles = "";
        // Appends "title;" for each child that has a title view; other children add nothing. One
        // card gives "Weather Cards;", and a repeated card would give the name twice.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.app_wall_item_title_tv);
            titles += title == null ? "" : title.getText() + ";";
        }
        assertEquals("Weather Cards;", titles);
        assertEquals(View.VISIBLE, top.findViewById(R.id.fl_app_home_list_container).getVisibility());
        // The visibility of the retry button's parent is checked, so the whole error block must be
        // hidden.
        assertEquals(View.GONE, ((View) top.findViewById(R.id.app_wall_list_internet_error_btn).getParent()).getVisibility());
    }
}
