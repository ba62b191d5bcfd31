package com.brirevio.network.goliath.events;

/**
 * Carries no data; its arrival alone signals that every page has loaded.
 */
public class StationFetchEvent {

	//posted to eventbus when all the calls
	//to goliath have succeeded
}
