/*
 * Holds a separator string and a type code. split walks a string by that separator into a token
 * list. toString returns the separator for types 0, 1 and 5 and the default object text for every
 * other type.
 */
package app.mode;

import collections.ObjectList;

import java.util.Vector;

public final class Splitter 
{
   private static final int FIXED = 0;
   private static final int REQUIRED = 1;
   private static final int MODE = 3;
   private static final int CUSTOM = 4;

   public final int type;

   public String separator;
   
   public Splitter(int style)
   {
      type = style;
      
      switch(style)
      {
         case CUSTOM:
         {
         }
         break;
         
         default:
         {
            separator = null;
            new Vector();
         }
         break;
      }
   }
   
   /**
    * Builds a MODE splitter and throws if the separator is empty.
    */
   public Splitter(String sep) throws java.lang.Exception
   {
      type = MODE;
      if(sep.compareTo("") == 0)
      {
         throw new Exception("Sep provided is not valid");
      }
      separator = sep;
   }
   
   public Splitter(int style, String sep)
   {
      type = style;
      separator = sep;
   }
   
   /**
    * Appends the pieces between separators to tokens in order. A leading separator yields an empty
    * first token, but a trailing one adds nothing, so "a,b," split on "," gives a and b. An empty
    * string adds no tokens.
    */
   public void split(String stringToSplit, ObjectList tokens)
   {
      int index = 0;
      int offset = 0;
      
      while (index < stringToSplit.length())
      {
         //Try to find next occurrence of separator string
         offset = stringToSplit.indexOf(separator, index);
         //If no more occurrences found
         if(offset == -1)
         {
            //Take rest of the string
            tokens.add(stringToSplit.substring(index,stringToSplit.length()));
            break;
         }
         else
         {      
            tokens.add(stringToSplit.substring(index, offset));
            //Move to next part
            index = offset + separator.length();
         }
      }
   }
   
   @Override
   public String toString()
   {
      switch(type)
      {
         case FIXED:
         {
            return separator;
         }
         
         case REQUIRED:
         {
            return separator;
         }
         
         case 5:
         {
            return separator;
         }
         
         default:
         {
            return super.toString();
         }
      }
   }
}
