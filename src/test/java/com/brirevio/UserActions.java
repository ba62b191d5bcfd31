package com.brirevio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.brirevio.ui.main.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * What a user does in the job tests: starts the app from the launcher on a phone-sized screen and taps views that
 * show. A tap is a touch at the view's centre sent through its window, so it reaches whatever view lies there, as a
 * finger's does; a view that is hidden, 0 px or off screen fails the test.
 */
public final class UserActions {

    /** A phone-sized screen. */
    public static final String PHONE = "w411dp-h891dp";

    private UserActions() {
    }

    /** Starts the launcher activity (the splash) on a phone-sized screen and follows it to the main screen. */
    public static MainActivity launch() {
        RuntimeEnvironment.setQualifiers(PHONE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        MainActivity main = follow(splash, MainActivity.class);
        waitFor(() -> main.findViewById(R.id.bottom_nav_bar).isShown());
        return main;
    }

    /**
     * Builds and shows the activity the intent names, or for an intent without one (a link) the activity whose
     * manifest filter takes it, as the system starts an activity of this app: it must be declared in the manifest.
     */
    public static Activity start(Intent intent) {
        RuntimeEnvironment.setQualifiers(PHONE);
        return start(intent, null);
    }

    /** As {@link #start(Intent)}; an activity started for a result knows its caller. */
    private static Activity start(Intent intent, Activity caller) {
        try {
            android.content.pm.PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
            if (intent.getComponent() == null) {
                android.content.pm.ResolveInfo taker = packages.resolveActivity(intent, 0);
                assertTrue("no activity of the app takes " + intent, taker != null);
                intent.setClassName(taker.activityInfo.packageName, taker.activityInfo.name);
            }
            packages.getActivityInfo(intent.getComponent(), 0);
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (caller != null) Shadows.shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
            Activity activity = controller.setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError("not declared in the manifest: " + intent, e);
        }
    }

    /** Waits until the given activity starts one of the given type, then builds and shows it. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        boolean[] forResult = new boolean[1];
        waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started;
            // each start is listed twice (started, and with its request code): both lists are read in step
            while ((started = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null) {
                Shadows.shadowOf(from).getNextStartedActivity();
                Intent intent = started.intent;
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    next[0] = intent;
                    forResult[0] = started.requestCode >= 0;
                }
            }
            return next[0] != null;
        });
        return type.cast(start(next[0], forResult[0] ? from : null));
    }

    /** Runs the main looper until the condition holds (the app's calls run on background threads). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        AppUnderTest.waitFor(condition);
    }

    /** Whether a user sees the view: shown, not 0 px, and at least partly on screen. */
    public static boolean onScreen(View view) {
        Rect visible = new Rect();
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(visible) && visible.width() > 0 && visible.height() > 0;
    }

    /** Taps the view's centre through its window, as a finger does; it must be on screen. */
    public static void tap(View view) {
        assertTrue("not on screen: " + view, onScreen(view));
        touch(view, 0.5f);
        ShadowLooper.idleMainLooper();
    }

    /** A finger's press and release on the view through its window, at its centre across and the given part of its height down. */
    public static void touch(View view, float down) {
        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        int[] origin = new int[2];
        view.getRootView().getLocationOnScreen(origin);
        float x = visible.exactCenterX() - origin[0];
        float y = visible.top + visible.height() * down - origin[1];
        View root = view.getRootView();
        long at = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent release = MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(press);
        root.dispatchTouchEvent(release);
        press.recycle();
        release.recycle();
    }

    /** The page shown in MainActivity's tab container. */
    public static Fragment tabContent(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The system's back key. */
    public static void back(Activity activity) {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /** The first scroll view in the view's tree. */
    public static ScrollView scrollView(View view) {
        if (view instanceof ScrollView) return (ScrollView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScrollView found = scrollView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a view under the root shows the text, scrolling the lists it lies in if needed, and gives it. */
    public static View shownText(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = findText(root, text)) != null || scrollOnce(root) && false);
        return found[0];
    }

    /** Taps the view showing the text (see {@link #shownText}). */
    public static void tapText(View root, String text) {
        tap(shownText(root, text));
    }

    /** The texts a user sees under the root, in the order of its views. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** Saves what the window of the view shows as target/screens/{name}.png (for looking at; NATIVE graphics). */
    public static void screenshot(View view, String name) {
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            fail(e.toString());
        }
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && onScreen(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the first list under the root that can still scroll down by half its height; false if none can. */
    private static boolean scrollOnce(View view) {
        if (!view.isShown()) return false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrollOnce(group.getChildAt(i))) return true;
            }
        }
        if (view.canScrollVertically(1) && view.getHeight() > 0) {
            view.scrollBy(0, view.getHeight() / 2);
            return true;
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /**
     * A Braze push with the given key-value pairs, as FCM delivers it, shown and then tapped by the user: its content
     * intent (Braze's trampoline) tells the app, whose start is followed to the main screen it opens.
     */
    public static MainActivity tapPush(String title, java.util.Map<String, String> pairs) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(com.brirevio.messaging.FirebaseMessageService.class).create().get().onMessageReceived(
                new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm").addData("_ab", "true").addData("t", title)
                        .addData("a", title).addData("extra", new org.json.JSONObject(pairs).toString()).build());
        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        android.app.Notification[] shown = new android.app.Notification[1];
        waitFor(() -> Shadows.shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> title.contentEquals(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))
                .peek(n -> shown[0] = n).count() > 0);
        try {
            shown[0].contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        Activity trampoline = start(Shadows.shadowOf(app).getNextStartedActivity());
        assertTrue(trampoline instanceof com.braze.push.NotificationTrampolineActivity);
        return follow(follow(trampoline, com.brirevio.ui.splashScreen.SplashScreenActivity.class), MainActivity.class);
    }
}
