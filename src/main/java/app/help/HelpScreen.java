package app.help;

import app.render.RenderState;
import app.text2.Clock;
import app.text2.EmptyArray;
import collections.ObjectList;
import core.GameController;
import core.TextMeasure;
import logging.Logger;
import graphics.color.Color;
import graphics.color.Colors;
import input.GameKey;
import input.InputMappingProvider;
import input.Keys;
import input.NamedId;
import keymap.InputMap;
import display.Metrics;
import screens.ScreenBase;
import text.TextMetrics;
import text.TextBuilder;

public abstract class HelpScreen extends ScreenBase {
   public String title;
   public String[] labels;
   public final Color noKey;
   public final Clock placeholder;
   public ObjectList[] bindings;
   public Color[] slotKeys;
   public Color[][] gridKeys;
   public final GameController[] entries;
   public final Color selectedKey;

   public HelpScreen(GameController[] gameControllers, Color color0, Color color1) {super();
      title = "Help Screen";
      labels = EmptyArray.instance.noStrings;
      title = "Input Mapping";
      noKey = color1;
      placeholder = Clock.instance;
      bindings = new ObjectList[0];
      slotKeys = new Color[0];
      gridKeys = new Color[0][0];
      GameKey gameKey = Keys.defaults.selected;
      Colors colors = Colors.INSTANCE;
      entries = gameControllers;
      final Color colors0 = colors.white;
      Color color;
      // Highlight in white, or in red when one of the given colors already is white
      if (color0 != colors0 && color1 != colors0) {
         color = colors0;
      } else {
         color = colors.red;
      }
      selectedKey = color;
      // updateBindings reads noKey and selectedKey, so both must be assigned before this call.
      updateBindings(gameKey, gameKey);
   }

   /**
    * Rebuilds labels, bindings and colors for every entry. The entry whose key is gameKey0 gets
    * selectedKey, and so does its binding equal to namedId. Every other slot and cell gets noKey.
    */
   public final void updateBindings(GameKey gameKey0, NamedId namedId) {
      TextBuilder metaData1 = new TextBuilder();
      metaData1.append("Start: ");
      metaData1.append("selected GameKey: ");
      metaData1.appendValue(gameKey0);
      metaData1.append(" Input: ");
      metaData1.appendValue(namedId);
      final String message = metaData1.toString();
      Logger.log(new RenderState(message, this, "Update"));
      InputMap inputMap = InputMappingProvider.instance.getMapping();
      GameController[] entries0 = this.entries;
      int length = entries0.length;
      String[] labels0 = new String[length];
      ObjectList[] bindings0 = new ObjectList[length];
      Color[] slotKeys0 = new Color[length];
      Color[][] gridKeys0 = new Color[length][];

      for (int aInt = 0; aInt < length; aInt++) {
         GameController entry = entries0[aInt];
         GameKey aGameKey = (GameKey) entry.context;
         // Every entry's GameKey needs a list in the map, because a null result fails at size.
         ObjectList result = inputMap.table.get(aGameKey);
         int count = result.size;
         gridKeys0[aInt] = new Color[count];
         Color a2 = this.noKey;
         for (int aInt2 = 0; aInt2 < count; aInt2++) {
            gridKeys0[aInt][aInt2] = a2;
         }
         // This is a reference comparison, so only the same GameKey instance counts as selected.
         if (aGameKey == gameKey0) {
            TextBuilder metaData2 = new TextBuilder();
            metaData2.append("Found: selected GameKey: ");
            metaData2.appendValue(gameKey0);
            final String aClass2 = metaData2.toString();
            Logger.log(new RenderState(aClass2, this, "Update"));
            Color selected = slotKeys0[aInt] = this.selectedKey;
            // A negative index means namedId is not bound to this key, and no cell is highlighted.
            int index = result.indexOf(namedId);
            if (index >= 0) {
               TextBuilder metaData3 = new TextBuilder();
               metaData3.append("Found: selected Input: ");
               metaData3.appendValue(namedId);
               String aString = metaData3.toString();
               Logger.log(new RenderState(aString, this, "Update"));
               gridKeys0[aInt][index] = selected;
            }
         } else {
            slotKeys0[aInt] = a2;
         }
         // entry.data must be a String, or the cast throws.
         labels0[aInt] = (String) entry.data;
         bindings0[aInt] = result;
      }
      // The fields are replaced only after the loop completes, so an exception mid-loop leaves the
      // previous arrays intact.
      bindings = bindings0;
      slotKeys = slotKeys0;
      gridKeys = gridKeys0;
      labels = labels0;
   }

   @Override
   public final void draw(Logger logger0) {
      int lineHeight = TextMetrics.SHARED.lineHeight;
      int centerX = Metrics.display.center[0];
      TextMeasure d2 = logger0.getFont();
      String b = title;
      // Halving the width centers the text; for example, a 120 px title at center 240 starts at x
      // 180.
      final int c3 = d2.width(b) >> 1;
      Color color = noKey;
      logger0.setColor(color.value);
      logger0.drawString(centerX - c3, lineHeight, b);
      final int length0 = labels.length;
      // labels, bindings, slotKeys and gridKeys are indexed together, so they must have equal
      // lengths; updateBindings builds them that way.
      for (int c = 0; c < length0; c++) {
         // Entry c is drawn on line c + 3, so entry 0 sits two lines below the title.
         int c4 = (c + 3) * lineHeight;
         ObjectList e = bindings[c];
         int c2 = e.size;
         TextBuilder d = new TextBuilder();
         // The names are joined only to measure the width: "A", "A and B", "A, B, and C". The
         // separators must match the drawing loop below, or the centering drifts.
         for (int c6 = 0; c6 < e.size; c6++) {
            d.append(((NamedId) e.items[c6]).keyName);
            int c0 = c6 + 1;
            int c7 = e.size;
            if (c0 < c7) {
               if (c7 == 2) {
                  d.append(" and ");
               } else if (c6 + 2 == c7) {
                  d.append(", and ");
               } else {
                  d.append(", ");
               }
            }
         }
         final String a0 = d.toString();
         TextBuilder prefix = new TextBuilder();
         prefix.append(labels[c]);
         prefix.append(": ");
         String a = prefix.toString();
         d2 = logger0.getFont();
         TextBuilder full = new TextBuilder();
         full.append(a);
         full.append(a0);
         // Centers the whole "label: keys" line, then draws the pieces left to right from d3.
         final int dA = d2.width(full.toString()) >> 1;
         // The label uses the slot color, each key uses its cell color, and the separators use
         // noKey.
         logger0.setColor(slotKeys[c].value);
         final int d3 = centerX - dA;
         logger0.drawString(d3, c4, a);
         int offset = logger0.getFont().width(a);
         for (int c9 = 0; c9 < c2; c9++) {
            NamedId d0 = (NamedId) e.items[c9];
            logger0.setColor(gridKeys[c][c9].value);
            logger0.drawString(d3 + offset, c4, d0.keyName);
            offset = logger0.getFont().width(d0.keyName) + offset;
            int c10 = c9 + 1;
            int c11 = e.size;
            String a1;
            if (c10 < c11) {
               if (c11 == 2) {
                  a1 = " and ";
               } else if (c9 + 2 == c11) {
                  a1 = ", and ";
               } else {
                  a1 = ", ";
               }
            } else {
               a1 = "";
            }
            // This compares references, which works because a1 is only ever assigned literals, and
            // Java interns those.
            if (a1 != "") {
               logger0.setColor(color.value);
               logger0.drawString(d3 + offset, c4, a1);
               offset = logger0.getFont().width(a1) + offset;
            }
         }
      }
   }
}
