/*
 * Stand-in for the shortened name e.b.a.g.t.g_2: com.apollographql.apollo.api.internal.InputFieldWriter of Apollo 2,
 * under its callers' member names: c = writeInt, e = writeString, d = writeBoolean, b = writeList; c_2 = ListWriter
 * (a = write), b_2 = ListItemWriter (a = writeInt). of() hands each call on to Apollo's writer.
 */
package e.b.a.g.t;

import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

public interface g_2 {
    void c(String name, Integer value) throws IOException;

    void e(String name, String value) throws IOException;

    void d(String name, Boolean value) throws IOException;

    void b(String name, c_2 listWriter) throws IOException;

    /** Another version's names: a = writeList, b(name, Boolean) = writeBoolean, d(name, function of the item writer) = writeList. */
    default void a(String name, c_2 listWriter) throws IOException {
        b(name, listWriter);
    }

    default void b(String name, Boolean value) throws IOException {
        d(name, value);
    }

    default void d(String name, kotlin.jvm.functions.Function1<? super b_2, ?> listWriter) throws IOException {
        b(name, (c_2) listWriter::invoke);
    }

    interface c_2 {
        /** Its companion (a_4), as callers name it. */
        a a_4 = new a();

        final class a {
            a() {
            }
        }

        void a(b_2 itemWriter) throws IOException;
    }

    interface b_2 {
        void a(Integer value) throws IOException;
    }

    static g_2 of(final InputFieldWriter writer) {
        return new g_2() {
            @Override
            public void c(String name, Integer value) throws IOException {
                writer.writeInt(name, value);
            }

            @Override
            public void e(String name, String value) throws IOException {
                writer.writeString(name, value);
            }

            @Override
            public void d(String name, Boolean value) throws IOException {
                writer.writeBoolean(name, value);
            }

            @Override
            public void b(String name, final c_2 listWriter) throws IOException {
                writer.writeList(name, (InputFieldWriter.ListWriter) items -> listWriter.a(new b_2() {
                    @Override
                    public void a(Integer value) throws IOException {
                        items.writeInt(value);
                    }
                }));
            }
        };
    }
}
