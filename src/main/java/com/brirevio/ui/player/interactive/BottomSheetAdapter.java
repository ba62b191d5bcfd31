/*
 * Shows a list of share-sheet entries through data binding. Each row's binding gets the shared
 * share view model and the lifecycle owner, so observable values in the row layout update while
 * that owner is active. The list starts empty, and setItems only replaces the reference without
 * signalling any change itself.
 */
package com.brirevio.ui.player.interactive;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.databinding.RecyclerBottomSheetBinding;

import java.util.ArrayList;

public final class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.BottomSheetViewHolder> {
   /**
    * Holds the most recently inflated row binding and is overwritten on every onCreateViewHolder.
    */
   public RecyclerBottomSheetBinding binding;
   private LifecycleOwner lifecycleOwner;
   private ArrayList<InteractiveShareBottomSheetViewModel.BottomSheetOption> items;
   private InteractiveShareBottomSheetViewModel viewModel;

   public BottomSheetAdapter(LifecycleOwner lifecycleOwner, InteractiveShareBottomSheetViewModel viewModel) {
      super();
      this.lifecycleOwner = lifecycleOwner;
      this.viewModel = viewModel;
      this.items = new ArrayList();
   }

   private final void bindBinding(RecyclerBottomSheetBinding binding) {
      binding.setSheet(this.viewModel);
      // Without a lifecycle owner, LiveData expressions in the row layout would not update.
      binding.setLifecycleOwner(this.lifecycleOwner);
      this.binding = binding;
   }

   @Override
   public void onBindViewHolder(BottomSheetViewHolder holder, int position) {
      RecyclerBottomSheetBinding holderBinding = holder.binding;
      holderBinding.setSheetItem(this.items.get(position));
      // Binds immediately so the row shows its new item in this layout pass rather than on a later
      // frame.
      holderBinding.executePendingBindings();
   }

   @Override
   public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      RecyclerBottomSheetBinding created = RecyclerBottomSheetBinding.inflate(inflater, parent, false);
      this.bindBinding(created);
      return new BottomSheetViewHolder(created);
   }

   public final void setItems(ArrayList<InteractiveShareBottomSheetViewModel.BottomSheetOption> items) {
      // The adapter keeps the caller's list itself, so later changes to that list show up in
      // getItemCount and binding.
      this.items = items;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public static final class BottomSheetViewHolder extends RecyclerView.ViewHolder {
      final RecyclerBottomSheetBinding binding;

      public BottomSheetViewHolder(RecyclerBottomSheetBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
