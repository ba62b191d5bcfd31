/*
 * Character cap for button and text view labels in click reports.
 */
package com.conviva.instrumentation.tracker

const val DEFAULT_TEXT_LIMIT = 1024
