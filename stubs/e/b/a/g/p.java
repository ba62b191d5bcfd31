/*
 * Stand-in for the shortened name e.b.a.g.p: com.apollographql.apollo.api.ResponseField of Apollo 2; extends it, so a
 * field goes to Apollo's readers and writers as it is. a = the builders of its companion (b_2): i = forString,
 * f = forInt, a = forBoolean, c = forDouble, d = forEnum, h = forObject, g = forList, b = forCustomType,
 * e = forFragment. c_2 = Condition (c_2.a.a = booleanCondition), d_2 = CustomTypeField.
 */
package e.b.a.g;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarType;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class p extends ResponseField {
    public static final b_2 a = new b_2();

    protected p(Type type, String responseName, String fieldName, Map<String, ?> arguments, boolean optional,
            List<? extends Condition> conditions) {
        super(type, responseName, fieldName, arguments == null ? Collections.<String, Object>emptyMap() : arguments,
                optional, conditions == null ? Collections.<Condition>emptyList() : conditions);
    }

    public static final class b_2 {
        public p i(String responseName, String fieldName, Map<String, ?> arguments, boolean optional,
                List<? extends Condition> conditions) {
            return new p(Type.STRING, responseName, fieldName, arguments, optional, conditions);
        }

        public p f(String responseName, String fieldName, Map<String, ?> arguments, boolean optional,
                List<? extends Condition> conditions) {
            return new p(Type.INT, responseName, fieldName, arguments, optional, conditions);
        }

        public p a(String responseName, String fieldName, Map<String, ?> arguments, boolean optional,
                List<? extends Condition> conditions) {
            return new p(Type.BOOLEAN, responseName, fieldName, arguments, optional, conditions);
        }

        public p c(String responseName, String fieldName, Map<String, ?> arguments, boolean optional,
                List<? extends Condition> conditions) {
            return new p(Type.DOUBLE, responseName, fieldName, arguments, optional, conditions);
        }

        public p d(String responseName, String fieldName, Map<String, ?> arguments, boolean optional,
                List<? extends Condition> conditions) {
            return new p(Type.ENUM, responseName, fieldName, arguments, optional, conditions);
        }

        public p h(String responseName, String fieldName, Map<String, ?> arguments, boolean optional,
                List<? extends Condition> conditions) {
            return new p(Type.OBJECT, responseName, fieldName, arguments, optional, conditions);
        }

        public p g(String responseName, String fieldName, Map<String, ?> arguments, boolean optional,
                List<? extends Condition> conditions) {
            return new p(Type.LIST, responseName, fieldName, arguments, optional, conditions);
        }

        public d_2 b(String responseName, String fieldName, Map<String, ?> arguments, boolean optional,
                ScalarType scalarType, List<? extends Condition> conditions) {
            return new d_2(responseName, fieldName, arguments, optional, scalarType, conditions);
        }

        public p e(String responseName, String fieldName, List<? extends Condition> conditions) {
            return new p(Type.FRAGMENT, responseName, fieldName, null, false, conditions);
        }
    }

    public static class c_2 {
        public static final class a {
            private a() {
            }

            public static Condition a(String variableName, boolean inverted) {
                return Condition.booleanCondition(variableName, inverted);
            }
        }
    }

    /** CustomTypeField: the real one is final, so this is a p of type CUSTOM that gives one (toCustomTypeField). */
    public static final class d_2 extends p {
        private final ScalarType scalarType;

        d_2(String responseName, String fieldName, Map<String, ?> arguments, boolean optional, ScalarType scalarType,
                List<? extends Condition> conditions) {
            super(Type.CUSTOM, responseName, fieldName, arguments, optional, conditions);
            this.scalarType = scalarType;
        }

        public ScalarType scalarType() {
            return scalarType;
        }

        public CustomTypeField toCustomTypeField() {
            return new CustomTypeField(responseName(), fieldName(), arguments(), optional(), conditions(), scalarType);
        }
    }
}
