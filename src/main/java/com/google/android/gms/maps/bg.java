/*
 * Forwards every lifecycle callback, the inflated view and saved state of a support-library
 * Fragment to the bj instance created with it. Map options come from the static factory's
 * arguments or, when the fragment is inflated from a layout, from GoogleMapOptions parsed from the
 * attributes. The deprecated c() reads the delegate through b() and keeps one c wrapper until the
 * delegate's binder changes.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.uh;

/**
 * Support-library counterpart of ah, delegating through bj.
 */
public class bg extends Fragment
{
  /**
   * Cached c() result, rebuilt only when a different delegate binder appears.
   */
  private c b;
  private final bj a = new bj(this);

  public static bg a()
  {
    return new bg();
  }

  /**
   * The key "MapOptions" matches the one onInflate uses.
   */
  public static bg a(GoogleMapOptions options)
  {
    bg fragment = new bg();
    Bundle arguments = new Bundle();
    arguments.putParcelable("MapOptions", options);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    // super.onCreateView is not called, so the view comes entirely from the delegate.
    return this.a.a(inflater, container, bundle);
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.a.setActivity(activity);
  }

  @Override
  public void onInflate(Activity activity, AttributeSet attrs, Bundle bundle)
  {
    super.onInflate(activity, attrs, bundle);
    this.a.setActivity(activity);
    GoogleMapOptions options = GoogleMapOptions.a(activity, attrs);
    Bundle optionsBundle = new Bundle();
    optionsBundle.putParcelable("MapOptions", options);
    // The delegate gets the parsed options in a fresh Bundle along with the saved state; onInflate
    // runs before onCreate, which then forwards that state again.
    this.a.a(activity, optionsBundle, bundle);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    this.a.a(bundle);
  }

  public void a(ap callback)
  {
    uh.b("getMapAsync must be called on the main thread.");
    this.a.a(callback);
  }

  protected com.google.android.gms.maps.internal.j b()
  {
    // i() runs before a() is read; a null from a() makes b(), and through it c(), return null.
    this.a.i();
    if (this.a.a() == null)
      return null;
    return this.a.a().h();
  }

  @Override
  public void onActivityCreated(Bundle bundle)
  {
    if (bundle != null)
      bundle.setClassLoader(bg.class.getClassLoader());
    super.onActivityCreated(bundle);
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
      // Wraps the RemoteException in the unchecked model.l, since c() declares no exceptions.
      throw new com.google.android.gms.maps.model.l(e);
    }
    if (mapDelegate == null)
      return null;
    if ((this.b == null) || (this.b.a().asBinder() != mapDelegate.asBinder()))
      this.b = new c(mapDelegate);
    return this.b;
  }

  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    if (bundle != null)
      bundle.setClassLoader(bg.class.getClassLoader());
    super.onSaveInstanceState(bundle);
    // The delegate writes into the same Bundle after super has saved the fragment state.
    this.a.b(bundle);
  }

  /**
   * Super runs before the delegate on resume; on pause, destroy view, destroy and low memory the
   * delegate runs first.
   */
  @Override
  public void onResume()
  {
    super.onResume();
    this.a.c();
  }

  @Override
  public void setArguments(Bundle bundle)
  {
    super.setArguments(bundle);
  }

  @Override
  public void onPause()
  {
    this.a.d();
    super.onPause();
  }

  @Override
  public void onDestroyView()
  {
    this.a.f();
    super.onDestroyView();
  }

  @Override
  public void onDestroy()
  {
    this.a.g();
    super.onDestroy();
  }

  @Override
  public void onLowMemory()
  {
    this.a.h();
    super.onLowMemory();
  }
}
