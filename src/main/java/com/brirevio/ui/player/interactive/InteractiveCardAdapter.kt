/*
 * The rewind player's horizontal list of show cards. PlayerFragment2 creates it with itself and
 * its PlayerViewModel; PlayerBindingAdapters.setPlayerItems hands it the view model's cards. Each
 * row is a recycler_interactive_card_view binding that gets its card, its position, the player
 * state and the view model. CardViewHolder.reset puts a card faded by the side-card alpha back to
 * full opacity.
 */
package com.brirevio.ui.player.interactive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.databinding.InteractiveCardBinding
import com.brirevio.ui.player.PlayerViewModel
import java.util.ArrayList

class InteractiveCardAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PlayerViewModel
) : RecyclerView.Adapter<InteractiveCardAdapter.CardViewHolder>() {

    private var items: ArrayList<PlayerViewModel.InteractiveCardModel> = ArrayList()

    fun setItems(items: ArrayList<PlayerViewModel.InteractiveCardModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = InteractiveCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.lifecycleOwner = lifecycleOwner
        binding.setViewModel(viewModel)
        binding.setActionListener(viewModel.playerState)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.binding.setPosition(position)
        holder.binding.setListener(items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    class CardViewHolder(val binding: InteractiveCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun reset() {
            itemView.alpha = 1.0f
        }
    }
}
