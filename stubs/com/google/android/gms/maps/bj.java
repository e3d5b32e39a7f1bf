package com.google.android.gms.maps;

/** Stand-in for Play services' lifecycle helper of bg: a FragmentHelper making bh delegates. */
public class bj extends FragmentHelper<bh, ap>
{
  public bj(bg fragment)
  {
    super(bh::new);
  }
}
