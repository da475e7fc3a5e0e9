/*
 * Launches the framework, opens AboutLeopardActivity through the program and reads the title view
 * of the first row added to the ll_about_list container. That title must be the first entry of the
 * built-in agreement list.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The About page lists the agreement pages (the built-in list when no config is set), one row each. */
@RunWith(RobolectricTestRunner.class)
public class AboutLeopardActivityTest {
    @Test
    public void aboutPageListsTheAgreements() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity about = program.open(AboutLeopardActivity.class.getName());
        // The instanceof check confirms that open started this activity class and not some other
        // page.
        assertTrue(about instanceof AboutLeopardActivity);
        LinearLayout list = about.findViewById(R.id.ll_about_list);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_item_about_title);
        assertEquals("用户服务协议", first.getText().toString());
    }
}
