package com.google.android.gms.maps;

/** Stand-in for Play services' lifecycle helper of ah: a FragmentHelper making ai delegates. */
public class ak extends FragmentHelper<ai, ap>
{
  public ak(ah fragment)
  {
    super(ai::new);
  }
}
