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
 * Support-library counterpart of ah, delegating through bj. Callbacks carry short names: a for
 * attach, inflate, create and view, b for activity created, c(Bundle) for save state, d() resume,
 * e pause, f destroy view, g destroy, h low memory.
 */
public class bg extends Fragment
{
  private c b;
  private final bj a = new bj(this);

  public static bg a()
  {
    return new bg();
  }

  /**
   * d(arguments) is this class's path to setArguments; the key "MapOptions" matches the one
   * a(Activity, AttributeSet, Bundle) uses.
   */
  public static bg a(GoogleMapOptions options)
  {
    bg fragment = new bg();
    Bundle arguments = new Bundle();
    arguments.putParcelable("MapOptions", options);
    fragment.d(arguments);
    return fragment;
  }

  public View a(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    return this.a.a(inflater, container, bundle);
  }

  public void a(Activity activity)
  {
    super.onAttach(activity);
    bj.access$000(this.a, activity);
  }

  public void a(Activity activity, AttributeSet attrs, Bundle bundle)
  {
    super.onInflate(activity, attrs, bundle);
    bj.access$000(this.a, activity);
    GoogleMapOptions options = GoogleMapOptions.a(activity, attrs);
    Bundle optionsBundle = new Bundle();
    optionsBundle.putParcelable("MapOptions", options);
    this.a.a(activity, optionsBundle, bundle);
  }

  public void a(Bundle bundle)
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
    this.a.i();
    // Returns null while a.a() is still null after a.i() has run.
    if (this.a.a() == null)
      return null;
    return ((bh)this.a.a()).h();
  }

  public void b(Bundle bundle)
  {
    // The class loader must be set before the superclass reads the bundle.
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
      throw new com.google.android.gms.maps.model.l(e);
    }
    if (mapDelegate == null)
      return null;
    // The cached c is rebuilt only when it is missing or its binder differs from the current
    // delegate's.
    if ((this.b == null) || (this.b.a().asBinder() != mapDelegate.asBinder()))
      this.b = new c(mapDelegate);
    c map = this.b;
    return map;
  }

  public void c(Bundle bundle)
  {
    if (bundle != null)
      bundle.setClassLoader(bg.class.getClassLoader());
    super.onSaveInstanceState(bundle);
    this.a.b(bundle);
  }

  /**
   * Super runs before the delegate on resume; in e, f, g and h the delegate runs first.
   */
  public void d()
  {
    super.onResume();
    this.a.c();
  }

  public void d(Bundle bundle)
  {
    super.setArguments(bundle);
  }

  public void e()
  {
    this.a.d();
    super.onPause();
  }

  public void f()
  {
    this.a.f();
    super.onDestroyView();
  }

  public void g()
  {
    this.a.g();
    super.onDestroy();
  }

  public void h()
  {
    this.a.h();
    super.onLowMemory();
  }
}
