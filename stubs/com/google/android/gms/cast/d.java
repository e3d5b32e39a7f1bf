/*
 * Declares signatures only, each taking a u client first; ten return y and five may throw
 * IOException.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.y;

import java.io.IOException;

/** Stand-in for Play services' Cast API interface: the calls e implements. */
public interface d
{
  y a(u client, String value);

  y a(u client, String value, LaunchOptions options);

  y a(u client, String first, String second);

  @Deprecated
  y a(u client, String value, boolean flag);

  void a(u client) throws IOException;

  void a(u client, double value) throws IOException;

  void a(u client, String value, r callback) throws IOException;

  void a(u client, boolean flag) throws IOException;

  y b(u client);

  y b(u client, String value);

  y b(u client, String first, String second);

  y c(u client);

  y c(u client, String value);

  y d(u client);

  void d(u client, String value) throws IOException;

  double e(u client);

  boolean f(u client);

  ApplicationMetadata g(u client);

  String h(u client);
}
