package com.google.android.gms.maps;

/** Stand-in for Play services' lifecycle helper of bk: a FragmentHelper making bl delegates. */
public class bn extends FragmentHelper<bl, aq>
{
  public bn(bk fragment)
  {
    super(bl::new);
  }
}
