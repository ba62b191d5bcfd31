package com.brirevio.messaging

import android.app.Application
import android.net.Uri
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.InAppMessageSlideup
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.brirevio.AppUnderTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An in-app message button opens the app's main activity with the message's extras and the link's destination, through
 * the listener the app gives Braze's in-app message manager as it starts.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageListenerTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun buttonLinkOpensTheMainActivityWithTheExtrasTheListenerSets() {
        val message = InAppMessageSlideup().apply { extras = mapOf(" stationId " to " 101 ") }
        val button = MessageButton().apply {
            setClickBehavior(ClickAction.URI, Uri.parse("https://radio.test/page"))
            openUriInWebview = true
        }

        assertTrue(BrazeInAppMessageManager.getInstance().inAppMessageManagerListener.onInAppMessageButtonClicked(message, button, null))

        val extras = shadowOf(app).nextStartedActivity.extras!!
        assertEquals("101", extras.getString("stationId"))
        assertEquals("inapp", extras.getString("source"))
        assertEquals("https://radio.test/page", extras.getString("branch"))
        assertTrue(extras.getBoolean("branch_force_new_session"))
        assertEquals("webview", extras.getString("destinationtype"))
        assertEquals("https://radio.test/page", extras.getString("destinationid"))
    }
}
