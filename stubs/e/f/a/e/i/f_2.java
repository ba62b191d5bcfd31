/* Stand-in for the shortened name e.f.a.e.i.f_2: Play services' OnSuccessListener (i_2.f). */
package e.f.a.e.i;

public interface f_2<T> {
    void onSuccess(T result);
}
