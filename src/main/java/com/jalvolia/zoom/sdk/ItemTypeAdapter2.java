/*
 * Converts ResponseStatus values by leaving all field work to the status object: writing calls its
 * writeTo with the gson field and nameWriter, and reading creates a fresh ResponseStatus and calls
 * readFrom with gson and policy. Null is handled here on both paths, so the delegates only ever
 * get a real value.
 */
package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.af;
import com.jalvolia.zoom.sdk.libs.av;
import com.jalvolia.zoom.sdk.libs.cc;
import com.jalvolia.zoom.sdk.libs.cf;
import com.jalvolia.zoom.sdk.libs.cg;
import com.jalvolia.zoom.sdk.libs.ch;
import com.jalvolia.zoom.sdk.libs.cn;
import com.jalvolia.zoom.sdk.libs.cp;

import java.io.IOException;

public final class ItemTypeAdapter2 extends av implements cn {
   private af gson;
   private ch policy;
   private cp nameWriter;

   public ItemTypeAdapter2(af gson, ch policy, cp nameWriter) {
      this.gson = gson;
      this.policy = policy;
      this.nameWriter = nameWriter;
   }

   @Override
   public final void ı(cc jsonWriter, Object obj) throws IOException {
      // Null is written with Ӏ() alone, and writeTo is never reached.
      if (obj == null) {
         jsonWriter.Ӏ();
      } else {
         ((com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse.ResponseStatus)obj).writeTo(gson, jsonWriter, nameWriter);
      }
   }

   @Override
   public final Object Ι(cf jsonReader) throws IOException {
      // A top-level null token is handled with ӏ() and yields null, so readFrom only runs for a
      // non-null value.
      if (jsonReader.і() == cg.NULL) {
         jsonReader.ӏ();
         return null;
      } else {
         com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse.ResponseStatus status = new com.jalvolia.zoom.sdk.ConfigLoader.ConfigResponse.ResponseStatus();
         status.readFrom(gson, jsonReader, policy);
         return status;
      }
   }
}
