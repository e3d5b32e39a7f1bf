package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** Stand-in for Play services' map object: only its binder is used. */
public interface d extends IInterface
{
}
