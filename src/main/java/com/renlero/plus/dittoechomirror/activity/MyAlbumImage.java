/*
 * Lists saved images from a folder on external storage into the shared static list
 * ImageStore.images and shows them in a grid. An empty-state image replaces the grid when that
 * list has no entries. onCreate fills the list directly when read permission is already held or
 * the device is below API 23; otherwise it requests the permission with code 5, and
 * onRequestPermissionsResult refills, re-sorts and refreshes the grid once the permission is
 * granted. Both paths sort the list and then reverse it, so paths end up in descending order. A
 * native banner ad is requested, and only if it fails does a standard banner view load instead.
 */
package com.renlero.plus.dittoechomirror.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdView;
import com.renlero.plus.dittoechomirror.R;

import java.io.File;
import java.util.Collections;

import unnamed.AdRequest;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.GridImageAdapter;
import unnamed.ImageStore;

public class MyAlbumImage extends BaseActivity {
    public NativeBannerAd nativeBanner;
    public AdView mAdView;
    public GridView gridimage;
    /**
     * novideoimage is the empty-state placeholder; it and the grid are always given opposite
     * visibilities.
     */
    public ImageView novideoimage, ic_back;

    /**
     * Rebuilds ImageStore.images from scratch, so a second call, such as after a permission grant,
     * does not append duplicates. The folder is "Ditto Echo Mirror" at the external storage root;
     * if listFiles returns null because it is missing or unreadable, the list stays empty.
     */
    public final void fn_Images() {
        ImageStore.images.clear();

        File[] listFile;
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Ditto Echo Mirror/");

        listFile = file.listFiles();

        if (listFile != null) {

            // Entries are walked from last to first, but that order does not last because callers
            // sort the list afterwards.
            for (int i = listFile.length - 1; i >= 0; i--) {

                String path = listFile[i].toString();

                File imageFile = new File(path);
                Log.d(imageFile.length() + "", imageFile.length() + "");
                long fileSizeInBytes = imageFile.length();

                // Only entries larger than 1024 bytes are kept; a 900-byte file is logged and
                // skipped, and nothing is removed from disk here.
                if (fileSizeInBytes > 1024) {
                    // This is a substring test anywhere in the path, not a suffix test, and it is
                    // case-sensitive.
                    if (imageFile.toString().contains(".jpg") || imageFile.toString().contains(".png") || imageFile.toString().contains(".jpeg")) {
                        ImageStore.images.add(path);
                    }
                } else {
                    Log.i("Invalid Image", "Delete Image");
                }

                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }

    }

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
        // Back always leads to MainActivity: it is started explicitly and this screen is finished,
        // rather than relying on the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album_image);
        this.novideoimage = (ImageView) findViewById(R.id.novideoimage);
        this.ic_back = (ImageView) findViewById(R.id.icBack);
        this.ic_back.setOnClickListener(new BackClickListener(this));
        this.gridimage = (GridView) findViewById(R.id.photosGridView);
        // When the grant is missing, fn_Images is not called here, so the visibility check below
        // sees whatever the static list already held; the result callback fills it later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                fn_Images();
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
            }
        } else {
            fn_Images();
        }
        if (ImageStore.images.size() <= 0) {
            this.novideoimage.setVisibility(View.VISIBLE);
            this.gridimage.setVisibility(View.GONE);
        } else {
            this.novideoimage.setVisibility(View.GONE);
            this.gridimage.setVisibility(View.VISIBLE);
        }
        // Sorting and then reversing gives descending string order, e.g. ".../b.jpg" before
        // ".../a.jpg".
        Collections.sort(ImageStore.images);
        Collections.reverse(ImageStore.images);
        // The adapter receives ImageStore.images; onRequestPermissionsResult later refills that
        // same list and notifies this adapter rather than creating a new one.
        GridImageAdapter imageadapter = new GridImageAdapter(this, ImageStore.images);
        this.gridimage.setAdapter(imageadapter);
        loadNativeBannerAd();

    }


    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 5 is handled. A denial asks again while the permission is still
        // missing. An interrupted request delivers empty arrays.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fn_Images();
                // Sorted, shown and placeholder hidden as in onCreate.
                Collections.sort(ImageStore.images);
                Collections.reverse(ImageStore.images);
                ((GridImageAdapter) this.gridimage.getAdapter()).notifyDataSetChanged();
                this.novideoimage.setVisibility(ImageStore.images.size() <= 0 ? View.VISIBLE : View.GONE);
                this.gridimage.setVisibility(ImageStore.images.size() <= 0 ? View.GONE : View.VISIBLE);
            } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
            }
        }
    }

    /**
     * Fallback used only from the native banner's onError: it reveals the banner view and starts a
     * request on it.
     */
    public void loadBannerAd() {
        mAdView = findViewById(R.id.ad_view);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Creates a new native banner for the placement id in the fb_native_banner string. On success
     * it renders the banner with the HEIGHT_100 template into native_ad_container and makes the
     * container visible; on error it loads the fallback banner.
     */
    public void loadNativeBannerAd() {
        nativeBanner = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner));
        NativeAdListener listener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("Error", error.getErrorMessage() + "");
                loadBannerAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeBannerAdView.Type viewType = NativeBannerAdView.Type.HEIGHT_100;
                // nativeBanner is read from the field, so it must still refer to the ad whose load
                // fired this callback.
                View adView = NativeBannerAdView.render(getApplicationContext(), nativeBanner, viewType);
                LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView);
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        nativeBanner.setAdListener(listener);

        // Request an ad
        nativeBanner.loadAd();
    }


}
