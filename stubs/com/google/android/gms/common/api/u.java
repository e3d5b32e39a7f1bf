package com.google.android.gms.common.api;

import java.util.Map;

/**
 * Stand-in for Play services' API client: gives the clients registered by key, and hands each
 * request back.
 */
public class u
{
  private final Map<?, ?> clients;

  public u(Map<?, ?> clients)
  {
    this.clients = clients;
  }

  public Object a(Object key)
  {
    return clients.get(key);
  }

  /** No service runs the request, so it is its own pending result. */
  public y b(y request)
  {
    return request;
  }
}
