/*
 * Turns a TooltipModel into view state and forwards clicks to the listener. Setters and
 * model-change callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings later
 * snapshots and clears those bits under the object lock, calls only the model getters whose bits
 * are set, and writes the matching views. Clicks on the root layout go through an ItemClickAdapter
 * into onItemClick, which reads the current listener and model at that moment.
 */
package com.brirevio.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirevio.ui.click.ItemClickAdapter;
import com.brirevio.ui.player.PlayerBindingAdapters;
import com.brirevio.ui.player.shared.TooltipModel;
import com.brirevio.ui.player.shared.TooltipView;

public class TooltipBindingImpl extends TooltipBinding implements com.brirevio.ui.click.ItemClickAdapter.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Dirty bits: 0x1 model replaced or wholly changed, 0x2 listener, 0x4/0x8/0x10/0x20 single
     * model fields, 0x40 full invalidate. Starting at -1 marks everything pending until the
     * constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public TooltipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Slot indices come from mapBindings: 0 card, 1 root ConstraintLayout, 2 footer, 3 subtitle, 4
     * title. The 1 passed to super allows one observed local field, used for the model.
     */
    private TooltipBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (CardView) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // onItemClick ignores its int argument, so every click takes the same path whatever number
        // is given here.
        this.clickListener = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x40 falls inside every view mask in executeBindings, so
            // the next pass rewrites all views and reattaches the click listener regardless of
            // earlier bits.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPlayerChange((TooltipModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each recognised field id sets one bit so only its views refresh: 80 sets 0x4 (background),
     * 103 sets 0x8 (footer), 98 sets 0x10 (subtitle), 27 sets 0x20 (title), and 0 sets 0x1, which
     * every model mask includes. Unknown ids return false and mark nothing.
     */
    private boolean onPlayerChange(TooltipModel Player, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayer(@Nullable TooltipModel Player) {
        // Moves observation to the new model under local field 0, so its later changes arrive
        // through onFieldChange; passing null stops observing.
        updateRegistration(0, Player);
        this.player = Player;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable TooltipView.OnTooltipClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // No mask in executeBindings tests 0x2, so a new listener changes no view; onItemClick
            // reads the field when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so bits set while this pass runs survive for the next
            // pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int playerIdVisibility = 0;
        java.lang.String playerId = null;
        String playerSubtitle = null;
        TooltipModel player = this.player;
        int playerVariantRes = 0;
        java.lang.String playerText = null;

        // 0x7d is every bit except 0x2, so a listener-only change skips all model reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            if (((dirtyFlags & 0x61L) != 0) && (player != null)) {
                playerSubtitle = player.getConfirmationText();
            }
            if (((dirtyFlags & 0x45L) != 0) && (player != null)) {
                playerVariantRes = player.getDisplayType();
            }
            if (((dirtyFlags & 0x51L) != 0) && (player != null)) {
                // read player.text
                playerText = player.getText();
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (player != null) {
                    // read player.id
                    playerId = player.getId();
                }

                // read !TextUtils.isEmpty(player.id)
                boolean playerIdBoolean = !TextUtils.isEmpty(playerId);
                if ((dirtyFlags & 0x49L) != 0) {
                    if (playerIdBoolean) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read !TextUtils.isEmpty(player.id) ? View.VISIBLE : View.GONE
                playerIdVisibility = ((playerIdBoolean) ? (0) : (8));
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, playerSubtitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, playerText);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, playerId);
            this.footerText.setVisibility(playerIdVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only a full invalidate reattaches the listener; the listener object never changes,
            // so the pass triggered by the constructor is enough.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            PlayerBindingAdapters.setBackgroundResId(this.rootLayout, playerVariantRes);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        TooltipView.OnTooltipClickListener listener = this.listener;
        TooltipModel player = this.player;
        // (listener) != null && (player) != null
        boolean playerJavaLangObjectNull = false;
        // (player) != null
        boolean playerJavaLangObjectNullPlayer = false;
        // (listener) != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener != null);


        playerJavaLangObjectNullPlayer = (player != null);
        playerJavaLangObjectNull = ((listenerJavaLangObjectNull) && (playerJavaLangObjectNullPlayer));
        // A click with either the listener or the model missing is dropped; otherwise the model's
        // priority is forwarded with the clicked view.
        if (playerJavaLangObjectNull) {
            listener.onTooltipClicked(view, player.getPriority());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (105 == variableId) {
            setPlayer((TooltipModel) variable);
        } else if (107 == variableId) {
            setListener((TooltipView.OnTooltipClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
