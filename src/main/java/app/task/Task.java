package app.task;

/**
 * Work run in the background: it ends with a result and is then finished.
 */
public abstract class Task {
    public Object result;
    public boolean finished;

    public void setResult(Object result) {
        this.result = result;
    }

    public void finish() {
        this.finished = true;
    }
}
