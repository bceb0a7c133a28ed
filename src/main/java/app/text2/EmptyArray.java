package app.text2;

public final class EmptyArray {
   public final static EmptyArray instance;
   static {
      instance = new EmptyArray();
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
