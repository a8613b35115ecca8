/*
 * Splash screen that starts ad initialization and an interstitial load, checks the storage write
 * permission and then opens MainActivity. If the permission is already held, two nested posts on
 * handler wait 300 ms and then 4000 ms, 4.3 seconds in all, before switching screens. Otherwise it
 * requests the permission with code 100; onRequestPermissionsResult applies the same delay on a
 * grant and moves on at once on a denial.
 */
package com.renlero.plus.dittoechomirror.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import com.renlero.plus.dittoechomirror.R;

import unnamed.AdRequest;
import unnamed.BaseActivity;
import unnamed.InitializationListener;
import unnamed.InitStatus;
import unnamed.InterstitialAdHelper;
import unnamed.MobileAdsHelper;
import unnamed.PermissionChecker;
import unnamed.PermissionHelper;
import unnamed.PermissionRequestRunnable;

public class StartActivity extends BaseActivity {
    /**
     * The handler is created along with the activity on the main thread, so its runnables run
     * there; every delayed switch goes through it so onDestroy can cancel them together.
     */
    public Handler handler = new Handler();
    /**
     * Set by loadInterstitialAd in onCreate; it is checked for null and loaded state before each
     * use.
     */
    public InterstitialAdHelper interstitialAd;

    /**
     * Does nothing if the ad has not finished loading, so a slow ad never holds up the move to
     * MainActivity.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Show the ad if it's ready
            interstitialAd.ad.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initializeAds();
        loadInterstitialAd();

        boolean granted = (PermissionChecker.check(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);

        if (!granted) {
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            // The rationale is shown before the request is sent.
            PermissionHelper.showRationale(this, permission);
            final String[] permissions = new String[]{permission};

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Code 100 must match the value onRequestPermissionsResult checks.
                int requestCode = 100;
                markPermissionRequested(requestCode);
                requestPermissions(permissions, requestCode);
            } else {
                // Below API 23 a runnable is posted to the main looper with the same code 100
                // instead of calling requestPermissions.
                new Handler(Looper.getMainLooper()).post(new PermissionRequestRunnable(permissions, this, 100));
            }
        } else {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StartActivity.this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(StartActivity.this, MainActivity.class);
                            StartActivity.this.startActivity(intent);
                            StartActivity.this.finish();
                            // The interstitial is shown last, after MainActivity has been started
                            // and this screen finished.
                            StartActivity.this.showInterstitialAd();
                        }
                    }, 4000);
                }
            }, 300);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            // Empty grantResults from an interrupted request fall to the denial branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StartActivity.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                StartActivity.this.startActivity(intent);
                                StartActivity.this.finish();
                                // Same loaded check as showInterstitialAd.
                                if (StartActivity.this.interstitialAd != null && StartActivity.this.interstitialAd.isLoaded()) {
                                    // Show the ad if it's ready
                                    StartActivity.this.interstitialAd.ad.show();
                                }
                            }
                        }, 4000);
                    }
                }, 300);

            } else {
                // On denial a toast appears and MainActivity opens without the permission.
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }

    }

    @Override
    public void onDestroy() {
        // A splash that is left before its delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void initializeAds() {
        InitializationListener listener = new InitializationListener() {
            @Override
            public void onInitializationComplete(InitStatus status) {

            }
        };
        // Initialization gets a null second argument and a listener that ignores the status, so
        // nothing here waits for it to finish.
        MobileAdsHelper.getInstance().initialize(this, null, listener);
    }

    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.AdMob_InterstitialAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load starts right away, with the wrapped request's inner request object, so the
        // splash delay gives it time to finish before showInterstitialAd checks it.
        interstitialAd.ad.loadAd(adRequest.request);
    }

}
