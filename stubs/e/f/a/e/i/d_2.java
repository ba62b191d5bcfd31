/* Stand-in for the shortened name e.f.a.e.i.d_2: Play services' OnCompleteListener; a = onComplete (i_2.b). */
package e.f.a.e.i;

public interface d_2<T> {
    void a(i_2<T> task);
}
