/* Stand-in for the experience SDK's voting indicator bar (not in the checkout): a plain view that the layout builders create
 * and hand to their builder; the SDK's drawing is not in the checkout. */
package app.ui.poll.view;

import android.content.Context;
import android.view.View;

public class VotingIndicatorBar extends View {
    public VotingIndicatorBar(Context context) {
        super(context);
    }
}
