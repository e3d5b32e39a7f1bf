/*
 * Hosts a map in a platform Fragment by forwarding lifecycle callbacks, view creation and saved
 * state to the ak instance created with it. Options arrive either as arguments from the static
 * factory or, on layout inflation, parsed from the XML attributes, both under the key
 * "MapOptions". The deprecated c() reads the delegate through b() and caches one c wrapper per map
 * delegate binder.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.uh;

public class ah extends Fragment
{
  /**
   * Cached result of c(), reused while the delegate binder stays the same.
   */
  private c b;
  private final ak a = new ak(this);

  public static ah a()
  {
    return new ah();
  }

  public static ah a(GoogleMapOptions options)
  {
    ah fragment = new ah();
    Bundle arguments = new Bundle();
    arguments.putParcelable("MapOptions", options);
    fragment.setArguments(arguments);
    return fragment;
  }

  public void a(ap callback)
  {
    uh.b("getMapAsync must be called on the main thread.");
    this.a.a(callback);
  }

  /**
   * Calls a.i() before reading a.a() and returns null while a.a() is null, so c() and any subclass
   * caller must handle null.
   */
  protected com.google.android.gms.maps.internal.j b()
  {
    this.a.i();
    if (this.a.a() == null)
      return null;
    return this.a.a().h();
  }

  @Deprecated
  public final c c()
  {
    com.google.android.gms.maps.internal.j fragmentDelegate = b();
    if (fragmentDelegate == null)
      return null;
    com.google.android.gms.maps.internal.d mapDelegate;
    try
    {
      mapDelegate = fragmentDelegate.a();
    }
    catch (RemoteException e)
    {
      // c() declares no checked exception, so model.l must be unchecked, and the RemoteException
      // reaches callers wrapped in it.
      throw new com.google.android.gms.maps.model.l(e);
    }
    if (mapDelegate == null)
      return null;
    // Binders are compared by identity: a second call with the same binder returns the same c
    // object, and a different binder replaces it.
    if ((this.b == null) || (this.b.a().asBinder() != mapDelegate.asBinder()))
      this.b = new c(mapDelegate);
    return this.b;
  }

  @Override
  public void onActivityCreated(Bundle bundle)
  {
    // The loader is set before super reads the Bundle, so classes of this library stored in it can
    // be unparcelled.
    if (bundle != null)
      bundle.setClassLoader(ah.class.getClassLoader());
    super.onActivityCreated(bundle);
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.a.setActivity(activity);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    this.a.a(bundle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    return this.a.a(inflater, container, bundle);
  }

  @Override
  public void onDestroy()
  {
    this.a.g();
    super.onDestroy();
  }

  @Override
  public void onDestroyView()
  {
    this.a.f();
    super.onDestroyView();
  }

  @Override
  public void onInflate(Activity activity, AttributeSet attrs, Bundle bundle)
  {
    super.onInflate(activity, attrs, bundle);
    this.a.setActivity(activity);
    GoogleMapOptions options = GoogleMapOptions.a(activity, attrs);
    Bundle optionsBundle = new Bundle();
    optionsBundle.putParcelable("MapOptions", options);
    this.a.a(activity, optionsBundle, bundle);
  }

  @Override
  public void onLowMemory()
  {
    this.a.h();
    super.onLowMemory();
  }

  @Override
  public void onPause()
  {
    // Pause, destroy view, destroy and low memory reach the delegate before super, while attach,
    // create and resume call super first.
    this.a.d();
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.a.c();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    if (bundle != null)
      bundle.setClassLoader(ah.class.getClassLoader());
    super.onSaveInstanceState(bundle);
    this.a.b(bundle);
  }

  @Override
  public void setArguments(Bundle bundle)
  {
    super.setArguments(bundle);
  }
}
