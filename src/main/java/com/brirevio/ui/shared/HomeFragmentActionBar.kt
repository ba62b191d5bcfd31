/*
 * Gives BaseActionBar the home action bar layout and disposes a shared set of subscriptions once
 * the view leaves the window.
 */
package com.brirevio.ui.shared

import android.content.Context
import android.util.AttributeSet
import com.brirevio.R

class HomeFragmentActionBar: BaseActionBar {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun getLayoutResource(): Int {
        return R.layout.action_bar_home
    }

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A disposed composite disposes anything added to it later, so it cannot be reused after
        // detach.
        disposables.dispose()
    }
}
