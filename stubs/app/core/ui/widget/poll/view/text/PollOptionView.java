/* Stand-in for the experience SDK's text poll's option view (not in the checkout): a plain view that the layout builders create
 * and hand to their builder; the SDK's drawing is not in the checkout. */
package app.core.ui.widget.poll.view.text;

import android.content.Context;
import android.widget.RelativeLayout;

public class PollOptionView extends RelativeLayout {
    public PollOptionView(Context context) {
        super(context);
    }
}
