/*
 * Holds one static, process-wide boolean that lock() sets and free() clears, logging each change;
 * click handlers read isLock() and skip their action while it is set.
 */
package com.brirevio.util;

import com.brirevio.Log;

/**
 * Global flag used to block click events while the lock is held.
 */
public class EventLock
{
	private static final String tag = "com.brirevio.util.EventLock";
	private static boolean isLock = false;
	
	public static boolean isLock()
	{
		return isLock;
	}
	
	public static void lock()
	{
		Log.i(tag, "---------lock-----------");
		isLock = true;
	}
	
	public static void free()
	{
		Log.i(tag, "---------free-----------");
		isLock = false;
	}
}
