package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.d;
import com.google.android.gms.maps.internal.j;

/** Stand-in for Play services' map fragment delegate used by ah: a RecordingDelegate of a map. */
public class ai extends RecordingDelegate<d> implements j
{
  public ai()
  {
    super(binder -> () -> binder);
  }

  public j h()
  {
    return this;
  }
}
