/*
 * The rewind share sheet that the player and the details overlay open with
 * InteractiveShareSheet.newInstance().show(fragmentManager, tag). It lists the options of
 * InteractiveShareBottomSheetViewModel (current time, beginning of show) through
 * fragment_bottom_sheet and BottomSheetAdapter, shows the spinner while the share link is
 * requested (voidEvent), and opens the system chooser with the finished intent (shareIntentEvent);
 * InteractiveShareSelectorReceiver learns the chosen app through the chooser's IntentSender.
 */
package com.brirevio.ui.player.interactive

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirevio.R
import com.brirevio.databinding.FragmentBottomSheetBinding
import com.brirevio.util.shareSelectorBroadcastReceivers.InteractiveShareSelectorReceiver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InteractiveShareSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: InteractiveShareBottomSheetViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProviders.of(this).get(InteractiveShareBottomSheetViewModel::class.java)
        val binding = FragmentBottomSheetBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = BottomSheetAdapter(viewLifecycleOwner, viewModel)
        binding.detailLoadingSpinnerSheet.visibility = View.GONE
        binding.setViewModel(viewModel)

        viewModel.voidEvent.observe(viewLifecycleOwner, Observer {
            binding.detailLoadingSpinnerSheet.visibility = View.VISIBLE
        })
        viewModel.shareIntentEvent.observe(viewLifecycleOwner, Observer {
            binding.detailLoadingSpinnerSheet.visibility = View.GONE
            viewModel.getShareIntent().value?.let { startChooser(it) }
            dismissAllowingStateLoss()
        })
        viewModel.loadBottomSheetOptions()
        return binding.root
    }

    private fun startChooser(shareIntent: Intent) {
        val context = requireContext()
        val recvIntent = Intent(context, InteractiveShareSelectorReceiver::class.java)
        // The receiver reads the show and station extras that the view model put in the intent.
        recvIntent.putExtras(shareIntent)
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, recvIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.intent_rewind_share_title),
                pendingIntent.intentSender
            )
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): InteractiveShareSheet = InteractiveShareSheet()
    }
}
