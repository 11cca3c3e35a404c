package unnamed;

/**
 * Posted on the event bus when the main screen opens another screen, so that an interstitial is
 * prepared and shown on the return (MainActivity.onInterstitialAdShowEvent).
 */
public final class InterstitialShowEvent {
}
