/*
 * Stand-in for the Appboy SDK's com.appboy.support.AppboyLogger (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.support.BrazeLogger.
 */
package com.appboy.support

typealias AppboyLogger = com.braze.support.BrazeLogger
