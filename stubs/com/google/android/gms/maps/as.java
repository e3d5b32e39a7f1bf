package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.s;

/** Stand-in for Play services' Street View panorama wrapper: keeps the panorama object it wraps. */
public final class as
{
  private final s panorama;

  as(s panorama)
  {
    this.panorama = panorama;
  }

  public s a()
  {
    return panorama;
  }
}
