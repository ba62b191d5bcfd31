/*
 * The rewind ("interactive") player screen that PlayerFragment2 adds for interactive stations: it
 * binds fragment_child_player_interactive to InteractivePlayerViewModel and turns the transport
 * buttons into the view model's session commands. The three arguments place the on-demand label,
 * the seek bar and the share icon as fractions of the screen height.
 */
package com.brirevio.ui.player.interactive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brirevio.databinding.BaseInteractivePlayerBinding

class InteractivePlayerFragment : Fragment() {

    companion object {
        const val DEMAND_POSITION = "demand_position"
        const val SEEK_BAR_POSITION = "seek_bar_position"
        const val SHARE_FRACTION = "share_fraction"

        @JvmStatic
        fun newInstance(demandPosition: Float, seekBarPosition: Float, shareFraction: Float) =
            InteractivePlayerFragment().apply {
                arguments = Bundle().apply {
                    putFloat(DEMAND_POSITION, demandPosition)
                    putFloat(SEEK_BAR_POSITION, seekBarPosition)
                    putFloat(SHARE_FRACTION, shareFraction)
                }
            }
    }

    lateinit var viewModel: InteractivePlayerViewModel
        private set
    private var binding: BaseInteractivePlayerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(InteractivePlayerViewModel::class.java)
        viewModel.init(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BaseInteractivePlayerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPresenter(viewModel.playerModel)
        binding.jumpBackwardButton.setOnClickListener { viewModel.requestRewind() }
        binding.jumpForwardButton.setOnClickListener { viewModel.requestSkipAhead() }
        binding.skipBackwardButton.setOnClickListener { viewModel.requestPreviousTrack() }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
