// Stand-in for JourneyMap: the minimap settings (shown, corner, shape, small textures).
package net.techbrew.journeymap.properties;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class MiniMapProperties {
    public enum Position {
        TopRight, TopLeft
    }

    public enum Shape {
        SmallSquare, SmallCircle, LargeCircle
    }

    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public final AtomicReference<Position> position = new AtomicReference<Position>(Position.TopRight);
    public final AtomicReference<Shape> shape = new AtomicReference<Shape>(Shape.SmallSquare);
    public final AtomicBoolean textureSmall = new AtomicBoolean(false);
}
