/* The shortened name h.a.b.e_2: io.branch.referral.BranchError of the Branch referral SDK: the error a session callback
 * gets, with the served Branch error's message and code (b_2 hands them on). */
package h.a.b;

public class e_2 {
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
