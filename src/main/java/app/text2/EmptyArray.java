package app.text2;

public final class EmptyArray {
   public final static EmptyArray instance;
   /** The same instance, under the name the sensor classes use. */
   public final static EmptyArray INSTANCE;
   static {
      instance = new EmptyArray();
      INSTANCE = instance;
   }

   public final String[] noStrings;

   public EmptyArray() {super();
      // Shared zero-length array that callers can use in place of null.
      noStrings = new String[0];
   }

   /** The empty string, for callers that need an empty text rather than an empty array. */
   public final String get() {
      return "";
   }
}
