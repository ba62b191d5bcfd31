/*
 * Puts a recording default uncaught-exception handler in place, registers ExceptionHandler over it
 * and hands it one crash directly. It then checks that the crash reached the recorder and that
 * exactly one report file, holding the exception's class and message, was written under the app's
 * files directory. The finally block restores the process-wide handler whatever the outcome.
 */
package com.conviva.apptracker.internal.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app tracker's crash reporting: a crash is saved as a payload file for the next launch and handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExceptionHandlerTest {

    @Test
    public void anUncaughtExceptionIsSavedAndHandedToThePreviousHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // Installed before register, so register finds this recorder as the handler already in
        // place, and the assertion below shows the crash is passed to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        try {
            IllegalStateException crash = new IllegalStateException("boom");
            ExceptionHandler.register(app, true).uncaughtException(Thread.currentThread(), crash);

            assertEquals(List.of(crash), handedOn);
            // listFiles returns null when the directory does not exist, so a missing report fails
            // here with an exception rather than a failed length check.
            File[] saved = new File(app.getFilesDir(), ExceptionHandler.CRASH_REPORTS_PATH).listFiles();
            assertEquals(1, saved.length);
            String payload = new String(Files.readAllBytes(saved[0].toPath()));
            assertTrue(payload, payload.contains("\"en\":\"java.lang.IllegalStateException\""));
            // The mg field holds Throwable.toString, "class: message", while en holds only the
            // class name.
            assertTrue(payload, payload.contains("\"mg\":\"java.lang.IllegalStateException: boom\""));
        } finally {
            // Both calls sit in finally so that a failed assertion cannot leave this handler
            // installed for later tests in the same JVM.
            ExceptionHandler.deRegister();
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
