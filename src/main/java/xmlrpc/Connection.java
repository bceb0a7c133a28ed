/*
 * Sends XML-RPC calls over HTTP and turns the replies back into Java values. call passes the
 * method and parameters to post, which writes the whole methodCall document with writeValue and
 * escape, posts it as UTF-8, reads the reply with readAll and hands the text to parseResponse.
 * That method walks the reply with a pull parser and lets readValue turn the first value element
 * into a Java object, recursing into arrays and structs. Each call opens and closes its own HTTP
 * connection to the URL taken from the pool at construction.
 */
package xmlrpc;

import android.util.Base64;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import rpc.Callback;

/**
 * One XML-RPC connection of a pool: call posts a methodCall to the pool's URL and returns the
 * value of the methodResponse. Values are String, Integer, Boolean, Double, byte[] (base64),
 * Vector (array) and Hashtable (struct). A fault is thrown as an IOException.
 */
public final class Connection {
    public static final String tag = "XML-RPC";

    /** The pool the connection is checked out of; null while it waits in the pool. */
    public XmlRpcPool owner;
    /** The server address, kept from the pool that made the connection. */
    public final URL url;

    /**
     * The pool's source must be a URL; any other object makes the cast throw a ClassCastException.
     */
    public Connection(XmlRpcPool owner) {
        this.owner = owner;
        this.url = (URL) owner.source;
    }

    /**
     * A given callback hears the outcome first: handleResult with the value, or handleError with
     * the IOException, which is then thrown on to the caller as well.
     */
    public Object call(String method, Vector parameters, Callback callback) throws IOException {
        try {
            final Object result = this.post(method, parameters);
            if (callback != null) {
                callback.handleResult(result);
            }
            return result;
        } catch (IOException e) {
            if (callback != null) {
                callback.handleError(e);
            }
            throw e;
        }
    }

    /**
     * The request is built in full before the connection opens, so a parameter writeValue cannot
     * encode fails without network traffic. Method "add" with 2 and "a" gives
     * <params><param><value><int>2</int></value></param><param><value><string>a</string></value></param></params>.
     */
    private Object post(String method, Vector parameters) throws IOException {
        final StringBuilder request = new StringBuilder("<?xml version=\"1.0\"?><methodCall><methodName>");
        escape(request, method);
        request.append("</methodName><params>");
        for (int index = 0; index < parameters.size(); index++) {
            request.append("<param>");
            writeValue(request, parameters.elementAt(index));
            request.append("</param>");
        }
        request.append("</params></methodCall>");

        final HttpURLConnection http = (HttpURLConnection) this.url.openConnection();
        try {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "text/xml");
            // The fixed length is counted in UTF-8 bytes, not chars, because streaming mode sends
            // exactly that many bytes; "é" is one char but two bytes.
            final byte[] body = request.toString().getBytes("UTF-8");
            http.setFixedLengthStreamingMode(body.length);
            final OutputStream output = http.getOutputStream();
            output.write(body);
            output.close();
            // An HTTP error status makes getInputStream throw an IOException, which reaches call
            // like any other failure.
            final InputStream input = http.getInputStream();
            final String response;
            try {
                response = new String(readAll(input), "UTF-8");
            } finally {
                input.close();
            }
            return parseResponse(response);
        } finally {
            // Runs whether or not the reply parsed, so the connection is released on every path.
            http.disconnect();
        }
    }

    /**
     * Reads until read returns -1; a 10000-byte reply arrives in chunks such as 4096, 4096 and
     * 1808.
     */
    private static byte[] readAll(InputStream input) throws IOException {
        final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int count = input.read(buffer); count >= 0; count = input.read(buffer)) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }

    /**
     * Only the three characters that break element content are escaped; every escaped text goes
     * into element content, never into attributes.
     */
    private static void escape(StringBuilder out, String text) {
        for (int index = 0; index < text.length(); index++) {
            final char c = text.charAt(index);
            if (c == '<') {
                out.append("&lt;");
            } else if (c == '>') {
                out.append("&gt;");
            } else if (c == '&') {
                out.append("&amp;");
            } else {
                out.append(c);
            }
        }
    }

    /**
     * The Java class picks the type tag, recursing for Vector elements and Hashtable members; null
     * or any other class throws an IOException.
     */
    private static void writeValue(StringBuilder out, Object value) throws IOException {
        out.append("<value>");
        if (value instanceof Integer) {
            out.append("<int>").append(value).append("</int>");
        } else if (value instanceof Boolean) {
            // Booleans are written as 1 and 0, the form readValue reads back.
            out.append("<boolean>").append(((Boolean) value).booleanValue() ? "1" : "0").append("</boolean>");
        } else if (value instanceof Double) {
            out.append("<double>").append(value).append("</double>");
        } else if (value instanceof byte[]) {
            out.append("<base64>").append(Base64.encodeToString((byte[]) value, Base64.NO_WRAP)).append("</base64>");
        } else if (value instanceof Vector) {
            out.append("<array><data>");
            final Vector items = (Vector) value;
            for (int index = 0; index < items.size(); index++) {
                writeValue(out, items.elementAt(index));
            }
            out.append("</data></array>");
        } else if (value instanceof Hashtable) {
            out.append("<struct>");
            final Hashtable struct = (Hashtable) value;
            // Members come out in Hashtable enumeration order, not insertion order.
            final Enumeration keys = struct.keys();
            while (keys.hasMoreElements()) {
                final Object key = keys.nextElement();
                out.append("<member><name>");
                escape(out, key.toString());
                out.append("</name>");
                writeValue(out, struct.get(key));
                out.append("</member>");
            }
            out.append("</struct>");
        } else if (value instanceof String) {
            out.append("<string>");
            escape(out, (String) value);
            out.append("</string>");
        } else {
            throw new IOException("Unsupported XML-RPC value: " + value);
        }
        out.append("</value>");
    }

    /**
     * Returns the first value element met, normally the single param. A fault tag seen before it
     * makes that value the fault struct, whose text goes into the thrown IOException. Parser
     * errors become IOException so call treats them like network failures.
     */
    private static Object parseResponse(String response) throws IOException {
        try {
            final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(response));
            boolean fault = false;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("fault".equals(parser.getName())) {
                        fault = true;
                    } else if ("value".equals(parser.getName())) {
                        final Object value = readValue(parser);
                        if (fault) {
                            throw new IOException("XML-RPC fault: " + value);
                        }
                        return value;
                    }
                }
            }
            throw new IOException("XML-RPC response has no value");
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new IOException("XML-RPC response is not valid: " + e.getMessage());
        }
    }

    /** Reads the value whose start tag the parser is on, up to its end tag. */
    private static Object readValue(XmlPullParser parser) throws IOException, org.xmlpull.v1.XmlPullParserException {
        // Untyped text gathers here until a typed child tag appears; text is then set to null so
        // whitespace around type tags is ignored. An empty <value></value> gives "".
        Object value = null;
        StringBuilder text = new StringBuilder();
        // Stops only at this value's own end tag; recursive calls leave the parser on their inner
        // value end tags, which the array and struct loops step past.
        for (int event = parser.next(); !(event == XmlPullParser.END_TAG && "value".equals(parser.getName())); event = parser.next()) {
            if (event == XmlPullParser.TEXT) {
                if (text != null) {
                    text.append(parser.getText());
                }
            } else if (event == XmlPullParser.START_TAG) {
                final String type = parser.getName();
                if ("array".equals(type)) {
                    final Vector items = new Vector();
                    // Each value inside data becomes one element, in document order; the data tags
                    // are skipped.
                    for (int inner = parser.next(); !(inner == XmlPullParser.END_TAG && "array".equals(parser.getName())); inner = parser.next()) {
                        if (inner == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                            items.addElement(readValue(parser));
                        }
                    }
                    value = items;
                } else if ("struct".equals(type)) {
                    final Hashtable struct = new Hashtable();
                    String name = null;
                    // Each value is stored under the last name read; a repeated name replaces the
                    // earlier member.
                    for (int inner = parser.next(); !(inner == XmlPullParser.END_TAG && "struct".equals(parser.getName())); inner = parser.next()) {
                        if (inner == XmlPullParser.START_TAG && "name".equals(parser.getName())) {
                            name = parser.nextText();
                        } else if (inner == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                            final Object member = readValue(parser);
                            if (name != null && member != null) {
                                struct.put(name, member);
                            }
                        }
                    }
                    value = struct;
                } else {
                    // nextText leaves the parser on the type's end tag; string and any type not
                    // matched below come back as raw text.
                    final String content = parser.nextText();
                    if ("int".equals(type) || "i4".equals(type)) {
                        // Number text is trimmed, so <int> 42 </int> gives 42.
                        value = Integer.valueOf(content.trim());
                    } else if ("boolean".equals(type)) {
                        // Only a trimmed "1" is true; "0", "true" or anything else is false.
                        value = Boolean.valueOf("1".equals(content.trim()));
                    } else if ("double".equals(type)) {
                        value = Double.valueOf(content.trim());
                    } else if ("base64".equals(type)) {
                        value = Base64.decode(content, Base64.DEFAULT);
                    } else {
                        value = content;
                    }
                }
                text = null;
            }
        }
        // A value with no type tag is a string.
        return value != null ? value : (text == null ? "" : text.toString());
    }
}
