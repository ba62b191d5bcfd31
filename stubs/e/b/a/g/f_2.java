/* Stand-in for the shortened name e.b.a.g.f_2: com.apollographql.apollo.api.EnumValue of Apollo 2; extends it. */
package e.b.a.g;

public interface f_2 extends com.apollographql.apollo.api.EnumValue {
}
