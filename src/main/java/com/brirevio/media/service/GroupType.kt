/*
 * Defines list and grid group layouts, each with an integer flag.
 */
package com.brirevio.media.service

enum class GroupType(
  val flag: Int
) {
  LIST(1),
  GRID(2)
}
