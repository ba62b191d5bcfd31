/*
 * Wires the playback-speed sheet's close icon and its five speed buttons to a
 * PlaybackSpeedViewModel through the data binding framework. The constructor maps the inflated
 * view tree into a 12-slot array, hands the guidelines, radio group, scroll container, title and
 * root to the base class, keeps the icon and buttons itself, and then marks everything dirty.
 * setPresenter stores the model and sets a dirty bit. executeBindings later snapshots and clears
 * the bits under the object lock. When either bit is set, it binds one cached listener per action
 * to the model and installs it on its view. Each listener class forwards its click to one model
 * method.
 */
package com.brirevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.PlaybackSpeedViewModel;
import com.brirevio.ui.views.PlayerSpeedPillRadioButton;

public class PlaybackSpeedBinding extends BasePlaybackSpeedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each id-only view to its slot in the bindings array. Slots 7–11 come from here, which
   * leaves slots 0–6 for the root, the icon and the five buttons that the constructor reads.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.startGuideline, 7);
    sViewsWithIds.put(R.id.endGuideline, 8);
    sViewsWithIds.put(R.id.title_playback_speed_textview, 9);
    sViewsWithIds.put(R.id.playback_speed_radiogroup_scroll_container, 10);
    sViewsWithIds.put(R.id.playback_speed_radiogroup, 11);
  }
  // views
  @NonNull
  private final ImageView iconView;
  @NonNull
  private final PlayerSpeedPillRadioButton speed08Button;
  @NonNull
  private final PlayerSpeedPillRadioButton speed10Button;
  @NonNull
  private final PlayerSpeedPillRadioButton speed12Button;
  @NonNull
  private final PlayerSpeedPillRadioButton speed15Button;
  @NonNull
  private final PlayerSpeedPillRadioButton speed20Button;
  // cached click listeners
  private PlayerSpeed12ClickListener speed12Listener;
  /**
   * Each cached listener is created on the first pass that has a presenter and is reused on later
   * passes. A rebind only swaps the model it calls.
   */
  private PlayerSpeedIconClickListener iconListener;
  private PlayerSpeed08ClickListener speed08Listener;
  private PlayerSpeed20ClickListener speed20Listener;
  private PlayerSpeed10ClickListener speed10Listener;
  private PlayerSpeed15ClickListener speed15Listener;

  public PlaybackSpeedBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills a 12-element array (slots 0–11). The private constructor
    // casts each slot to a fixed view type, so the layout must put the expected view type in every
    // slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private PlaybackSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local observable fields is why onFieldChange has nothing to handle. The root (slot
    // 0) and slots 7–11 go to the base class in the order its constructor expects.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.widget.RadioGroup) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.HorizontalScrollView) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.TextView) bindings[9]
        );
    this.iconView = (android.widget.ImageView) bindings[1];
    // Clearing the tag after mapping leaves the icon's tag free for other uses.
    this.iconView.setTag(null);
    this.speed08Button = (com.brirevio.ui.views.PlayerSpeedPillRadioButton) bindings[2];
    // Each speed button's tag is replaced with its speed as a string ("0.8" through "2.0"). The
    // View that onClick passes to the model therefore carries that string as its tag.
    this.speed08Button.setTag("0.8");
    this.speed10Button = (com.brirevio.ui.views.PlayerSpeedPillRadioButton) bindings[3];
    this.speed10Button.setTag("1.0");
    this.speed12Button = (com.brirevio.ui.views.PlayerSpeedPillRadioButton) bindings[4];
    this.speed12Button.setTag("1.2");
    this.speed15Button = (com.brirevio.ui.views.PlayerSpeedPillRadioButton) bindings[5];
    this.speed15Button.setTag("1.5");
    this.speed20Button = (com.brirevio.ui.views.PlayerSpeedPillRadioButton) bindings[6];
    this.speed20Button.setTag("2.0");
    // rootLayout is the base-class field filled from slot 0.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll sets bit 0x2 and requests a rebind, so listeners are applied on the first pass
    // even before setPresenter. With no presenter, every view's listener is set to null on that
    // pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings still has work: 0x1 comes from setPresenter and 0x2
        // from invalidateAll. The read happens under the same lock that the setters use.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough, because bit 0x2 alone makes executeBindings
        // refresh every listener. A pending 0x1 would add nothing.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never request a rebind here.
    return false;
  }

  @Override
  public void setPresenter(@Nullable PlaybackSpeedViewModel Presenter) {
    // A null presenter is accepted. The next pass then removes the click listener from every view.
    this.mPresenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // After notifying observers of the property change, the rebind is only requested here and runs
    // later in executeBindings.
    notifyPropertyChanged(107);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A setPresenter that arrives during binding
    // therefore sets a fresh bit and schedules another pass instead of being erased.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The presenter is read once into a local, so all six listeners in this pass bind to the same
    // model.
    PlaybackSpeedViewModel Presenter = mPresenter;
    // All six locals start null. They stay null when the presenter is null, and that null is then
    // installed, removing any earlier listener.
    PlayerSpeed12ClickListener androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedThreeClickAndroidViewViewOnClickListener = null;
    PlayerSpeedIconClickListener androidComBrirevioUiPlayerPlaybackSpeedViewModelOnDoneClickAndroidViewViewOnClickListener = null;
    PlayerSpeed08ClickListener androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedOneClickAndroidViewViewOnClickListener = null;
    PlayerSpeed20ClickListener androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFiveClickAndroidViewViewOnClickListener = null;
    PlayerSpeed10ClickListener androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedTwoClickAndroidViewViewOnClickListener = null;
    PlayerSpeed15ClickListener androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFourClickAndroidViewViewOnClickListener = null;

    // Mask 0x3 covers both the presenter bit and the invalidate bit. Example: the constructor
    // leaves 0x2, and setPresenter(vm) adds 0x1 before the first pass. The snapshot is then 0x3,
    // and one pass binds all six listeners to vm.
    if ((dirtyFlags & 0x3L) != 0) {
          if ((dirtyFlags & 0x3L) != 0) {
                if (Presenter != null) {
                    // read Presenter::onSpeedThreeClick
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedThreeClickAndroidViewViewOnClickListener = (speed12Listener == null) ? (speed12Listener = new PlayerSpeed12ClickListener()) : speed12Listener;
                    // bind stores the model and returns the same instance here, because the model
                    // is non-null. The cached listener is therefore installed as is.
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedThreeClickAndroidViewViewOnClickListener = androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedThreeClickAndroidViewViewOnClickListener.bind(Presenter);
                }
          }
          if ((dirtyFlags & 0x3L) != 0) {
                if (Presenter != null) {
                    // read Presenter::onDoneClick
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnDoneClickAndroidViewViewOnClickListener = (iconListener == null) ? (iconListener = new PlayerSpeedIconClickListener()) : iconListener;
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnDoneClickAndroidViewViewOnClickListener = androidComBrirevioUiPlayerPlaybackSpeedViewModelOnDoneClickAndroidViewViewOnClickListener.bind(Presenter);
                }
          }
          if ((dirtyFlags & 0x3L) != 0) {
                if (Presenter != null) {
                    // read Presenter::onSpeedOneClick
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedOneClickAndroidViewViewOnClickListener = (speed08Listener == null) ? (speed08Listener = new PlayerSpeed08ClickListener()) : speed08Listener;
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedOneClickAndroidViewViewOnClickListener = androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedOneClickAndroidViewViewOnClickListener.bind(Presenter);
                }
          }
          if ((dirtyFlags & 0x3L) != 0) {
                if (Presenter != null) {
                    // read Presenter::onSpeedFiveClick
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFiveClickAndroidViewViewOnClickListener = (speed20Listener == null) ? (speed20Listener = new PlayerSpeed20ClickListener()) : speed20Listener;
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFiveClickAndroidViewViewOnClickListener = androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFiveClickAndroidViewViewOnClickListener.bind(Presenter);
                }
          }
          if ((dirtyFlags & 0x3L) != 0) {
                if (Presenter != null) {
                    // read Presenter::onSpeedTwoClick
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedTwoClickAndroidViewViewOnClickListener = (speed10Listener == null) ? (speed10Listener = new PlayerSpeed10ClickListener()) : speed10Listener;
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedTwoClickAndroidViewViewOnClickListener = androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedTwoClickAndroidViewViewOnClickListener.bind(Presenter);
                }
          }
          if ((dirtyFlags & 0x3L) != 0) {
                if (Presenter != null) {
                    // read Presenter::onSpeedFourClick
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFourClickAndroidViewViewOnClickListener = (speed15Listener == null) ? (speed15Listener = new PlayerSpeed15ClickListener()) : speed15Listener;
                    androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFourClickAndroidViewViewOnClickListener = androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFourClickAndroidViewViewOnClickListener.bind(Presenter);
                }
          }
    }
    // Runs on every dirty pass, so a null presenter clears the listeners just as a non-null one
    // sets them.
    if ((dirtyFlags & 0x3L) != 0) {
        this.iconView.setOnClickListener(androidComBrirevioUiPlayerPlaybackSpeedViewModelOnDoneClickAndroidViewViewOnClickListener);
        this.speed08Button.setOnClickListener(androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedOneClickAndroidViewViewOnClickListener);
        this.speed10Button.setOnClickListener(androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedTwoClickAndroidViewViewOnClickListener);
        this.speed12Button.setOnClickListener(androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedThreeClickAndroidViewViewOnClickListener);
        this.speed15Button.setOnClickListener(androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFourClickAndroidViewViewOnClickListener);
        this.speed20Button.setOnClickListener(androidComBrirevioUiPlayerPlaybackSpeedViewModelOnSpeedFiveClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class PlayerSpeedIconClickListener implements android.view.View.OnClickListener{
      private PlaybackSpeedViewModel value;
      /**
       * Returns null for a null model, so the view gets no listener at all instead of this
       * instance. Otherwise it returns this cached instance.
       */
      public PlayerSpeedIconClickListener bind(PlaybackSpeedViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          // Forwards the clicked view unchanged to the model that the last bind stored.
          this.value.onDoneClick(arg0); 
      }
  }
  /**
   * Installed on the button tagged "0.8" and forwards to onSpeedOneClick. The buttons tagged
   * "1.0", "1.2", "1.5" and "2.0" use the next four classes, which forward to onSpeedTwoClick
   * through onSpeedFiveClick in that order.
   */
  public static class PlayerSpeed08ClickListener implements android.view.View.OnClickListener{
      private PlaybackSpeedViewModel value;
      public PlayerSpeed08ClickListener bind(PlaybackSpeedViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onSpeedOneClick(arg0); 
      }
  }
  public static class PlayerSpeed10ClickListener implements android.view.View.OnClickListener{
      private PlaybackSpeedViewModel value;
      public PlayerSpeed10ClickListener bind(PlaybackSpeedViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onSpeedTwoClick(arg0); 
      }
  }
  public static class PlayerSpeed12ClickListener implements android.view.View.OnClickListener{
      private PlaybackSpeedViewModel value;
      public PlayerSpeed12ClickListener bind(PlaybackSpeedViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onSpeedThreeClick(arg0); 
      }
  }
  public static class PlayerSpeed15ClickListener implements android.view.View.OnClickListener{
      private PlaybackSpeedViewModel value;
      public PlayerSpeed15ClickListener bind(PlaybackSpeedViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onSpeedFourClick(arg0); 
      }
  }
  public static class PlayerSpeed20ClickListener implements android.view.View.OnClickListener{
      private PlaybackSpeedViewModel value;
      public PlayerSpeed20ClickListener bind(PlaybackSpeedViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onSpeedFiveClick(arg0); 
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Presenter
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (107 == variableId) {
      setPresenter((PlaybackSpeedViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
