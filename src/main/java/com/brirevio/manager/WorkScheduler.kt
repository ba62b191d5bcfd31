/*
 * Sets up WorkManager for the application process; BrirevioApplication.initWorkManager runs it
 * once at start-up, through the component's catalogService. A process that already has one keeps it.
 */
package com.brirevio.manager

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

class WorkScheduler(private val context: Context) {

    @Suppress("RestrictedApi")
    fun initialize() {
        if (WorkManagerImpl.getInstance() == null) {
            WorkManager.initialize(context, Configuration.Builder().build())
        }
    }
}
