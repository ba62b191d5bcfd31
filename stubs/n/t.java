/* Stand-in for the shortened name n.t: retrofit2.Response of Retrofit (a final class), held and handed on to:
 * a = body, b = code, e = message, f = isSuccessful. */
package n;

import retrofit2.Response;

public final class t<T> {
    private final Response<T> response;

    public t(Response<T> response) {
        this.response = response;
    }

    public T a() {
        return response.body();
    }

    public int b() {
        return response.code();
    }

    public String e() {
        return response.message();
    }

    public boolean f() {
        return response.isSuccessful();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
