/*
 * Provides one shared key action for the south action id, using the bindings of the mapping
 * current when the class loads.
 */
package render;

import app.input4.InputToGameKeyEventAction;

import input.InputMappingProvider;

import actions.ActionIds;

public final class BackgroundLayer extends InputToGameKeyEventAction {
  public static final BackgroundLayer INSTANCE = new BackgroundLayer();
  public BackgroundLayer() {

    super(ActionIds.instance.south, InputMappingProvider.instance.getMapping().bindings);
  }
}
