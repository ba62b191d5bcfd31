/* Stand-in for the experience SDK's block background drawable (not in the checkout): a plain colour fill. */
package app.core.ui.widget.poll.drawable.background;

import android.graphics.drawable.ColorDrawable;

public class BackgroundDrawable extends ColorDrawable {
}
