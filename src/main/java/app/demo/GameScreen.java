package app.demo;

import app.font.v_2;

import app.render.m_2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import app.form2.n_2;

import processor.ProcessorScreen;

import input.w_2;
import input.x;

import input2.o_2;
import input2.p;

/**
 * Race screen. It runs the start, yellow-light and red-light states plus the intermission states,
 * and s0 installs a handler for each.
 */
public final class GameScreen extends ProcessorScreen implements h6.i_2 {
   public static final z2.a_2 startGameState = z2.b_2.a("START_GAME_STATE");
   public static final z2.a_2 yellowLightState = z2.b_2.a("YELLOW_LIGHT_GAME_STATE");
   public static final z2.a_2 redLightState = z2.b_2.a("RED_LIGHT_GAME_STATE");
   public h3.h_2[] players;
   public h3.b_2 track;
   public b4.a_2 resultsPanel;
   public i4.d_2 primaryInput;
   public k_2 aiController;
   public int activePlayerCount;
   public int laps;
   public String goalLabel;
   public z2.b_2 hudOverlay;
   public final int trackLength;
   public i4.d_2 secondaryInput;
   public i4.d_2 startHandler;
   public int frameDelay;

   public String trackLabel;
   public String[] playerResults;
   public u0.b_2 resultsHandler;
   public u0.b_2 startHandler2;
   public u0.b_2 yellowHandler;
   public u0.b_2 redHandler;
   public final c2.b_2 timerDisplay;
   public final z6.b_2 ingameInput;
   public final m1.g_2 cameraController;
   public final w3.e_2 touchHandler;
   public int backgroundColor;
   public final int highlightColor;
   public final x6.b_2 objectList;
   public final a5.g_2 randomSource;
   public final StringBuilder labelBuilder;
   public final z5.b_2 context;

   /**
    * Fields start as empty placeholders. The level itself is built later by c0.
    */
   public GameScreen(z5.b_2 context, a.f_2 parent, h3.l_2 world) {
      super(parent, world, new f_2(context), new g3.c_2());
      h1.a_2 range = h1.b_2.o.k;
      // Example: with e = 12 and c = 2, the length is (12 - 2) * 19 = 190.
      this.trackLength = (range.e.intValue() - range.c.intValue()) * 19;
      this.startHandler = this.secondaryInput = i4.c_2.a;
      this.frameDelay = 50;
      p5.b_2 names = p5.b_2.b;
      this.trackLabel = "";
      this.goalLabel = "";
      u0.b_2 noHandler = u0.b_2.b;
      this.resultsHandler = noHandler;
      this.startHandler2 = noHandler;
      this.yellowHandler = noHandler;
      this.redHandler = noHandler;
      w3.b_2 palette = w3.b_2.o;
      this.timerDisplay = new c2.b_2(palette.a);
      this.ingameInput = z6.b_2.d;
      this.cameraController = new m1.g_2(new a.c_2(6, this));
      this.touchHandler = new w3.e_2(this);
      this.backgroundColor = F.i.b;
      this.highlightColor = palette.a.b;
      this.objectList = new x6.b_2();
      this.randomSource = new a5.g_2(4, false);
      this.labelBuilder = new StringBuilder();
      this.context = context;
   }

   @Override
   public final w2.a_2 d0(long time) {
      return new w2.a_2(0, "NONE", F.j, time);
   }

   /**
    * Reads the saved name, reloads the race through z0_2.k with the current race time, then may
    * call q0.
    */
   public final void loadSavedGame() {
      y1.b_2 world = F;
      long raceTime = this.track.T.b;
      this.s0(z0.f_2.d.a);
      z0.b_2 level = world.j;
      w2.d_2 storage = w2.d_2.c;
      z5.b_2 ctx = this.context;
      storage.getClass();

      try {
         String savedName = storage.a;
         p5.b_2 names = p5.b_2.b;
         // This is a reference comparison, so records are read only when storage.a is the same
         // instance as the empty literal.
         if(savedName == "") {
            o7.e_2 recordStore = o7.e_2.i(w2.d_2.a(ctx));
            c7.d_2 records = recordStore.d();
            n5.e_2 converter = n5.e_2.e;

            while(records.c()) {
               int recordId = records.d();
               g0.j message = new g0.j();
               message.f("Loading id: ");
               message.c(recordId);
               String text = message.toString();
               g5.b_2.w(new g.f_2(text, storage, "load"));
               byte[] data = recordStore.g(recordId);
               ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
               DataInputStream dataStream = new DataInputStream(byteStream);

               // Each string read overwrites storage.a, so after both loops it holds the last
               // string of the last record.
               while(dataStream.available() > 0) {
                  storage.a = dataStream.readUTF();
               }

               storage.b.b(converter.a(recordId));
            }

            recordStore.b();
         }
      } catch (Exception e) {
         storage.b(ctx, storage.a);
         g0.j message = new g0.j();
         message.f("Exception: ");
         m5.a_2 formatter = m5.a_2.a;
         formatter.getClass();
         message.f(m5.a_2.a(e));
         String text = message.toString();
         g5.b_2.w(new g.f_2(text, storage, "load"));
      }

      String savedName = storage.a;
      z0_2.k(this.context, this, savedName, raceTime);
      // q0 runs when level e has reached d, and again, separately, when the track's rank exceeds
      // the first participant's i.a. Both can run on one load.
      if(level.e >= level.d) {
         this.q0();
      }

      if(this.track.R > ((k6.f_2)((h3.l_2)world).k[0]).i.a) {
         this.q0();
      }

   }

   /**
    * Changes state at most once per second after J.b, and notifies g6.j when the level mode
    * differs from v0.b.
    */
   public final void changeStateDelayed(z2.a_2 state) {
      n5.a_2 stateTimer = J;
      stateTimer.getClass();
      // Requests within 1000 ms of J.b are dropped, not deferred.
      if(System.currentTimeMillis() - stateTimer.b > 1000L) {
         this.s0(state);
         if(F.j.a != v0.b) {
            g6.j.a.a(b7.a_2.d);
         }
      }
   }

   /**
    * Builds the level for the current track. It returns early when W() is false. Any exception is
    * only logged, which can leave the level partly built.
    */
   @Override
   public final void c0(boolean rebuild) {
      z0.d_2 mode = this.v0;
      x6.b_2 pending = O;

      try {
         v3.a_2 progress = v3.c_2.a;
         if(!this.W()) {
            return;
         }

         y1.b_2 world = F;
         z0.b_2 level = world.j;
         int trackNumber = level.e;
         i1.f_2 event = r1.a_2.b.a;
         event.c = trackNumber;
         event.b = v2.c_2.h.d;
         i1.g_2.c.d(event);
         // After a rebuild with a progress display, the delay drops to 10. It stays there for
         // later progress steps and for b0.
         if(rebuild && this.o != null) {
            progress.l0();
            this.o.a(y3.a_2.e.b, progress);
            this.frameDelay = 10;
         }

         // Resets both views so that e0 and t draw the empty i4.c_2.a until the new views are
         // assigned below.
         this.secondaryInput = this.startHandler = i4.c_2.a;
         this.cleanupGame();
         progress.d0(this.frameDelay, "Building Game Level");
         x3.a_2 screen = x3.a_2.l;
         h3.l_2 levelWorld = (h3.l_2)world;
         a.g_2 builder = new a.g_2(levelWorld);
         int[] screenSize = screen.a;
         int screenWidth = screenSize[0];
         int screenHeight = screenSize[1];
         builder.a(this);
         progress.d0(this.frameDelay, "Finalizing Game Level");
         h6.h_2 levelSource;
         h6.h_2 activeLevel = levelSource = (h6.h_2)world;
         h6.a_2[] participants = ((h3.l_2)levelSource).k;
         h6.a_2 firstParticipant = participants[0];
         y1.i_2.c.a = activeLevel;
         w3.a_2 participantColor = world.h = firstParticipant.d;
         u3.e_2 colorScheme = u3.e_2.c;
         colorScheme.a = participantColor.b;
         this.backgroundColor = colorScheme.b = (world.i = firstParticipant.c).b;
         this.track = (h3.b_2)(this.players = levelWorld.m)[0];
         g4.f_2 renderMode = g4.f_2.b;
         if(renderMode.a) {
            progress.d0(this.frameDelay, "Building 3D Game Level");
            e3.a_2.a.c(world);
            progress.d0(this.frameDelay, "Finalizing 3D Game Level");
         }

         // Pending items go to y0.b from last to first before the list is cleared.
         for(int index = pending.c - 1; index >= 0; --index) {
            w_2 item = (w_2)pending.f(index);
            y0.b(item);
         }

         pending.c();
         // The track's A0 is added only when level.a differs from mode.b.
         if(level.a != mode.b) {
            pending.b(((h3.c_2)(x)this.track).A0);
         }

         this.laps = levelWorld.o;
         k6.f_2 trackInfo = (k6.f_2)firstParticipant;
         this.trackLabel = "Track " + level.e;
         this.goalLabel = "Get " + c2.c_2.e(trackInfo.i.a) + " Or Better To Continue";
         h6.a_2 hudSource = trackInfo.k;
         j1.b_2 features = j1.b_2.c;
         j1.c_2 pickupsFeature = j1.e_2.o.k;
         if(features.a.d(pickupsFeature)) {
            l6.b_2 overlay = l6.b_2.m;
            this.hudOverlay = overlay;
            overlay.f(world, trackInfo);
         } else {
            this.hudOverlay = i6.a_2.c;
         }

         // Slot 0 holds the HUD view. The 3D branch puts e5.g_2.g in slot 1 and leaves the
         // remaining slots null.
         e5.d_2[] views = new e5.d_2[participants.length + 1];
         k6.e_2 hudFeature = k6.e_2.c;
         if(features.a.d(hudFeature)) {
            views[0] = new a2.a_2(hudSource, new d3.a_2(0, 20, 0));
         } else {
            views[0] = e5.g_2.g;
         }

         h3.f_2 viewGroup;
         if(renderMode.a) {
            views[1] = e5.g_2.g;
            y1.e_2 camera = firstParticipant.b;
            y1.d_2 followCamera = (y1.d_2)camera;
            h3.h_2 target = this.track;
            followCamera.getClass();
            g5.b_2.w(new g.f_2("Start", followCamera, "setTarget"));
            followCamera.r = target;
            followCamera.q = (h6.e_2)target.N.a;
            // Only slot 0 is filled; the other slots stay null.
            e5.d_2[] cameraViews = new e5.d_2[participants.length];
            cameraViews[0] = camera;
            this.secondaryInput = new h3.f_2(2, cameraViews);
            viewGroup = new h3.f_2(2, views);
         } else {
            int participantIndex = participants.length + 1;
            int viewIndex = 0;

            while(--participantIndex >= 1) {
               views[viewIndex] = participants[participantIndex].b;
               ++viewIndex;
            }

            viewGroup = new h3.f_2(2, views);
         }

         this.startHandler = viewGroup;
         progress.d0(this.frameDelay, "Finishing...");
         this.activePlayerCount = levelWorld.n;
         String message = "Total Players: " + this.activePlayerCount;
         g5.b_2.w(new g.f_2(message, this, "buildGame"));
         D.b(true);
         E.b(false);
         this.b0(this.frameDelay);
         this.s0(redLightState);
         // The AI controller takes over primary input only when the level mode differs from
         // mode.b. Its b is reset to 0 first.
         if(F.j.a != mode.b) {
            this.aiController.b.d(0);
            this.primaryInput = this.aiController;
         }

      } catch (Exception e) {
         this.l.getClass();
         g5.b_2.w(new g.f_2("Exception", this, "buildGame", e));
      }
   }

   @Override
   public final void e0(g5.b_2 graphics) {
      this.startHandler.g(graphics);
      e5.e_2 entities = F;
      // Entities are drawn under the lock on entities.c, from last to first. Null slots and
      // entities whose f is false are skipped.
      synchronized(entities.c) {
         int index = entities.a.c;

         while(--index >= 0) {
            e5.d_2 entity = (e5.d_2)entities.a.b[index];
            if(entity != null && entity.f) {
               entity.g(graphics);
            }
         }
      }

      graphics.y(this.backgroundColor);
      c0.g(graphics);
      this.primaryInput.g(graphics);
      c2.b_2 timer = this.timerDisplay;
      String text = timer.k;
      graphics.y(timer.i.b);
      int textY = timer.h;
      int textX = timer.g;
      int fontStyle = timer.f.b;
      graphics.j(textX, textY, text);
      w0.getClass();
   }

   @Override
   public final synchronized void g0(z5.b_2 ctx) {
      try {
         v3.a_2 progress = v3.c_2.a;
         // The body runs only while config.b is set. It is cleared at the end, so later calls just
         // report the skip until the flag is set again.
         if(!i1.b_2.c.b) {
            progress.d0(9, "Skipping Configurable");
            return;
         }

         super.g0(ctx);
         progress.d0(this.frameDelay, "Tracking Events");
         b3.b_2.b.a();
         progress.d0(this.frameDelay, "Group Manager");
         g2.a_2 groups = g2.a_2.b;

         while(true) {
            x6.b_2 groupList = groups.a;
            // Grows the group list until it holds at least twelve groups. Groups already present
            // are kept.
            if(groupList.c > 11) {
               break;
            }

            groupList.b(new x6.b_2());
         }

         j1.b_2 features = j1.b_2.c;
         j1.c_2 pickupsFeature = j1.e_2.o.k;
         if(features.a.d(pickupsFeature)) {
            progress.d0(this.frameDelay, "Pickup Ups");
            m_2.c = new m_2(1);
            progress.d0(this.frameDelay, "Boost Enhancement");
            a5.g_2 boostRandom = new a5.g_2(2, false);
            k3.a_2.i = new k3.a_2(0);
            a6.a_2 boostPool = k3.c_2.a;
            k3.d_2 boostFactory = new k3.d_2(boostRandom);
            // Each pool's x6.d_2 size matches its array length, so change both together.
            boostPool.a = new x6.d_2(20);
            boostPool.b = new e5.a_2[20];

            for(int i = 0; i < 20; ++i) {
               ((Object[])boostPool.b)[i] = boostFactory.a();
            }

            progress.d0(this.frameDelay, "Missile Projectile");
            k3.a_2.k = new k3.a_2(2);
            a6.a_2 missilePool = m3.b_2.a;
            missilePool.a = new x6.d_2(20);
            missilePool.b = new e5.a_2[20];

            for(int i = 0; i < 20; ++i) {
               ((Object[])missilePool.b)[i] = new m3.a_2(new d3.a_2());
            }

            progress.d0(this.frameDelay, "Mine Weapon");
            k3.a_2.j = new k3.a_2(1);
            a6.a_2 minePool = l2.b_2.a;
            minePool.a = new x6.d_2(20);
            minePool.b = new e5.a_2[20];

            for(int i = 0; i < 20; ++i) {
               ((Object[])minePool.b)[i] = new l2.a_2(new d3.a_2());
            }

            progress.d0(this.frameDelay, "Add Pickups");
            a6.a_2 pickupPool = h2.d_2.c;
            pickupPool.a = new x6.d_2(30);
            pickupPool.b = new e5.a_2[30];

            for(int i = 0; i < 30; ++i) {
               ((Object[])pickupPool.b)[i] = new h2.e_2();
            }

            progress.d0(this.frameDelay, "Adding Drops");
            g5.c_2.f();
         }

         f6.b_2.b();
         ProcessorScreen.x0(this.frameDelay);
         i1.a_2 config = i1.b_2.c;
         config.b = false;
         config.a.c();
      } catch (Exception e) {
         this.l.getClass();
         g5.b_2.w(new g.f_2("Exception", this, "init", e));
      }
   }

   @Override
   public final void i0() {
      super.i0();
      e0 = new j(this);
      String[] results = this.playerResults = new String[4];
      p5.b_2 names = p5.b_2.b;
      int index = results.length - 1;

      while(index >= 0) {
         this.playerResults[index] = "";
         --index;
      }

   }

   @Override
   public final void k0() {
      o6.a_2.c(new b7.b_2());
   }

   @Override
   public final void l0(g5.b_2 graphics) {
      z2.a_2 state = G;
      String prompt;
      if(state == m1.a_2.D0) {
         boolean ready = this.track.k0;
         a.g_2 prompts = C;
         if(ready) {
            prompt = (String)prompts.b;
         } else {
            prompt = (String)prompts.a_3;
         }
      } else if(state == m1.a_2.E0) {
         w3.a_2 color = F.i;
         M.b = color;
         N.g(graphics);
         if(K.g().a.c >= 4) {
            return;
         }

         boolean ready = this.track.k0;
         a.g_2 prompts = C;
         if(ready) {
            prompt = (String)prompts.b;
         } else {
            prompt = (String)prompts.a_3;
         }
      } else {
         return;
      }

      this.resultsPanel.a(graphics, prompt, 1);
   }

   @Override
   public final void m0(g5.b_2 graphics) {
      z2.a_2 state = G;
      z0.f_2 intermission = z0.f_2.d;
      // The results state and D0 draw the results list. The continue state draws only the prompt.
      if(state != intermission.b && state != m1.a_2.D0) {
         if(state != intermission.c) {
            return;
         }

         w3.a_2 color = F.i;
         M.b = color;
         N.g(graphics);
         if(K.g().a.c >= 4 || !this.track.k0) {
            return;
         }

         z0.b_2 level = F.j;
         // The continue prompt appears only when track.k0 is set and e is still below d.
         if(level.e >= level.d) {
            return;
         }

         this.resultsPanel.a(graphics, "Generate Game Input", 3);
      } else {
         b4.a_2 panel = this.resultsPanel;
         panel.a(graphics, "Results", 0);

         for(int index = 0; index < this.playerResults.length; ++index) {
            // Highlights the row of this.track's rank, so rank 1 is row 0. Result rows go at
            // offsets -1, -2 and so on.
            graphics.y(this.track.R - 1 == index?this.highlightColor:this.backgroundColor);
            this.resultsPanel.a(graphics, this.playerResults[index], -index - 1);
         }

         graphics.y(this.backgroundColor);
         if(!this.track.k0) {
            return;
         }

         z0.b_2 level = F.j;
         if(level.e >= level.d) {
            return;
         }

         this.resultsPanel.a(graphics, "Generate Game Input", 3);
      }

      this.resultsPanel.a(graphics, "To Continue", 2);
   }

   @Override
   public final void n0() {
      v_2 intermissionFlag = E;
      if(!intermissionFlag.a) {
         // The flag limits this block to the first call of an intermission.
         g5.b_2.w(new g.f_2("Intermission Started", this, "processIntermissionGameState"));
         intermissionFlag.b(true);
         this.s0(z0.f_2.d.b);
      }

      n5.a_2 stateTimer = J;
      stateTimer.getClass();
      // Once more than 4000 ms have passed since J.b, each call switches between the results state
      // and the continue state and swaps overlay N along with it.
      if(System.currentTimeMillis() - stateTimer.b > 4000L) {
         z2.a_2 current = G;
         z0.f_2 intermission = z0.f_2.d;
         z2.a_2 resultsState = intermission.b;
         z2.a_2 continueState = intermission.c;
         i4.d_2 overlay;
         if(current == resultsState) {
            this.s0(continueState);
            overlay = M;
            N = overlay;
         } else if(current == continueState) {
            this.s0(resultsState);
            overlay = i4.c_2.a;
            N = overlay;
         }
      }

      if(L) {
         this.cameraController.l();
      }

   }

   @Override
   public final void o0() {
      c2.b_2 timer = this.timerDisplay;
      long now = timer.q.a;
      n5.a_2 delay = timer.l;
      if(delay.c(now)) {
         s0.a_2.c.b.getClass();
         g6.h_2 queued = timer.n;
         x6.b_2 queuedTexts = (x6.b_2)queued.a;
         if(queuedTexts.c > 0) {
            String text = timer.k = (String)queuedTexts.h(0);
            // The shift applies after the subtraction, which centres the text: a screen width of
            // 240 and a text width of 100 give x = 70.
            int textX = timer.g = x3.a_2.l.a[0] - c4.f_2.d.a_3.b(text) >> 1;
            u3.c_2 position = timer.p;
            position.d = textX;
            position.e = timer.h;
            int duration = ((Integer)((x6.b_2)queued.b).h(0)).intValue() * 1000;
            // Queued durations are in seconds, and zero becomes a 500 ms display. Entries are
            // taken from index 0 of the a, b and c lists together, so those three lists must stay
            // the same length.
            delay.c = duration == 0 ? 500 : duration;
            timer.i = (w3.a_2)((x6.b_2)queued.c).h(0);
         } else {
            g6.h_2 cycled = timer.o;
            x6.b_2 cycledTexts = (x6.b_2)cycled.a;
            if(cycledTexts.c > 0) {
               x6.d_2 cursor = timer.m;
               int index = cursor.b;
               String text = timer.k = (String)cycledTexts.b[index];
               int textX = timer.g = x3.a_2.l.a[0] - c4.f_2.d.a_3.b(text) >> 1;
               u3.c_2 position = timer.p;
               position.d = textX;
               position.e = timer.h;
               // Unlike queued entries, there is no 500 ms fallback for a zero duration here. The
               // cursor moves on only after its slot has been read.
               delay.c = ((Integer)((x6.b_2)cycled.b).b[index]).intValue() * 1000;
               timer.i = (w3.a_2)((x6.b_2)cycled.c).b[index];
               cursor.b();
            } else {
               // With both lists empty, the default text j is shown.
               timer.k = timer.j;
            }
         }
      }

      super.o0();
   }

   @Override
   public final void p0() {
      this.hudOverlay.c((h3.l_2)F);
      super.p0();
   }

   public final void initHandlers() {
      f0 = u0.b_2.b;
      g0 = new n_2(this, 2);
      this.resultsHandler = new n_2(this, 1);
      this.startHandler2 = new g_2(this, 1);
      this.yellowHandler = new g_2(this, 2);
      this.redHandler = new g_2(this, 0);
   }

   @Override
   public final void s0(z2.a_2 state) {
      super.s0(state);
      z2.a_2 current = G;
      u0.b_2 handler;
      // Maps the new state to its handler in f0. Unlisted states get the empty handler u0.b_2.b.
      if(current == z2.a_2.c) {
         handler = g0;
      } else if(current == startGameState) {
         handler = this.startHandler2;
      } else if(current == yellowLightState) {
         handler = this.yellowHandler;
      } else if(current == redLightState) {
         handler = this.redHandler;
      } else {
         z0.f_2 intermission = z0.f_2.d;
         if(current != intermission.a && current != intermission.b && current != intermission.c) {
            handler = u0.b_2.b;
         } else {
            // Runs on every switch into an intermission state, including each toggle between
            // results and continue.
            u1.g_2.d.a(this.cameraController);
            handler = this.resultsHandler;
         }
      }

      f0 = handler;
      if(F.j.a != v0.b) {
         z0.a_2 notifier = s0.a_2.c.b;
         z2.a_2 latest = G;
         notifier.getClass();
      }
   }

   /**
    * Each call lowers activePlayerCount by one and writes "rank Player A T.e" into the row for the
    * player's rank.
    */
   public final void recordPlayerResult(h3.h_2 player) {
      --this.activePlayerCount;
      int raceResult = player.R;
      // The builder is shared, so it is emptied before each label.
      this.labelBuilder.delete(0, this.labelBuilder.length());
      String raceStatus = this.labelBuilder.append(c2.c_2.e(raceResult)).append(" ").append("Player ").append(player.A).append(" ").append(player.T.e).toString();
      // The slot is rank minus one, so with four slots R must be 1 to 4; any other rank throws
      // ArrayIndexOutOfBoundsException.
      this.playerResults[raceResult - 1] = raceStatus;
   }

   @Override
   public final void w(z3.a_2 event) {
      try {
         super.w(event);
      } catch (Exception e) {
         g5.b_2.w(new g.f_2("Exception", this, "onDisplayChangeEvent", e));
      }

   }

   @Override
   public final void t(g5.b_2 graphics) {
      this.secondaryInput.g(graphics);
   }

   @Override
   public final void t0() {
      a6.a_2 eventPool = e1.a_2.b.a;
      ((x6.d_2)eventPool.a).d(0);
      int poolSize = ((x6.d_2)eventPool.a).d;

      for(int i = 0; i < poolSize; ++i) {
         ((Object[])eventPool.b)[i] = new e1.b_2(this);
      }

      v3.a_2 progress = v3.c_2.a;
      progress.d0(50, "Destroy Events");
      // g0 and initHandlers must run before c0, because c0 ends in s0(redLightState), which
      // installs the handler that initHandlers builds.
      this.g0(this.context);
      this.initHandlers();
      y1.b_2 world = F;
      a1.a_2 inputManager = B;
      inputManager.c(world);
      inputManager.d(F);
      i1.f_2 event = r1.a_2.b.a;
      event.c = (event.b = v2.c_2.h.b).b;
      i1.g_2.c.d(event);
      x4.i_2 touchInput = this.z;
      touchInput.a(false, touchInput.b = touchInput.a);
      this.w0();
      w3.a_2 color = F.i;
      S = new x4.m_2(color);
      z0_2.o(this);
      if(!I) {
         // Assigns trackLength to s.c and three times that to w. A length of 190 gives w = 570.
         w = (this.s.c = this.trackLength) * 3;
         this.l.getClass();
         g5.b_2.w(new g.f_2("Start", this, "loadState"));
         g0.j message = new g0.j();
         u.getClass();
         message.f("Start: ");
         message.e(P);
         String text = message.toString();
         g5.b_2.w(new g.f_2(text, this, "getLoadStateHashtable"));
         Hashtable savedState = P;
         if(savedState != null && savedState.size() > 0) {
            // A missing or non-numeric LEVEL throws NumberFormatException, which this method does
            // not catch.
            Integer levelNumber = Integer.valueOf((String)savedState.get("LEVEL"));
            F.j.b(levelNumber);
         }

         x6.b_2 layers = new x6.b_2();
         layers.b(new a3.b_2(2));
         layers.b(new a3.b_2(3));
         layers.b(new a3.b_2(1));
         layers.b(new a3.b_2(0));
         e5.c_2 entities = F;
         entities.getClass();
         int layerCount = layers.c;
         a3.b_2[] layerArray = new a3.b_2[layerCount];

         for(int i = 0; i < layerCount; ++i) {
            layerArray[i] = (a3.b_2)layers.b[i];
         }

         entities.g = layerArray;
         x3.a_2 screen = x3.a_2.l;
         int[] panelSize;
         this.resultsPanel = new b4.a_2((panelSize = screen.b)[0], panelSize[1]);
         progress.d0(10, "Main ZeptoRacer Processors");
         this.aiController = new k_2(this);
         this.primaryInput = i4.c_2.a;
      }

      this.c0(false);
   }

   @Override
   public final void v0() {
      h6.c_2 defaults = h6.c_2.c;
      defaults.getClass();
      h6.a_2 participant = ((h3.l_2)F).k[0];
      w3.a_2 color;
      if(participant != null) {
         color = participant.c;
      } else {
         color = defaults.a;
      }

      w3.e_2 handler = this.touchHandler;
      handler.b = color;
      w3.f_2.j().d(handler);
   }

   @Override
   public final void w0() {
      if(F.j.a != v0.b) {
         a1.a_2 inputManager = B;
         g5.c_2 inputSource = (g5.c_2)inputManager.b;
         s4.d_2 touchSource = s4.d_2.c;
         g5.b_2 factory;
         if(inputSource == touchSource) {
            if(x4.n_2.e.b) {
               factory = new p(0);
            } else {
               factory = new p(0);
            }
         } else {
            factory = new p(3);
         }

         x4.n_2 inputSettings = x4.n_2.e;
         j1.b_2 features = j1.b_2.c;
         j1.c_2 inputFeature = j1.n_2.e.c;
         // && binds tighter than ||. The first group needs both the feature and at least one level
         // past i0. The second group alone is enough when inputSettings.a is false and d equals
         // o_2.e.b.
         if(features.a.d(inputFeature) && F.j.e - this.i0 >= 1 || !inputSettings.a && inputSettings.d == o_2.e.b) {
            if((g5.c_2)inputManager.b == touchSource) {
               if(inputSettings.b) {
                  factory = new p(1);
               } else {
                  factory = new p(1);
               }
            } else {
               factory = new p(2);
            }
         }

         if(factory != this.q0) {
            this.q0 = factory;
            g5.c_2.k(factory.toString(), this, "updateCurrentTouchInputFactory");
            boolean enabled = this.R();
            x6.b_2 controls = this.q0.t();
            this.z.a(enabled, controls);
         }
      }

   }

   /**
    * Ranks the unfinished players by time and records their results as if they had finished.
    */
   public final void calculateAiPlayers() {
      x6.b_2 ranking = this.objectList;
      ranking.c();

      // Order the unfinished players by time, inserting each before the first slower one.
      for(int playerIndex = this.players.length - 1; playerIndex >= 0; --playerIndex) {
         h3.h_2 player = this.players[playerIndex];
         if(!player.Q) {
            h6.d_2[] progress = player.S;
            // The product is computed in int, so it stays in range only while the difference is at
            // most 1193, and a zero C.f throws ArithmeticException. Example: a difference of 10
            // and C.f of 600 give 10 * 1800000 / 600 = 30000.
            int extraTime = (progress[0].a.c - progress[0].c) * 1800000 / player.C.f;
            e2.b_2 timer = player.T;
            timer.d += (long)extraTime;
            int insertAt = ranking.c;

            // Strict < places a player after every equal time, so on ties the player inserted
            // earlier ranks first. Players are visited from the last index down.
            for(int position = 0; position < insertAt; ++position) {
               h3.h_2 other = (h3.h_2)ranking.f(position);
               this.randomSource.getClass();
               if(timer.b < other.T.b) {
                  insertAt = position;
                  break;
               }
            }

            ranking.a(insertAt, player);
         }
      }

      int count = ranking.c;
      // A count mismatch is only logged. The ranked players are still marked finished and given
      // ranks below.
      if(count != this.activePlayerCount) {
         try {
            throw new Exception("Incorrect Number Of Players for Fake Finish: " + count + " != " + this.activePlayerCount);
         } catch (Exception e) {
            this.l.getClass();
            g5.b_2.w(new g.f_2("Exception", this, "calculateAIPlayers", e));
         }
      }

      for(int position = 0; position < count; ++position) {
         h3.h_2 player = (h3.h_2)ranking.f(position);
         player.Q = true;
         player.T.a();
         int rank;
         synchronized(k6.d_2.class) {
            // Ranks come from a shared counter taken under the class lock. cleanupGame sets it
            // back to 1, so the first finisher gets rank 1 and slot 0.
            rank = k6.d_2.a++;
         }

         player.R = rank;
         this.recordPlayerResult(player);
      }

   }

   /**
    * Empties the shared lists, listeners and groups, and resets the teams and the rank counter. c0
    * calls this before each build.
    */
   public final void cleanupGame() {
      this.l.getClass();
      g5.b_2.w(new g.f_2("Start", this, "cleanupGame"));
      v3.c_2.a.d0(10, "Cleaning Up");
      ((x6.b_2)t0.c).c();
      ((x6.b_2)u0_2.c).c();
      l1.a_2 listeners = l1.a_2.b;
      listeners.getClass();
      c6.a_2 dispatcher = z3.b_2.c;
      x6.b_2 listenerList = listeners.a;
      int index = listenerList.c;

      // Each listener is removed from the dispatcher before the list is emptied, so none stays
      // registered.
      while(--index >= 0) {
         dispatcher.i((z3.c_2)listenerList.b[index]);
      }

      listenerList.c();
      index = ProcessorScreen.F0.length;

      while(--index >= 0) {
         ProcessorScreen.F0[index].b.c();
      }

      x6.b_2 groupList = g2.a_2.b.a;

      for(index = groupList.c - 1; index >= 0; --index) {
         ((x6.b_2)groupList.b[index]).c();
      }

      g2.a_2 groups = g2.a_2.b;
      groups.getClass();
      g0.j message = new g0.j();
      x6.b_2 allGroups = groups.a;

      for(index = allGroups.c - 1; index >= 0; --index) {
         x6.b_2 group = (x6.b_2)allGroups.b[index];
         message.f("Group: ");
         message.c(index);
         message.f(" ");
         message.f("Total: ");
         message.c(group.c);
         message.f(" ");
      }

      String text = message.toString();
      g5.b_2.w(new g.f_2(text, groups, "log"));
      e1.c_2.j().h();
      F.b();
      p1.c_2 teamRegistry = p1.c_2.c;
      String[] teamNames = p5.b_2.b.a;
      x6.b_2 teams = teamRegistry.a;
      // Emptying teams first means the loop below always adds ten teams, with ids 3 to 12.
      teams.c();
      teamRegistry.b = 0;

      // Fill up to ten teams, naming any without a configured name by number.
      for(int teamIndex = teams.c; teamIndex < 10; ++teamIndex) {
         String teamName;
         if(teamIndex < teamNames.length) {
            teamName = teamNames[teamIndex];
         } else {
            g0.j nameBuilder = new g0.j();
            nameBuilder.f("Team ");
            nameBuilder.c(teamIndex);
            teamName = nameBuilder.toString();
         }

         teams.b(new p1.b_2(teamName, (short)(teamIndex + 3)));
      }

      j6.b_2.d.h();
      this.ingameInput.h();
      synchronized(k6.d_2.class) {
         // Ranks restart at 1, matching the playerResults slot R - 1 used in recordPlayerResult.
         k6.d_2.a = 1;
      }

      if(g4.f_2.b.a) {
         ((k4.a_2)e3.a_2.a.a).T.a.c();
      }
   }
}
