/*
 * Shows a Street View panorama by forwarding the lifecycle callbacks, view creation and saved
 * state of a support Fragment to its bn instance. The static factory stores options under
 * "StreetViewPanoramaOptions". Layout inflation reads no attributes and hands the delegate an
 * empty options Bundle. The deprecated c() goes through b() and caches one as wrapper per panorama
 * delegate binder.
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
 * Support Fragment for a Street View panorama, delegating through bn.
 */
public class bk extends Fragment
{
  /**
   * Cached result of c(), kept while the panorama delegate's binder is unchanged.
   */
  private as b;
  private final bn a = new bn(this);

  public static bk a()
  {
    return new bk();
  }

  public static bk a(StreetViewPanoramaOptions options)
  {
    bk fragment = new bk();
    Bundle arguments = new Bundle();
    arguments.putParcelable("StreetViewPanoramaOptions", options);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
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
    // Unlike the map fragments, attrs are not parsed here; the delegate gets an empty Bundle where
    // those pass options.
    Bundle optionsBundle = new Bundle();
    this.a.a(activity, optionsBundle, bundle);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    this.a.a(bundle);
  }

  public void a(aq callback)
  {
    uh.b("getStreetViewPanoramaAsync() must be called on the main thread");
    this.a.a(callback);
  }

  /**
   * Runs a.i() first and returns null while a.a() is null, so c() returns null too.
   */
  protected com.google.android.gms.maps.internal.v b()
  {
    this.a.i();
    if (this.a.a() == null)
      return null;
    return this.a.a().h();
  }

  @Override
  public void onActivityCreated(Bundle bundle)
  {
    if (bundle != null)
      bundle.setClassLoader(bk.class.getClassLoader());
    super.onActivityCreated(bundle);
  }

  @Deprecated
  public final as c()
  {
    com.google.android.gms.maps.internal.v fragmentDelegate = b();
    if (fragmentDelegate == null)
      return null;
    com.google.android.gms.maps.internal.s panoramaDelegate;
    try
    {
      panoramaDelegate = fragmentDelegate.a();
    }
    catch (RemoteException e)
    {
      // c() declares no checked exception, so the RemoteException leaves as the unchecked model.l.
      throw new com.google.android.gms.maps.model.l(e);
    }
    if (panoramaDelegate == null)
      return null;
    // Binders are compared by identity: the same binder reuses the cached as, and any other binder
    // builds a new one.
    if ((this.b == null) || (this.b.a().asBinder() != panoramaDelegate.asBinder()))
      this.b = new as(panoramaDelegate);
    return this.b;
  }

  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    // Sets this class's loader so library classes in the Bundle can be unparcelled before super
    // and the delegate read it.
    if (bundle != null)
      bundle.setClassLoader(bk.class.getClassLoader());
    super.onSaveInstanceState(bundle);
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
