/* Stand-in for the experience SDK's text poll's progress bar (not in the checkout): a plain view that the layout builders create
 * and hand to their builder; the SDK's drawing is not in the checkout. */
package ui.poll.option;

import android.content.Context;
import android.view.View;

public class BarView extends View {
    public BarView(Context context) {
        super(context);
    }
}
