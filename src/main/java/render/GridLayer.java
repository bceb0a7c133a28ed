/*
 * Provides one shared key action for the northWest action id, using the current mapping's bindings
 * at class load.
 */
package render;

import app.input4.InputToGameKeyEventAction;

import input.InputMappingProvider;

import actions.ActionIds;

public final class GridLayer extends InputToGameKeyEventAction {
  public static final GridLayer INSTANCE = new GridLayer();
  public GridLayer() {
    super(ActionIds.instance.northWest, InputMappingProvider.instance.getMapping().bindings);
  }
}
