package com.pelrilia.leopard.middleware.web.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.middleware.router.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The middleware's web page (the intent H5Application builds from its params) after the program's start: its layouts
 * are the middleware bundle's (package 0x75, type ids 0x41..0x49), linked apart from the account bundle's 0x75
 * resources (type ids 0x81..0x88) and both added to the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void aPageShowsItsAddressAndClosesWithBack() {
        StartProgram program = new StartProgram();
        program.launch();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), WebActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", "https://example.com/help");
        RuntimeEnvironment.getApplication().startActivity(intent);
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof WebActivity);
        assertEquals("https://example.com/help", ((TextView) top.findViewById(R.id.tv_web_title)).getText().toString());
        ViewGroup page = (ViewGroup) ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        assertTrue(page.getChildAt(0) instanceof WebContainerView);
        // the account bundle's resources of the same package id still resolve
        assertEquals("账号与安全", top.getString(com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R.string.account));
        top.findViewById(R.id.iv_web_back).performClick();
        assertTrue(top.isFinishing());
    }
}
