/*
 * Draws a substring horizontally centred on a given x, measuring it with the drawer's text
 * measure. If the draw call fails, the string length, offset and length are logged instead of the
 * error propagating.
 */
package app.text;

import text.TextBuilder;
import app.logging.Debug;
import logging.Logger;
import app.util.Texts;
import app.text2.EmptyArray;
import core.TextMeasure;

public final class CenterAligner 
{   
   public static final CenterAligner INSTANCE = new CenterAligner();
   
   public final String empty;
   
   public CenterAligner()
   {
      empty = EmptyArray.instance.get();
   }
   
   public final void drawCentered(Logger drawer, String stringToWrite, int currentIndex, int currentLength, int originX, int y)
   {
      String content = stringToWrite;
      int offset = currentIndex;
      int length = currentLength;

      //Measure width of the substring
      
      TextMeasure measure = drawer.getTextMeasure();
      
      int stringWidth = measure.width(content.substring(offset, offset+length));
      
      // Halving by shift rounds down: width 51 at originX 100 gives x = 100 - 25 = 75.
      int x = (originX - (stringWidth >> 1));
      
      try
      {     
         // The drawer gets the whole string with its offset and length, not the measured
         // substring.
         drawer.drawString(content,offset,length, x, y);
      } 
      catch(Exception e)
      {
         TextBuilder builder = Texts.start("Exception: stringLength: ");
         builder.append(stringToWrite.length());
         builder.append(" offset: ");
         builder.append(currentIndex);
         builder.append(" currentLength: ");
         builder.append(currentLength);
         Debug.log(builder.toString(),this,"drawCenterString");
      }  
   }
}
