package app.ui;

public final class ContentTypeLookup extends ArityLambda implements ClickHandler {
   public final int switchId;
   public final HttpResponseData response;

   public ContentTypeLookup(HttpResponseData response, int switchId) {
      super(0);
      this.switchId = switchId;
      this.response = response;
   }

   @Override
   public final Object invoke() {
      // switchId 0 builds a result from all headers. Any other value looks only at Content-Type.
      switch (this.switchId) {
      case 0:
         return BorderModifiers.fromHeaders(this.response.headers);
      default:
         String contentType = this.response.headers.get("Content-Type");
         MediaTypeValue mediaType = null;
         // A missing Content-Type also yields null, so this branch never throws for bad input.
         if (contentType != null) {
            try {
               mediaType = MediaTypes.parse(contentType);
            } catch (IllegalArgumentException e) {
               // An unparsable header yields no media type.
            }
         }

         return mediaType;
      }
   }
}
