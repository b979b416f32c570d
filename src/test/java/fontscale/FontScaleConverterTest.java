/*
 * Checks FontScaleConverter's piecewise-linear mapping between two paired tables, where b maps
 * values from the first table to the second and a maps them back.
 */
package fontscale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class FontScaleConverterTest {
    private final FontScaleConverter converter = new FontScaleConverter(
            new float[] {8f, 10f, 12f, 14f, 18f, 20f, 24f, 30f, 100f},
            new float[] {12f, 15f, 18f, 20f, 24f, 26f, 30f, 36f, 100f});

    @Test
    public void convertsSpToDpOnBetweenAndPastThePoints() {
        assertEquals(18f, converter.b(12f), 0.001f);
        // 16 lies halfway between 14 and 18, so the result lies halfway between 20 and 24, which
        // is 22.
        assertEquals(22f, converter.b(16f), 0.001f);
        // Below the first point the mapping scales from zero by 12/8 = 1.5, so 4 becomes 6. Past
        // the last point, 200 stays 200, and a negative input mirrors the positive one.
        assertEquals(6f, converter.b(4f), 0.001f);
        assertEquals(200f, converter.b(200f), 0.001f);
        assertEquals(-22f, converter.b(-16f), 0.001f);
    }

    @Test
    public void convertsDpBackToSp() {
        assertEquals(16f, converter.a(22f), 0.001f);
        assertEquals(12f, converter.a(18f), 0.001f);
        assertEquals(converter.b(13f), converter.b(converter.a(converter.b(13f))), 0.001f);
    }

    @Test
    public void rejectsTablesOfDifferentOrNoLength() {
        // The two tables must have the same length and at least one point each, or construction
        // fails.
        assertThrows(IllegalArgumentException.class, () -> new FontScaleConverter(new float[] {1f}, new float[] {1f, 2f}));
        assertThrows(IllegalArgumentException.class, () -> new FontScaleConverter(new float[0], new float[0]));
    }
}
