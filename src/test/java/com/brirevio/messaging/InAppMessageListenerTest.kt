package com.brirevio.messaging

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.InAppMessageModal
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.brirevio.AppUnderTest
import com.brirevio.UserActions
import com.brirevio.playerComponents.CastHandOverTest
import com.brirevio.ui.main.MainActivity
import com.brirevio.ui.splashScreen.SplashScreenActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An in-app message, shown by Braze's in-app message manager over the main screen, whose button (a link to open in
 * the app's web view) the user taps: the listener the app gives the manager as it starts reopens the app at its launcher
 * with the message's extras and the link as its destination, and the main screen opens the page in a custom tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"])
class InAppMessageListenerTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun tappingTheMessagesButtonOpensItsPage() {
        AppUnderTest.start()
        val main = UserActions.launch()
        val button = MessageButton().apply {
            text = "Read more"
            setClickBehavior(ClickAction.URI, Uri.parse("https://radio.test/page"))
            openUriInWebview = true
        }
        val message = InAppMessageModal().apply {
            header = "New on the radio"
            this.message = "A page for you"
            extras = mapOf(" stationId " to " 101 ")
            messageButtons = listOf(button)
        }
        BrazeInAppMessageManager.getInstance().addInAppMessage(message)
        BrazeInAppMessageManager.getInstance().requestDisplayInAppMessage()

        UserActions.tap(UserActions.shownText(main.window.decorView, "Read more"))

        // the listener opens the app at its launcher with the link's destination, as a tapped push does
        var opened: Intent? = null
        AppUnderTest.waitFor { generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == SplashScreenActivity::class.java.name }?.also { opened = it } != null }
        val next = UserActions.follow(UserActions.start(opened!!), MainActivity::class.java)
        AppUnderTest.waitFor { generateSequence { shadowOf(next as Activity).nextStartedActivity }
            .any { it.action == Intent.ACTION_VIEW && it.dataString == "https://radio.test/page?app=true" } }
    }
}
