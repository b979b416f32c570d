// Stand-in for the Compose toolkit's font-scale table lookup (short name): maps a value through two
// paired tables, interpolating linearly between points and scaling by the last ratio past the end.
package p7;

import java.util.Arrays;

public final class f_2 {
    private f_2() {
    }

    public static float l(float sourceValue, float[] sourceValues, float[] targetValues) {
        float magnitude = Math.abs(sourceValue);
        float sign = Math.signum(sourceValue);
        int index = Arrays.binarySearch(sourceValues, magnitude);
        if (index >= 0) {
            return sign * targetValues[index];
        }
        int lower = -(index + 1) - 1;
        int last = sourceValues.length - 1;
        if (lower >= last) {
            // Past the last point: keep the last point's ratio.
            return sourceValues[last] == 0f ? 0f : sourceValue * (targetValues[last] / sourceValues[last]);
        }
        float fromStart = lower < 0 ? 0f : sourceValues[lower];
        float toStart = lower < 0 ? 0f : targetValues[lower];
        float fromEnd = sourceValues[lower + 1];
        float toEnd = targetValues[lower + 1];
        float fraction = (magnitude - fromStart) / (fromEnd - fromStart);
        return sign * (toStart + fraction * (toEnd - toStart));
    }
}
