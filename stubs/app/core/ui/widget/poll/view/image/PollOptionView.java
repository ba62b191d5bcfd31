/* Stand-in for the experience SDK's image poll's option view (not in the checkout): a plain view that the layout builders create
 * and hand to their builder; the SDK's drawing is not in the checkout. */
package app.core.ui.widget.poll.view.image;

import android.content.Context;
import android.widget.FrameLayout;

public class PollOptionView extends FrameLayout {
    public PollOptionView(Context context) {
        super(context);
    }
}
