package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Stand-in for Play services' runtime remote exception: wraps a RemoteException. */
public final class l extends RuntimeException
{
  public l(RemoteException cause)
  {
    super(cause);
  }
}
