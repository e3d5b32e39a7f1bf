package com.google.android.gms.cast;

import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.y;

/** Stand-in for a Play services Cast request: the pending result e builds for b(client, String). */
public final class j implements y
{
  j(e owner, u client, String value)
  {
  }
}
