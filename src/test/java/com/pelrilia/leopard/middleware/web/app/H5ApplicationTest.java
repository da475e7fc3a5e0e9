/*
 * Both tests open AboutLeopardActivity, tap the first row of its list and follow to the activity
 * that starts. The first test checks that the WebActivity title holds the agreement address
 * followed by a theme parameter. The second finishes and destroys that page, taps the row again
 * and expects a new WebActivity instance, showing the web app can start again after its only page
 * is gone.
 */
package com.pelrilia.leopard.middleware.web.app;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.evdetra.account.activity.AboutLeopardActivity;
import com.pelrilia.leopard.middleware.web.api.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An agreement row of the About page starts the web app (20000067), which opens the web page of the agreement's url. */
@RunWith(RobolectricTestRunner.class)
public class H5ApplicationTest {
    @Test
    public void anAgreementRowOpensItsWebPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity about = program.open(AboutLeopardActivity.class.getName());
        LinearLayout list = about.findViewById(com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R.id.ll_about_list);
        list.getChildAt(0).performClick();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof WebActivity);
        // The title view of the web page shows the page address, so the url the row opened is read
        // from it.
        String title = ((TextView) top.findViewById(com.pelrilia.leopard.middleware.router.R.id.tv_web_title)).getText().toString();
        // the service agreement, themed like the app
        assertTrue(title, title.startsWith("https://agreements.example/p/c/180021120000001072/index.html?agreementId=AG01001492&theme="));
    }

    @Test
    public void theWebAppOpensAgainAfterItsPageIsClosed() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity about = program.open(AboutLeopardActivity.class.getName());
        LinearLayout list = about.findViewById(com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R.id.ll_about_list);
        list.getChildAt(0).performClick();
        Activity first = program.follow();
        assertTrue(String.valueOf(first), first instanceof WebActivity);
        first.finish();
        // the system ends the closed page, the web app's last one
        java.lang.reflect.Field started = StartProgram.class.getDeclaredField("controllers");
        started.setAccessible(true);
        for (Object c : (java.util.List<?>) started.get(program)) {
            if (((ActivityController<?>) c).get() == first) {
                ((ActivityController<?>) c).pause().stop().destroy();
            }
        }
        // The same row is tapped again on the About page, which is still open underneath.
        list.getChildAt(0).performClick();
        Activity again = program.follow();
        assertTrue(String.valueOf(again), again instanceof WebActivity);
        // assertNotSame compares identity, so returning the first, destroyed activity would fail
        // even though it is a WebActivity.
        assertNotSame(first, again);
    }
}
