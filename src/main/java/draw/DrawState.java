package draw;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Drawing saved by PaintStorage: the strokes in drawing order.
 */
public class DrawState implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<Stroke> strokes = new ArrayList<>();

    public static class Stroke implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * x, y pairs: x0, y0, x1, y1, ...
         */
        public float[] points;
        public int color;
        public float width;
    }
}
