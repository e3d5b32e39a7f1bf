package com.google.android.gms.cast;

/**
 * Stand-in for Play services' Cast API holder: d is the key the Cast device client is registered
 * under.
 */
public final class a
{
  public static final Object d = new Object();
}
