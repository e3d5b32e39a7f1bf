package com.google.android.gms.cast;

/** Stand-in for Play services' Cast application metadata: a plain value the device client keeps. */
public final class ApplicationMetadata
{
}
