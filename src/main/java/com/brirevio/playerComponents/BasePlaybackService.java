/*
 * An empty abstract base with no members, so subclasses inherit nothing from it.
 */
package com.brirevio.playerComponents;

public abstract class BasePlaybackService {
}
