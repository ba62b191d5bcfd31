/* Stand-in for the shortened name e.f.a.e.i.e_2: Play services' OnFailureListener; c = onFailure (i_2.d). */
package e.f.a.e.i;

public interface e_2 {
    void c(Exception exception);
}
