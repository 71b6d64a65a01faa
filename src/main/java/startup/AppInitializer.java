/*
 * Runs startup components once per process and caches what each one creates. getInstance builds a
 * single instance with double-checked locking on the volatile field and keeps the application
 * context. initializeFromMetadata loads, as a class, every metadata key whose value equals a
 * marker string resource and records those implementing Initializer. It then hands each one to
 * doInitialize, which builds dependencies first, detects cycles and stores results in mInitialized
 * so later requests return the cached object.
 */
package startup;

import errors.InitializationException;
import tracing.TraceHelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** Initializes components in application layer. */
public final class AppInitializer {
  public static volatile AppInitializer sInstance;
  /**
   * Persists across calls, so a second metadata pass also revisits earlier components, which then
   * come straight from the cache.
   */
  public final HashSet<Class<?>> mDiscovered = new HashSet<>();
  public final HashMap<Class<?>, Object> mInitialized = new HashMap<>();

  public static final Object sLock = new Object();
  public final Context mContext;

  public AppInitializer(Context context) {
    mContext = context.getApplicationContext();
  }

  /** Gets the singleton instance of {@link AppInitializer}. */
  public static AppInitializer getInstance(Context context) {
    // The context argument is only used by the first caller; later calls return the existing
    // instance and ignore it.
    if (sInstance == null) {
      synchronized (sLock) {
        if (sInstance == null) {
          sInstance = new AppInitializer(context);
        }
      }
    }
    return sInstance;
  }

  /**
   * Initializes every {@link Initializer} whose metadata entry carries the startup marker string.
   */
  public final synchronized void initializeFromMetadata(Bundle metadata) {
    // Marker string loaded by resource id; a metadata entry is picked only when its value equals
    // it exactly.
    String startup = mContext.getString(2131820579);
    if (metadata != null) {
      try {
        HashSet<Class<?>> initializing = new HashSet<>();
        for (String key : metadata.keySet()) {
          String value = metadata.getString(key, null);
          if (startup.equals(value)) {
            Class<?> component = Class.forName(key);
            if (Initializer.class.isAssignableFrom(component)) {
              mDiscovered.add(component);
            }
          }
        }
        for (Class<?> component : mDiscovered) {
          doInitialize(component, initializing);
        }
      } catch (ClassNotFoundException exception) {
        throw new InitializationException(exception);
      }
    }
  }

  public final synchronized Object doInitialize(Class<?> component, HashSet<Class<?>> initializing) {
    try {
      if (TraceHelper.isEnabled()) {
        // Provide a tracing label if trace events are enabled.
        Trace.beginSection(component.getSimpleName());
      }
      // Example: A depends on B and B depends on A. A is added, then B is added, then B asks for
      // A, finds it in the set and throws; B's catch wraps that in InitializationException, which
      // A's catch wraps again.
      if (initializing.contains(component)) {
        String message =
            String.format(
                "Cannot initialize %s. Cycle detected.", component.getName());
        throw new IllegalStateException(message);
      }

      Object result;
      if (!mInitialized.containsKey(component)) {
        initializing.add(component);
        try {
          Class<?> cls = component;
          // Needs a no-argument constructor. Reflection failures, like any failure in dependencies
          // or create, are wrapped in InitializationException.
          Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
          List<Class<?>> dependencies = initializer.dependencies();
          // Initialize dependencies.
          if (!dependencies.isEmpty()) {
            for (Class<?> clazz : dependencies) {
              if (!mInitialized.containsKey(clazz)) {
                doInitialize(clazz, initializing);
              }
            }
          }
          // Dependencies are only ensured to exist and their results are not passed to create. The
          // component leaves the in-progress set only on success.
          result = initializer.create(mContext);
          initializing.remove(component);
          mInitialized.put(component, result);
        } catch (Throwable exception) {
          throw new InitializationException(exception);
        }
      } else {
        result = mInitialized.get(component);
      }
      return result;
    } finally {
      Trace.endSection();
    }
  }
}
