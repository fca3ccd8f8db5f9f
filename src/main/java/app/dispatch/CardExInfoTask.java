/*
 * Runs one of two steps for a card's extra info, chosen by which constructor built the task. Mode
 * 0 asks activity.zalbenixManager for the card's extended info and gives the reply to a
 * DispatchCallback that carries the same model and card number. Mode 1 stores the model as the
 * selected card, then acts according to the screen the activity is showing: the main screen, the
 * card-info screen, or one of two child-discount screens. Any other screen gets no further action.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import app.zalbenix.childdiscount.ActionChildDiscountInputCompleteToComplete;
import app.zalbenix.childdiscount.ActionToChildDiscountComplete1;
import app.callback.DispatchCallback;

import java.util.Objects;

public final class CardExInfoTask implements Runnable {
    public final int mode;

    public final NfcMainActivity activity;

    public final String cshbCrdno;

    public final CardExInfoModel cardExInfo;

    /**
     * Card number before model selects mode 0; the two constructors differ only in parameter
     * order, so swapping the arguments changes behaviour.
     */
    public CardExInfoTask(NfcMainActivity activity, String cshbCrdno, CardExInfoModel cardExInfo) {
        this.mode = 0;
        this.activity = activity;
        this.cshbCrdno = cshbCrdno;
        this.cardExInfo = cardExInfo;
    }

    /**
     * Model before card number selects mode 1, the screen-dependent follow-up.
     */
    public CardExInfoTask(NfcMainActivity activity, CardExInfoModel cardExInfo, String cshbCrdno) {
        this.mode = 1;
        this.activity = activity;
        this.cardExInfo = cardExInfo;
        this.cshbCrdno = cshbCrdno;
    }

    @Override
    public final void run() {
        String cshbCrdno = this.cshbCrdno;
        CardExInfoModel cardExInfo = this.cardExInfo;
        NfcMainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int retryCount = NfcMainActivity.retryCount;
                // cardExInfo and cshbCrdno go to DispatchCallback along with the activity, so
                // whatever handles the reply has the same model and card number.
                activity.zalbenixManager.getPlateCardExInfo(cshbCrdno, new DispatchCallback(cardExInfo, 2, activity, cshbCrdno));
                return;
            }
            default: {
                int retryCount = NfcMainActivity.retryCount;
                // The selected card is set before any screen check, so it is updated even when the
                // current screen matches none of the four cases below.
                activity.getCardViewModel().selectCard(cardExInfo);
                // The current destination is read once and compared in turn against the main,
                // card-info, child-discount input-complete and child-discount cancel nodes; the
                // first match decides the action.
                NavDestination currentDestination = activity.getNavController().getCurrentDestination();
                NavGraph graph = activity.getNavController().getGraph();
                NavDestination destination = graph.findNode(R.id.nfcMainFragment);
                // findNode returns null when the graph lacks the id, and that is treated as a
                // fatal setup error, not a non-match. Each later lookup runs only if the earlier
                // screens did not match, so a missing later node throws only then.
                if (destination == null) {
                    throw new IllegalArgumentException("No destination for 2131363537 was found in " + graph);
                }
                if (Objects.equals(currentDestination, destination)) {
                    // On the main screen, restrictionYn (robLsYn) "N" queues NfcActionTask2
                    // mode 7. Any other value, including null, ends both progress bars and shows a
                    // dialog.
                    if (!Objects.equals(activity.getCardViewModel().restrictionYn.getValue(), "N")) {
                        activity.dismissProgressBar();
                        activity.dismissCardTagProgressBar();
                        // simState only chooses which notice text is shown; both paths have
                        // already closed the two progress bars.
                        if (!Objects.equals(PlateApplication.simState, "Y")) {
                            String message = activity.getString(2132017315);
                            activity.showNoticeDialog(message);
                        } else {
                            String message = activity.getString(2132017761);
                            activity.showNoticeDialog(message);
                        }
                    } else {
                        activity.executor.execute(new NfcActionTask2(7, cshbCrdno, activity));
                    }
                } else {
                    graph = activity.getNavController().getGraph();
                    destination = graph.findNode(R.id.cardInfoFragment);
                    if (destination == null) {
                        throw new IllegalArgumentException("No destination for 2131362236 was found in " + graph);
                    }
                    if (Objects.equals(currentDestination, destination)) {
                        // On the card-info screen, NfcMainTask mode 4 is queued on the executor
                        // and requestMyCard is called directly with the fixed arguments "B", "11"
                        // and an empty string.
                        activity.executor.execute(new NfcMainTask(activity, 4));
                        activity.requestMyCard(cshbCrdno, "B", "11", "");
                    } else {
                        graph = activity.getNavController().getGraph();
                        destination = graph.findNode(R.id.childDiscountInputCompleteFragment);
                        if (destination == null) {
                            throw new IllegalArgumentException("No destination for 2131362433 was found in " + graph);
                        }
                        if (Objects.equals(currentDestination, destination)) {
                            // Both child-discount screens end the same way: progress bars closed,
                            // then navigation to a completion screen carrying
                            // activity.getDisType(); only the action class differs.
                            activity.dismissProgressBar();
                            activity.dismissCardTagProgressBar();
                            ActionChildDiscountInputCompleteToComplete actionChildDiscountInputCompleteToComplete = new ActionChildDiscountInputCompleteToComplete(activity.getDisType());
                            activity.getNavController().navigate(actionChildDiscountInputCompleteToComplete);
                            return;
                        }
                        graph = activity.getNavController().getGraph();
                        destination = graph.findNode(R.id.childDiscountCancelFragment);
                        if (destination == null) {
                            throw new IllegalArgumentException("No destination for 2131362725 was found in " + graph);
                        }
                        if (Objects.equals(currentDestination, destination)) {
                            activity.dismissProgressBar();
                            activity.dismissCardTagProgressBar();
                            ActionToChildDiscountComplete1 actionToChildDiscountComplete1 = new ActionToChildDiscountComplete1(activity.getDisType());
                            activity.getNavController().navigate(actionToChildDiscountComplete1);
                            return;
                        }
                    }
                }
                // Reached after the main or card-info branch, or when no screen matched; nothing
                // else is done.
                return;
            }
        }
    }
}
