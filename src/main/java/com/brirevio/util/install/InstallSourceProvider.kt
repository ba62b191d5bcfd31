/*
 * The installation sources that the first launch records and reports: a Branch link, or a direct
 * install.
 */
package com.brirevio.util.install

import com.brirevio.util.AppConstants

object InstallSourceProvider {
    fun branchSource(): String = AppConstants.TuneSources.TUNE_REF.getBranchSource()

    fun defaultSource(): String = AppConstants.TuneSources.TUNE_REF.getDirectSource()
}
