/*
 * Provides one shared key action for the northEast action id, using the bindings of the mapping
 * current at class load.
 */
package render;

import app.input4.InputToGameKeyEventAction;

import input.InputMappingProvider;

import actions.ActionIds;

public final class ParticleLayer extends InputToGameKeyEventAction {
  public static final ParticleLayer INSTANCE = new ParticleLayer();
  public ParticleLayer() {
    super(ActionIds.instance.northEast, InputMappingProvider.instance.getMapping().bindings);
  }
}
