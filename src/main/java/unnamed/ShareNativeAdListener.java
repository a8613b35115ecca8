/*
 * Listener for the share screen's native ad. Only onAdLoaded acts: it has the screen fill its ad
 * layout. Errors, clicks, impressions and media downloads are ignored.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.renlero.plus.dittoechomirror.activity.ShareActivity;

/** Binds the share screen's native ad into its ad unit once it has loaded. */
public class ShareNativeAdListener implements NativeAdListener {
    private final ShareActivity activity;

    public ShareNativeAdListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Passes the screen's own nativeAd field, not the callback's ad, so that field must
        // already hold the ad being loaded.
        activity.populateNativeAd(activity.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
