/* Stand-in for the shortened name c.z.a: androidx.viewbinding.ViewBinding, whose getRoot its implementations name `b`;
 * extends it. */
package c.z;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public interface a extends ViewBinding {
    View b();

    @Override
    default View getRoot() {
        return b();
    }
}
