/*
 * Stand-in for the shortened name androidx.databinding.c_2: androidx.databinding.DataBinderMapper; extends it, with its
 * callers' member names: a = collectDependencies, b and c = getDataBinder for a view and for views. The callers give no
 * tag-to-layout or BR-id lookup, so getLayoutId answers 0 and convertBrIdToString null, as the runtime takes for
 * "unknown".
 */
package androidx.databinding;

import android.view.View;
import java.util.List;

public abstract class c_2 extends DataBinderMapper {
    public abstract List<DataBinderMapper> a();

    public abstract ViewDataBinding b(d_2 component, View view, int layoutId);

    public abstract ViewDataBinding c(d_2 component, View[] views, int layoutId);

    private static d_2 component(DataBindingComponent component) {
        return component == null || component instanceof d_2 ? (d_2) component : new d_2() {
        };
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return a();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return b(component(component), view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return c(component(component), views, layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
