/*
 * Computes the init directory path "data/init/" once and exposes it through the shared INSTANCE. A
 * single StringBuffer is reused for every path: segments are appended, the result is read, and
 * then the buffer is emptied with delete before the next path starts.
 */
package app.config3;

/**
 * Builds the local data directory paths.
 */
public final class PathConfig {

	public static final PathConfig INSTANCE = new PathConfig();

	public final String initDir;

	public PathConfig() {
		final StringBuffer tmpBuilder = new StringBuffer();
		tmpBuilder.append("data/");
		final String dataDir = tmpBuilder.toString();
		tmpBuilder.delete(0, tmpBuilder.length());

		tmpBuilder.append(dataDir);
		tmpBuilder.append("init");
		tmpBuilder.append("/");
		// Example: "data/" + "init" + "/" gives "data/init/". Clearing the buffer afterwards keeps
		// this text out of the next path.
		this.initDir = tmpBuilder.toString();
		tmpBuilder.delete(0, tmpBuilder.length());

		// The log, backup and views paths are built but not kept
		tmpBuilder.append(dataDir);
		tmpBuilder.append("log");
		tmpBuilder.append("/");
		tmpBuilder.delete(0, tmpBuilder.length());

		tmpBuilder.append(dataDir);
		tmpBuilder.append("backup");
		tmpBuilder.append("/");
		tmpBuilder.delete(0, tmpBuilder.length());

		(tmpBuilder.append(this.initDir)).append("views").
				append("/");
	}
}
