/*
 * Serves the version-check operation from a local HttpServer whose reply is rebuilt on every
 * request from resultStatus, so a test sets that field before opening the page. openAbout launches
 * the framework, opens the About activity and waits until the version tip text is filled in. With
 * status 202 the update row is shown; with 201 it is hidden, and the tip is checked for the
 * matching suffix.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The About page's upgrade check (a local gateway): a newer version shows the update row and says so; none says this is the latest. */
@RunWith(RobolectricTestRunner.class)
public class AboutLeopardUpgradeTest {
    private HttpServer server;
    /**
     * The field is volatile because the server's thread reads it when building each reply, while
     * the test thread writes it.
     */
    private volatile int resultStatus = 202;

    @Before
    public void serveTheGateway() throws Exception {
        server = StartProgram.serveGateway("alipay.client.versionUpdateCheckNew", () -> ("{\"resultStatus\":" + resultStatus + ",\"newestVersion\":\"99.0.0\",\"upgradeVersion\":\"99.0.0\"}"));
    }

    @After
    public void stop() {
        // stop(0) closes the server at once instead of waiting for open exchanges to finish.
        server.stop(0);
    }

    private Activity openAbout() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity about = program.open(AboutLeopardActivity.class.getName());
        // Polls up to 50 rounds of 100 ms, about five seconds, draining the main looper each time
        // until the tip text is non-empty.
        for (int i = 0; i < 50 && ((TextView) about.findViewById(R.id.version_tip_text_view)).getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return about;
    }

    @Test
    public void aNewerVersionShowsTheUpdateRow() throws Exception {
        Activity about = openAbout();
        assertTrue(about.findViewById(R.id.ll_about_update).isShown());
        String tip = ((TextView) about.findViewById(R.id.version_tip_text_view)).getText().toString();
        assertTrue(tip, tip.endsWith("发现新版本"));
    }

    @Test
    public void noNewerVersionSaysItIsTheLatest() throws Exception {
        resultStatus = 201; // no update
        Activity about = openAbout();
        assertFalse(about.findViewById(R.id.ll_about_update).isShown());
        TextView tip = about.findViewById(R.id.version_tip_text_view);
        assertTrue(tip.isShown());
        assertTrue(tip.getText().toString(), tip.getText().toString().endsWith("已是最新版本"));
    }
}
