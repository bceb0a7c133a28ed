/*
 * Reports a purchase that was already made: showAlreadyPurchased opens a notice dialog and then
 * posts an analytics event to the shared bus, carrying the purchase id, red and a false flag.
 */
package input;

import notification.AnalyticsEvent;
import notification.EventBusHolder;
import graphics.color.Color;
import graphics.color.Colors;
import app.constants.BoolConstants;
import dialogs.DialogType;
import dialogs.Dialogs;
import app.timing.IntegerCache;

public final class PurchaseManager {

    public static final PurchaseManager instance = new PurchaseManager();

    /**
     * PURCHASE_CODE_ID is read before its declaration, but it is a compile-time constant, so it is
     * already 2 here.
     */
    public final Integer purchaseId =
            IntegerCache.INSTANCE.getBoxed(PurchaseManager.PURCHASE_CODE_ID);

    public final Boolean enabled = BoolConstants.instance.FALSE;


    private final static int PURCHASE_CODE_ID = 2;

    public final EventBusHolder billing =
            EventBusHolder.instance;

    public static PurchaseManager getInstance() {
        return instance;
    }

    public void showAlreadyPurchased() {
        final Dialogs dialogs = Dialogs.instance;
        dialogs.show(DialogType.NOTICE);

        final Color color = Colors.INSTANCE.red;
        final AnalyticsEvent event = new AnalyticsEvent(
                this, "Already Purchased", purchaseId, color, enabled);

        billing.post(event);
    }
}
