/*
 * Checks that an entry set through one AUDDataStore can be read through a second one on the same
 * context, and that clearing it through either removes it for both.
 */
package com.bridator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import com.facebook.react.bridge.ReactApplicationContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AUDDataStoreTest {

    @Test
    public void entriesOutliveTheModuleUntilCleared() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        AUDDataStore store = new AUDDataStore(context);
        store.setEntry("session", "abc123");

        AUDDataStore reopened = new AUDDataStore(context);
        assertEquals("abc123", reopened.getEntry("session"));
        assertEquals("AUDDataStore", reopened.getName());

        reopened.clearEntry("session");
        // The first instance reads null after the second one cleared the key.
        assertNull(store.getEntry("session"));
    }
}
