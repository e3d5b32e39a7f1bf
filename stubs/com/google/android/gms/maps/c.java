package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.d;

/** Stand-in for Play services' map wrapper: keeps the map object it wraps. */
public final class c
{
  private final d map;

  c(d map)
  {
    this.map = map;
  }

  public d a()
  {
    return map;
  }
}
