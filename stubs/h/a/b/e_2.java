/* Stand-in for the shortened name h.a.b.e_2: io.branch.referral.BranchError of the Branch referral SDK (no registry
 * serves it): the error a session callback gets, with its message and code. */
package h.a.b;

public class e_2 {
    /** Branch's code when its servers can't be reached. */
    public static final int ERR_NO_CONNECTIVITY = -113;

    private final String message;
    private final int code;

    public e_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }

    @Override
    public String toString() {
        return message;
    }
}
