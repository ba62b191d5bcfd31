/*
 * The names under which the view models reach the media connection and string resources.
 */
@file:JvmName("ViewModelExtensions")

package com.brirevio.util.extensions

import androidx.lifecycle.AndroidViewModel
import com.brirevio.manager.MediaPlayerController

fun AndroidViewModel.getViewModelMediaConnectionManager(): MediaPlayerController = getMediaConnectionManager()

/* Java callers reach both forms through the extension's static method of the same signature. */
@JvmName("getViewModelMediaConnectionManagerOf")
fun getViewModelMediaConnectionManager(targetViewModel: AndroidViewModel): MediaPlayerController =
    targetViewModel.getMediaConnectionManager()

fun AndroidViewModel.getString2(resId: Int): String = getString(resId)

@JvmName("getString2Of")
fun getString2(viewModel: AndroidViewModel, resId: Int): String = viewModel.getString(resId)
