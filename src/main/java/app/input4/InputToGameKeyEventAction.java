package app.input4;

import app.events.KeyEvent;
import app.events.KeyTable;
import app.pool.Resource;
import app.render.RenderState;
import controls.InputContext;
import logging.Logger;
import input.GameKey;
import input.Identifiable;
import keymap.KeyMapping;

/**
 * Maps the input source to a game key and looks up its key event when constructed.
 */
public abstract class InputToGameKeyEventAction extends Resource implements Identifiable {
    public final InputContext context;
    public final KeyTable table;
    public KeyEvent keyEvent;
    public final int id;
    public final KeyMapping keyMapper;

    public InputToGameKeyEventAction(InputContext context, KeyMapping mapper) {
        super(context);
        this.context = context;
        this.table = KeyTable.INSTANCE;
        this.id = 3;
        this.keyMapper = mapper;

        // Registers before initialize runs, so the action is listed even if mapping fails.
        SharedContext.INSTANCE.registry.add(this);
        this.initialize();
    }

    @Override
    public final int getId() {
        return this.id;
    }

    public void initialize() {
        // Failures are logged, not thrown, and keyEvent then stays null.
        try {
            GameKey key = this.keyMapper.map(this.context.source);
            this.keyEvent = this.table.lookup(this, key);
        }
        catch(Exception ex) {
            Logger.log(new RenderState("Exception", this, "Update", ex));
        }
    }
}
