/*
 * Chooses which novice gift pack dialog to show, and only when is_new_user is set. LocalStore
 * flags named after each pack walk the user through packs 1, 2 and 3 in order. Pack 1 uses
 * NoviceGiftPackDialog_1. Packs 2 and 3 share NoviceGiftPackDialog_2, which receives the pack's
 * LocalStore key. This class only reads the pack flags; it never writes them. A caller passes a
 * GiftPackDismissListener to learn whether a reward was granted, and a null listener skips pack 1.
 */
package unnamed;

import android.content.Context;

import com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack.NoviceGiftPackDialog_1;
import com.talrarel.earnmoney.guessidiom.dialog.NoviceGiftPack.NoviceGiftPackDialog_2;

/**
 * 新手礼包弹窗
 */

public final class NoviceGiftPackManager {

    private static final NoviceGiftPackManager instance = new NoviceGiftPackManager();

    public static NoviceGiftPackManager getInstance() {
        return instance;
    }


    public static void showNoviceGiftPack(Context context, final GiftPackDismissListener dismissListener) {
        // Shows nothing unless is_new_user is true.
        if (!LocalStore.getBoolean("is_new_user")) {
            return;
        }

        //没有监听器时，只展示第二个或第三个礼包
        if (dismissListener == null) {
            // Here pack 1 is skipped even if its flag is unset. Pack 3 is shown every time pack
            // 2's flag is already set.
            if (!LocalStore.getBoolean("NOVICE_GIFT_PACK_2")) {
                showGiftPackDialog(context, "NOVICE_GIFT_PACK_2", dismissListener);
                return;
            } else {
                showGiftPackDialog(context, "NOVICE_GIFT_PACK_3", dismissListener);
                return;
            }
        }


        //第一个礼包还没展示过时先展示它
        if (!LocalStore.getBoolean("NOVICE_GIFT_PACK_1")) {
            // notifyDismissed has no null check. The null-listener case has already returned
            // above, so the listener here is non-null.
            new NoviceGiftPackDialog_1(context, rewarded -> notifyDismissed(dismissListener, rewarded)).show();
            return;
        }

        //否则展示第二个或第三个礼包
        if (!LocalStore.getBoolean("NOVICE_GIFT_PACK_2")) {
            showGiftPackDialog(context, "NOVICE_GIFT_PACK_2", dismissListener);
            return;
        } else {
            showGiftPackDialog(context, "NOVICE_GIFT_PACK_3", dismissListener);
            return;
        }
    }

    /**
     * Requires a non-null listener.
     */
    private static void notifyDismissed(final GiftPackDismissListener dismissListener, boolean rewarded) {
        dismissListener.onDismiss(rewarded);
    }


    /**
     * With no listener the dialog gets null instead of a wrapping callback, so nothing is notified
     * when it closes.
     */
    private static void showGiftPackDialog(Context context, String localStoreKey, final GiftPackDismissListener dismissListener) {
        if (dismissListener != null) {
            new NoviceGiftPackDialog_2(context, localStoreKey, rewarded -> notifyDismissedIfPresent(dismissListener, rewarded)).show();
        } else {
            new NoviceGiftPackDialog_2(context, localStoreKey, null).show();
        }
    }

    /**
     * Told whether the pack's reward was granted when a gift pack dialog closes.
     */
    public interface GiftPackDismissListener {
        void onDismiss(boolean rewarded);
    }

    private static void notifyDismissedIfPresent(final GiftPackDismissListener dismissListener, boolean rewarded) {
        if (dismissListener != null) {
            dismissListener.onDismiss(rewarded);
        }
    }
}
