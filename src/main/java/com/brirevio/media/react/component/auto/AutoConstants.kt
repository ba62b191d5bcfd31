package com.brirevio.media.react.component.auto

/**
 * Values shared between the native Auto code and the JS side.
 */
object AutoConstants {

    /**
     * Represents the error state of the android auto node.
     */
    val MEDIA_ID_ERROR = "ERROR_STATE_NODE"
}
