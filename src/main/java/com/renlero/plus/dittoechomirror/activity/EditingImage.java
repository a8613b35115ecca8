/*
 * Shows one input bitmap, read from BitmapHolder.bitmap, in many image views grouped into 15
 * layout frames over a background image, and lets the user restyle, flip and save the result.
 * onCreate must bind every view before setBitmapOnAllImages fills them. A tap on a toolbar button
 * reaches onClick, which toggles the mirror or background list, flips the frame chosen by
 * selectedFrame, opens the eraser screen (request 111) or calls saveImage. saveImage draws
 * main_container into a bitmap, writes it as a numbered JPEG on external storage and opens the
 * share screen (request 222). onActivityResult then either reloads the bitmap into every view or
 * finishes with RESULT_OK.
 */
package com.renlero.plus.dittoechomirror.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renlero.plus.dittoechomirror.R;
import com.renlero.plus.dittoechomirror.view.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.BackgroundAdapter;
import unnamed.BackgroundHelper;
import unnamed.BackgroundItem;
import unnamed.BackgroundItemClickListener;
import unnamed.BaseActivity;
import unnamed.BitmapHolder;
import unnamed.MirrorAdapter;
import unnamed.MirrorItemClickListener;
import unnamed.PrefUtils;
import unnamed.ZoomPanTouchListener;

/**
 * Acts as the click listener for its five toolbar buttons; taps on list items go to separate
 * listener objects that receive this activity in their constructors.
 */
public class EditingImage extends BaseActivity implements View.OnClickListener {

    /**
     * Set by saveImage to the drawing of main_container; being static, it outlives this instance
     * and can be read without a reference to it.
     */
    public static Bitmap savedBitmap;
    /**
     * Absolute path of the most recently written JPEG, also passed to the share screen under the
     * extra "finalImagePath".
     */
    public static String savedImagePath;
    /**
     * The 15 layout containers; onCreate also stores them in frameZoomPan, frame1 at index 0
     * through frame15 at index 14.
     */
    public RelativeLayout frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, frame10, frame11, frame12, frame13, frame14, frame15;
    /**
     * The frameN_M views are the 52 image views inside the frames, and each one gets the same
     * bitmap; the others are the toolbar buttons and the full background image.
     */
    public ImageView mirrorButton, backgroundButton, eraserButton, frame1_1, frame1_2, frame1_3, frame1_4, frame2_1, frame2_2, frame2_3, frame3_1, frame3_2, frame3_3, frame4_1, frame4_2, frame4_3, frame5_1, frame5_2, frame5_3, frame5_4, frame6_1, frame6_2, frame6_3, frame7_1, frame7_2, frame7_3, frame7_4, frame8_1, frame8_2, frame8_3, frame8_4, frame8_5, frame9_1, frame10_1, frame10_2, frame11_1, frame11_2, frame11_3, frame11_4, frame11_5, frame12_1, frame12_2, frame12_3, frame12_4, frame12_5, frame13_1, frame13_2, frame14_1, frame14_2, frame14_3, frame14_4, frame14_5, frame15_1, frame15_2, frame15_3, flipButton, saveButton, background;
    public RelativeLayout main_container, zoomPanLayout;
    /**
     * Current working image, read from BitmapHolder.bitmap in onCreate and read again when the
     * eraser screen returns RESULT_OK.
     */
    public Bitmap bitmap;
    /**
     * The mirror and background buttons each hide the other list when they toggle their own, while
     * eraser and save hide both.
     */
    public HorizontalListView listBackground, listMirror;
    /**
     * Fifteen drawable ids, ditto_1 to ditto_15 in order, that back the items of listMirror.
     */
    public ArrayList<Integer> mirrorId;
    /**
     * Entries built from pairs of drawable ids in onCreate, which back the items of
     * listBackground.
     */
    public ArrayList<BackgroundItem> bgDMs;
    public MirrorAdapter mirrorAdapter;
    public BackgroundAdapter backgroundAdapter;
    /**
     * Boxed counter filled during saveImage from the "fileCount" preference after it has been
     * increased.
     */
    public Integer fileCount;
    /**
     * Created and given its first load request in onCreate; shown only from showInterstitialAd.
     */
    public InterstitialAd interstitialAd;

    /**
     * Hides all 15 frames with INVISIBLE, which keeps their layout space, then makes the given
     * layout VISIBLE. If the layout passed in is not one of the frames, all 15 stay hidden.
     */
    public static void showOnlyFrame(EditingImage editingImage, RelativeLayout relativeLayout) {
        editingImage.frame1.setVisibility(View.INVISIBLE);
        editingImage.frame2.setVisibility(View.INVISIBLE);
        editingImage.frame3.setVisibility(View.INVISIBLE);
        editingImage.frame4.setVisibility(View.INVISIBLE);
        editingImage.frame5.setVisibility(View.INVISIBLE);
        editingImage.frame6.setVisibility(View.INVISIBLE);
        editingImage.frame7.setVisibility(View.INVISIBLE);
        editingImage.frame8.setVisibility(View.INVISIBLE);
        editingImage.frame9.setVisibility(View.INVISIBLE);
        editingImage.frame10.setVisibility(View.INVISIBLE);
        editingImage.frame11.setVisibility(View.INVISIBLE);
        editingImage.frame12.setVisibility(View.INVISIBLE);
        editingImage.frame13.setVisibility(View.INVISIBLE);
        editingImage.frame14.setVisibility(View.INVISIBLE);
        editingImage.frame15.setVisibility(View.INVISIBLE);
        // The chosen layout is made visible last, so it ends up shown even though it was hidden
        // with the others above; a null layout throws NullPointerException after all 15 frames are
        // already hidden.
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the ad only when one has finished loading and is still valid, and otherwise does
     * nothing; it is called at the end of saveImage, right after the share screen is started.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // An invalidated ad is neither shown nor reloaded here, so later calls keep returning
            // at this point.
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }

    /**
     * Returns a new bitmap mirrored left to right: the matrix scales x by -1 and createBitmap
     * moves the result back to start at 0, so in a 100-pixel-wide image the pixel at x = 0 ends up
     * at x = 99. Filtering is off, since a pure mirror needs no smoothing.
     */
    public Bitmap flipBitmap(Bitmap src) {
        Matrix m = new Matrix();
        m.preScale(-1, 1);
        Bitmap flippedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, false);
        // The copy is marked with the default density of 160 dpi, whatever the density of the
        // source was, which affects how density-aware drawing scales it.
        flippedBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return flippedBitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 111 comes from the eraser button in onClick and request 222 from saveImage, and
        // other request codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and the current bitmap stays in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                // Reads the same static holder that onCreate uses, then pushes the new image into
                // all 52 image views.
                bitmap = BitmapHolder.bitmap;
                this.setBitmapOnAllImages(bitmap);
                // The eraser button hid the mirror list before leaving, so it is shown again here.
                listMirror.setVisibility(View.VISIBLE);
            } else if (requestCode == 222) {
                // Passes success on to the screen that opened this one and closes, so going back
                // from the share screen does not return here.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the five toolbar ids are handled, and any other view id leaves the switch without
        // doing anything.
        switch (view.getId()) {
            case R.id.ic_Background:
                // Each case wraps its view calls in a try block, so an exception is printed and
                // the tap has no further effect.
                try {
                    if (listBackground.getVisibility() == View.VISIBLE) {
                        listBackground.setVisibility(View.GONE);
                    } else {
                        listBackground.setVisibility(View.VISIBLE);
                    }
                    // Hiding the mirror list on every tap means the mirror and background lists
                    // are not both opened by these buttons.
                    listMirror.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case R.id.ic_Eraser:
                try {
                    listBackground.setVisibility(View.GONE);
                    listMirror.setVisibility(View.GONE);
                    // Request code 111 links this launch to the branch of onActivityResult that
                    // reloads the bitmap.
                    startActivityForResult(new Intent(EditingImage.this, EraseActivity.class), 111);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case R.id.ic_Mirror:
                try {
                    if (listMirror.getVisibility() == View.VISIBLE) {
                        listMirror.setVisibility(View.GONE);
                    } else {
                        listMirror.setVisibility(View.VISIBLE);
                    }
                    listBackground.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case R.id.ic_Save:
                try {
                    listBackground.setVisibility(View.GONE);
                    listMirror.setVisibility(View.GONE);
                    // saveImage handles write failures itself, so what reaches this catch comes
                    // from earlier steps, for example createBitmap throwing
                    // IllegalArgumentException when main_container has zero width or height.
                    saveImage();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;

            case R.id.ic_flip:
                try {
                    // Flips the frame at index selectedFrame, which starts at 0 (frame1) and is
                    // not written anywhere in this class; an index outside 0 to 14 throws
                    // IndexOutOfBoundsException, which is caught below.
                    RelativeLayout neededLayout = frameZoomPan.get(selectedFrame);
                    // Toggles the horizontal scale around the view's pivot: -1 becomes 1, and any
                    // other value, for example 0.5, becomes -1.
                    if (neededLayout.getScaleX() == -1f) neededLayout.setScaleX(1f);
                    else neededLayout.setScaleX(-1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The order in which onCreate adds the frames defines the index that selectedFrame points to.
     */
    public ArrayList<RelativeLayout> frameZoomPan = new ArrayList<>();
    public int selectedFrame = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_editing_image);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Loading starts early so an ad has time to load before the user saves.
        loadInterstitialAd();
        // Must not be null, because setBitmapOnAllImages passes it to flipBitmap, which reads its
        // width and height.
        bitmap = BitmapHolder.bitmap;
        main_container = (RelativeLayout) findViewById(R.id.rl_Main_Container);
        zoomPanLayout = (RelativeLayout) findViewById(R.id.ZoomPan_Layout);
        zoomPanLayout.setOnTouchListener(new ZoomPanTouchListener());
        background = (ImageView) findViewById(R.id.background);
        // background1 is the starting image, and the list entries built below start at
        // background2.
        background.setImageResource(R.drawable.background1);
        LinearLayout header = (LinearLayout) findViewById(R.id.ll_header);
        frame1 = (RelativeLayout) findViewById(R.id.frame1);
        frame2 = (RelativeLayout) findViewById(R.id.frame2);
        frame3 = (RelativeLayout) findViewById(R.id.frame3);
        frame4 = (RelativeLayout) findViewById(R.id.frame4);
        frame5 = (RelativeLayout) findViewById(R.id.frame5);
        frame6 = (RelativeLayout) findViewById(R.id.frame6);
        frame7 = (RelativeLayout) findViewById(R.id.frame7);
        frame8 = (RelativeLayout) findViewById(R.id.frame8);
        frame9 = (RelativeLayout) findViewById(R.id.frame9);
        frame10 = (RelativeLayout) findViewById(R.id.frame10);
        frame11 = (RelativeLayout) findViewById(R.id.frame11);
        frame12 = (RelativeLayout) findViewById(R.id.frame12);
        frame13 = (RelativeLayout) findViewById(R.id.frame13);
        frame14 = (RelativeLayout) findViewById(R.id.frame14);
        frame15 = (RelativeLayout) findViewById(R.id.frame15);

        frame1_1 = (ImageView) findViewById(R.id.frame1_1);
        frame1_2 = (ImageView) findViewById(R.id.frame1_2);
        frame1_3 = (ImageView) findViewById(R.id.frame1_3);
        frame1_4 = (ImageView) findViewById(R.id.frame1_4);
        frame2_1 = (ImageView) findViewById(R.id.frame2_1);
        frame2_2 = (ImageView) findViewById(R.id.frame2_2);
        frame2_3 = (ImageView) findViewById(R.id.frame2_3);
        frame3_1 = (ImageView) findViewById(R.id.frame3_1);
        frame3_2 = (ImageView) findViewById(R.id.frame3_2);
        frame3_3 = (ImageView) findViewById(R.id.frame3_3);
        frame4_1 = (ImageView) findViewById(R.id.frame4_1);
        frame4_2 = (ImageView) findViewById(R.id.frame4_2);
        frame4_3 = (ImageView) findViewById(R.id.frame4_3);
        frame5_1 = (ImageView) findViewById(R.id.frame5_1);
        frame5_2 = (ImageView) findViewById(R.id.frame5_2);
        frame5_3 = (ImageView) findViewById(R.id.frame5_3);
        frame5_4 = (ImageView) findViewById(R.id.frame5_4);
        frame6_1 = (ImageView) findViewById(R.id.frame6_1);
        frame6_2 = (ImageView) findViewById(R.id.frame6_2);
        frame6_3 = (ImageView) findViewById(R.id.frame6_3);
        frame7_1 = (ImageView) findViewById(R.id.frame7_1);
        frame7_2 = (ImageView) findViewById(R.id.frame7_2);
        frame7_3 = (ImageView) findViewById(R.id.frame7_3);
        frame7_4 = (ImageView) findViewById(R.id.frame7_4);
        frame8_1 = (ImageView) findViewById(R.id.frame8_1);
        frame8_2 = (ImageView) findViewById(R.id.frame8_2);
        frame8_3 = (ImageView) findViewById(R.id.frame8_3);
        frame8_4 = (ImageView) findViewById(R.id.frame8_4);
        frame8_5 = (ImageView) findViewById(R.id.frame8_5);
        frame9_1 = (ImageView) findViewById(R.id.frame9_1);
        frame10_1 = (ImageView) findViewById(R.id.frame10_1);
        frame10_2 = (ImageView) findViewById(R.id.frame10_2);
        frame11_1 = (ImageView) findViewById(R.id.frame11_1);
        frame11_2 = (ImageView) findViewById(R.id.frame11_2);
        frame11_3 = (ImageView) findViewById(R.id.frame11_3);
        frame11_4 = (ImageView) findViewById(R.id.frame11_4);
        frame11_5 = (ImageView) findViewById(R.id.frame11_5);
        frame12_1 = (ImageView) findViewById(R.id.frame12_1);
        frame12_2 = (ImageView) findViewById(R.id.frame12_2);
        frame12_3 = (ImageView) findViewById(R.id.frame12_3);
        frame12_4 = (ImageView) findViewById(R.id.frame12_4);
        frame12_5 = (ImageView) findViewById(R.id.frame12_5);
        frame13_1 = (ImageView) findViewById(R.id.frame13_1);
        frame13_2 = (ImageView) findViewById(R.id.frame13_2);
        frame14_1 = (ImageView) findViewById(R.id.frame14_1);
        frame14_2 = (ImageView) findViewById(R.id.frame14_2);
        frame14_3 = (ImageView) findViewById(R.id.frame14_3);
        frame14_4 = (ImageView) findViewById(R.id.frame14_4);
        frame14_5 = (ImageView) findViewById(R.id.frame14_5);
        frame15_1 = (ImageView) findViewById(R.id.frame15_1);
        frame15_2 = (ImageView) findViewById(R.id.frame15_2);
        frame15_3 = (ImageView) findViewById(R.id.frame15_3);
        // Must come after all 52 image-view lookups above, since it calls setImageBitmap on each
        // of them.
        setBitmapOnAllImages(bitmap);
        // Index i in this list holds frame i + 1, which is what the flip button relies on.
        frameZoomPan.add(frame1);
        frameZoomPan.add(frame2);
        frameZoomPan.add(frame3);
        frameZoomPan.add(frame4);
        frameZoomPan.add(frame5);
        frameZoomPan.add(frame6);
        frameZoomPan.add(frame7);
        frameZoomPan.add(frame8);
        frameZoomPan.add(frame9);
        frameZoomPan.add(frame10);
        frameZoomPan.add(frame11);
        frameZoomPan.add(frame12);
        frameZoomPan.add(frame13);
        frameZoomPan.add(frame14);
        frameZoomPan.add(frame15);
        listMirror = (HorizontalListView) findViewById(R.id.list_mirror);
        // The mirror list starts visible, so the layout choices are offered first.
        listMirror.setVisibility(View.VISIBLE);
        mirrorId = new ArrayList<>();
        mirrorId.add(R.drawable.ditto_1);
        mirrorId.add(R.drawable.ditto_2);
        mirrorId.add(R.drawable.ditto_3);
        mirrorId.add(R.drawable.ditto_4);
        mirrorId.add(R.drawable.ditto_5);
        mirrorId.add(R.drawable.ditto_6);
        mirrorId.add(R.drawable.ditto_7);
        mirrorId.add(R.drawable.ditto_8);
        mirrorId.add(R.drawable.ditto_9);
        mirrorId.add(R.drawable.ditto_10);
        mirrorId.add(R.drawable.ditto_11);
        mirrorId.add(R.drawable.ditto_12);
        mirrorId.add(R.drawable.ditto_13);
        mirrorId.add(R.drawable.ditto_14);
        mirrorId.add(R.drawable.ditto_15);
        mirrorAdapter = new MirrorAdapter(this, mirrorId);
        listMirror.setAdapter(mirrorAdapter);
        listMirror.setOnItemClickListener(new MirrorItemClickListener(this));

        listBackground = (HorizontalListView) findViewById(R.id.list_background);
        bgDMs = new ArrayList<>();
        // Each call gets a pair of drawable ids plus the list to fill, and the order of the calls
        // sets the order of the list items.
        BackgroundHelper.addBG(R.drawable.background2, R.drawable.background_2, bgDMs);
        BackgroundHelper.addBG(R.drawable.background3, R.drawable.background_3, bgDMs);
        BackgroundHelper.addBG(R.drawable.background4, R.drawable.background_4, bgDMs);
        BackgroundHelper.addBG(R.drawable.background5, R.drawable.background_5, bgDMs);
        BackgroundHelper.addBG(R.drawable.background6, R.drawable.background_6, bgDMs);
        BackgroundHelper.addBG(R.drawable.background9, R.drawable.background_9, bgDMs);
        BackgroundHelper.addBG(R.drawable.background10, R.drawable.background_10, bgDMs);
        BackgroundHelper.addBG(R.drawable.background11, R.drawable.background_11, bgDMs);
        BackgroundHelper.addBG(R.drawable.background12, R.drawable.background_12, bgDMs);
        BackgroundHelper.addBG(R.drawable.background13, R.drawable.background_13, bgDMs);
        BackgroundHelper.addBG(R.drawable.background14, R.drawable.background_14, bgDMs);
        BackgroundHelper.addBG(R.drawable.background15, R.drawable.background_15, bgDMs);
        BackgroundHelper.addBG(R.drawable.background16, R.drawable.background_16, bgDMs);
        BackgroundHelper.addBG(R.drawable.background17, R.drawable.background_17, bgDMs);
        BackgroundHelper.addBG(R.drawable.background18, R.drawable.background_18, bgDMs);
        BackgroundHelper.addBG(R.drawable.background20, R.drawable.background_20, bgDMs);
        BackgroundHelper.addBG(R.drawable.background21, R.drawable.background_21, bgDMs);
        BackgroundHelper.addBG(R.drawable.background22, R.drawable.background_22, bgDMs);
        BackgroundHelper.addBG(R.drawable.background23, R.drawable.background_23, bgDMs);
        BackgroundHelper.addBG(R.drawable.background24, R.drawable.background_24, bgDMs);
        // The last entry is built directly with the same pair of ids.
        bgDMs.add(new BackgroundItem(R.drawable.background25, R.drawable.background_25));
        backgroundAdapter = new BackgroundAdapter(this, bgDMs);
        listBackground.setAdapter(backgroundAdapter);
        listBackground.setOnItemClickListener(new BackgroundItemClickListener(this));

        // All five buttons send their taps to onClick, which tells them apart by view id.
        saveButton = (ImageView) findViewById(R.id.ic_Save);
        saveButton.setOnClickListener(this);
        mirrorButton = (ImageView) findViewById(R.id.ic_Mirror);
        mirrorButton.setOnClickListener(this);
        backgroundButton = (ImageView) findViewById(R.id.ic_Background);
        backgroundButton.setOnClickListener(this);
        flipButton = (ImageView) findViewById(R.id.ic_flip);
        flipButton.setOnClickListener(this);
        eraserButton = (ImageView) findViewById(R.id.ic_Eraser);
        eraserButton.setOnClickListener(this);
    }

    /**
     * Saves the composed image: the drawing of the container is written as a JPEG at quality 100
     * to a folder on external storage, then the media scanner is told about the file, the share
     * screen is opened and an interstitial is offered. A stored count of 4 becomes 5, which gives
     * the file "Ditto Echo Mirror5.jpeg".
     */
    public final void saveImage() {
        // Draws the container at its current size, so the output holds whatever frame and
        // background are showing when Save is tapped.
        savedBitmap = captureView(main_container);
        Log.v("TAG", "saveImageInCache is called");
        File rootDir = Environment.getExternalStorageDirectory();
        // create a File object for the parent directory
        File pictureDirectory = new File(rootDir.getAbsolutePath() + "/Ditto Echo Mirror");
        // have the object build the directory structure, if needed.
        pictureDirectory.mkdirs();
        // increment the stored file counter
        fileCount = PrefUtils.getInt(getApplicationContext(), "fileCount", 0);
        // The counter goes up before anything is written, so a failed save still uses up a number.
        fileCount = fileCount + 1;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("fileCount", fileCount);
        // commit writes synchronously, so the new count is stored before the file name is built.
        editor.commit();
        fileCount = PrefUtils.getInt(getApplicationContext(), "fileCount", 0);
        // The name depends only on the counter, so if the count is reset, later saves reuse old
        // names.
        String fileName = "Ditto Echo Mirror" + fileCount + ".jpeg";
        // create a File object for the output file
        File outputFile = new File(pictureDirectory, fileName);
        outputFile.renameTo(outputFile);
        // This URI string is only logged.
        String uritoFile = "file://" + rootDir.getAbsolutePath() + "/Ditto Echo Mirror/" + fileName;
        // Built from the same parts as outputFile, so it names the file written below.
        savedImagePath = rootDir.getAbsolutePath() + "/Ditto Echo Mirror/" + fileName;
        Log.d("cache uri=", uritoFile);
        // now attach the OutputStream to the file object, instead of a String representation
        // An existing file with the same name is overwritten. The stream is closed on failure too.
        try (OutputStream fout = new FileOutputStream(outputFile)) {
            // Write the bitmap to the file as JPEG. A failed write makes compress return false.
            if (!savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                // Throwing here sends a failed write to the same catch as stream errors, which
                // shows the toast and skips the share screen.
                throw new IOException("JPEG not written");
            }
            // Pushes any buffered bytes to the file before the scanner is told about it.
            fout.flush();
            // The scan request is sent only after a successful write, so the system media index
            // picks up the new image.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
        } catch (Exception e) {
            e.printStackTrace();
            // The share screen opens only with a written file.
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
            return;
        }

        // The path travels as an extra, and request code 222 makes onActivityResult close this
        // screen with RESULT_OK when sharing succeeds.
        Intent intent = new Intent(EditingImage.this, ShareActivity.class);
        intent.putExtra("finalImagePath", savedImagePath);
        startActivityForResult(intent, 222);
        // The ad is requested after the share screen has been started, and nothing is shown if
        // none has loaded.
        showInterstitialAd();
    }

    /**
     * Creates the ad with its placement id from the string resources. Every listener callback is
     * empty, so nothing reloads or retries after an error or a dismissal, and showInterstitialAd
     * checks the ad's state only when it runs.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.fb_interstitial1));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading runs in the background, and isAdLoaded returns false until it completes.
        interstitialAd.loadAd();
    }

    /**
     * Gives the same Bitmap instance to all 52 image views; the visible mirror effect comes from
     * the scaleX toggle in onClick, not from the pixels.
     */
    public void setBitmapOnAllImages(Bitmap bitmap) {
        // the flipped copy is not used; every image gets the original bitmap
        flipBitmap(bitmap);
        frame1_1.setImageBitmap(bitmap);
        frame1_2.setImageBitmap(bitmap);
        frame1_3.setImageBitmap(bitmap);
        frame1_4.setImageBitmap(bitmap);
        frame2_1.setImageBitmap(bitmap);
        frame2_2.setImageBitmap(bitmap);
        frame2_3.setImageBitmap(bitmap);
        frame3_1.setImageBitmap(bitmap);
        frame3_2.setImageBitmap(bitmap);
        frame3_3.setImageBitmap(bitmap);
        frame4_1.setImageBitmap(bitmap);
        frame4_2.setImageBitmap(bitmap);
        frame4_3.setImageBitmap(bitmap);
        frame5_1.setImageBitmap(bitmap);
        frame5_2.setImageBitmap(bitmap);
        frame5_3.setImageBitmap(bitmap);
        frame5_4.setImageBitmap(bitmap);
        frame6_1.setImageBitmap(bitmap);
        frame6_2.setImageBitmap(bitmap);
        frame6_3.setImageBitmap(bitmap);
        frame7_1.setImageBitmap(bitmap);
        frame7_2.setImageBitmap(bitmap);
        frame7_3.setImageBitmap(bitmap);
        frame7_4.setImageBitmap(bitmap);
        frame8_1.setImageBitmap(bitmap);
        frame8_2.setImageBitmap(bitmap);
        frame8_3.setImageBitmap(bitmap);
        frame8_4.setImageBitmap(bitmap);
        frame8_5.setImageBitmap(bitmap);
        frame9_1.setImageBitmap(bitmap);
        frame10_1.setImageBitmap(bitmap);
        frame10_2.setImageBitmap(bitmap);
        frame11_1.setImageBitmap(bitmap);
        frame11_2.setImageBitmap(bitmap);
        frame11_3.setImageBitmap(bitmap);
        frame11_4.setImageBitmap(bitmap);
        frame11_5.setImageBitmap(bitmap);
        frame12_1.setImageBitmap(bitmap);
        frame12_2.setImageBitmap(bitmap);
        frame12_3.setImageBitmap(bitmap);
        frame12_4.setImageBitmap(bitmap);
        frame12_5.setImageBitmap(bitmap);
        frame13_1.setImageBitmap(bitmap);
        frame13_2.setImageBitmap(bitmap);
        frame14_1.setImageBitmap(bitmap);
        frame14_2.setImageBitmap(bitmap);
        frame14_3.setImageBitmap(bitmap);
        frame14_4.setImageBitmap(bitmap);
        frame14_5.setImageBitmap(bitmap);
        frame15_1.setImageBitmap(bitmap);
        frame15_2.setImageBitmap(bitmap);
        frame15_3.setImageBitmap(bitmap);
    }

    /**
     * Makes an ARGB_8888 bitmap the size of the view as currently laid out and draws the view and
     * its children into it. At 4 bytes per pixel, a 1080 × 1920 view takes 8,294,400 bytes. The
     * view must have a nonzero size, or createBitmap throws.
     */
    public Bitmap captureView(View tempView) {
        Bitmap screenshot = Bitmap.createBitmap(tempView.getWidth(), tempView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        tempView.draw(c);
        return screenshot;
    }
}
