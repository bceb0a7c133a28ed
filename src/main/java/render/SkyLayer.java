/*
 * Provides one shared key action for the southWest action id, using the current mapping's bindings
 * at class load.
 */
package render;

import app.input4.InputToGameKeyEventAction;

import input.InputMappingProvider;

import actions.ActionIds;

public final class SkyLayer extends InputToGameKeyEventAction {
  public static final SkyLayer INSTANCE = new SkyLayer();
  public SkyLayer() {
    super(ActionIds.instance.southWest, InputMappingProvider.instance.getMapping().bindings);
  }
}
