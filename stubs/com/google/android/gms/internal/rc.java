package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.r;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' Cast device client: keeps the volume, mute flag, application
 * metadata, status and message callbacks that Cast calls set and read. No device is reached.
 */
public class rc
{
  private final ApplicationMetadata metadata;
  private final String status;
  private final Map<String, r> callbacks = new HashMap<>();
  private double volume;
  private boolean muted;

  public rc(ApplicationMetadata metadata, String status)
  {
    this.metadata = metadata;
    this.status = status;
  }

  /** There is no device to ask, so there is nothing to do. */
  public void f() throws RemoteException
  {
  }

  public void a(double volume) throws RemoteException
  {
    this.volume = volume;
  }

  public void a(boolean muted) throws RemoteException
  {
    this.muted = muted;
  }

  public void a(String name, r callback) throws RemoteException
  {
    callbacks.put(name, callback);
  }

  public void a(String name) throws RemoteException
  {
    callbacks.remove(name);
  }

  public double g()
  {
    return volume;
  }

  public boolean h()
  {
    return muted;
  }

  public ApplicationMetadata i()
  {
    return metadata;
  }

  public String j()
  {
    return status;
  }
}
