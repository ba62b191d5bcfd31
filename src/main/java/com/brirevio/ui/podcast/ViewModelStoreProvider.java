/*
 * Supplies the hosting activity's ViewModelStore as a Kotlin Function0, so a view model created
 * lazily from a fragment is kept in, and shared through, that activity. invoke runs when the lazy
 * is first read and, through requireActivity, throws IllegalStateException if the fragment is not
 * attached.
 */
package com.brirevio.ui.podcast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        ComponentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
