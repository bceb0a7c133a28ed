/*
 * Provides one shared key action for the west action id, using the current mapping's bindings at
 * class load.
 */
package render;

import app.input4.InputToGameKeyEventAction;

import input.InputMappingProvider;

import actions.ActionIds;

public final class CarLayer extends InputToGameKeyEventAction {
  public static final CarLayer INSTANCE = new CarLayer();

  public CarLayer() {
    super(ActionIds.instance.west, InputMappingProvider.instance.getMapping().bindings);
  }
}
