/*
 * Shows a placeholder player screen whose play/pause and skip buttons are disabled, so only the
 * drop-down arrow stays active and asks the player listener (the host activity) to close the
 * player. The listener is held weakly and can only be given through the Companion factory. Views
 * are looked up through a map cache that is cleared when the view is destroyed.
 */
package com.brirevio.ui.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.ui.player.PlayerFragment.PlayerListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class PlayerEmptyFragment extends BaseFragment {
    /**
     * Set only by newInstance and not kept in the arguments Bundle; when it is null, or its
     * listener has been collected, arrow clicks do nothing.
     */
    private WeakReference<PlayerListener> delegateRef;
    public static final PlayerFragmentFactory Companion = new PlayerFragmentFactory();
    private HashMap viewCache;

    @Override
    protected int getActionBarType() {
        return 0;
    }

    private void disableButton(ImageButton button) {
        button.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_empty;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ImageButton imageButton2 = (ImageButton)findCachedView(R.id.player_play_pause_button);
        disableButton(imageButton2);
        ImageButton imageButton3 = (ImageButton)findCachedView(R.id.skip_forward_button);
        disableButton(imageButton3);
        ImageButton imageButton4 = (ImageButton)findCachedView(R.id.skip_backward_button);
        disableButton(imageButton4);
        ((ImageView)findCachedView(R.id.arrow_drop_down)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                WeakReference<PlayerListener> reference = PlayerEmptyFragment.this.delegateRef;
                if (reference != null) {
                    PlayerListener playerListener = reference.get();
                    if (playerListener != null) {
                        playerListener.closePlayer();
                    }
                }
            }
        });
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Lookups are cached per id; a null result from findViewById is stored too, but it reads
        // back as null, so that id is searched again on the next call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists, or after it is gone, there is no root, so null is returned
            // and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that views from a destroyed hierarchy are not handed back after the view is
        // recreated.
        clearViewCache();
    }

    public static final class PlayerFragmentFactory {
        private PlayerFragmentFactory() {
        }

        public final PlayerEmptyFragment newInstance(PlayerListener playerListener) {
            Bundle bundle = new Bundle();
            PlayerEmptyFragment playerEmptyFragment = new PlayerEmptyFragment();
            // A WeakReference means this fragment does not keep the listener alive.
            playerEmptyFragment.delegateRef = new WeakReference<>(playerListener);
            playerEmptyFragment.setArguments(bundle);
            return playerEmptyFragment;
        }
    }

}
