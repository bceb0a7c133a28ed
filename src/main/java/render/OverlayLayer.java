/*
 * Provides one shared key action for the still action id and looks up the key event for the fire
 * key in its constructor. A failed lookup is logged and leaves keyEvent as it was. initialize does
 * nothing.
 */
package render;

import app.input4.InputToGameKeyEventAction;

import input.GameKey;
import input.InputMappingProvider;
import input.Keys;

import app.events.KeyTable;

import app.render.RenderState;

import logging.Logger;

import actions.ActionIds;

public final class OverlayLayer extends InputToGameKeyEventAction {
  public static final OverlayLayer INSTANCE = new OverlayLayer();
  public OverlayLayer() {
    super(ActionIds.instance.still, InputMappingProvider.instance.getMapping().bindings);
    GameKey key = Keys.instance.fire;
    try {
      this.keyEvent = KeyTable.INSTANCE.lookup(this, key);
    }catch(Exception exception) {
      Logger.log(new RenderState("Exception", this, "Constructor", exception));
    }
  }

  @Override
  public final void initialize() { }
}
