/*
 * Caches Glide LoadPath objects keyed by the triple of data, resource and transcode classes, in a
 * map shared across threads and guarded by synchronizing on the map itself. putLoadPath stores an
 * entry under a fresh MultiClassKey and turns a null path into the shared EMPTY_PATH marker.
 * getLoadPath looks up with a recycled key and returns null for a triple never stored. Callers
 * pass a found result to isEmptyPath to tell a cached "no path" from a real one.
 */
package app.loader;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import androidx.collection.SimpleArrayMap;

public class LoadPathCache {
  /**
   * Marker stored in place of a null path; its single decode path has no decoders and a unit
   * transcoder.
   */
  private static final LoadPath<?, ?, ?> EMPTY_PATH =
      new LoadPath<>(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath<>(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new UnitTranscoder<>(),
                  null)),
          null);
  private final SimpleArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPaths =
      new SimpleArrayMap<>();
  private final AtomicReference<MultiClassKey> reusableKey;

  public LoadPathCache() {
    this.reusableKey = new AtomicReference<>();
  }

  private MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // Takes the spare key out of the slot so two threads never fill the same instance; while
    // another thread holds it, a new key is made.
    MultiClassKey key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(Class<Data> dataClass,
      Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    LoadPath<?, ?, ?> result;
    MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
    synchronized (this.loadPaths) {
      result = this.loadPaths.get(key);
    }

    // Returns the key to the slot for the next lookup; it can be refilled later because
    // putLoadPath stores its own fresh key, never this one.
    reusableKey.set(key);
    return (LoadPath<Data, TResource, Transcode>) result;
  }

  public boolean isEmptyPath(LoadPath<?, ?, ?> path) {
    return EMPTY_PATH.equals(path);
  }

  public void putLoadPath(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
      LoadPath<?, ?, ?> loadPath) {
    synchronized(this.loadPaths) {
      this.loadPaths.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), loadPath == null ? EMPTY_PATH
          : loadPath);
    }
  }
}
