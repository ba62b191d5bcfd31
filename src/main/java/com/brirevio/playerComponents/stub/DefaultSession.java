package com.brirevio.playerComponents.stub;

import com.brirevio.playerComponents.BaseSession;

/**
 * Empty "no active playback" state.
 */
public final class DefaultSession extends BaseSession {
}
