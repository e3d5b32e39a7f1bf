package com.google.android.gms.cast;

import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.y;

/**
 * Stand-in for a Play services Cast request: the pending result e builds for b(client, String,
 * String).
 */
public final class i implements y
{
  i(e owner, u client, String first, String second)
  {
  }
}
