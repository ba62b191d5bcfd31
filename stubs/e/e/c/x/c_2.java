/* Stand-in for the shortened name e.e.c.x.c_2: the annotation com.google.gson.annotations.SerializedName of Gson
 * (annotations can't extend one another); the Gson that e.e.c.f_2 builds reads it where Gson reads SerializedName. */
package e.e.c.x;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c_2 {
    String value();

    String[] alternate() default {};
}
