/* Stand-in for the shortened name e.e.c.t: com.google.gson.JsonSyntaxException of Gson (a final class); e.e.c.f_2 hands
 * Gson's exception on as this one's cause. */
package e.e.c;

public class t extends RuntimeException {
    public t(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
