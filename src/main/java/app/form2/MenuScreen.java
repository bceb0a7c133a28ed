package app.form2;

import app.Settings;
import geometry.Bounds;
import ui.Panel;
import text.TextMetrics;
import graphics.color.Color;
import graphics.color.Colors;
import core.TextMeasure;
import drawing.PaintHandle;
import logging.Logger;
import app.text.CenterAligner;
import platform.Platform;
import screens.ScreenBase;

/**
 * 
 * Draws the title as a vertical column of characters on a panel that covers the bounds.
 * 
 *
 */
public final class MenuScreen extends ScreenBase {

    
    public int textTop;
    
    public final CenterAligner aligner;
    
    public final Color textColor;
    
    public final String title;
    
    public Bounds bounds;

    public final int lineSpacing;
    
    public final Panel panel;
    
    
    
    public MenuScreen(Bounds bounds, Color color) {
        this.aligner = CenterAligner.INSTANCE;
        this.textColor = color;
        this.title = "MENU";
        
        this.bounds = bounds;
        this.lineSpacing = TextMetrics.SHARED.spacing;
        
        this.panel = new Panel(bounds.width, bounds.height, 
            1, Colors.INSTANCE.semiTransparentGrey);
        
        setBounds(bounds);
    }
    
    
    public final void setBounds(Bounds bounds) {
        this.bounds = bounds;
        
        // Example: height 200 and lineHeight 20 give 120, or 98 when enabled, so textTop is 60 or
        // 49. For small bounds textHeight goes negative and >> 1 rounds it down.
        int textHeight = bounds.height - TextMetrics.SHARED.lineHeight * 4;
        textHeight = Settings.INSTANCE.enabled
            ? textHeight - (TextMetrics.SHARED.lineHeight + 2)
            : textHeight;
        // top of the text column, relative to the top of the bounds
        this.textTop = textHeight >> 1;
        
        // Keeps the panel the same size as the bounds after a resize.
        this.panel.width = bounds.width;
        this.panel.height = bounds.height;
    }

    
    @Override
    public final void paint(Logger g) {
        Bounds origin = bounds.min;
        
        int x0 = origin.getX();
        int y0 = origin.getY();
        
        int w = bounds.width;
        int h = bounds.height;
        
        panel.draw(g, x0, y0);
        
        g.setColor(textColor.value);

        // The column starts lineSpacing to the right of the left edge.
        int x = lineSpacing + x0;
        
        int y = textTop + y0;

        final String text = title;
        TextMetrics fontMetrics = TextMetrics.SHARED;
        
        int endIndex = text.length() - 1;
        int xOffset = 0;
        
        Settings settings = Settings.INSTANCE;
        int lineHeight = fontMetrics.lineHeight;
        
        // The extra 2 per line matches the lineHeight + 2 subtracted in setBounds.
        if (settings.enabled)
            lineHeight += 2;
        
        // The loop runs backwards, but y depends on i, so characters still appear top to bottom in
        // string order. With lineHeight 20, the last character of "MENU" is drawn 60 below the
        // first.
        for (int i = endIndex; i >= 0; --i) {
            char currentCharacter = text.charAt(i);
            
            if (settings.enabled) {
                // center each character horizontally on its own width
                TextMeasure font = fontMetrics.font;
                PaintHandle handle = Platform.INSTANCE.fontCache.get(font);
                handle.apply();
                // Half the character's measured width is added to x: a 12-pixel glyph moves 6 to
                // the right. When settings are disabled, xOffset stays 0.
                xOffset = (int) handle.paint.measureText(Character.toString(currentCharacter)) / 2;
            }
            
            g.drawChar(currentCharacter, x + xOffset, y + i * (lineHeight));
        }
        
        // Outlines the panel; the fill was drawn under the characters.
        g.drawRect(x0, y0, w, h);
    }
}
