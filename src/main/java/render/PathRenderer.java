package render;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

/** An entity that is able to render {@link android.graphics.Path} provided for a given layer. */
public interface PathRenderer {
  /** Draws the given path onto the canvas. */
  public void drawPath(Canvas canvas, Path path);

  /** Attach the layer the renderer is provided to. */
  public void attachLayer(layer.Layer layerView);

  /** Set the bounds of the rendered path. */
  public void setBounds(Rect bounds);
}
