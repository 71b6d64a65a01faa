package startup;

import android.content.Context;

import java.util.List;

/**
 * A component that AppInitializer creates at start-up. Implementations need a public constructor
 * with no arguments.
 */
public interface Initializer<T> {
  /** Creates the component; the dependencies are already created. */
  T create(Context context);

  /** The Initializer classes that must be created first. */
  List<Class<?>> dependencies();
}
