package com.google.android.gms.maps.internal;

import android.os.IInterface;

/** Stand-in for Play services' Street View panorama object: only its binder is used. */
public interface s extends IInterface
{
}
