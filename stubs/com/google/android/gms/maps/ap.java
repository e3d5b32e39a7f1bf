package com.google.android.gms.maps;

/** Stand-in for Play services' map ready callback: getMapAsync hands it over. */
public interface ap
{
}
