/*
 * Gathers product and licence details in the constructor: fixed name and version, a display name
 * with the partner tag from getBuildName, a product key, the detected operating system, and a
 * licence id and extras from registry slot 0. Detection failures are only logged. The valid flag
 * then hinges on a system property named by the display name's last character, and toHashtable
 * reports the values under fixed keys.
 */
package app.license;

import collections.ObjectList;
import controllers.ControllerRegistry;
import core.GameController;
import hardware.HardwareReport;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import app.logging.Debug;
import logging.Logger;
import app.holder.AppHolder;
import app.render.RenderState;
import text.TextBuilder;
import system.os.OperatingSystem;
import system.SystemInfo;
import app.text2.EmptyArray;
import app.text2.StringChecker;

public abstract class LicenseInfo {
    public OperatingSystem hardwareInfo;
    public String licenseId;
    public ObjectList licenseExtras;
    public final String productKey;
    public final String productName;
    public final String specialName;
    public final String version;
    public boolean valid;

    public LicenseInfo() throws IOException {
        this.valid = true;
        this.productName = "ZeptoRacerThreedAndroidMobile";
        this.version = "1.2.0";
        TextBuilder nameBuilder = new TextBuilder();
        nameBuilder.append("ZeptoRacerThreedAndroidMobile 1.2.0");
        nameBuilder.append(" ");
        // An empty partner.txt leaves the display name ending in the separator space; a failed
        // read makes it end in "null".
        nameBuilder.append(getBuildName());
        this.specialName = nameBuilder.toString();
        TextBuilder keyBuilder = new TextBuilder();
        keyBuilder.append("ZR3D");
        keyBuilder.append("_");
        keyBuilder.append("1.2.0");
        this.productKey = keyBuilder.toString();
        try {
            this.hardwareInfo = SystemInfo.instance.detect();
            ControllerRegistry reg = ControllerRegistry.instance;
            GameController controller;
            // Reading slot 0 holds the registry's lock, so it cannot interleave with other blocks
            // locking the same registry.
            synchronized (reg) {
                controller = reg.get(0);
            }
            // A null controller or a failed cast jumps to the catch below, leaving licenseId and
            // licenseExtras null.
            this.licenseId = (String) controller.data;
            this.licenseExtras = (ObjectList) controller.context;

            if (StringChecker.instance.isNullOrEmpty(this.licenseId)) {
                this.licenseId = "No License Id";
            }
            TextBuilder logBuilder = new TextBuilder();
            logBuilder.append("Special Name: ");
            logBuilder.append(this.specialName);
            Debug.log(logBuilder.toString(), this, "Constructor");
        } catch (Exception e) {
            Logger.warn(
                    new RenderState("Exception", this, "Constructor", e));
        }

        // Integer.getInteger parses the system property named by the last character, giving null
        // when it is unset or not a number; for a name ending in "x", valid stays true only if
        // property "x" holds an integer.
        if (Integer.getInteger(this.specialName.substring(this.specialName.length() - 1)) == null) {
            this.valid = false;
        }

        Logger.warn(this.valid ? new RenderState("Use Hard Coded Selling", this, "Constructor") : new RenderState("Don't Use Hard Coded Selling", this, "Constructor"));
    }

    public final Hashtable toHashtable() {
        Hashtable table = new Hashtable();
        table.put("NAME", this.productName);
        table.put("VERSION", this.version);
        table.put("SPECIALNAME", this.specialName);
        table.put("LICENSEID", this.licenseId);
        table.put("OSNAME", this.hardwareInfo.name);
        table.put("OSARCH", this.hardwareInfo.arch);
        table.put("OSVERSION", this.hardwareInfo.version);
        table.put("OS", this.hardwareInfo.toString());
        table.put("HARDWARE", HardwareReport.instance.describe(this.hardwareInfo).toString());
        table.put("registrationid", "No Registration Code");
        return table;
    }

    // Reads the partner tag from partner.txt; "null" when it cannot be read.
    private static String getBuildName() {
        ErrorSource src = ErrorSource.instance;
        String name = "";
        try {
            String partnerKey = "partner.txt";
            InputStream is = AppHolder.instance.openResource(partnerKey);
            InputStreamReader isr = new InputStreamReader(is);
            // One read of at most 30 characters; a longer tag is cut off.
            char[] contents = new char[30];
            int len = isr.read(contents);
            EmptyArray empty = EmptyArray.instance;
            // A read result of -1 or 0 keeps name as the empty string.
            if (len > 0) {
                name = String.valueOf(contents, 0, len);
            }
            isr.close();
        } catch (Exception ex) {
            Logger.warn(new RenderState("Exception", src, "get", ex));
            EmptyArray empty = EmptyArray.instance;
            name = "null";
        }
        return name;
    }
}
