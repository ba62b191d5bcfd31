/*
 * Pairs count metadata with an image list, either possibly null.
 */
package com.brirevio.api.napster.models

data class NapsterImageResponse(
        val meta: NapsterMeta?,
        val images: List<NapsterImage>?
)
