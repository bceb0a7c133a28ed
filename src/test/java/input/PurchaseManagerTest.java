/*
 * Checks that the unlock checks follow Billing by counting the players a new race's grid lays out
 * before and after the first unlock is marked paid. It then listens for game notifications and
 * shows the Already Purchased dialog. It checks that the dialog is up and that the first notice
 * carries the expected message, value and permanent flag.
 */
package input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.constants.BoolConstants;
import app.modes.ModeSet;
import app.race.SceneLayer;
import app.racetrack.GridTileFactory;
import core.GameController;
import core.TileCatalog;
import min3d.core.GameStart;
import notification.AnalyticsEvent;
import notification.EventBusHolder;
import notification.GameNotificationListener;
import options.UnlockCatalog;
import standin.Billing;
import view.Mode;
import view.ViewConfig;

/** Job 18: the unlock checks ask the billing stand-in (unpaid), and the Already Purchased dialog. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    @Test
    public void unlocksFollowTheBillingAndAlreadyPurchasedIsShown() throws Exception {
        GameStart game = new GameStart();
        game.start();
        game.run(5, "");
        // Counted before any unlock is paid, as the base to compare against.
        int unpaid = players();
        // Marks the first unlock paid by its name.
        Billing.INSTANCE.setPaid(UnlockCatalog.INSTANCE.firstUnlock.name);
        assertTrue(players() > unpaid);

        final List<AnalyticsEvent> notices = new ArrayList<AnalyticsEvent>();
        // Only onGameNotificationEvent records; onEvent is left empty.
        EventBusHolder.instance.register(new GameNotificationListener() {
            public void onGameNotificationEvent(AnalyticsEvent event) {
                notices.add(event);
            }

            public void onEvent(AnalyticsEvent event) {
            }
        });
        PurchaseManager.getInstance().showAlreadyPurchased();
        // Runs the work queued on the main looper, so a dialog shown through it is up before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Already Purchased", notices.get(0).message);
        assertEquals(Integer.valueOf(2), notices.get(0).value);
        assertSame(BoolConstants.instance.FALSE, notices.get(0).permanent);
    }

    /** The players the grid of a new race lays out, as the race builder's unlock check decides. */
    private static int players() {
        // A new race builder is built on each call, so the count reflects the billing state at
        // that moment. The builder's context factory is a GridTileFactory, and its index after
        // building is the number of players laid out.
        GameController builder = new GameController(new SceneLayer(new ViewConfig(ModeSet.INSTANCE.play, Mode.DEFAULT, 9, 1)));
        return ((GridTileFactory) ((TileCatalog) builder.context).factory).index;
    }
}
