/*
 * Resolves the default share-error string through the view model and hands it to its logEvent via
 * m.
 */
package com.brirevio.ui.main

import com.brirevio.R
import com.brirevio.util.extensions.getString2

internal fun validateRewindShareCoroutine(mainViewModel: MainViewModel) {
    mainViewModel.getLogEvent().setValue(mainViewModel.getString2(R.string.share_default_error))
}
