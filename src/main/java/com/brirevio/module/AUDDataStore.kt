/*
 * Declares this module's name as a constant private to this file.
 */
package com.brirevio.module

private const val moduleName = "AUDDataStore"
