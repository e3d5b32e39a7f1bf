package com.google.android.gms.cast;

/** Stand-in for Play services' Cast message callback: the device client keeps it by name. */
public interface r
{
}
