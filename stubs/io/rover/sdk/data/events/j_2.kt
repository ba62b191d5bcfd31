/*
 * Stand-in for the shortened name io.rover.sdk.data.events.j_2: the Rover SDK's event class as the
 * compiled app names it (the SDK's hosted experiences cannot be had here). Each nested class is one
 * kind of RoverEvent, with the short accessors the app's event router calls.
 */
package io.rover.sdk.data.events

import io.rover.sdk.data.events.RoverEvent.Experience
import io.rover.sdk.data.events.RoverEvent.Option
import io.rover.sdk.data.events.RoverEvent.Screen
import h.c.a.h.c.g_2 as Block

abstract class j_2 : RoverEvent {
    /** A tap on a block; b() is the block. */
    class b_2(override val experience: Experience, override val screen: Screen, override val block: Block,
              override val campaignId: String?) : j_2(), RoverEvent.BlockTapped {
        fun b(): Block = block
    }

    class d_2(override val experience: Experience, override val campaignId: String?) : j_2(), RoverEvent.ExperienceDismissed

    class e_2(override val experience: Experience, override val campaignId: String?) : j_2(), RoverEvent.ExperiencePresented

    class f_2(override val experience: Experience, override val duration: Int, override val campaignId: String?) :
        j_2(), RoverEvent.ExperienceViewed

    /** A poll answer; e() is the chosen option. */
    class g_2(override val experience: Experience, override val screen: Screen, override val block: Block,
              override val option: Option, override val campaignId: String?) : j_2(), RoverEvent.PollAnswered {
        fun e(): Option = option
    }

    class h_2(override val experience: Experience, override val screen: Screen, override val campaignId: String?) :
        j_2(), RoverEvent.ScreenDismissed

    /** A screen viewed; c() is the experience and d() the screen. */
    class i_2(override val experience: Experience, override val screen: Screen, override val duration: Int,
              override val campaignId: String?) : j_2(), RoverEvent.ScreenViewed {
        fun c(): Experience = experience
        fun d(): Screen = screen
    }

    class j_3(override val experience: Experience, override val screen: Screen, override val campaignId: String?) :
        j_2(), RoverEvent.ScreenPresented
}
