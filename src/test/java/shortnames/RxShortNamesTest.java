package shortnames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.exceptions.UndeliverableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;

/** RxJava 2 under its shortened names (h.b.*): chains built through them run on RxJava and deliver. */
public class RxShortNamesTest {

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    /** The shape of BrirevioApplication's rebuild: fromCallable, flatMapIterable, reduce, subscribeOn(io), subscribe. */
    @Test
    public void chainDeliversReducedValueOnIoThread() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        final AtomicReference<String> thread = new AtomicReference<>();
        final h.b.v.b_2 disposables = new h.b.v.b_2();
        h.b.l_2.t(() -> Arrays.asList(1, 2, 3))
                .r((h.b.x.e_2<List<Integer>, Iterable<Integer>>) list -> list)
                .B(new ArrayList<Integer>(), (h.b.x.b_2<ArrayList<Integer>, Integer, ArrayList<Integer>>) (acc, item) -> {
                    acc.add(item * 10);
                    return acc;
                })
                .r(h.b.b0.a.c())
                .a(new h.b.r<ArrayList<Integer>>() {
                    @Override
                    public void a(Throwable error) {
                        result.set(error);
                        done.countDown();
                    }

                    @Override
                    public void b(h.b.v.c_2 disposable) {
                        disposables.b(disposable);
                    }

                    @Override
                    public void onSuccess(ArrayList<Integer> value) {
                        thread.set(Thread.currentThread().getName());
                        result.set(value);
                        done.countDown();
                    }
                });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(10, 20, 30), result.get());
        assertTrue(thread.get(), thread.get().startsWith("RxCachedThreadScheduler"));
    }

    /** A Single-shaped l_2 (flatMapSingle, then the one-result observer n_2) hands its error to a(). */
    @Test
    public void singleResultObserverGetsTheError() {
        final AtomicReference<Object> seen = new AtomicReference<>();
        h.b.l_2.t(() -> "page")
                .f((h.b.t.e_2<String, h.b.p<String>>) page -> {
                    throw new IllegalStateException("no " + page);
                })
                .a(new h.b.n_2<String>() {
                    @Override
                    public void a(Throwable error) {
                        seen.set(error.getMessage());
                    }

                    @Override
                    public void onSuccess(String value) {
                        seen.set(value);
                    }
                });
        assertEquals("no page", seen.get());
    }

    /** The error handler is handed an undeliverable error as h.b.w.f_2, the type that BrirevioApplication unwraps. */
    @Test
    public void undeliverableErrorReachesHandlerAsShortType() {
        final AtomicReference<Throwable> seen = new AtomicReference<>();
        h.b.a0.a.A(seen::set);
        RxJavaPlugins.onError(new UndeliverableException(new NullPointerException("late")));
        assertTrue(seen.get() instanceof h.b.w.f_2);
        assertEquals("late", seen.get().getCause().getMessage());
    }
}
