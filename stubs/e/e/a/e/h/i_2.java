/* Stand-in for the shortened name e.e.a.e.h.i_2: Play services' Task under the other version's shortened name,
 * holding a served Task and handing on to it: b = addOnCompleteListener (d_2), m = getResult, p = isComplete,
 * q = isSuccessful. */
package e.e.a.e.h;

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

    public T m() {
        return task.getResult();
    }

    public boolean p() {
        return task.isComplete();
    }

    public boolean q() {
        return task.isSuccessful();
    }
}
