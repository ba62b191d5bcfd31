/*
 * The sign-in splash that AuthenticationActivity shows in its frame when it is launched from the splash screen:
 * fragment_login_splash bound to the activity's AuthenticationViewModel and that view model's ViewState (station name,
 * header image, play/pause icon), so its taps reach the view model.
 */
package com.brirevio.ui.authentication.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brirevio.databinding.LoginSplashBinding
import com.brirevio.ui.authentication.AuthenticationViewModel

class LoginSplashFragment : Fragment() {
    private val viewModel: AuthenticationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginSplashBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setListener(viewModel.viewState)
        return binding.root
    }

    companion object {
        fun newInstance(arguments: Bundle? = null) = LoginSplashFragment().apply { this.arguments = arguments }
    }
}
