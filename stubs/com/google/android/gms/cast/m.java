package com.google.android.gms.cast;

import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.y;

/** Stand-in for a Play services Cast request: the pending result e builds for d(client). */
public final class m implements y
{
  m(e owner, u client)
  {
  }
}
