/*
 * Shared string test that treats null, the empty string and the exact text "null" as empty. It
 * also keeps the shared EmptyArray.
 */
package app.text2;

public final class StringChecker {
   public final static StringChecker instance;
   static {
      instance = new StringChecker();
   }

   public final EmptyArray strings;

   public StringChecker() {super();
      strings = EmptyArray.instance;
   }

   // True for null, the text "null" and the empty string
   public final boolean isNullOrEmpty(String value) {
      if (value != null) {
         // compareTo is case-sensitive and exact, so "NULL" or " null" count as not empty.
         if (value.compareTo("null") != 0) {
            if (value.compareTo("") != 0) {
               return false;
            }
         }
      }
      return true;
   }
}
