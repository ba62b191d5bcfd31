/*
 * How the player notification looks: its channel and the icons of its buttons.
 */
package com.brirevio.model

import com.brirevio.R

class NotificationSettings(
    val channelId: String = "player",
    val channelName: String = "Player",
    val smallIcon: Int = R.drawable.ic_play_active,
    val playIcon: Int = R.drawable.btn_play_solid,
    val pauseIcon: Int = R.drawable.btn_pause_solid,
    val stopIcon: Int = R.drawable.btn_stop_solid,
    val previousIcon: Int = R.drawable.skip_backward_15,
    val nextIcon: Int = R.drawable.skip_forward_15
)
