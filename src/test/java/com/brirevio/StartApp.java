package com.brirevio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brirevio.playerComponents.CastHandOverTest;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test suite): it starts the stand-in backend (stubs/backend)
 * and points the app at it (AppUnderTest), Robolectric creates the Application that the manifest names, this starts the
 * launcher activity, follows each activity it hands on to, prints
 * the texts on each screen and saves a screenshot of each under target/screens/. Play services and the Cast context
 * are the job tests' shadows (MainActivity connects to Cast when its media session connects).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class StartApp {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void start() throws Exception {
        AppUnderTest.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int step = 0; intent != null && step < 5; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper();
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView().getRootView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("Reached " + type.getName() + " texts=" + texts);
            File png = new File(dir, step + "-" + type.getSimpleName() + ".png");
            save(root, png);
            System.out.println("Screenshot " + png.getPath());
            intent = activity.isFinishing() ? AppUnderTest.nextStartedActivity(activity)
                    : Shadows.shadowOf(activity).getNextStartedActivity();
            // what the screen asks of the system or another app (no component of this app): printed, not followed
            while (intent != null && intent.getComponent() == null) {
                System.out.println("Asked outside the app: " + intent);
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    private static void save(View root, File png) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
