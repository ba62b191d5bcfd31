/* Stand-in for the shortened name e.b.a.g.m_2: com.apollographql.apollo.api.OperationName of Apollo 2; extends it. */
package e.b.a.g;

public interface m_2 extends com.apollographql.apollo.api.OperationName {
}
