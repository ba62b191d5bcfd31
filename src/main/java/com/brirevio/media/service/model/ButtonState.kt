/*
 * Lists the three states a control button can take: hidden, enabled or disabled.
 */
package com.brirevio.media.service.model

enum class ButtonState {
    Hidden,
    Enabled,
    Disabled
}
