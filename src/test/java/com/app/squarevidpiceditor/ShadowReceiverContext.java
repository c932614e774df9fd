package com.app.squarevidpiceditor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * On a phone a receiver that an activity registers gets that activity as its context, so it may
 * start screens with it; Robolectric hands it a base context instead. This hands the activity on,
 * as the phone does.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowReceiverContext extends ShadowContextImpl {
    private static final Map<BroadcastReceiver, BroadcastReceiver> wrappers = new HashMap<>();
    @RealObject
    private Context contextImpl;

    private BroadcastReceiver wrap(final BroadcastReceiver receiver) {
        // A receiver registered for several actions keeps one wrapper, so one unregister removes
        // it from all of them, as on a phone.
        if (wrappers.containsKey(receiver)) {
            return wrappers.get(receiver);
        }
        // The app's receivers are inner classes of the screen that registers them.
        Context registering = contextImpl;
        try {
            Object enclosing = ReflectionHelpers.getField(receiver, "this$0");
            if (enclosing instanceof Context) {
                registering = (Context) enclosing;
            }
        } catch (RuntimeException notInner) {
            // a receiver of its own class keeps the base context
        }
        final Context outer = registering;
        BroadcastReceiver wrapper = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(outer, intent);
            }
        };
        wrappers.put(receiver, wrapper);
        return wrapper;
    }

    @Implementation
    @Override
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return super.registerReceiver(wrap(receiver), filter);
    }

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        super.unregisterReceiver(wrappers.containsKey(receiver) ? wrappers.remove(receiver) : receiver);
    }
}
