/*
 * A zero-argument function over the headers of a cached Coil response. When switchId is 0 it
 * parses them into an OkHttp CacheControl. Any other value extracts Content-Type as a MediaType,
 * or null.
 */
package app.ui;

import coil.network.CacheResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class ContentTypeLookup extends Lambda implements Function0 {
   public final int switchId;
   public final CacheResponse response;

   public ContentTypeLookup(CacheResponse response, int switchId) {
      super(0);
      this.switchId = switchId;
      this.response = response;
   }

   @Override
   public final Object invoke() {
      switch (this.switchId) {
      case 0:
         // Parses the whole header set, so Cache-Control directives such as no-cache or max-age
         // end up in the result.
         return CacheControl.parse(this.response.getResponseHeaders());
      default:
         String contentType = this.response.getResponseHeaders().get("Content-Type");
         MediaType mediaType = null;
         // With no Content-Type header, parsing is skipped and null is returned.
         if (contentType != null) {
            try {
               mediaType = MediaType.get(contentType);
            } catch (IllegalArgumentException e) {
               // An unparsable header yields no media type.
            }
         }

         return mediaType;
      }
   }
}
