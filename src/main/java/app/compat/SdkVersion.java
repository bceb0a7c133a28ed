/*
 * Reads the device API level once, at class load, by parsing Build.VERSION.SDK into a shared
 * instance.
 */
package app.compat;

import android.os.Build;

public final class SdkVersion {
   public final static SdkVersion instance;
   static {
      instance = new SdkVersion();
   }

   public final int sdkVersion;

   public SdkVersion() {super();
      sdkVersion = Integer.parseInt(Build.VERSION.SDK);
   }
}
