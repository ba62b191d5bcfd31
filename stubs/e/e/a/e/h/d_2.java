/* Stand-in for the shortened name e.e.a.e.h.d_2: Play services' OnCompleteListener; a = onComplete (i_2.b). */
package e.e.a.e.h;

public interface d_2<T> {
    void a(i_2<T> task);
}
