/* Stand-in for the shortened name androidx.appcompat.widget.n_2: androidx.appcompat.widget.AppCompatRadioButton;
 * extends it. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class n_2 extends AppCompatRadioButton {
    public n_2(Context context) {
        super(context);
    }

    public n_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public n_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
