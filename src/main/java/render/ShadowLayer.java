/*
 * Provides one shared key action for the north action id, using the current mapping's bindings at
 * class load.
 */
package render;

import app.input4.InputToGameKeyEventAction;

import input.InputMappingProvider;

import actions.ActionIds;

public final class ShadowLayer extends InputToGameKeyEventAction {
  public static final ShadowLayer INSTANCE = new ShadowLayer();
  public ShadowLayer() {

    super(ActionIds.instance.north, InputMappingProvider.instance.getMapping().bindings);
  }
}
