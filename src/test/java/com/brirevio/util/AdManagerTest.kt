package com.brirevio.util

import android.view.View
import android.widget.FrameLayout
import com.brirevio.BrirevioApplication
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import com.brirevio.AppUnderTest
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J27: a banner as MainActivity places each AdEvent: one ad view for the tagged unit, hidden when no ad comes. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun bannerReplacesTheOldOneAndHidesWithoutAnAd() {
        AppUnderTest.start()
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        val container = FrameLayout(app).apply { addView(View(app)) }
        val request = PublisherAdRequest.Builder().addCustomTargeting("tag", listOf("app", "podcast")).build()

        app.appComponent.getAdManager().showBanner(container, null, null, AdSize.BANNER, request, listOf("Sports Talk"), true)

        assertEquals(1, container.childCount)
        val banner = container.getChildAt(0) as PublisherAdView
        assertEquals("/YOUR_NETWORK_CODE/NTL.RADIO.APP/SportsTalk", banner.adUnitId)
        AppUnderTest.waitFor { banner.visibility == View.GONE }
    }
}
