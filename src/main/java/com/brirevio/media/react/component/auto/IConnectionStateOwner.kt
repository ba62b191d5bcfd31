/*
 * Lets the controller callback read and change the component's connection flag.
 */
package com.brirevio.media.react.component.auto

interface IConnectionStateOwner {

    val connectionState: Boolean

    fun updateConnectionState(state: Boolean)
}
