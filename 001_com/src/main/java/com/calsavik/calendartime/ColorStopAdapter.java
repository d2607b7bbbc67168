/*
 * Builds a ColorGradient from a flat run of JSON numbers. read takes the first stopCount*4 numbers
 * as color stops made of position, red, green and blue. appendStops then reads any numbers after
 * them as position and opacity pairs. mergeFloats joins the two position sets, and each merged
 * position gets its color from interpolateAlpha where a color stop sits or from interpolateColor
 * elsewhere. stopCount is shared state: read may overwrite it, and appendStops then uses whatever
 * read left behind.
 */
package com.calsavik.calendartime;

import android.graphics.Color;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorStopAdapter implements ValueReader<ColorGradient> {

    /**
     * Count of four-number color stops; -1 makes read infer it from the list size. Because read
     * assigns it, a later read on the same instance reuses the earlier count instead of inferring
     * again.
     */
    public int stopCount;

    public ColorStopAdapter(int stopCount) {
        this.stopCount = stopCount;
    }

    @Override
    public ColorGradient read(JsonReader reader, float scale) throws IOException {
        List<Float> inputRawNumbers = new ArrayList<>();

        // The numbers may be wrapped in their own array or read in place; the flag makes sure
        // endArray is called only when beginArray was.
        final boolean isArray = (reader.peek() == JsonReader.Token.BEGIN_ARRAY);

        if (isArray) {
            reader.beginArray();
        }

        while (reader.hasNext()) {
            inputRawNumbers.add((float) reader.nextDouble());
        }

        // A single color stop at position 1: move it to 0 and repeat its color at 1 so there are two stops.
        boolean isOpacityFirst = inputRawNumbers.size() == 4 && inputRawNumbers.get(0) == 1f;
        if (isOpacityFirst) {
            // Example: 1, 0.2, 0.4, 0.6 becomes 0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6.
            inputRawNumbers.set(0, 0f);
            inputRawNumbers.add(1f);
            inputRawNumbers.add(inputRawNumbers.get(1));
            inputRawNumbers.add(inputRawNumbers.get(2));
            inputRawNumbers.add(inputRawNumbers.get(3));
            stopCount = 2;
        }

        if (isArray) {
            reader.endArray();
        }

        // Integer division: 14 numbers give 3 color stops, and the last two numbers become one
        // opacity pair in appendStops.
        if (stopCount == -1) {
            stopCount = inputRawNumbers.size() / 4;
        }

        float[] positions = new float[stopCount];
        int[] colors = new int[stopCount];
        int r = 0;
        int g = 0;
        int b = 0;

        for (int i = 0; i < stopCount * 4; i++) {
            int colorIndex = i / 4;
            double value = inputRawNumbers.get(i);
            switch (i % 4) {
                case 0:
                    // Example: positions 0.5, 0.5, 0.5 are stored as 0.5, 0.51, 0.52, because each
                    // one is compared with the already nudged previous value.
                    if (colorIndex > 0 && positions[colorIndex - 1] >= value) {
                        // Keep positions increasing by nudging a repeated position slightly forward.
                        positions[colorIndex] = positions[colorIndex - 1] + 0.01f;
                    } else {
                        positions[colorIndex] = (float) value;
                    }
                    break;
                case 1:
                    // Channels arrive as 0..1 fractions and are scaled and truncated, so 0.5 gives
                    // 127; color stops are always built fully opaque.
                    r = (int) (value * 255);
                    break;
                case 2:
                    g = (int) (value * 255);
                    break;
                case 3:
                    b = (int) (value * 255);
                    colors[colorIndex] = Color.argb(255, r, g, b);
            }
        }

        return appendStops(new ColorGradient(positions, colors), inputRawNumbers);
    }

    /**
     * Example: color stops red at 0 and blue at 1, with pairs (0, 1) and (0.5, 0.5), give
     * positions 0, 0.5 and 1 with alphas 255, 127 and 127. The last position keeps the final
     * opacity because it lies past the last opacity stop.
     */
    public final ColorGradient appendStops(ColorGradient colorGradient, List<Float> inputRawNumbers) {
        // Numbers after the color stops are opacity stops. Append them to the normal stops.
        int opacityIndex = stopCount * 4;
        if (inputRawNumbers.size() <= opacityIndex) {
            return colorGradient;
        }
        float[] positions = colorGradient.getPositions();
        int[] colors = colorGradient.getColors();

        float[] opacityPositions = new float[(inputRawNumbers.size() - opacityIndex) / 2];
        float[] opacities = new float[(inputRawNumbers.size() - opacityIndex) / 2];
        int index = 0;
        for (int i = opacityIndex; i < inputRawNumbers.size(); i++) {
            // opacityIndex is a multiple of four and therefore even, so even absolute indexes are
            // positions and odd ones are opacities.
            if (i % 2 == 0) {
                opacityPositions[index] = inputRawNumbers.get(i);
            } else {
                opacities[index] = inputRawNumbers.get(i);
                index++;
            }
        }
        // mergeFloats and the binary searches below assume ascending positions. read keeps the
        // color positions increasing, while the opacity positions stay in input order.
        float[] newPositions = mergeFloats(colorGradient.getPositions(), opacityPositions);
        int[] newColors = new int[newPositions.length];
        for (int i = 0; i < newPositions.length; i++) {
            float position = newPositions[i];
            int point = Arrays.binarySearch(positions, position);
            int opacityPoint = Arrays.binarySearch(opacityPositions, position);
            if (point >= 0 && opacityPoint <= 0) {
                // Colors exist at this point.
                newColors[i] = interpolateAlpha(position, colors[point], opacityPositions, opacities);
            } else {
                if (opacityPoint < 0) {
                    // Not found: use the insertion point
                    opacityPoint = -(opacityPoint + 1);
                }
                // Between color stops the opacity is not blended; it is taken from the opacity
                // stop at or just after this position.
                newColors[i] = interpolateColor(position, opacities[opacityPoint], positions, colors);
            }
        }
        return new ColorGradient(newPositions, newColors);
    }

    /**
     * Blends the two color stops around position by its fractional distance into that segment
     * (stops at 0 and 1 with position 0.25 give ratio 0.25) and sets alpha from the 0..1 value.
     * Only a single color, or a position exactly on the first stop, returns colors[0] as it is,
     * without applying alpha. Earlier positions clamp to ratio 0 and do get alpha.
     */
    public int interpolateColor(float position, float alpha, float[] positions, int[] colors) {
        if (colors.length < 2 || position == positions[0]) {
            return colors[0];
        }

        int index = 1;
        while (index < positions.length) {
            // Positions past the last stop reuse the last segment; the ratio is kept within 0..1.
            if (positions[index] < position && index != positions.length - 1) {
                index++;
                continue;
            }
            float startPosition = positions[index - 1];
            float endPosition = positions[index];
            float ratio = (position - startPosition) / (endPosition - startPosition);
            ratio = Math.max(0f, Math.min(1f, ratio));
            int startColor = colors[index -1];
            int endColor = colors[index];

            // The names are shifted: r holds the alpha, g red, b green and a blue, which matches
            // the alpha, red, green, blue order of Color.argb.
            int r = (int) (alpha * 255);
            int g = ColorInterpolator.interpolateArgb(ratio, Color.red(startColor), Color.red(endColor));
            int b = ColorInterpolator.interpolateArgb(ratio, Color.green(startColor), Color.green(endColor));
            int a = ColorInterpolator.interpolateArgb(ratio, Color.blue(startColor), Color.blue(endColor));
            return Color.argb(r, g, b, a);
        }
        // Reached only when colors has two or more entries but positions has fewer than two;
        // otherwise the loop returns by the last segment at the latest.
        throw new IllegalArgumentException("Unreachable code.");
    }

    /**
     * Keeps the RGB of color and sets its alpha from the opacity stops. It uses alphas[0] at or
     * before the first stop and a stop's own value on an exact hit or past the last stop. In
     * between it uses MathUtils.lerp of the two neighbouring alphas by the ratio; the result is
     * scaled by 255 and truncated.
     */
    public final int interpolateAlpha(float position, int color, float[] positions, float[] alphas) {
        if (alphas.length < 2 || position <= positions[0]) {
            return Color.argb(
                    (int) (alphas[0] * 255),
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
            );
        }

        int index = 1;
        while (index < positions.length) {
            float endPosition = positions[index];
            if (endPosition < position && index != positions.length - 1) {
                index++;
                continue;
            }

            float curAlpha;
            if (endPosition <= position) {
                curAlpha = alphas[index];
            } else {
                float startPosition = positions[index - 1];
                float startAlpha = alphas[index - 1];
                float endAlpha = alphas[index];
                float ratio = (position - startPosition) / (endPosition - startPosition);
                curAlpha = MathUtils.lerp(startAlpha, endAlpha, ratio);
            }

            return Color.argb(
                    (int) (curAlpha * 255),
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
            );
        }
        throw new IllegalArgumentException("Unreachable code.");
    }

    /**
     * Merges two ascending arrays and writes a value present in both only once. Each repeat leaves
     * one slot at the end, which is filled with NaN and trimmed by copyOf: [0, 0.5, 1] and [0, 1]
     * fill 0, 0.5, 1, NaN, NaN and return [0, 0.5, 1].
     */
    public static float[] mergeFloats(float[] array1, float[] array2) {
        // fast paths
        if (array1.length == 0) {
            return array2;
        }
        if (array2.length == 0) {
            return array1;
        }

        float[] result = new float[array1.length + array2.length];
        int resultIndex = 0;
        int repeats = 0;
        int i = 0, j = 0;
        while (resultIndex < result.length) {
            float value1 = i < array1.length ? array1[i] : Float.NaN;
            float value2 = j < array2.length ? array2[j] : Float.NaN;
            // NaN marks an exhausted array; every comparison with NaN is false, so only the isNaN
            // checks pick the side that still has values.
            if (Float.isNaN(value2) || value1 < value2) {
                result[resultIndex] = value1;
                i++;
            } else if (Float.isNaN(value1) || value2 < value1) {
                result[resultIndex] = value2;
                j++;
            } else {
                result[resultIndex] = value1;
                i++;
                j++;
                repeats++;
            }
            resultIndex++;
        }
        if (repeats > 0) {
            return Arrays.copyOf(result, result.length - repeats);
        }
        return result;
    }
}
