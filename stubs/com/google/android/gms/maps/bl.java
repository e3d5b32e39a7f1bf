package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.s;
import com.google.android.gms.maps.internal.v;

/**
 * Stand-in for Play services' Street View fragment delegate used by bk: a RecordingDelegate of a
 * panorama.
 */
public class bl extends RecordingDelegate<s> implements v
{
  public bl()
  {
    super(binder -> () -> binder);
  }

  public v h()
  {
    return this;
  }
}
