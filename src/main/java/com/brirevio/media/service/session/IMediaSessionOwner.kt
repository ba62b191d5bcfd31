/*
 * Exposes a readable and writable active flag and a release call for the owned session.
 */
package com.brirevio.media.service.session

interface IMediaSessionOwner {
    var isActive: Boolean

    fun release()
}
