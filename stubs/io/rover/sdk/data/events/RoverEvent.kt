/*
 * Stand-in for the Rover SDK's event types (io.rover.sdk.data.events.RoverEvent), whose hosted
 * in-app experiences cannot be had here: the kinds of event an experience reports, each with the
 * experience, screen, block and poll option it concerns. The compiled app names the concrete
 * events by their shortened name j_2.
 */
package io.rover.sdk.data.events

import h.c.a.h.c.g_2 as Block

interface RoverEvent {
    val experience: Experience
    val campaignId: String?

    /** d() is the name under the shortened form. */
    class Experience(val id: String, val name: String) {
        fun d(): String = name
    }

    /** e() is the name under the shortened form. */
    class Screen(val id: String, val name: String) {
        fun e(): String = name
    }

    /** d() is the text under the shortened form. */
    class Option(val id: String, val text: String, val image: String?) {
        fun d(): String = text
    }

    interface OnScreen : RoverEvent {
        val screen: Screen
    }

    interface BlockTapped : OnScreen {
        val block: Block
    }

    interface ExperienceDismissed : RoverEvent
    interface ExperiencePresented : RoverEvent
    interface ExperienceViewed : RoverEvent {
        val duration: Int
    }

    interface PollAnswered : OnScreen {
        val block: Block
        val option: Option
    }

    interface ScreenDismissed : OnScreen
    interface ScreenPresented : OnScreen
    interface ScreenViewed : OnScreen {
        val duration: Int
    }
}
