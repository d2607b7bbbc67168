/*
 * Reads one gradient-fill shape object from a streaming JsonReader and builds a GradientFill from
 * it. parse walks the object's keys once and matches each one against SHAPE_KEYS by position.
 * Animated values go to AnimatableValueParser along with the shared composition. The nested "g"
 * object is read the same way against POINT_KEYS.
 */
package com.calsavik.calendartime;

import android.graphics.Path;

import java.io.IOException;
import java.util.Collections;

public class ShapeFillParser {
    /**
     * selectName returns a position in this list, so the case numbers in parse depend on this
     * exact key order.
     */
    public static final JsonReader.Options SHAPE_KEYS = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");

    public static final JsonReader.Options POINT_KEYS = JsonReader.Options.of("p", "k");

    public static GradientFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        // Stays WINDING when the "r" key is absent.
        Path.FillType fillType = Path.FillType.WINDING;
        AnimatableIntegerValue color = null;
        GradientType gradientType = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        AnimatableGradientColorValue opacity = null;

        boolean hd = false;

        while (reader.hasNext()) {
            switch (reader.selectName(SHAPE_KEYS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    reader.beginObject();
                    // The "k" value is parsed with the most recent "p" integer; if "k" comes
                    // before any "p", -1 is passed.
                    int pointIndex = -1;
                    while (reader.hasNext()) {
                        switch (reader.selectName(POINT_KEYS)) {
                            case 0:
                                pointIndex = reader.nextInt();
                                break;
                            case 1:
                                opacity = AnimatableValueParser.parseGradientColor(reader, composition, pointIndex);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    color = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    // Only 1 gives LINEAR and any other integer gives RADIAL; gradientType stays
                    // null when "t" is absent.
                    gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case 6:
                    // 1 gives WINDING and any other integer gives EVEN_ODD.
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hd = reader.nextBoolean();
                    break;
                default:
                    // An unmatched key is skipped together with its value, so the reader is
                    // positioned on the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Without an "o" key, color becomes a fixed single keyframe of 100.
        if (color == null) {
            color = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new GradientFill(name, gradientType, fillType, opacity, color, startPoint, endPoint, null, null, hd);
    }
}
