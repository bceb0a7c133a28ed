/*
 * Shared holder for a Resources field, which this class never sets, and for the AppHolder instance
 * taken when the class loads.
 */
package app.resources;

import android.content.res.Resources;
import app.holder.AppHolder;

public final class ResourceHolder {
   public final static ResourceHolder instance;
   static {
      instance = new ResourceHolder();
   }

   public Resources resources;
   public final AppHolder style;

   public ResourceHolder() {super();
      style = AppHolder.instance;
   }
}
