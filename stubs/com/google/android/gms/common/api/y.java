package com.google.android.gms.common.api;

/** Stand-in for Play services' pending result: the Cast requests are one. */
public interface y
{
}
