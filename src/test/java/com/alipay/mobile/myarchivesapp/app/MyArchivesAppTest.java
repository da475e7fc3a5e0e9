/*
 * Launches the program, opens the micro app by its digit id and checks that the archives activity
 * ends up on top and already holds its card container view.
 */
package com.alipay.mobile.myarchivesapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.alipay.mobile.myarchivesapp.R;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The archives app (20002102) opens its archives page, which asks the fetcher for its cards. */
@RunWith(RobolectricTestRunner.class)
public class MyArchivesAppTest {
    @Test
    public void archivesAppOpensMainPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        // A digit-only string is taken as an app id and started through the micro application
        // context; open then follows each activity that start asks for and returns the top one.
        Activity page = program.open(MyArchivesApp.APP_ID);
        assertEquals("com.alipay.mobile.myarchivesapp.activity.ArchivesMainActivity", page.getClass().getName());
        assertNotNull(page.findViewById(R.id.flex_card_container));
    }
}
