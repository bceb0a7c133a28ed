/*
 * Provides one shared key action for the east action id, using the current mapping's bindings at
 * class load.
 */
package render;

import app.input4.InputToGameKeyEventAction;

import input.InputMappingProvider;

import actions.ActionIds;

public final class TrackLayer extends InputToGameKeyEventAction {
  public static final TrackLayer INSTANCE = new TrackLayer();
  public TrackLayer() {
    super(ActionIds.instance.east, InputMappingProvider.instance.getMapping().bindings);
  }
}
