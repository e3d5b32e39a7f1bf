package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' Street View panorama options: an empty Parcelable. */
public final class StreetViewPanoramaOptions implements Parcelable
{
  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
  }
}
