package com.google.android.gms.maps.internal;

import android.os.RemoteException;

/**
 * Stand-in for Play services' Street View fragment delegate interface: a() gives the panorama
 * object.
 */
public interface v
{
  s a() throws RemoteException;
}
