// Stand-in for the Compose toolkit's font-scale converter interface (short name): a = dp to sp, b = sp to dp.
package Z0;

public interface a_2 {
    float a(float dp);

    float b(float sp);
}
