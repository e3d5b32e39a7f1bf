package com.google.android.gms.maps;

/**
 * Stand-in for Play services' Street View panorama ready callback: getStreetViewPanoramaAsync hands
 * it over.
 */
public interface aq
{
}
