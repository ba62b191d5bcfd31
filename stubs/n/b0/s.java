/* Stand-in for the shortened name n.b0.s: the annotation retrofit2.http.Path of Retrofit (annotations can't extend one
 * another); n.u reads it where Retrofit reads Path. */
package n.b0;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface s {
    String value();

    boolean encoded() default false;
}
