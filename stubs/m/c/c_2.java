/* Stand-in for the shortened name m.c.c_2: org.slf4j.LoggerFactory of SLF4J (not in the build); f = getLogger(name),
 * handing on to the platform's java.util.logging. */
package m.c;

import java.util.logging.Logger;

public final class c_2 {
    private c_2() {
    }

    public static Logger f(String name) {
        return Logger.getLogger(name);
    }
}
