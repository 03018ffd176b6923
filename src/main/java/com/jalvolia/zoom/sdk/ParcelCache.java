/*
 * Passes objects through an Android Parcel by writing only an int key and keeping the object in a
 * static map in this process. writeObject stores the object under its hashCode and writes that
 * key; readObject reads the key and removes the entry, so each stored object can be read once. A
 * shared Timer expires entries that are never read.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

final class ParcelCache {
   private static HashMap<Integer, Object> objects = new HashMap<>();
   private static Timer timer = null;

   // 0 marks a null object
   static <T> void writeObject(T object, Parcel parcel) {
      if (object != null) {
         parcel.writeInt(store(object));
      } else {
         parcel.writeInt(0);
      }
   }

   static <T> T readObject(Parcel parcel) {
      int hash = parcel.readInt();
      // Once the entry has expired or has already been read, remove finds nothing and the caller
      // gets null.
      return hash != 0 ? (T) release(hash) : null;
   }

   // Keeps the object under its hash code for up to five minutes.
   private static synchronized int store(Object object) {
      int hash = object.hashCode();
      if (timer == null) {
         timer = new Timer();
      }

      // The task captures hash and later calls release, which takes the same class lock as store.
      timer.schedule(new TimerTask() {
         @Override
         public final void run() {
            ParcelCache.release(hash);
         }
      }, 300000L);
      objects.put(hash, object);
      return hash;
   }

   private static synchronized Object release(int hash) {
      Object object = objects.remove(hash);
      // The timer is cancelled only when no entries remain, so no pending expiry matters; the next
      // store then creates a new Timer.
      if (timer != null && objects.isEmpty()) {
         timer.cancel();
         timer = null;
      }

      return object;
   }
}
