/*
 * Fixed set of tab icons, each tied to a drawable resource; TabTemplate parcels them by constant
 * name.
 */
package com.brirevio.media.service.action.strategy.auto.dto

import androidx.annotation.DrawableRes

import com.brirevio.R

enum class TabIcon(@DrawableRes val resource: Int) {
    Home(R.drawable.ic_home),
    Recent(R.drawable.ic_recent),
    User(R.drawable.ic_user),
    Search(R.drawable.ic_search),
}
