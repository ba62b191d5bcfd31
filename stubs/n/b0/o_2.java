/* Stand-in for the shortened name n.b0.o_2: the annotation retrofit2.http.POST of Retrofit (annotations can't extend one
 * another); n.u reads it where Retrofit reads POST. */
package n.b0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface o_2 {
    String value() default "";
}
