package com.brirevio.res;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import com.brirevio.BrirevioApplication;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.application.RadioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Inflates every layout the code uses and finds in it each view the code looks up (scripts/r-names.py --views reads
 * them from the code: findViewById and its cached forms, binding classes, ButterKnife binders, data-binding slots and
 * tags, kotlinx synthetic imports), with the class the code casts it to. Layouts that name a class not in the build
 * yet are listed and left for later. A plain Application: inflation needs none of the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = UserActions.PHONE)
public class LayoutViewsTest {

    /**
     * station_row's NonInteractiveStationRow sizes its cells once, from the older app (RadioApplication.getInstance(),
     * which the app's start sets) and the phone's width: the app, unstarted on this context, stands in for it.
     */
    @Before
    public void giveTheOlderClassesTheApp() {
        RadioApplication app = new BrirevioApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        ReflectionHelpers.setStaticField(RadioApplication.class, "instance", app);
    }

    /**
     * The MediaRouteButtons inflated here make androidx's global MediaRouter on this plain Application; Robolectric
     * resets the framework router it holds after the test, so the next test that starts the app would reuse a dead one.
     */
    @After
    public void dropTheGlobalMediaRouter() {
        ReflectionHelpers.setStaticField(androidx.mediarouter.media.MediaRouter.class, "sGlobal", null);
        ReflectionHelpers.setStaticField(RadioApplication.class, "instance", null); // nor the stand-in older app
    }

    @Test
    public void everyLayoutHoldsTheViewsTheCodeLooksUp() throws Exception {
        Map<String, List<String[]>> layouts = new LinkedHashMap<>();
        Process p = new ProcessBuilder("python3", "scripts/r-names.py", "--views").redirectErrorStream(true).start();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\t");
                assertTrue("r-names.py: " + line, f.length == 4);
                layouts.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
            }
        }
        assertTrue("r-names.py failed", p.waitFor() == 0);

        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<String> failures = new ArrayList<>();
        TreeSet<String> notInBuild = new TreeSet<>();
        int inflated = 0;
        for (Map.Entry<String, List<String[]>> e : layouts.entrySet()) {
            String layout = e.getKey();
            List<String> missing = new ArrayList<>();
            for (String[] f : e.getValue()) {
                if (!f[2].equals("-") && !f[2].equals("include") && load(f[2]) == null
                        && !(f[2].startsWith("android.support.") && hasOther(e.getValue(), f))) {
                    missing.add(f[2]);
                }
            }
            if (!missing.isEmpty()) {
                notInBuild.add(layout + " " + missing);
                continue;
            }
            View root;
            try {
                int id = R.layout.class.getField(layout).getInt(null);
                root = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            } catch (Throwable t) {
                failures.add(layout + ": inflate: " + t);
                continue;
            }
            inflated++;
            for (String[] f : e.getValue()) {
                String key = f[1];
                View v;
                if (key.equals("root")) {
                    v = root;
                    if (f[3].startsWith("layout/") && !f[3].equals(root.getTag())) {
                        failures.add(layout + ": root tag is " + root.getTag() + ", not " + f[3]);
                    }
                } else if (key.startsWith("id/")) {
                    v = root.findViewById(R.id.class.getField(key.substring(3)).getInt(null));
                } else if (key.startsWith("tag/")) {
                    v = root.findViewWithTag(key.substring(4));
                } else {
                    v = root.findViewWithTag("layout/" + key.substring("include/".length()) + "_0");
                }
                if (v == null) {
                    failures.add(layout + ": no " + key);
                } else if (f[2].startsWith("android.support.") && hasOther(e.getValue(), f)) {
                    continue; // older screens' android.support class gives way to newer code's cast of the same view
                } else if (!f[2].equals("-") && !f[2].equals("include") && !load(f[2]).isInstance(v)) {
                    failures.add(layout + ": " + key + " is " + v.getClass().getName() + ", code casts to " + f[2]);
                }
            }
        }
        System.out.println("LayoutViewsTest: " + inflated + " layouts inflated; waiting for classes not in the build: "
                + notInBuild.size());
        for (String s : notInBuild) System.out.println("  " + s);
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue("no layout inflated", inflated > 0);
    }

    /** Whether newer code names another class for the same view as f. */
    private static boolean hasOther(List<String[]> lines, String[] f) {
        for (String[] g : lines) {
            if (g[1].equals(f[1]) && !g[2].startsWith("android.support.")) return true;
        }
        return false;
    }

    /** The class named by the code, or null if the build does not have it. */
    private static Class<?> load(String name) {
        String[] tries = name.contains(".") ? new String[] {name}
                : new String[] {"android.widget." + name, "android.view." + name, "android.webkit." + name};
        for (String n : tries) {
            try {
                return Class.forName(n, false, LayoutViewsTest.class.getClassLoader());
            } catch (ClassNotFoundException | NoClassDefFoundError ignored) {
                // try the next package
            }
        }
        return null;
    }
}
