package com.google.android.gms.cast;

import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.y;

/**
 * Stand-in for a Play services Cast request: the pending result e builds for a(client, String,
 * LaunchOptions).
 */
public final class h implements y
{
  h(e owner, u client, String value, LaunchOptions options)
  {
  }
}
