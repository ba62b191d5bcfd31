/*
 * Runs after a location call's GMS task finishes. If the task succeeded, it copies that call's
 * checksPermission flag into the shared static locationPermitted and returns an empty successful
 * task. If it failed, it logs the failure, clears locationPermitted and hands the exception to the
 * owning task's onFailure, whose task is returned instead.
 */
package app.geofence;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ApiResultHandler<O> implements Continuation<O, Task<O>> {
  public final LocationManagerBase.LocationCallTask<?, O> task;

  public ApiResultHandler(LocationManagerBase.LocationCallTask<?, O> mTask) {
    task = mTask;
  }

  @Override
  public Task<O> then(Task<O> task) throws Exception {
    Task<O> retTask;
    try {
      task.getResult();
      LocationManagerBase.locationPermitted = this.task.checksPermission;
      retTask = Tasks.forResult(null);
    } catch (RuntimeExecutionException e) {
      LocationManagerBase.LOG.warn("ApiRequest failed:", e);
      LocationManagerBase.locationPermitted = false;
      retTask = this.task.onFailure(e);
    }
    return retTask;
  }
}
