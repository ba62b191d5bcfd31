/*
 * Stand-in for the shortened name e.b.a.g.t.o_2: com.apollographql.apollo.api.internal.ResponseReader of Apollo 2,
 * under its callers' member names: j = readString, b = readInt, d = readBoolean, g = readObject, a = readFragment,
 * k = readList; b_2 = ListItemReader (a and b = readObject, as two versions name it). of() hands each call on to
 * Apollo's reader; apollo() gives that reader back, for fragments whose mappers read Apollo's own.
 */
package e.b.a.g.t;

import com.apollographql.apollo.api.internal.ResponseReader;
import e.b.a.g.p;
import java.util.List;
import kotlin.jvm.functions.Function1;

public interface o_2 {
    String j(p field);

    Integer b(p field);

    Boolean d(p field);

    <T> T g(p field, Function1<? super o_2, ? extends T> block);

    <T> T a(p field, Function1<? super o_2, ? extends T> block);

    <T> List<T> k(p field, Function1<? super b_2, ? extends T> block);

    ResponseReader apollo();

    interface b_2 {
        <T> T a(Function1<? super o_2, ? extends T> block);

        <T> T b(Function1<? super o_2, ? extends T> block);
    }

    static o_2 of(final ResponseReader reader) {
        return new o_2() {
            @Override
            public ResponseReader apollo() {
                return reader;
            }

            @Override
            public String j(p field) {
                return reader.readString(field);
            }

            @Override
            public Integer b(p field) {
                return reader.readInt(field);
            }

            @Override
            public Boolean d(p field) {
                return reader.readBoolean(field);
            }

            @Override
            public <T> T g(p field, Function1<? super o_2, ? extends T> block) {
                return reader.readObject(field, (ResponseReader.ObjectReader<T>) r -> block.invoke(of(r)));
            }

            @Override
            public <T> T a(p field, Function1<? super o_2, ? extends T> block) {
                return reader.readFragment(field, (ResponseReader.ObjectReader<T>) r -> block.invoke(of(r)));
            }

            @Override
            public <T> List<T> k(p field, Function1<? super b_2, ? extends T> block) {
                return reader.readList(field, (ResponseReader.ListReader<T>) item -> block.invoke(of(item)));
            }
        };
    }

    static b_2 of(final ResponseReader.ListItemReader item) {
        return new b_2() {
            @Override
            public <T> T b(Function1<? super o_2, ? extends T> block) {
                return item.readObject((ResponseReader.ObjectReader<T>) r -> block.invoke(of(r)));
            }

            @Override
            public <T> T a(Function1<? super o_2, ? extends T> block) {
                return item.readObject((ResponseReader.ObjectReader<T>) r -> block.invoke(of(r)));
            }
        };
    }
}
