/*
 * Stand-in for the shortened name e.b.a.g.l_2: com.apollographql.apollo.api.Operation of Apollo 2; extends it, with
 * Apollo's members handed on to the callers' names: a = responseFieldMapper, b = queryDocument,
 * c = composeRequestBody, d = operationId, e = wrapData, f = variables; parse goes through Apollo's parser.
 * b_2 = Operation.Data (a = marshaller), c_2 = Operation.Variables (b = marshaller, c = valueMap); a_4 =
 * Operation.EMPTY_VARIABLES (no values).
 */
package e.b.a.g;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Implementations supply only the short-named members, and Apollo's calls reach them through these
 * defaults; the shorter composeRequestBody overloads fall through to the three-argument form with
 * false, true and ScalarTypeAdapters.DEFAULT, and each parse overload ends in
 * SimpleOperationResponseParser.
 */
public interface l_2<D extends l_2.b_2, T, V extends l_2.c_2> extends Operation<D, T, V> {
    ResponseFieldMapper<D> a();

    String b();

    ByteString c(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters);

    String d();

    T e(D data);

    V f();

    @Override
    com.apollographql.apollo.api.OperationName name();

    @Override
    default ResponseFieldMapper<D> responseFieldMapper() {
        return a();
    }

    @Override
    default String queryDocument() {
        return b();
    }

    @Override
    default String operationId() {
        return d();
    }

    @Override
    default T wrapData(D data) {
        return e(data);
    }

    @Override
    default V variables() {
        return f();
    }

    @Override
    default ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
            ScalarTypeAdapters scalarTypeAdapters) {
        return c(autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    default ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return composeRequestBody(false, true, scalarTypeAdapters);
    }

    @Override
    default ByteString composeRequestBody() {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    @Override
    default Response<T> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    default Response<T> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    default Response<T> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    default Response<T> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * This is a new object, so it is not the same instance as Apollo's Operation.EMPTY_VARIABLES,
     * and an identity check against that constant fails.
     */
    c_2 a_4 = new c_2() {
        @Override
        public InputFieldMarshaller b() {
            return writer -> {
            };
        }

        @Override
        public Map<String, Object> c() {
            return java.util.Collections.emptyMap();
        }
    };

    interface b_2 extends Operation.Data {
        ResponseFieldMarshaller a();

        @Override
        default ResponseFieldMarshaller marshaller() {
            return a();
        }
    }

    abstract class c_2 extends Operation.Variables {
        public abstract InputFieldMarshaller b();

        public abstract Map<String, Object> c();

        @Override
        public InputFieldMarshaller marshaller() {
            return b();
        }

        @Override
        public Map<String, Object> valueMap() {
            return c();
        }
    }
}
