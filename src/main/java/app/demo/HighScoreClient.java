package app.demo;

import java.util.Hashtable;
import java.util.Vector;

import app.license.LicenseInfo;
import app.render.RenderState;
import logging.Logger;
import score.ScoreEntry;
import scores.ScoreClient;
import scores.ScoresListener;
import scores.TrackScores;
import view.ViewConfig;
import xmlrpc.XmlRpcPool;

/**
 * Talks to the score server over XML-RPC. "scores.get" takes a track number and returns that
 * track's table as an array of structs with "name" and "score" (a decimal string), best first;
 * "scores.add" takes the track number, the name, the score (a decimal string: XML-RPC ints have 32
 * bits) and the licence details as a struct. The server address is the setting score.server.url
 * (a system property), by default a server on this machine.
 */
public final class HighScoreClient implements ScoreClient {
    public static final String SERVER_SETTING = "score.server.url";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/RPC2";

    public final String serverUrl;
    private XmlRpcPool pool;

    public HighScoreClient() {
        this(System.getProperty(SERVER_SETTING, DEFAULT_SERVER));
    }

    public HighScoreClient(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    private synchronized XmlRpcPool pool() throws Exception {
        if (this.pool == null) {
            this.pool = new XmlRpcPool(this.serverUrl);
        }
        return this.pool;
    }

    /** Fetches the table of each track from 1 to the config's last level, then hands them on. */
    @Override
    public void requestScores(ViewConfig config, ScoresListener listener) throws Exception {
        final int tracks = config.lastLevel;
        final TrackScores[] tables = new TrackScores[tracks];
        for (int index = 0; index < tracks; index++) {
            final Vector parameters = new Vector();
            parameters.addElement(Integer.valueOf(index + 1));
            final Object result = this.pool().execute("scores.get", parameters, null);
            tables[index] = toTable(index + 1, result);
        }
        Logger.log(new RenderState("Scores fetched: " + tracks, this, "requestScores"));
        listener.setHighScoresArray(tables);
    }

    private static TrackScores toTable(int track, Object result) {
        final Vector rows = result instanceof Vector ? (Vector) result : new Vector();
        final String[] names = new String[rows.size()];
        final long[] scores = new long[rows.size()];
        for (int index = 0; index < rows.size(); index++) {
            final Hashtable row = (Hashtable) rows.elementAt(index);
            names[index] = String.valueOf(row.get("name"));
            scores[index] = Long.parseLong(String.valueOf(row.get("score")));
        }
        return new TrackScores(track, names, scores);
    }

    @Override
    public void submitScore(ScoreEntry entry, LicenseInfo licenseInfo) throws Exception {
        final Vector parameters = new Vector();
        parameters.addElement(Integer.valueOf(entry.level.level));
        parameters.addElement(entry.name);
        parameters.addElement(String.valueOf(entry.score));
        parameters.addElement(licenseInfo.toHashtable());
        this.pool().execute("scores.add", parameters, null);
        Logger.log(new RenderState("Score submitted: " + entry, this, "submitScore"));
    }
}
