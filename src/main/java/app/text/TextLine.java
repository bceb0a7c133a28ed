package app.text;

import logging.Logger;
import text.TextMetrics;

public final class TextLine  
{
   //Draws centered string lines
   public final int originX; //For Centering
   public final int originY;           
   
   public final int lineSpacing;
   
   public final CenterAligner aligner = CenterAligner.INSTANCE;
   
   //Center Aligned line by line
   public TextLine(int x, int y)
   {
      //the point from which string is positioned

      originX = x;
      originY = y;

      TextMetrics metrics = TextMetrics.SHARED;
      
      // Spacing is read once from the shared metrics; later metric changes do not affect this
      // line.
      lineSpacing = metrics.lineHeight;
   }

   public final void drawLine(Logger drawer, String line, int position)
   {  
      final int length = line.length();
      
      // Position counts lines down from the origin: originY 100, spacing 12, position 2 gives y
      // 124.
      final int y = (originY + (position * lineSpacing));
      //Centered
      aligner.drawCentered(drawer, line, 0, length, originX, y);
   }
}
