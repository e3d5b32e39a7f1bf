package com.google.android.gms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in base for Play services' fragment delegates ai, bh and bl: keeps the names of the
 * lifecycle calls it received, in order, and one map or panorama object with its own binder.
 */
public class RecordingDelegate<T extends IInterface>
{
  final List<String> calls = new ArrayList<>();
  private final T target;

  /** wrap gives the map or panorama object for the delegate's own binder. */
  RecordingDelegate(Function<IBinder, T> wrap)
  {
    this.target = wrap.apply(new Binder());
  }

  public T a()
  {
    return target;
  }
}
