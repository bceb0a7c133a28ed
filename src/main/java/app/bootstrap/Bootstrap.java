package app.bootstrap;

import app.physics.Theme;
import app.physics.ThemeHolder;

public final class Bootstrap {
   public final static Bootstrap instance;
   static {
      // Created when the class loads, so loading Bootstrap also initializes ThemeHolder.
      instance = new Bootstrap();
   }

   public Bootstrap() {super();
      // Only reads the shared theme; the value itself is not used
      Theme theme;
      theme = ThemeHolder.theme;
   }
}
