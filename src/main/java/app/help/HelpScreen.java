/*
 * Screen that lists each controller entry with the inputs bound to its game key, and highlights
 * one key and one of its inputs. The constructor picks the text and highlight colors and builds
 * the tables once. updateBindings rebuilds four parallel arrays, one slot per entry, from the
 * current input map, and draw reads them row by row. labels, bindings, slotKeys and gridKeys must
 * stay the same length, and each gridKeys row as long as its binding list, because draw indexes
 * them together.
 */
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

   public HelpScreen(GameController[] gameControllers, Color background, Color text) {super();
      title = "Help Screen";
      labels = EmptyArray.instance.noStrings;
      title = "Input Mapping";
      noKey = text;
      placeholder = Clock.instance;
      bindings = new ObjectList[0];
      slotKeys = new Color[0];
      gridKeys = new Color[0][0];
      // GameKey is accepted where a NamedId is expected, so the default selected key also serves
      // as the input to match.
      GameKey gameKey = Keys.defaults.selected;
      Colors colors = Colors.INSTANCE;
      entries = gameControllers;
      // The test below compares references, so only this shared white instance counts as white.
      final Color white = colors.white;
      Color color;
      // Highlight in white, or in red when one of the given colors already is white
      if (background != white && text != white) {
         color = white;
      } else {
         color = colors.red;
      }
      selectedKey = color;
      // updateBindings reads noKey and selectedKey, so both must be assigned before this call.
      updateBindings(gameKey, gameKey);
   }

   /**
    * Rebuilds labels, bindings and colors for every entry. The entry whose key is selectedGameKey gets
    * selectedKey, and so does its binding equal to namedId. Every other slot and cell gets noKey.
    */
   public final void updateBindings(GameKey selectedGameKey, NamedId namedId) {
      TextBuilder startText = new TextBuilder();
      startText.append("Start: ");
      startText.append("selected GameKey: ");
      startText.appendValue(selectedGameKey);
      startText.append(" Input: ");
      startText.appendValue(namedId);
      final String message = startText.toString();
      Logger.log(new RenderState(message, this, "Update"));
      // The mapping is read once, so every entry in this rebuild sees the same table.
      InputMap inputMap = InputMappingProvider.instance.getMapping();
      GameController[] allEntries = this.entries;
      int length = allEntries.length;
      String[] newLabels = new String[length];
      ObjectList[] newBindings = new ObjectList[length];
      Color[] newSlotKeys = new Color[length];
      Color[][] newGridKeys = new Color[length][];

      for (int entryIndex = 0; entryIndex < length; entryIndex++) {
         GameController entry = allEntries[entryIndex];
         // Each entry's context must be a GameKey and its data a String label, or these casts
         // throw.
         GameKey entryKey = (GameKey) entry.context;
         // Each entry key needs a list in the table, because the size is read straight from the
         // result.
         ObjectList result = inputMap.table.get(entryKey);
         int count = result.size;
         // Every cell starts as noKey, and at most one cell per entry is recolored below.
         newGridKeys[entryIndex] = new Color[count];
         Color noKeyColor = this.noKey;
         for (int cell = 0; cell < count; cell++) {
            newGridKeys[entryIndex][cell] = noKeyColor;
         }
         // Reference comparison: only an entry holding that exact key object is highlighted, and
         // two entries with the same key would both be highlighted.
         if (entryKey == selectedGameKey) {
            TextBuilder foundKeyText = new TextBuilder();
            foundKeyText.append("Found: selected GameKey: ");
            foundKeyText.appendValue(selectedGameKey);
            final String foundKeyMessage = foundKeyText.toString();
            Logger.log(new RenderState(foundKeyMessage, this, "Update"));
            Color selected = newSlotKeys[entryIndex] = this.selectedKey;
            // For example, if the selected key lists three inputs and namedId is the second, index
            // is 1 and only that cell gets selectedKey. A negative index leaves the label
            // highlighted but no cell.
            int index = result.indexOf(namedId);
            if (index >= 0) {
               TextBuilder foundInputText = new TextBuilder();
               foundInputText.append("Found: selected Input: ");
               foundInputText.appendValue(namedId);
               String foundInputMessage = foundInputText.toString();
               Logger.log(new RenderState(foundInputMessage, this, "Update"));
               newGridKeys[entryIndex][index] = selected;
            }
         } else {
            newSlotKeys[entryIndex] = noKeyColor;
         }
         newLabels[entryIndex] = (String) entry.data;
         newBindings[entryIndex] = result;
      }
      // The fields are replaced only after the loop, so an exception partway through leaves the
      // previous tables in place.
      bindings = newBindings;
      slotKeys = newSlotKeys;
      gridKeys = newGridKeys;
      labels = newLabels;
   }

   @Override
   public final void draw(Logger g) {
      int lineHeight = TextMetrics.SHARED.lineHeight;
      int centerX = Metrics.display.center[0];
      TextMeasure font = g.getFont();
      String titleText = title;
      // Shifting right by one halves the width, so a 121-pixel title gives 60 and starts 60 pixels
      // left of center.
      final int halfTitleWidth = font.width(titleText) >> 1;
      // color stays noKey for the title and for every separator drawn below.
      Color color = noKey;
      g.setColor(color.value);
      g.drawString(centerX - halfTitleWidth, lineHeight, titleText);
      final int count = labels.length;
      for (int row = 0; row < count; row++) {
         // Entry row is drawn on line row + 3, so entry 0 sits two lines below the title.
         int y = (row + 3) * lineHeight;
         ObjectList inputs = bindings[row];
         int inputCount = inputs.size;
         TextBuilder joined = new TextBuilder();
         // Builds the text that is painted piece by piece below, but only to measure it. One input
         // reads "A", two read "A and B", and three read "A, B, and C".
         for (int k = 0; k < inputs.size; k++) {
            joined.append(((NamedId) inputs.items[k]).keyName);
            int next = k + 1;
            int size = inputs.size;
            if (next < size) {
               if (size == 2) {
                  joined.append(" and ");
               } else if (k + 2 == size) {
                  joined.append(", and ");
               } else {
                  joined.append(", ");
               }
            }
         }
         final String joinedText = joined.toString();
         TextBuilder prefix = new TextBuilder();
         prefix.append(labels[row]);
         prefix.append(": ");
         String labelText = prefix.toString();
         font = g.getFont();
         TextBuilder full = new TextBuilder();
         full.append(labelText);
         full.append(joinedText);
         // Centers the whole "label: keys" line, then draws the pieces left to right from x.
         final int halfWidth = font.width(full.toString()) >> 1;
         // The label takes its slot color, so only the selected entry's label is highlighted.
         g.setColor(slotKeys[row].value);
         final int x = centerX - halfWidth;
         g.drawString(x, y, labelText);
         // offset grows by each drawn piece's width, so the pieces line up exactly as in the
         // measured full line.
         int offset = g.getFont().width(labelText);
         for (int k = 0; k < inputCount; k++) {
            NamedId input = (NamedId) inputs.items[k];
            // Each input is drawn in its own cell color, which relies on gridKeys[row] having one
            // cell per item in this list.
            g.setColor(gridKeys[row][k].value);
            g.drawString(x + offset, y, input.keyName);
            offset = g.getFont().width(input.keyName) + offset;
            int next = k + 1;
            int size = inputs.size;
            String separator;
            if (next < size) {
               if (size == 2) {
                  separator = " and ";
               } else if (k + 2 == size) {
                  separator = ", and ";
               } else {
                  separator = ", ";
               }
            } else {
               separator = "";
            }
            // This compares references, which works because separator is only ever assigned literals, and
            // Java interns those.
            if (separator != "") {
               g.setColor(color.value);
               g.drawString(x + offset, y, separator);
               offset = g.getFont().width(separator) + offset;
            }
         }
      }
   }
}
