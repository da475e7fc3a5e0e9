package com.pelrilia.leopard.livecall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveCallTabTest {
    @Test
    public void liveCallTabShowsItsScreen() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open("20002117");
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        MainHostNavDispatcher.INSTANCE.selectHostTab("homeCall", false);
        top = program.follow();
        for (Fragment f : ((MainActivity) top).getSupportFragmentManager().getFragments()) {
            System.out.println("frag " + f + " " + f.getChildFragmentManager().getFragments());
        }
        StartProgram.report(top, new java.io.File("/tmp/lc.png"));
    }
}
