/* Stand-in for the shortened name androidx.fragment.app.s: androidx.fragment.app.FragmentStatePagerAdapter; extends it. */
package androidx.fragment.app;

public abstract class s extends FragmentStatePagerAdapter {
    public s(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
