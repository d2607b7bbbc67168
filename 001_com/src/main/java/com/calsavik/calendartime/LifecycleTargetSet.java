/*
 * Fans lifecycle start, stop and destroy events out to every registered GlideTarget. Targets are
 * held as weak keys, so a target that nothing else references can drop out without removeTarget.
 * The loops walk HashCodeUtil.snapshot(targets) rather than the live set.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/** Keeps a weak set of targets and forwards lifecycle events to each of them. */
public final class LifecycleTargetSet implements LifecycleCallback {
  public final Set<GlideTarget<?>> targets = Collections.newSetFromMap(new WeakHashMap<>());

  public void clear() {
    targets.clear();
  }

  @NonNull
  public List<GlideTarget<?>> getTargets() {
    return HashCodeUtil.snapshot(targets);
  }

  public void addTarget(@NonNull GlideTarget<?> target) {
    targets.add(target);
  }

  public void removeTarget(@NonNull GlideTarget<?> target) {
    targets.remove(target);
  }

  @Override
  public void onDestroy() {
    for (GlideTarget<?> target : HashCodeUtil.snapshot(targets)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (GlideTarget<?> target : HashCodeUtil.snapshot(targets)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (GlideTarget<?> target : HashCodeUtil.snapshot(targets)) {
      target.onStop();
    }
  }
}
