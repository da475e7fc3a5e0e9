package com.alipay.mobile.quinox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command: runs the program under Robolectric from the manifest's launcher activity,
 * follows every activity the program starts, prints the activity, its fragments and visible texts
 * and writes a PNG of the window. An activity the program starts that the manifest does not declare
 * fails the test (Robolectric declares each activity it builds, so the manifest is read before any is). System properties:
 *   start.intent  an activity class, an app id (digits), a scheme URI (x://...) or a route
 *                 (/path, sent as leopards://platformapi/startapp?appId=20002117&target=path)
 *   start.taps    view id names, comma separated, clicked one after another on the top activity; a step
 *                 id=text types the text into that view instead (an input field)
 *   start.png     the PNG file (default target/start.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** The activities and aliases the manifest declares, read when the program starts, before any is built. */
    private java.util.Set<String> declared;

    @Test
    public void start() throws Exception {
        Activity top = launch();
        String extra = System.getProperty("start.intent", "");
        if (!extra.isEmpty()) {
            top = open(extra);
        }
        top = taps(top, System.getProperty("start.taps", ""));
        report(top, new File(System.getProperty("start.png", "target/start.png")));
    }

    /**
     * The steps of start.taps in turn on the top activity, from the given one: a view id name is clicked, a step
     * id=text types the text into that view (a disabled view takes neither). Returns the top activity after the last.
     */
    public Activity taps(Activity top, String taps) {
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            String[] step = tap.trim().split("=", 2);
            View view = findById(top.getWindow().getDecorView(), step[0]);
            System.out.println((step.length > 1 ? "type " : "tap ") + tap.trim()
                    + (view == null ? ": no such view" : view.isEnabled() ? "" : ": disabled"));
            if (view != null && view.isEnabled()) { // a touch on a disabled view does nothing
                if (step.length > 1) {
                    ((TextView) view).setText(step[1]);
                } else {
                    view.performClick();
                }
                top = follow();
            }
        }
        return top;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity and everything it starts in turn. */
    public Activity launch() {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        declared();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return follow();
    }

    /**
     * Each test is a new process, but the JVM keeps the program's statics while Robolectric gives a
     * new application and starts its clock again: the click gates' last click from an earlier test
     * would refuse this test's clicks, and what the program does once a process (the push receiver,
     * the clipboard-share tracker, the cold-start share check) would stay with the old application, and a toast whose end was still
     * queued would stay showing, and a user an earlier test signed in would still be signed in, and a
     * guest's link an earlier test left waiting for the sign-in would hold back this test's links.
     */
    private static void freshProcess() {
        try {
            // a new process has no activities of the last test in its activity thread's records
            Class<?> thread = Class.forName("android.app.ActivityThread");
            java.lang.reflect.Field records = thread.getDeclaredField("mActivities");
            records.setAccessible(true);
            ((java.util.Map<?, ?>) records.get(thread.getMethod("currentActivityThread").invoke(null))).clear();
            Class<?> gate = Class.forName("com.pelrilia.leopard.chat.extension.ClickGate");
            for (String name : new String[] {"lastClickAt", "blockUntil"}) {
                ((java.util.concurrent.atomic.AtomicLong) staticField(gate, name).get(null)).set(0L);
            }
            // singleClick's last accepted click (utils/ClickUtils, lensdetail/util/ClickUtil) is a gate of the same kind
            staticField(Class.forName("com.pelrilia.leopard.utils.ClickUtilsKt"), "lastClickTime").setLong(null, 0L);
            staticField(Class.forName("com.pelrilia.leopard.lensdetail.util.ClickUtilKt"), "lastClickTime").setLong(null, 0L);
            Class<?> push = Class.forName("com.pelrilia.leopard.push.LeopardPushReceiverRegistrar");
            ((java.util.concurrent.atomic.AtomicBoolean) staticField(push, "registering").get(null)).set(false);
            Class<?> tracker = Class.forName("com.pelrilia.leopard.share.sharetoken.ClipboardShareFragmentTracker");
            tracker.getMethod("release").invoke(tracker.getField("INSTANCE").get(null));
            Class<?> share = Class.forName("com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer");
            share.getField("rewardFlowActive").setBoolean(null, true);
            // Both toast helpers drop a toast while their isShowing is set; the task that clears it
            // was queued on the old test's main looper, which Robolectric empties between tests.
            // AnyExtension's toast() goes through com.pelrilia.leopard.utils.ToastUtils.
            for (String name : new String[] {"com.pelrilia.leopard.middleware.api.ui.ToastUtils",
                    "com.pelrilia.leopard.utils.ToastUtils"}) {
                staticField(Class.forName(name), "isShowing").setBoolean(null, false);
            }
            // The signed-in user is held in memory only; a new process reads it again from storage,
            // which Robolectric empties, so a user an earlier test signed in must not carry over.
            Class<?> account = Class.forName("com.pelrilia.leopard.middleware.api.account.AccountManagerService");
            staticField(account, "userProfile").set(null, null);
            // So is the once-per-sign-in appeal route, which a new process may take again.
            staticField(account, "appealTriggered").setBoolean(null, false);
            // The sign-in pages' fast-click check keeps its last tap in memory, timed on the old clock.
            staticField(Class.forName("com.ali.user.mobile.utils.CommonUtil"), "lastClickTime").setLong(null, 0L);
            // A guest's link that waits for the sign-in is held in memory (schemeLoginPending and its
            // intent); left set, the next test's links would all wait for a sign-in of the old process.
            Class<?> guest = Class.forName("com.pelrilia.leopard.utils.LeopardGuestUtil");
            guest.getMethod("clearSchemeLoginPending", String.class, String.class).invoke(null, "StartProgram", "new process");
            guest.getMethod("setSchemeLauncherFlag", String.class).invoke(null, "");
            // The promotion's once-a-cold-start pop-up and the banner's show state live in memory only.
            Class<?> alert = Class.forName("com.pelrilia.leopard.sp.PromotionAlertPhase2Sp");
            staticField(alert, "shownThisColdStart").setBoolean(null, false);
            // its show count is kept in the preferences its store took from the first test's application
            Object store = alert.getMethod("getKv").invoke(alert.getField("INSTANCE").get(null));
            ((android.content.SharedPreferences) ((kotlin.Lazy<?>) fieldValue(store, "sp$delegate")).getValue()).edit().clear().commit();
            Class<?> banner = Class.forName("com.pelrilia.leopard.chat.util.PromotionBannerFatigueControl");
            for (String name : new String[] {"pendingShow", "dismissed", "suppressNext"}) {
                staticField(banner, name).setBoolean(null, false);
            }
            // The host navigation's requests left pending for a main screen (a flash tab, an open-eye sub tab).
            Class<?> nav = Class.forName("com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher");
            for (String name : new String[] {"pendingFlashArgs", "pendingOpenEyeSubTabId", "lastSelectedTargetSync"}) {
                staticField(nav, name).set(null, null);
            }
            // The theme's listeners are the old test's activities, which a theme change would recreate.
            Class<?> theme = Class.forName("com.pelrilia.leopard.infra.compat.app.AppCompatDelegate");
            ((java.util.Collection<?>) staticField(theme, "listeners").get(null)).clear();
            // The push-direct chain's processors are registered once a process, when the push service starts.
            Class<?> direct = Class.forName("com.alipay.pushsdk.direct.PushDirectManager");
            ((java.util.Map<?, ?>) staticField(direct, "processors").get(direct.getMethod("get").invoke(null))).clear();
            // Local broadcasts an earlier test sent are queued for a main looper Robolectric has since emptied;
            // a new process has none, and left queued they would be delivered with this test's first broadcast.
            Object local = staticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance").get(null);
            if (local != null) {
                java.lang.reflect.Field pending = local.getClass().getDeclaredField("mPendingBroadcasts");
                pending.setAccessible(true);
                ((java.util.List<?>) pending.get(local)).clear();
            }
            // The lens page opens its preferences once a process; left set, they are the old application's.
            Class<?> lensPrefs = Class.forName("com.alipay.android.phone.lens.emerald.utils.SP");
            Object sp = lensPrefs.getField("INSTANCE").get(null);
            lensPrefs.getField("prefs").set(sp, null);
            lensPrefs.getField("fallbackPrefs").set(sp, null);
            // The link dispatcher and its handlers live once a process (the forest's binding dialog a user closed).
            staticField(Class.forName("com.pelrilia.leopard.router.SchemeDispatcher"), "instance").set(null, null);
            // A new process starts cold: a guest's first main screen asks for the sign-in once.
            Class<?> tourists = Class.forName("com.pelrilia.leopard.chat.util.TouristsHelper");
            tourists.getMethod("setColdLaunch", boolean.class).invoke(tourists.getField("INSTANCE").get(null), true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object fieldValue(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static java.lang.reflect.Field staticField(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Opens an activity class, an app id, a scheme URI or a route, the way the program opens them. */
    public Activity open(String what) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (what.matches("\\d+")) {
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, what, new Bundle());
        } else if (what.startsWith("/")) {
            return open("leopards://platformapi/startapp?appId=20002117&target=" + what.substring(1));
        } else if (what.contains("://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(what));
            intent.setPackage(app.getPackageName());
            start(intent);
        } else {
            start(new Intent().setClassName(app, what));
        }
        return follow();
    }

    /**
     * A guest's cold start shows the sign-in page above the main screen; this closes it with its close button (shown a
     * second after a cold start), as a guest who goes on without signing in does, and returns the top activity.
     */
    public Activity closeSignIn() {
        Activity page = follow();
        if (page != null && page.getClass().getName().startsWith("com.evdetra.account.activity.Login")) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            View close = findById(page.getWindow().getDecorView(), "iv_login_finish");
            if (close != null) {
                close.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            }
            for (ActivityController<? extends Activity> c : controllers) {
                if (c.get() == page && page.isFinishing()) {
                    c.pause().stop().destroy(); // the system ends a finished page; the one below is on top again
                }
            }
        }
        return follow();
    }

    private java.util.Set<String> declared() {
        if (declared == null) {
            Application app = RuntimeEnvironment.getApplication();
            declared = new java.util.HashSet<>();
            try {
                ActivityInfo[] activities = app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    declared.add(info.name);
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return declared;
    }

    /**
     * An intent for another app, or one of the platform's own actions (the chooser, a web page, a dial) that a
     * device's system apps take, is not the program's to declare; Robolectric has no activity for it.
     */
    private static boolean answeredElsewhere(Intent intent, String ours) {
        if (intent.getPackage() != null) {
            return !intent.getPackage().equals(ours);
        }
        String scheme = intent.getScheme();
        return intent.getAction() != null && intent.getAction().startsWith("android.")
                && (scheme == null || java.util.Arrays.asList("http", "https", "tel", "mailto", "sms", "smsto", "geo",
                        "content", "file", "package").contains(scheme));
    }

    private void start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        declared();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null && answeredElsewhere(intent, app.getPackageName())) {
                System.out.println("no activity for " + intent);
                return;
            }
            if (info == null) {
                throw new AssertionError("the program starts an activity that the manifest does not declare: no activity for " + intent);
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component.getPackageName().equals(app.getPackageName()) && !declared.contains(component.getClassName())) {
            throw new AssertionError("the program starts " + component.getClassName() + ", which the manifest does not declare");
        }
        String name = component.getClassName();
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            String target = app.getPackageManager().getActivityInfo(component, 0).targetActivity;
            name = target != null ? target : name; // an activity-alias starts its target
            mode = app.getPackageManager().getActivityInfo(new ComponentName(component.getPackageName(), name), 0).launchMode;
        } catch (Exception ignored) {
        }
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            System.out.println("start " + component.getClassName());
            Activity below = top();
            if (reuse(type, intent, mode)) {
                return;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            markPaused(below, true);
        } catch (Throwable e) {
            System.out.println("could not start " + component.getClassName() + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    /**
     * As Android's activity manager: with CLEAR_TOP (or a singleTask / singleInstance activity) a running
     * instance of the type gets the pages above it finished; with SINGLE_TOP (or a singleTop / singleTask /
     * singleInstance activity) the instance then on top takes the intent in onNewIntent instead of a new one.
     * Returns false where a new instance is to be started.
     */
    private boolean reuse(Class<? extends Activity> type, Intent intent, int mode) {
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        int found = -1;
        for (int i = controllers.size() - 1; i >= 0 && found < 0; i--) {
            Activity a = controllers.get(i).get();
            found = a.getClass() == type && !a.isFinishing() && !a.isDestroyed() ? i : -1;
        }
        if (found < 0 || !(clearTop || controllers.get(found).get() == top())) {
            return false;
        }
        // a plain CLEAR_TOP to a standard activity finishes the running instance too and starts a new one
        int last = clearTop && !singleTop ? found : found + 1;
        for (int i = controllers.size() - 1; i >= last; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isDestroyed()) {
                a.finish();
                controllers.get(i).pause().stop().destroy();
            }
        }
        if (!singleTop) {
            return false;
        }
        System.out.println("new intent to " + type.getName());
        controllers.get(found).newIntent(intent);
        markPaused(controllers.get(found).get(), false);
        return true;
    }

    /**
     * Android's activity thread records a page that another page covers as paused, and the program
     * reads those records (ActivityHelper.getTopActivity takes the first one not paused); Robolectric
     * leaves every started page unpaused, which makes the page it finds depend on the records' order.
     */
    private static void markPaused(Activity activity, boolean paused) {
        if (activity == null) {
            return;
        }
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            java.lang.reflect.Field records = thread.getDeclaredField("mActivities");
            records.setAccessible(true);
            for (Object record : ((java.util.Map<?, ?>) records.get(thread.getMethod("currentActivityThread").invoke(null))).values()) {
                java.lang.reflect.Field page = record.getClass().getDeclaredField("activity");
                page.setAccessible(true);
                if (page.get(record) == activity) {
                    java.lang.reflect.Field flag = record.getClass().getDeclaredField("paused");
                    flag.setAccessible(true);
                    flag.setBoolean(record, paused);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper and starts each activity the program asks for, until none is left. */
    public Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 50; round++) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                for (ActivityController<? extends Activity> c : controllers) {
                    next = next != null ? next : shadowOf(c.get()).getNextStartedActivity();
                }
            }
            if (next == null) {
                break;
            }
            start(next);
        }
        markPaused(top(), false); // a page whose cover has finished is on top again
        return top();
    }

    private void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(Long.getLong("start.wait", 100L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the program started last for the given component name (an activity or an alias), or null. */
    public Activity started(String className) {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (a.getIntent().getComponent() != null && className.equals(a.getIntent().getComponent().getClassName())) {
                return a;
            }
        }
        return null;
    }

    /** The last started activity that is not finishing. */
    public Activity top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /**
     * A local RPC gateway that the app's gateway setting (meta-data mobilegw.url) points at: it answers the given
     * operation type with the text the supplier gives at that time, and any other with 404. The caller stops it.
     */
    public static HttpServer serveGateway(String operationType, Supplier<String> answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/mgw.htm", exchange -> {
            boolean asked = operationType.equals(exchange.getRequestHeaders().getFirst("Operation-Type"));
            byte[] body = asked ? answer.get().getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(asked ? 200 : 404, asked ? body.length : -1);
            if (asked) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("mobilegw.url", "http://localhost:" + server.getAddress().getPort() + "/mgw.htm");
        return server;
    }

    /** The first text view under the given view that shows exactly the given text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findById(View view, String idName) {
        if (view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE) {
            try {
                if (idName.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (Exception ignored) {
                // a generated id has no name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findById(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    static List<String> fragments(Activity activity) {
        List<String> names = new ArrayList<>();
        for (String manager : new String[]{"getSupportFragmentManager", "getFragmentManager"}) {
            try {
                Object fm = activity.getClass().getMethod(manager).invoke(activity);
                List<?> list = (List<?>) fm.getClass().getMethod("getFragments").invoke(fm);
                for (Object f : list) {
                    boolean visible = (Boolean) f.getClass().getMethod("isVisible").invoke(f);
                    names.add(f.getClass().getName() + (visible ? "" : " (hidden)"));
                }
            } catch (Throwable ignored) {
                // the activity has no such fragment manager
            }
        }
        return names;
    }

    /** Prints the activity, its fragments and visible texts and writes the window as a PNG. */
    public static void report(Activity activity, File png) throws Exception {
        if (activity == null) {
            System.out.println("activity: none");
            return;
        }
        System.out.println("activity: " + activity.getClass().getName());
        com.alipay.mobile.framework.app.MicroApplication app =
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp();
        if (app != null) {
            System.out.println("app: " + app.getAppId() + " " + app.getClass().getName());
        }
        for (String f : fragments(activity)) {
            System.out.println("fragment: " + f);
        }
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(decor, texts);
        for (String t : texts) {
            System.out.println("text: " + t);
        }
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File parent = png.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }
}
