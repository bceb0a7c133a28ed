package store;

import app.render.RenderState;
import logging.Logger;
import records.RecordException;

/**
 * A deletion in a record file: open names the file, bind the record, execute deletes it. The file
 * is opened and closed by execute; a failure is logged.
 */
public final class Query {

    public final String name;
    public int recordId;

    private Query(String name) {
        this.name = name;
    }

    public static Query open(String name) {
        return new Query(name);
    }

    public void bind(int recordId) {
        this.recordId = recordId;
    }

    public void execute() {
        try {
            RecordFile file = RecordFile.open(name);
            try {
                file.delete(recordId);
            } finally {
                file.close();
            }
        } catch (RecordException e) {
            Logger.log(new RenderState("Exception", this, "execute", e));
        }
    }
}
