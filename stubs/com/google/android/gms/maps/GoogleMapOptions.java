package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

/** Stand-in for Play services' map options: an empty Parcelable; no attributes are read. */
public final class GoogleMapOptions implements Parcelable
{
  public static GoogleMapOptions a(Activity activity, AttributeSet attrs)
  {
    return new GoogleMapOptions();
  }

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
