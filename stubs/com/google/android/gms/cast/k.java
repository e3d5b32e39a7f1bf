package com.google.android.gms.cast;

import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.y;

/** Stand-in for a Play services Cast request: the pending result e builds for b(client). */
public final class k implements y
{
  k(e owner, u client)
  {
  }
}
