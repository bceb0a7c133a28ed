/*
 * Abstract base that captures the JVM's os.name, os.arch and os.version system properties at
 * construction, turning null or empty values into an empty string. Thread and process limits are
 * fixed at 100, and isSupported returns false unless a subclass overrides them.
 */
package system.os;

import app.text2.EmptyArray;
import app.text2.StringChecker;

import text.TextBuilder;

import gesture.Factory;

import app.util.Texts;

public abstract class OperatingSystem {
    public final String name;
    public final String arch;
    public final String version;
    public final Factory infoBuffer;
    public boolean reported = false;

    public OperatingSystem() {
        StringChecker checker = StringChecker.instance;
        EmptyArray emptyArray = EmptyArray.instance;
        this.name = checker.isNullOrEmpty(System.getProperty("os.name")) ? "" : System.getProperty("os.name");
        this.arch = checker.isNullOrEmpty(System.getProperty("os.arch")) ? "" : System.getProperty("os.arch");
        this.version = checker.isNullOrEmpty(System.getProperty("os.version")) ? "" : System.getProperty("os.version");
        this.infoBuffer = new Factory(10, false);
    }

    public int getMaxThreads() {
        return 100;
    }

    public int getMaxProcesses() {
        return 100;
    }

    public boolean isSupported() {
        return false;
    }

    @Override
    public String toString() {
        // A header line comes first, then name, arch, version and the info buffer, each followed
        // by a newline.
        TextBuilder text = Texts.create("Operating System Info: \n");
        text.appendText(this.name);
        text.appendText("\n");
        text.appendText(this.arch);
        text.appendText("\n");
        text.appendText(this.version);
        text.appendText("\n");
        text.appendValue(this.infoBuffer);
        text.appendText("\n");
        return text.toString();
    }
}
