/*
 * Robolectric tests of screenshot sharing. Each test opens the main screen, which watches the
 * media store, and registers a fake media store provider that always returns one screenshot. It
 * then opens a post page or a flash app page, gives that page window focus and fires a change on
 * an image URI. The share panel should then appear under the tag "ScreenShotSharePanelImpl". The
 * tests tell which kind of share the panel was opened for by reading the logged share result,
 * matching its scene or channel text.
 */
package com.pelrilia.leopard.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A screenshot taken on the post page opens the screenshot share panel for a post; on a flash app's page, for the app. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotObserverTest {
    /** The device's media store, holding one screenshot. */
    public static class Media extends ContentProvider {
        /**
         * Returning true lets Robolectric finish setting up the provider.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Selection and sort order are ignored, so every query gets the same single row. Its two
         * values, a file path and a file name, fill the first two columns of the projection in
         * order. MatrixCursor rejects the row if the projection has a different number of columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"/sdcard/Pictures/Screenshots/Screenshot_1.png", "Screenshot_1.png"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void screenshotOnThePostPageSharesAsAPost() throws Exception {
        // The shared helper already asserts that the panel exists, so this test only cancels it
        // and reads the log.
        android.support.v4.app.Fragment panel = screenshotPanelOnThePostPage();
        View cancel = StartProgram.findText(panel.getView(), "取消");
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean sharedAsPost = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The flag is ORed over every log line, so one matching line anywhere is enough. The
            // line must carry both the CANCEL result and the post scene.
            sharedAsPost |= item.msg != null && item.msg.contains("screenshot share result=CANCEL") && item.msg.contains("scene=SCREENSHOT_POST");
        }
        assertTrue("the panel was not opened for a post", sharedAsPost);
    }

    /** QQ gets the screenshot file through the QQ SDK; when QQ can't take it the share fails under the QQ channel and the panel closes. */
    @Test
    public void screenshotToQqThatQqRefusesFails() throws Exception {
        // Installing a package named com.tencent.mobileqq makes the panel offer the QQ channel.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        android.support.v4.app.Fragment panel = screenshotPanelOnThePostPage();
        View item = StartProgram.findText(panel.getView(), "QQ");
        // The label found by its text may not take clicks itself, so the loop climbs to the
        // nearest clickable ancestor.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean failed = false;
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            failed |= log.msg != null && log.msg.contains("screenshot share result=FAIL channel=qq");
        }
        assertTrue("the QQ share was not reported as failed", failed);
        // After the failure the panel has removed itself from its activity.
        assertFalse(panel.isAdded());
    }

    /**
     * The panel is opened on the post page for content "post-1". The fake media store is
     * registered only after the main screen is open and signed out of.
     */
    private static android.support.v4.app.Fragment screenshotPanelOnThePostPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117"); // the main screen, which watches the media store
        program.closeSignIn();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.pelrilia.leopard.flashApp.FlashAppPostActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("contentId", "post-1");
        RuntimeEnvironment.getApplication().startActivity(intent);
        Activity post = program.follow();
        // Robolectric does not deliver window focus on its own, so the test reports it to the post
        // page.
        post.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // a device's clock is past the self-save window
        // The change is fired for the image with id "1" under the external images URI. The
        // observer's query then reaches the Media provider and gets the screenshot row.
        Uri shot = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(shot, null);
        // One more second lets the observer react and the panel's fragment transaction run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.support.v4.app.Fragment panel = ((android.support.v4.app.FragmentActivity) post).getSupportFragmentManager()
                .findFragmentByTag("ScreenShotSharePanelImpl");
        assertTrue("no screenshot share panel", panel != null);
        return panel;
    }

    @Test
    public void screenshotOnAFlashAppPageSharesAsTheApp() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // The flash app detail route is given a page URL, the app's info as JSON and its instance
        // id "i1". The page then counts as a flash app's page rather than a post.
        RouteDSLKt.postcard("flashAppDetail", null)
                .withString("url", "https://portal.example/app?html_url=https%3A%2F%2Fdraft.example%2Fa.html")
                .withString("flashAppInfo", "{\"appName\":\"记账本\",\"instanceId\":\"i1\",\"version\":\"1\"}")
                .withString("instanceId", "i1").navigation();
        Activity app = program.follow();
        app.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Uri shot = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(shot, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.support.v4.app.Fragment panel = ((android.support.v4.app.FragmentActivity) app).getSupportFragmentManager()
                .findFragmentByTag("ScreenShotSharePanelImpl");
        assertTrue("no screenshot share panel", panel != null);
        StartProgram.findText(panel.getView(), "取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean sharedAsApp = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The same log check as the post test, but here the scene must be
            // SCREENSHOT_FLASH_APP.
            sharedAsApp |= item.msg != null && item.msg.contains("screenshot share result=CANCEL") && item.msg.contains("scene=SCREENSHOT_FLASH_APP");
        }
        assertTrue("the panel was not opened for a flash app", sharedAsApp);
    }
}
