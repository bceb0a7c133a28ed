package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the score server that the game's XML-RPC client (app.demo.HighScoreClient through
 * xmlrpc.XmlRpcPool) talks to. It listens on 127.0.0.1 at a free port and keeps the scores of each
 * track while it runs. Methods: "scores.add"(track, name, score, licence struct) enters a score and
 * answers its place on the track (1 = best); "scores.get"(track) answers the track's scores as an
 * array of structs with "name" and "score" (the score is a race time: the shortest comes first).
 * Any other call is answered with an XML-RPC fault. url() is the address for the game's setting
 * score.server.url.
 */
public final class ScoreServer implements HttpHandler {
    /** Per track, its entries {name, score} in order, best first. */
    public final Hashtable<Integer, List<Object[]>> tracks = new Hashtable<>();
    private final HttpServer server;

    private ScoreServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        this.server.createContext("/RPC2", this);
    }

    public static ScoreServer start() throws IOException {
        final ScoreServer scores = new ScoreServer();
        scores.server.start();
        return scores;
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/RPC2";
    }

    public void stop() {
        this.server.stop(0);
    }

    /** Enters the score on its track after every score not longer than it; returns its place. */
    public synchronized int add(int track, String name, long score) {
        final List<Object[]> entries = this.tracks.computeIfAbsent(track, t -> new ArrayList<>());
        int place = 0;
        while (place < entries.size() && (Long) entries.get(place)[1] <= score) {
            place++;
        }
        entries.add(place, new Object[] { name, score });
        return place + 1;
    }

    public synchronized Vector<Hashtable<String, Object>> get(int track) {
        final Vector<Hashtable<String, Object>> rows = new Vector<>();
        for (Object[] entry : this.tracks.getOrDefault(track, new ArrayList<>())) {
            final Hashtable<String, Object> row = new Hashtable<>();
            row.put("name", entry[0]);
            row.put("score", String.valueOf(entry[1]));
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        final StringBuilder answer = new StringBuilder("<?xml version=\"1.0\"?><methodResponse>");
        try {
            final List<Object> params = new ArrayList<>();
            final String method = parseCall(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
            final Object result;
            if ("scores.get".equals(method)) {
                result = this.get((Integer) params.get(0));
            } else if ("scores.add".equals(method)) {
                if (!(params.get(3) instanceof Hashtable)) {
                    throw new IllegalArgumentException("no licence details");
                }
                result = this.add((Integer) params.get(0), (String) params.get(1), Long.parseLong((String) params.get(2)));
            } else {
                throw new IllegalArgumentException("no such method: " + method);
            }
            answer.append("<params><param>");
            write(answer, result);
            answer.append("</param></params>");
        } catch (Exception e) {
            answer.append("<fault><value><struct><member><name>faultCode</name><value><int>1</int></value></member>");
            answer.append("<member><name>faultString</name><value><string>");
            escape(answer, String.valueOf(e));
            answer.append("</string></value></member></struct></value></fault>");
        }
        answer.append("</methodResponse>");
        final byte[] body = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml");
        exchange.sendResponseHeaders(200, body.length);
        final OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Reads the method name and the values of the params of a methodCall. */
    private static String parseCall(String xml, List<Object> params) throws Exception {
        final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        String method = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "methodName".equals(parser.getName())) {
                method = parser.nextText().trim();
            } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                params.add(readValue(parser));
            }
        }
        return method;
    }

    /** Reads the value whose start tag the parser is on, through its end tag. */
    private static Object readValue(XmlPullParser parser) throws Exception {
        Object value = null;
        final StringBuilder text = new StringBuilder();
        for (int event = parser.next(); !(event == XmlPullParser.END_TAG && "value".equals(parser.getName())); event = parser.next()) {
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                final String type = parser.getName();
                if ("struct".equals(type)) {
                    final Hashtable<String, Object> struct = new Hashtable<>();
                    String name = null;
                    for (int e = parser.next(); !(e == XmlPullParser.END_TAG && "struct".equals(parser.getName())); e = parser.next()) {
                        if (e == XmlPullParser.START_TAG && "name".equals(parser.getName())) {
                            name = parser.nextText();
                        } else if (e == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                            struct.put(name, readValue(parser));
                        }
                    }
                    value = struct;
                } else if ("array".equals(type)) {
                    final Vector<Object> items = new Vector<>();
                    for (int e = parser.next(); !(e == XmlPullParser.END_TAG && "array".equals(parser.getName())); e = parser.next()) {
                        if (e == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                            items.add(readValue(parser));
                        }
                    }
                    value = items;
                } else {
                    final String content = parser.nextText();
                    // Only int and i4 become numbers here; every other scalar type, such as
                    // boolean, double or dateTime.iso8601, is kept as its raw text, whereas
                    // XML-RPC defines typed values for them.
                    value = "int".equals(type) || "i4".equals(type) ? (Object) Integer.valueOf(content.trim()) : content;
                }
            }
        }
        return value != null ? value : text.toString();
    }

    private static void write(StringBuilder out, Object value) {
        out.append("<value>");
        if (value instanceof Integer) {
            out.append("<int>").append(value).append("</int>");
        } else if (value instanceof Vector) {
            out.append("<array><data>");
            for (Object item : (Vector<?>) value) {
                write(out, item);
            }
            out.append("</data></array>");
        } else if (value instanceof Hashtable) {
            out.append("<struct>");
            for (java.util.Map.Entry<?, ?> member : ((Hashtable<?, ?>) value).entrySet()) {
                out.append("<member><name>");
                escape(out, String.valueOf(member.getKey()));
                out.append("</name>");
                write(out, member.getValue());
                out.append("</member>");
            }
            out.append("</struct>");
        } else {
            out.append("<string>");
            escape(out, String.valueOf(value));
            out.append("</string>");
        }
        out.append("</value>");
    }

    private static void escape(StringBuilder out, String text) {
        out.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    }
}
