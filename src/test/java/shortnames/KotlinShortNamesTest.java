package shortnames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The Kotlin runtime under its shortened names (j.*): checks throw and collections behave as kotlin-stdlib's. */
public class KotlinShortNamesTest {

    @Test
    public void nullParameterCheckThrowsLikeKotlin() {
        j.j0.d.k_2.e("value", "reader");
        try {
            j.j0.d.k_2.e(null, "reader");
            fail();
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("parameter reader"));
        }
        try {
            j.k0.d.Intrinsics.d(null, "seekBar");
            fail();
        } catch (NullPointerException expected) {
            assertEquals("seekBar must not be null", expected.getMessage());
        }
        try {
            j.j0.d.k_2.q("appComponent");
            fail();
        } catch (RuntimeException expected) {
            assertEquals("lateinit property appComponent has not been initialized", expected.getMessage());
        }
        assertTrue(j.j0.d.k_2.a(null, null));
        assertFalse(j.j0.d.k_2.a("a", null));
    }

    /** ResultsNormalizer's steps: map entries as j.s pairs, sorted by key, summed and coerced. */
    @Test
    public void collectionHelpersHandOnToStdlib() {
        Map<String, Integer> votes = new LinkedHashMap<>();
        votes.put("b", 2);
        votes.put("a", 5);
        List<j.s<String, Integer>> pairs = j.e0.h0.r(votes);
        List<j.s<String, Integer>> sorted = j.e0.o_2.I0(pairs, (x, y) -> j.f0.a.c(x.c(), y.c()));
        assertEquals("a", sorted.get(0).c());
        assertEquals(7, j.e0.o_2.K0(votes.values()));
        assertEquals(16, j.n0.d_2.b(j.e0.h0.a(2), 16));
        assertEquals(Arrays.asList(1, 3), j.e0.o_2.Y(Arrays.asList(1, null, 3)));
        assertEquals("ab-cd", j.q0.m_2.u0("ab cd", new j.n0.c_2(2, 2), "-").toString());
        assertEquals("name", j.q0.m_2.S0(j.q0.m_2.O0("/a/b/name.mp3", "/", null, 2, null), ".", null, 2, null));
    }
}
