package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Supplier;

/**
 * Stand-in base for Play services' fragment lifecycle helpers ak, bj and bn: once an Activity is
 * handed over, i() makes the delegate, and each lifecycle call is passed on to it by name.
 */
public class FragmentHelper<D extends RecordingDelegate<?>, C>
{
  private final Supplier<D> factory;
  private Activity activity;
  private D delegate;

  FragmentHelper(Supplier<D> factory)
  {
    this.factory = factory;
  }

  /** The fragment hands over its Activity when it is attached or inflated. */
  public void setActivity(Activity activity)
  {
    this.activity = activity;
  }

  /** With no renderer, no map or panorama becomes ready, so the callback is never called. */
  public void a(C callback)
  {
  }

  public void i()
  {
    if ((activity != null) && (delegate == null))
      delegate = factory.get();
  }

  public D a()
  {
    return delegate;
  }

  public void a(Activity activity, Bundle options, Bundle bundle)
  {
    pass("onInflate");
  }

  public void a(Bundle bundle)
  {
    pass("onCreate");
  }

  /** The renderer is not rebuilt, so there is no view to give. */
  public View a(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    pass("onCreateView");
    return null;
  }

  public void b(Bundle bundle)
  {
    pass("onSaveInstanceState");
  }

  public void c()
  {
    pass("onResume");
  }

  public void d()
  {
    pass("onPause");
  }

  public void f()
  {
    pass("onDestroyView");
  }

  /** Drops the delegate, so a later i() makes a new one. */
  public void g()
  {
    pass("onDestroy");
    delegate = null;
  }

  public void h()
  {
    pass("onLowMemory");
  }

  private void pass(String call)
  {
    if (delegate != null)
      delegate.calls.add(call);
  }
}
