package com.google.android.gms.maps.internal;

import android.os.RemoteException;

/** Stand-in for Play services' map fragment delegate interface: a() gives the map object. */
public interface j
{
  d a() throws RemoteException;
}
