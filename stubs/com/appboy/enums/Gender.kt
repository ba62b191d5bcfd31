/*
 * Stand-in for the Appboy SDK's com.appboy.enums.Gender (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.enums.Gender.
 */
package com.appboy.enums

typealias Gender = com.braze.enums.Gender
