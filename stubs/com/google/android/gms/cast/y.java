package com.google.android.gms.cast;

/**
 * Stand-in for Play services' Cast launch options builder: a(flag) then a() gives LaunchOptions.
 */
public final class y
{
  private boolean flag;

  public y a(boolean flag)
  {
    this.flag = flag;
    return this;
  }

  public LaunchOptions a()
  {
    return new LaunchOptions(flag);
  }
}
