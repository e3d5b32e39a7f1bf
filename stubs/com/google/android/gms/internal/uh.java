package com.google.android.gms.internal;

import android.os.Looper;

/**
 * Stand-in for Play services' precondition checks: b(message) refuses calls made off the main
 * thread.
 */
public final class uh
{
  public static void b(String message)
  {
    if (Looper.myLooper() != Looper.getMainLooper())
      throw new IllegalStateException(message);
  }
}
