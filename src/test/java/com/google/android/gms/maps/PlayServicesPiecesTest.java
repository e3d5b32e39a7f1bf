/*
 * Exercises classes of this package under Robolectric. The first two tests build a client from a
 * map that holds one rc under the key a.d. They check what each call on cast returns, and that
 * when the rc's methods throw RemoteException, each listed call throws IOException with the
 * message "service error". The other two tests check that the fragment factories store the given
 * options object in the fragment's arguments. Through assertFragment they then check the wrapper
 * supplier before and after attaching, that the nine LIFECYCLE callbacks reach the recorded
 * delegate in order, and that a different wrapper appears after destroy.
 */
package com.google.android.gms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.gms.cast.a;
import com.google.android.gms.cast.e;
import com.google.android.gms.cast.f;
import com.google.android.gms.cast.g;
import com.google.android.gms.cast.h;
import com.google.android.gms.cast.i;
import com.google.android.gms.cast.j;
import com.google.android.gms.cast.k;
import com.google.android.gms.cast.l;
import com.google.android.gms.cast.m;
import com.google.android.gms.cast.n;
import com.google.android.gms.cast.r;
import com.google.android.gms.cast.y;
import com.google.android.gms.common.api.u;
import com.google.android.gms.internal.rc;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesPiecesTest
{
  /**
   * This list must match, in the same order, the callbacks that each lifecycle runnable below
   * invokes. Reordering either side breaks the equality check in assertFragment.
   */
  private static final List<String> LIFECYCLE = Arrays.asList("onInflate", "onCreate",
      "onCreateView", "onResume", "onSaveInstanceState", "onLowMemory", "onPause", "onDestroyView",
      "onDestroy");

  private final e cast = new e();
  /**
   * One Bundle is passed to every lifecycle callback. JUnit builds a new test object for each test
   * method, so each test gets a fresh Bundle.
   */
  private final Bundle state = new Bundle();

  @Test
  public void castSetsAndReadsDeviceAndHandsOverRequests() throws IOException
  {
    // The map has a single entry, keyed by a.d, and every call on cast below receives this client.
    u client = new u(Collections.singletonMap(a.d, new rc(null, null)));
    cast.a(client, 0.25);
    cast.a(client, true);
    // A delta of 0 means the exact value 0.25 that was set before must come back.
    assertEquals(0.25, cast.e(client), 0);
    assertTrue(cast.f(client));

    // Only the runtime class of each result is compared; nothing about its contents is checked.
    assertEquals(g.class, cast.a(client, "app").getClass());
    assertEquals(h.class, cast.a(client, "app", new y().a(true).a()).getClass());
    assertEquals(h.class, cast.a(client, "app", true).getClass());
    assertEquals(f.class, cast.a(client, "app", "session").getClass());
    assertEquals(k.class, cast.b(client).getClass());
    assertEquals(j.class, cast.b(client, "app").getClass());
    assertEquals(i.class, cast.b(client, "name", "message").getClass());
    assertEquals(l.class, cast.c(client).getClass());
    assertEquals(n.class, cast.c(client, "session").getClass());
    assertEquals(m.class, cast.d(client).getClass());
  }

  @Test
  public void castDeviceRemoteExceptionBecomesServiceError()
  {
    // Every overridden method throws RemoteException, so any of the five calls below that reaches
    // one of these methods fails there.
    rc broken = new rc(null, null)
    {
      @Override
      public void f() throws RemoteException
      {
        throw new RemoteException();
      }

      @Override
      public void a(double volume) throws RemoteException
      {
        throw new RemoteException();
      }

      @Override
      public void a(boolean muted) throws RemoteException
      {
        throw new RemoteException();
      }

      @Override
      public void a(String name, r callback) throws RemoteException
      {
        throw new RemoteException();
      }

      @Override
      public void a(String name) throws RemoteException
      {
        throw new RemoteException();
      }
    };
    u client = new u(Collections.singletonMap(a.d, broken));
    ThrowingRunnable[] calls = { () -> cast.a(client), () -> cast.a(client, 0.5),
        () -> cast.a(client, false), () -> cast.a(client, "name", new r() {}),
        () -> cast.d(client, "name") };
    // assertThrows returns the caught exception, which allows the message to be compared too. Each
    // call must fail with IOException and exactly "service error".
    for (ThrowingRunnable call : calls)
      assertEquals("service error", assertThrows(IOException.class, call).getMessage());
  }

  @Test
  public void mapFragmentsKeepOptionsAndPassLifecycleToDelegate()
  {
    GoogleMapOptions options = new GoogleMapOptions();
    // assertSame checks identity: the arguments must hold this very options object under
    // "MapOptions", not an equal copy.
    assertSame(options, ah.a(options).getArguments().getParcelable("MapOptions"));
    assertSame(options, bg.a(options).getArguments().getParcelable("MapOptions"));

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AttributeSet attrs = Robolectric.buildAttributeSet().build();
    LayoutInflater inflater = activity.getLayoutInflater();
    // ah is added to the activity's platform FragmentManager, and bg to a FragmentActivity through
    // addSupport, so both fragment kinds go through the same assertFragment checks.
    ah platform = ah.a();
    // Added for real, so the platform Fragment has the host its onDestroy needs.
    Runnable attach =
        () -> activity.getFragmentManager().beginTransaction().add(platform, null).commitNow();
    assertFragment(platform::c, platform::b, attach, () -> {
      platform.onInflate(activity, attrs, state);
      platform.onCreate(state);
      platform.onCreateView(inflater, null, state);
      platform.onResume();
      platform.onSaveInstanceState(state);
      platform.onLowMemory();
      platform.onPause();
      platform.onDestroyView();
      platform.onDestroy();
    });
    FragmentActivity supportActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    bg support = bg.a();
    assertFragment(support::c, support::b, () -> addSupport(supportActivity, support), () -> {
      support.onInflate(activity, attrs, state);
      support.onCreate(state);
      support.onCreateView(inflater, null, state);
      support.onResume();
      support.onSaveInstanceState(state);
      support.onLowMemory();
      support.onPause();
      support.onDestroyView();
      support.onDestroy();
    });
  }

  @Test
  public void streetViewFragmentKeepsOptionsAndPassesLifecycleToDelegate()
  {
    StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
    // The panorama factory keeps its options under "StreetViewPanoramaOptions", again as the
    // identical object.
    assertSame(options, bk.a(options).getArguments().getParcelable("StreetViewPanoramaOptions"));

    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    bk panorama = bk.a();
    assertFragment(panorama::c, panorama::b, () -> addSupport(activity, panorama), () -> {
      panorama.onInflate(activity, Robolectric.buildAttributeSet().build(), state);
      panorama.onCreate(state);
      panorama.onCreateView(activity.getLayoutInflater(), null, state);
      panorama.onResume();
      panorama.onSaveInstanceState(state);
      panorama.onLowMemory();
      panorama.onPause();
      panorama.onDestroyView();
      panorama.onDestroy();
    });
  }

  /** Added for real: the support FragmentManager hands the Activity over through onAttach. */
  private static void addSupport(FragmentActivity activity, android.support.v4.app.Fragment fragment)
  {
    // commitNow attaches the fragment synchronously. Without it the attach runnable would return
    // before the fragment receives its Activity.
    activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
  }

  /**
   * No wrapper before an Activity is handed over; then one wrapper while the delegate lasts, the
   * lifecycle reaching that delegate in order, and a new wrapper for the delegate made after
   * destroy.
   */
  private static void assertFragment(Supplier<?> wrapper, Supplier<?> delegate, Runnable attach,
      Runnable lifecycle)
  {
    // Before attach runs, the wrapper supplier must give null.
    assertNull(wrapper.get());
    attach.run();
    Object first = wrapper.get();
    assertNotNull(first);
    // Two reads after attaching must give the same object, so the wrapper is made once and then
    // reused.
    assertSame(first, wrapper.get());

    // The delegate is read once, before the lifecycle runs, so the recorded calls are checked on
    // the object that existed during those callbacks.
    RecordingDelegate<?> received = (RecordingDelegate<?>) delegate.get();
    lifecycle.run();
    assertEquals(LIFECYCLE, received.calls);

    // After onDestroy the supplier must give a wrapper again, and it must be a new object rather
    // than the first one.
    Object second = wrapper.get();
    assertNotNull(second);
    assertNotSame(first, second);
  }
}
