/* Stand-in for the shortened name e.f.a.e.i.i_2: Play services' Task (com.google.android.gms.tasks), holding a
 * served Task and handing on to it: b = addOnCompleteListener (d_2), d = addOnFailureListener (e_2),
 * f = addOnSuccessListener (f_2), l = getResult, m = getResult(exception type), o = isComplete, p = isSuccessful.
 * The served RuntimeExecutionException comes out as g_2. */
package e.f.a.e.i;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

public final class i_2<T> {
    private final Task<T> task;

    public i_2(Task<T> task) {
        this.task = task;
    }

    public i_2<T> b(final d_2<T> listener) {
        task.addOnCompleteListener(done -> listener.a(this));
        return this;
    }

    public i_2<T> d(final e_2 listener) {
        task.addOnFailureListener(listener::c);
        return this;
    }

    public i_2<T> f(final f_2<? super T> listener) {
        task.addOnSuccessListener(listener::onSuccess);
        return this;
    }

    public T l() {
        try {
            return task.getResult();
        } catch (RuntimeExecutionException e) {
            throw new g_2(e.getCause());
        }
    }

    public <X extends Throwable> T m(Class<X> type) throws X {
        try {
            return task.getResult(type);
        } catch (RuntimeExecutionException e) {
            throw new g_2(e.getCause());
        }
    }

    public boolean o() {
        return task.isComplete();
    }

    public boolean p() {
        return task.isSuccessful();
    }
}
