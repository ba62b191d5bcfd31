/*
 * Gives view models a runBackground helper that launches a suspend task in viewModelScope on the
 * background dispatcher, IO by default. The task is therefore cancelled when the ViewModel is
 * cleared.
 */
package com.brirevio.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class BaseViewModel(
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    protected fun runBackground(task: suspend () -> Unit) {
        viewModelScope.launchWithLog(backgroundDispatcher) {
            task()
        }
    }

}
