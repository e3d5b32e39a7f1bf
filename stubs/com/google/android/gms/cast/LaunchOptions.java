package com.google.android.gms.cast;

/** Stand-in for Play services' Cast launch options: keeps the flag y was given. */
public final class LaunchOptions
{
  private final boolean flag;

  LaunchOptions(boolean flag)
  {
    this.flag = flag;
  }
}
