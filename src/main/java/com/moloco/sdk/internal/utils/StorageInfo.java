/*
 * Immutable pair of available and total byte counts with value equality: two instances holding the
 * same numbers are equal and hash alike.
 */
package com.moloco.sdk.internal.utils;

public final class StorageInfo {
   public final long availableBytes;
   public final long totalBytes;

   public StorageInfo(long availableBytes, long totalBytes) {
      this.availableBytes = availableBytes;
      this.totalBytes = totalBytes;
   }

   @Override
   public final String toString() {
      // For 100 available and 200 total bytes this yields StorageInfo(availableBytes=100,
      // totalBytes=200).
      return new StringBuilder("StorageInfo(availableBytes=").append(this.availableBytes).append(", totalBytes=").append(this.totalBytes).append(')').toString();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StorageInfo)) {
         return false;
      } else {
         StorageInfo info = (StorageInfo)other;
         if (this.availableBytes != info.availableBytes) {
            return false;
         } else {
            return this.totalBytes == info.totalBytes;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Computes 31 * hash(available) + hash(total); for the values 1 and 2 that gives 31 + 2 =
      // 33.
      int hash = Long.hashCode(this.availableBytes) * 31;
      return Long.hashCode(this.totalBytes) + hash;
   }
}
