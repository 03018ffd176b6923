/*
 * Checked exception built from a message, a cause, or both.
 */
package com.jalvolia.zoom.sdk;

final class SdkException extends Exception {
   SdkException(String var1) {
      super(var1);
   }

   SdkException(Throwable var1) {
      // The message is copied from the cause.
      super(var1.getMessage(), var1);
   }

   SdkException(String var1, Throwable var2) {
      super(var1 , var2);
   }

   /**
    * Only the direct cause is checked, so a null cause or an IllegalAccessException deeper in the
    * chain gives false.
    */
   final boolean isCausedByIllegalAccess() {
      return this.getCause() instanceof IllegalAccessException;
   }
}
