package render;

import app.input4.InputToGameKeyEventAction;

import input.GameKey;
import input.InputMappingProvider;
import input.Keys;

import app.events.KeyTable;

import diagnostics.LogEvent;

import logging.Logger;

import actions.ActionIds;

public final class OverlayLayer extends InputToGameKeyEventAction {
  public static final OverlayLayer INSTANCE = new OverlayLayer();
  public OverlayLayer() {
    super(ActionIds.instance.overlay, InputMappingProvider.instance.getMapping().bindings);
    GameKey key = Keys.overlay.gameKey;
    // A failed key lookup is only logged, so INSTANCE is still created.
    try {
      this.keyBinding = KeyTable.INSTANCE.lookup(this, key);
    }catch(Exception exception) {
      Logger.w(new LogEvent("Exception", this, "Constructor", exception));
    }
  }

  /**
   * This empty override keeps the superclass initialize from running.
   */
  @Override
  public final void initialize() { }
}
