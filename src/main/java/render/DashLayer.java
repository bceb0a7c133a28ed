/*
 * Provides one shared key action for the southEast action id, using the current mapping's bindings
 * at class load.
 */
package render;

import app.input4.InputToGameKeyEventAction;

import input.InputMappingProvider;

import actions.ActionIds;

public final class DashLayer extends InputToGameKeyEventAction {
  public static final DashLayer INSTANCE = new DashLayer();

  public DashLayer() {
    super(ActionIds.instance.southEast, InputMappingProvider.instance.getMapping().bindings);
  }
}
