/*
 * Shows an image that has already been saved and offers ways to share it. The image path and
 * bitmap come from the static fields EditingImage.savedImagePath and EditingImage.savedBitmap,
 * which must be set before this screen opens. One click handler serves the back, home and share
 * buttons by switching on the view id. onCreate also starts loading a native ad whose listener
 * receives this activity, and populateNativeAd lays a loaded ad out in the ad container. Tapping
 * the preview opens a full-screen dialog showing the saved bitmap.
 */
package com.renlero.plus.dittoechomirror.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.renlero.plus.dittoechomirror.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.ShareNativeAdListener;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout adUnitView;
    public ImageView backButton, facebookButton, homeButton, instagramButton, shareImage, shareMoreButton, whatsappButton;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    /**
     * Holds the content URI built by the iv_whatsapp branch; only that branch sets it.
     */
    public Uri imageUri;

    /**
     * Fills the ad_unit1 layout from a loaded native ad. unregisterView comes first, so the ad is
     * detached from any views it was registered on before it is registered again at the end.
     */
    public final void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        this.adUnitView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_unit1, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.adUnitView);
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdContainer);
        // The choices container is emptied before adding, so a single options view sits at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = (AdIconView) this.adUnitView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) this.adUnitView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) this.adUnitView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) this.adUnitView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) this.adUnitView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) this.adUnitView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) this.adUnitView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable; the media and
        // icon views are passed to the ad separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);
        this.nativeAdContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {


        backPressedDispatcher.onBackPressed();
        finish();

    }

    @Override
    public void onClick(View v) {
        // This generic intent is built on every click, but only the two single-app branches use
        // it, and it attaches the image as a file URI from Uri.fromFile.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        String appName = "Ditto Echo Mirror";
        share.putExtra("android.intent.extra.TEXT", appName + " Created By : " + "https://play.google.com/store/apps/details?id=com.example.dittoechomirror&hl=en");
        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(EditingImage.savedImagePath)));
        switch (v.getId()) {
            // Home restarts the task at MyAlbumImage: NEW_TASK with CLEAR_TASK removes the
            // activities already in the task, so the album becomes its only screen.
            case R.id.home:
                Intent intent = new Intent(this, MyAlbumImage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("ToHome", true);
                startActivity(intent);
                finish();
                return;
            case R.id.ic_back:
                finish();
                return;
            case R.id.iv_Share_More:
                Intent shareMoreIntent = new Intent(Intent.ACTION_SEND);
                shareMoreIntent.setType("image/*");
                shareMoreIntent.putExtra("android.intent.extra.TEXT", appName + "\nCreated By : " + "https://play.google.com/store/apps/details?id=com.example.dittoechomirror&hl=en");
                // The authority must match the FileProvider authority declared for this app, or
                // getUriForFile throws IllegalArgumentException; other apps receive this content
                // URI.
                shareMoreIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(getApplicationContext(), "com.renlero.plus.dittoechomirror.provider", new File(EditingImage.savedImagePath)));

                startActivity(Intent.createChooser(shareMoreIntent, "Share Image using"));
                return;
            case R.id.iv_facebook:
                // setPackage limits the intent to one app; if that app is not installed,
                // startActivity throws ActivityNotFoundException and the catch turns it into a
                // toast.
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_instagram:
                try {
                    // Same single-app pattern as the branch above, with a different package.
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_whatsapp:
                this.imageUri = FileProvider.getUriForFile(this, "com.renlero.plus.dittoechomirror.provider", new File(EditingImage.savedImagePath));
                Intent whatsappShare = new Intent(Intent.ACTION_SEND);
                whatsappShare.setType("image/*");
                whatsappShare.putExtra("android.intent.extra.TEXT", appName + "\nCreated By : " + "https://play.google.com/store/apps/details?id=com.example.dittoechomirror&hl=en");
                // On API 24 and above the content URI is attached; below that the plain file URI
                // is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    whatsappShare.putExtra("android.intent.extra.STREAM", this.imageUri);
                } else {
                    whatsappShare.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(EditingImage.savedImagePath)));
                }
                try {
                    whatsappShare.setPackage("com.whatsapp");
                    startActivity(whatsappShare);
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        this.backButton = (ImageView) findViewById(R.id.ic_back);
        this.backButton.setOnClickListener(this);
        this.shareImage = (ImageView) findViewById(R.id.imgshare);
        // The preview is loaded from the saved file path, while the full-screen dialog shows the
        // bitmap held in memory.
        ImageLoader.getRetriever(this).get(this).load(EditingImage.savedImagePath).into(this.shareImage);
        this.homeButton = (ImageView) findViewById(R.id.home);
        this.homeButton.setOnClickListener(this);
        this.homeButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        this.whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        this.instagramButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(this);
        this.shareMoreButton = (ImageView) findViewById(R.id.iv_Share_More);
        this.shareMoreButton.setOnClickListener(this);
        // The placement id comes from the fb_native string, and the listener is given this
        // activity; populateNativeAd expects an ad that has finished loading.
        this.nativeAd = new NativeAd(this, getString(R.string.fb_native));
        this.nativeAd.setAdListener(new ShareNativeAdListener(ShareActivity.this));
        this.nativeAd.loadAd();
        this.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog uses a translucent, title-less theme. Its window is sized to the
                // display's pixel width and height times 1.0, e.g. 1080 x 2340 on such a screen,
                // so it covers the whole display.
                Dialog dialog = new Dialog(ShareActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                ShareActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                double heightPixels = displaymetrics.heightPixels;
                double widthPixels = displaymetrics.widthPixels;

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.fullscreenimage);
                dialog.getWindow().setLayout((int) (1.0d * widthPixels), (int) (1.0d * heightPixels));
                dialog.setCanceledOnTouchOutside(true);
                // If no bitmap was kept, the dialog opens with whatever imgDisplay shows from the
                // layout.
                if (EditingImage.savedBitmap != null) {
                    ((ImageView) dialog.findViewById(R.id.imgDisplay)).setImageBitmap(EditingImage.savedBitmap);
                }
                dialog.show();
            }
        });

    }
}
