/*
 * Stand-in for the shortened name e.b.a.g.t.p: com.apollographql.apollo.api.internal.ResponseWriter of Apollo 2, under
 * its callers' member names: c = writeString, e = writeInt, g = writeBoolean, a = writeCustom, f = writeObject,
 * d = writeFragment, b = writeList (with a Kotlin function or a ListWriter lambda); b_2 = ListItemWriter (a = write
 * of a marshaller, an Integer or a String; c = writeObject in another version). of() hands each call on to Apollo's
 * writer.
 */
package e.b.a.g.t;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;
import java.util.List;
import kotlin.jvm.functions.Function2;

public interface p {
    void c(e.b.a.g.p field, String value);

    void e(e.b.a.g.p field, Integer value);

    void g(e.b.a.g.p field, Boolean value);

    void a(e.b.a.g.p.d_2 field, Object value);

    void f(e.b.a.g.p field, ResponseFieldMarshaller marshaller);

    void d(ResponseFieldMarshaller marshaller);

    <T> void b(e.b.a.g.p field, List<T> values, Function2<? super List<T>, ? super b_2, ?> block);

    <T> void b(e.b.a.g.p field, List<T> values, ListWriter<T> listWriter);

    /** ResponseWriter.ListWriter: writes the items through the item writer. */
    interface ListWriter<T> {
        void a(List<T> items, b_2 itemWriter);
    }

    interface b_2 {
        void a(ResponseFieldMarshaller marshaller);

        void a(Integer value);

        void a(String value);

        void c(ResponseFieldMarshaller marshaller);
    }

    static p of(final ResponseWriter writer) {
        return new p() {
            @Override
            public void c(e.b.a.g.p field, String value) {
                writer.writeString(field, value);
            }

            @Override
            public void e(e.b.a.g.p field, Integer value) {
                writer.writeInt(field, value);
            }

            @Override
            public void g(e.b.a.g.p field, Boolean value) {
                writer.writeBoolean(field, value);
            }

            @Override
            public void a(e.b.a.g.p.d_2 field, Object value) {
                writer.writeCustom(field.toCustomTypeField(), value);
            }

            @Override
            public void f(e.b.a.g.p field, ResponseFieldMarshaller marshaller) {
                writer.writeObject(field, marshaller);
            }

            @Override
            public void d(ResponseFieldMarshaller marshaller) {
                writer.writeFragment(marshaller);
            }

            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public <T> void b(e.b.a.g.p field, List<T> values, final Function2<? super List<T>, ? super b_2, ?> block) {
                writer.writeList(field, (List<Object>) values, (ResponseWriter.ListWriter<Object>)
                        (items, itemWriter) -> ((Function2) block).invoke(items, of(itemWriter)));
            }

            @Override
            public <T> void b(e.b.a.g.p field, List<T> values, final ListWriter<T> listWriter) {
                writer.writeList(field, values, (ResponseWriter.ListWriter<T>)
                        (items, itemWriter) -> listWriter.a((List<T>) items, of(itemWriter)));
            }
        };
    }

    static b_2 of(final ResponseWriter.ListItemWriter writer) {
        return new b_2() {
            @Override
            public void a(ResponseFieldMarshaller marshaller) {
                writer.writeObject(marshaller);
            }

            @Override
            public void a(Integer value) {
                writer.writeInt(value);
            }

            @Override
            public void a(String value) {
                writer.writeString(value);
            }

            @Override
            public void c(ResponseFieldMarshaller marshaller) {
                writer.writeObject(marshaller);
            }
        };
    }
}
