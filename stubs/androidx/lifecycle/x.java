/* Stand-in for the shortened name androidx.lifecycle.x: androidx.lifecycle.MutableLiveData; extends it, with its
 * callers' member names: f = observe, m = setValue, j = postValue, e = getValue, g = observeForever,
 * k = removeObserver. */
package androidx.lifecycle;

public class x<T> extends MutableLiveData<T> {
    public x() {
        super();
    }

    public x(T value) {
        super(value);
    }

    public void f(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, observer);
    }

    /** observe is f under its own name, so a subclass's f (SingleLiveEvent's) also wraps the observers observe adds. */
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        f(owner, observer);
    }

    public void m(T value) {
        super.setValue(value);
    }

    /** setValue is m under its own name, so a subclass's m also sees the values postValue (j) delivers. */
    @Override
    public void setValue(T value) {
        m(value);
    }

    public void j(T value) {
        super.postValue(value);
    }

    public T e() {
        return super.getValue();
    }

    public void g(Observer<? super T> observer) {
        super.observeForever(observer);
    }

    public void k(Observer<? super T> observer) {
        super.removeObserver(observer);
    }
}
