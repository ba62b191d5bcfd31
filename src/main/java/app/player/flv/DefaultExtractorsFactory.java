/*
 * Supplies a fresh set of extractor instances on each call to a(), built by reflection from a
 * class list that is loaded by name once per process. The first constructor call fills the static
 * list inside a block synchronized on f_2.class, and later instances find it non-null and reuse
 * it, so the listener is the only per-instance state. A class that can't be found is passed to a.b
 * and left out, so the list may hold fewer than the twelve names tried. a() instantiates every
 * listed class and hands this factory's listener to any instance of the FLV extractor d.
 */
package app.player.flv;

import e.c.a.a;
import e.e.a.c.l0.f_2;
import e.e.a.c.l0.h_2;
import e.e.a.c.l0.k_2;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtractorsFactory implements k_2 {
    /**
     * May be null, in which case a() leaves d instances without a listener.
     */
    private MetadataListener metadataListener;
    public DefaultExtractorsFactory(MetadataListener listener) {
        metadataListener = listener;
        // Locking on a shared class object makes concurrent first constructions build the list
        // once, and the null check inside the lock means a second caller sees the finished list
        // rather than adding duplicate entries.
        synchronized (f_2.class) {
            if (null == extractorClasses) {
                extractorClasses = new ArrayList();
                try {
                    // Each name is loaded in its own try, so one missing class drops only that
                    // entry. The order of these blocks is the order of the extractors a() returns.
                    // asSubclass signals a found class that isn't an h_2 with ClassCastException,
                    // which these catch blocks don't handle.
                    extractorClasses.add(Class.forName("e.e.a.c.l0.u.e")
                        .asSubclass(h_2.class));
                    } catch (ClassNotFoundException e) {
                        a.b(e);
                }
                try {
                    extractorClasses.add(Class.forName("e.e.a.c.l0.w.g")
                            .asSubclass(h_2.class));
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }
                try {
                    extractorClasses.add(Class.forName("e.e.a.c.l0.w.i")
                            .asSubclass(h_2.class));
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }

                try {
                    extractorClasses.add(Class.forName("e.e.a.c.l0.v.c")
                            .asSubclass(h_2.class));
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }
                try {
                    extractorClasses.add(Class.forName("e.e.a.c.l0.y.g")
                            .asSubclass(h_2.class));
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }

                try {
                    extractorClasses.add(Class.forName("e.e.a.c.l0.y.e")
                            .asSubclass(h_2.class));
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }

                try {
                    extractorClasses.add(Class.forName("e.e.a.c.l0.y.d0")
                            .asSubclass(h_2.class));
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }

                try {
                    // Instances of this entry are the ones a() gives the metadata listener.
                    extractorClasses.add(Class.forName("app.player.flv.d")
                            .asSubclass(h_2.class));   // FLV extractor of this package
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }

                try {
                    extractorClasses.add(Class.forName("e.e.a.c.l0.x.d")
                            .asSubclass(h_2.class));
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }

                try {
                    extractorClasses.add(Class.forName("e.e.a.c.l0.y.w")
                            .asSubclass(h_2.class));
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }

                try {
                    extractorClasses.add(Class.forName("e.e.a.c.l0.z.b")
                            .asSubclass(h_2.class));
                } catch (ClassNotFoundException e) {
                    a.b(e);
                }

                try {
                    Class   extractorClass = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                            .asSubclass(h_2.class);
                    extractorClasses.add(extractorClass);
                } catch (ClassNotFoundException e) {
                    // Extractor not found.
                    a.b(e);
                }
            }
        }
    }
    /**
     * ExtractorFactory implementation that  class-loads and instantiates known extractors using reflection.
     * <p>
     * This allows librarys to declare a dependency on certain extractors, at the cost of not being
     * guaranteed that they're present at compile-time.
     */
    private static List<Class<? extends h_2>> extractorClasses;

    @Override
    public h_2[] a() {
        // The array size follows the list, so missing classes shrink it; for example, if one of
        // the twelve names failed to load, eleven extractors come back.
        h_2[] extractors = new h_2[extractorClasses.size()];
        for (int i = 0; i < extractors.length; i++) {
            try {
                // A new instance is made on every call, so extractors are never shared between
                // calls. getConstructor requires each class to have a public no-argument
                // constructor.
                extractors[i] = extractorClasses.get(i).getConstructor().newInstance();
                // The listener is attached only to d instances and only when one was supplied.
                if(extractors[i] instanceof d &&  metadataListener !=null) {
                    ((d)extractors[i]).setMetadataListener(metadataListener);
                }
            } catch (Exception e) {
                a.b(e);
                // Any reflection failure aborts the whole call instead of returning a partial
                // array.
                throw new IllegalStateException("Unexpected error creating default extractor", e);
            }
        }
        return extractors;
    }

}
