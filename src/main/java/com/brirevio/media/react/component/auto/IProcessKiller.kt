/*
 * Lets the controller callback end the process on session release.
 */
package com.brirevio.media.react.component.auto

interface IProcessKiller {

    fun kill()
}
