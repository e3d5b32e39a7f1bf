/*
 * Implements interface d by forwarding each call to the client it is given, and keeps no state of
 * its own. Methods that return y build a small request object from the client and the arguments
 * and hand it to client.b. The other methods fetch the object that client.a(a.d) returns, cast it
 * to rc and call it directly. Each void method catches RemoteException from that call and rethrows
 * an IOException with the fixed message "service error", while the value getters return rc's
 * result as is.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.internal.rc;

import java.io.IOException;

public final class e implements d {
  @Override
  public com.google.android.gms.common.api.y a(com.google.android.gms.common.api.u client, String value)
  {
    // Every request method has this shape: it builds a new request object from this instance, the
    // client and the arguments, passes it to client.b, and returns what client.b returns
    // unchanged.
    return client.b(new g(this, client, value));
  }

  @Override
  public com.google.android.gms.common.api.y a(com.google.android.gms.common.api.u client, String value, LaunchOptions options)
  {
    return client.b(new h(this, client, value, options));
  }

  @Override
  public com.google.android.gms.common.api.y a(com.google.android.gms.common.api.u client, String first, String second)
  {
    return client.b(new f(this, client, first, second));
  }

  @Override
  @Deprecated
  public com.google.android.gms.common.api.y a(com.google.android.gms.common.api.u client, String value, boolean flag)
  {
    // Submits no request of its own: the y call chain turns the flag into options, which go to the
    // LaunchOptions overload, so this call ends in an h request.
    return a(client, value, new y().a(flag).a());
  }

  @Override
  public void a(com.google.android.gms.common.api.u client) throws IOException
  {
    try
    {
      ((rc)client.a(a.d)).f();
    }
    catch (RemoteException e)
    {
      throw new IOException("service error");
    }
  }

  @Override
  public void a(com.google.android.gms.common.api.u client, double value) throws IOException
  {
    try
    {
      ((rc)client.a(a.d)).a(value);
    }
    catch (RemoteException e)
    {
      throw new IOException("service error");
    }
  }

  @Override
  public void a(com.google.android.gms.common.api.u client, String value, r callback) throws IOException
  {
    try
    {
      ((rc)client.a(a.d)).a(value, callback);
    }
    catch (RemoteException e)
    {
      throw new IOException("service error");
    }
  }

  @Override
  public void a(com.google.android.gms.common.api.u client, boolean flag) throws IOException
  {
    try
    {
      ((rc)client.a(a.d)).a(flag);
    }
    catch (RemoteException e)
    {
      throw new IOException("service error");
    }
  }

  @Override
  public com.google.android.gms.common.api.y b(com.google.android.gms.common.api.u client)
  {
    return client.b(new k(this, client));
  }

  @Override
  public com.google.android.gms.common.api.y b(com.google.android.gms.common.api.u client, String value)
  {
    return client.b(new j(this, client, value));
  }

  @Override
  public com.google.android.gms.common.api.y b(com.google.android.gms.common.api.u client, String first, String second)
  {
    // Takes the same two strings as the three-argument a overload but wraps them in i instead of
    // f.
    return client.b(new i(this, client, first, second));
  }

  @Override
  public com.google.android.gms.common.api.y c(com.google.android.gms.common.api.u client)
  {
    return client.b(new l(this, client));
  }

  @Override
  public com.google.android.gms.common.api.y c(com.google.android.gms.common.api.u client, String value)
  {
    return client.b(new n(this, client, value));
  }

  @Override
  public com.google.android.gms.common.api.y d(com.google.android.gms.common.api.u client)
  {
    return client.b(new m(this, client));
  }

  @Override
  public void d(com.google.android.gms.common.api.u client, String value) throws IOException
  {
    try
    {
      ((rc)client.a(a.d)).a(value);
    }
    catch (RemoteException e)
    {
      throw new IOException("service error");
    }
  }

  @Override
  public double e(com.google.android.gms.common.api.u client)
  {
    // No try block is needed here: these getters declare no exception, so the rc calls they make
    // cannot throw the checked RemoteException.
    return ((rc)client.a(a.d)).g();
  }

  @Override
  public boolean f(com.google.android.gms.common.api.u client)
  {
    return ((rc)client.a(a.d)).h();
  }

  @Override
  public ApplicationMetadata g(com.google.android.gms.common.api.u client)
  {
    return ((rc)client.a(a.d)).i();
  }

  @Override
  public String h(com.google.android.gms.common.api.u client)
  {
    return ((rc)client.a(a.d)).j();
  }
}
