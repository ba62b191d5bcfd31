/*
 * Declares the data binding base for a tutorial overlay of five steps. Each step is made of a
 * guideline, a card, a title and a text view, and start and end guidelines are shared by all
 * steps. A concrete subclass fills these final fields through the constructor and implements the
 * two setters that supply the tutorial view model and the current overlay state. inflate delegates
 * to ViewDataBinding.inflateInternal, which creates the layout and returns the matching generated
 * subclass.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.interactive.InteractivePlayerViewModel2;

public abstract class InteractiveTutorialBinding extends ViewDataBinding {

  /**
   * Holds the view model for the subclass's binding expressions, and is null until the subclass
   * stores one.
   */
  protected InteractivePlayerViewModel2 mTutorial;

  /**
   * Kept apart from mTutorial, so the step and the view model are supplied by separate calls.
   */
  protected InteractivePlayerViewModel2.PlayerOverlayState mTutorialStep;

  public final Guideline step1Guideline;

  public final androidx.cardview.widget.CardView step1Card;

  public final TextView step1Title;

  public final TextView step1Text;

  public final Guideline step2Guideline;

  public final androidx.cardview.widget.CardView step2Card;

  public final TextView step2Title;

  public final TextView step2Text;

  public final Guideline step3Guideline;

  public final androidx.cardview.widget.CardView step3Card;

  public final TextView step3Title;

  public final TextView step3Text;

  public final Guideline step4Guideline;

  public final androidx.cardview.widget.CardView step4Card;

  public final TextView step4Title;

  public final TextView step4Text;

  public final Guideline step5Guideline;

  public final androidx.cardview.widget.CardView step5Card;

  public final TextView step5Title;

  public final TextView step5Text;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects the subclass tracks. The view
   * arguments are stored unchanged as public fields.
   */
  protected InteractiveTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline step1Guideline, androidx.cardview.widget.CardView step1Card, TextView step1Title,
      TextView step1Text, Guideline step2Guideline, androidx.cardview.widget.CardView step2Card,
      TextView step2Title, TextView step2Text, Guideline step3Guideline,
      androidx.cardview.widget.CardView step3Card, TextView step3Title, TextView step3Text,
      Guideline step4Guideline, androidx.cardview.widget.CardView step4Card, TextView step4Title,
      TextView step4Text, Guideline step5Guideline, androidx.cardview.widget.CardView step5Card,
      TextView step5Title, TextView step5Text, Guideline startGuideline, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.step1Guideline = step1Guideline;
    this.step1Card = step1Card;
    this.step1Title = step1Title;
    this.step1Text = step1Text;
    this.step2Guideline = step2Guideline;
    this.step2Card = step2Card;
    this.step2Title = step2Title;
    this.step2Text = step2Text;
    this.step3Guideline = step3Guideline;
    this.step3Card = step3Card;
    this.step3Title = step3Title;
    this.step3Text = step3Text;
    this.step4Guideline = step4Guideline;
    this.step4Card = step4Card;
    this.step4Title = step4Title;
    this.step4Text = step4Text;
    this.step5Guideline = step5Guideline;
    this.step5Card = step5Card;
    this.step5Title = step5Title;
    this.step5Text = step5Text;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  public abstract void setTutorial(InteractivePlayerViewModel2 tutorial);

  public abstract void setTutorialStep(InteractivePlayerViewModel2.PlayerOverlayState tutorialStep);

  public static InteractiveTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InteractiveTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Serves callers that pass their own component. inflateInternal inflates the layout and
    // attaches it to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_interactive_tutorial, root, attachToRoot, component);
  }
}
