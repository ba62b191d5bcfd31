/*
 * Binds list items to a row view and keeps a checkable station row in step with the saved alarm
 * station. bind subscribes to the app event bus, wires the description, subtitle, image, title and
 * action views through the item's own bind methods, and sets click handlers. unbind resets those
 * views to defaults and drops the listener. A PauseEvent re-runs updateCheckState with
 * expectingEvent set, which is how a pause unchecks the saved station. The flag is cleared after
 * every check pass, so it applies to one pass only.
 */
package com.brirevio.ui.shared.adapter.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.ResourceIds;
import com.brirevio.event.BaseEvent;
import com.brirevio.event.EventBus;
import com.brirevio.event.PauseEvent;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListItemViewHolder extends BaseViewHolder {
    @NotNull
    private final AppPreferences prefs;
    @NotNull
    private final EventBus eventBus;
    private io.reactivex.disposables.SerialDisposable disposables;
    private Function1<? super BaseEvent, Unit> eventListener;
    /**
     * Set only by a PauseEvent, and cleared at the end of each updateCheckState pass and in
     * unbind.
     */
    private boolean expectingEvent;

    /**
     * Does nothing for items that are not CheckableStationItem. With saved id 42, a row for 42 is
     * checked on a normal bind. After a pause, a checked row for 42 is unchecked and the saved id
     * reset to -1, while a row for 7 is unchecked either way. A saved id of -1 unchecks every row.
     */
    private void updateCheckState(BaseListItem item) {
        CheckableStationItem checkableItem = !(item instanceof CheckableStationItem) ? null : (CheckableStationItem)item;
        if (checkableItem != null) {
            int selectedId = this.prefs.getAlarmSelectedStationId();
            if (selectedId == -1) {
                checkableItem.setChecked(false);
            } else if (checkableItem.isChecked() && selectedId == checkableItem.getStationId() && expectingEvent) {
                // after a pause event the checked saved station is unchecked and the saved id cleared
                checkableItem.setChecked(false);
                this.prefs.setAlarmSelectedStationId(-1);
            } else {
                checkableItem.setChecked(selectedId == checkableItem.getStationId());
            }

            this.expectingEvent = false;
            View itemView = this.itemView;
            // The action image is rebound so its appearance follows the new checked state.
            ImageView imageView = (ImageView)itemView.findViewById(ResourceIds.itemAction);
            if (imageView != null) {
                checkableItem.bindImage(this.getContext(), imageView);
            }
        }
    }

    @Override
    public void bind(@NotNull BaseListItem item) {
        super.bind(item);
        // A fresh listener is built on each bind so it captures the item this holder now shows.
        this.eventListener = new Function1<BaseEvent, Unit>() {
            @Override
            public Unit invoke(BaseEvent baseEvent) {
                onEvent(baseEvent);
                return Unit.INSTANCE;
            }

            public final void onEvent(@NotNull BaseEvent baseEvent) {
                if (baseEvent instanceof PauseEvent) {
                    expectingEvent = true;
                    updateCheckState(item);
                }

            }
        };
        io.reactivex.disposables.SerialDisposable disposables = this.disposables;
        io.reactivex.Observable<BaseEvent> events = this.eventBus.getEvents();
        Function1<? super BaseEvent, Unit> listener = this.eventListener;
        Object consumer = listener;
        // The listener was just assigned, so it is always wrapped in ActionConsumer before being
        // passed to events.subscribe.
        if (listener != null) {
            consumer = new ActionConsumer(listener);
        }

        // The value returned by events.subscribe is handed to disposables.set, and then the check state is
        // computed once for the newly bound item.
        disposables.set(events.subscribe((io.reactivex.functions.Consumer<BaseEvent>)consumer));
        this.updateCheckState(item);
        View itemView = this.itemView;
        // Each view is optional: a layout that lacks an id simply skips that binding.
        TextView imageTextView = (TextView)itemView.findViewById(ResourceIds.itemDescription);
        if (imageTextView != null) {
            item.bindDescription(this.getContext(), imageTextView);
        }

        imageTextView = (TextView)itemView.findViewById(ResourceIds.itemSubtitle);
        if (imageTextView != null) {
            item.bindSubtitle(this.getContext(), imageTextView);
        }

        ImageView imageView = (ImageView)itemView.findViewById(ResourceIds.itemImage);
        if (imageView != null) {
            item.loadImage(this.getContext(), imageView);
        }

        TextView imageDescView = (TextView)itemView.findViewById(ResourceIds.itemTitle);
        if (imageDescView != null) {
            item.bindTitle(this.getContext(), imageDescView);
        }

        ImageView imageActionView = (ImageView)itemView.findViewById(ResourceIds.itemAction);
        if (imageActionView != null) {
            item.bindImage(this.getContext(), imageActionView);
        }

        ConstraintLayout clickGroup = (ConstraintLayout)itemView.findViewById(ResourceIds.itemContainer);
        if (clickGroup != null) {
            // Taps on the container run the item's onPrimaryClick, while taps on the action image
            // below call onAttach.
            clickGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    item.onPrimaryClick(getContext());
                }
            });
        }

        ImageView actionView = (ImageView)itemView.findViewById(ResourceIds.itemAction);
        if (actionView != null) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    item.onAttach(getContext());
                }
            });
        }

    }

    @Override
    public void unbind() {
        super.unbind();
        // Clearing the flag stops a pause seen for the previous item from unchecking the next one.
        this.expectingEvent = false;
        View itemView = this.itemView;
        ImageView imageView = (ImageView)itemView.findViewById(ResourceIds.itemImage);
        if (imageView != null) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE. The image gets a white background
            // (-1), and both text views lose their text and compound drawables, so a reused row
            // starts from the same defaults.
            imageView.setVisibility(0);
        }

        imageView = (ImageView)itemView.findViewById(ResourceIds.itemImage);
        if (imageView != null) {
            imageView.setBackgroundColor(-1);
        }

        TextView textView = (TextView)itemView.findViewById(ResourceIds.itemDescription);
        if (textView != null) {
            textView.setVisibility(0);
        }

        textView = (TextView)itemView.findViewById(ResourceIds.itemDescription);
        if (textView != null) {
            textView.setText(null);
        }

        textView = (TextView)itemView.findViewById(ResourceIds.itemDescription);
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        textView = (TextView)itemView.findViewById(ResourceIds.itemSubtitle);
        if (textView != null) {
            textView.setVisibility(0);
        }

        textView = (TextView)itemView.findViewById(ResourceIds.itemSubtitle);
        if (textView != null) {
            textView.setText(null);
        }

        textView = (TextView)itemView.findViewById(ResourceIds.itemSubtitle);
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        textView = (TextView)itemView.findViewById(ResourceIds.itemTitle);
        if (textView != null) {
            textView.setVisibility(8);
        }

        imageView = (ImageView)itemView.findViewById(ResourceIds.itemImage);
        if (imageView != null) {
            imageView.setOnClickListener(null);
        }

        ConstraintLayout frameLayout = (ConstraintLayout)itemView.findViewById(ResourceIds.itemContainer);
        if (frameLayout != null) {
            frameLayout.setOnClickListener(null);
        }

        // Dropping the listener releases its reference to the item captured in bind.
        this.eventListener = null;
        this.disposables.set(null);
    }

    public ListItemViewHolder(@NotNull View itemView, @NotNull EventBus rxEventBus, @NotNull AppPreferences sharedPrefsManager) {
        super(itemView);
        this.eventBus = rxEventBus;
        this.prefs = sharedPrefsManager;
        this.disposables = new io.reactivex.disposables.SerialDisposable();
        // The main image view is disabled once, when the holder is created.
        ImageView backgroundView = (ImageView)itemView.findViewById(ResourceIds.itemImage);
        if (backgroundView != null) {
            backgroundView.setEnabled(false);
        }

    }
}
