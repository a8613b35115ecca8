/*
 * Main menu screen. Start opens the system image picker with request code 1. The picked picture is
 * decoded into a Bitmap and stored in BitmapHolder, and the editor is then started with request
 * code 2. The album and privacy buttons open their screens with a plain startActivity.
 */
package com.renlero.plus.dittoechomirror.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.renlero.plus.dittoechomirror.R;

import unnamed.BaseActivity;
import unnamed.BitmapHolder;

/**
 * Main menu: picks a picture from the gallery for the editor, or opens the album or the privacy
 * page.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.btnStart).setOnClickListener(this);
        findViewById(R.id.btnAlbum).setOnClickListener(this);
        findViewById(R.id.btnPrivacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id not wired in onCreate does nothing.
        switch (v.getId()) {
            case R.id.btnStart:
                // Request code 1 ties the picker's answer to the check in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
                return;
            case R.id.btnAlbum:
                startActivity(new Intent(this, MyAlbumImage.class));
                return;
            case R.id.btnPrivacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture that can't be opened or decoded opens nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                // decodeStream returns null for data that is no image, such as a text file; a Uri
                // that can't be opened throws instead, and the catch below takes that case.
                Bitmap picked = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                if (picked != null) {
                    // The editor's Intent carries no picture, so the editor gets it through this
                    // static field.
                    BitmapHolder.bitmap = picked;
                    // EditingImage ends itself with RESULT_OK after a save.
                    startActivityForResult(new Intent(this, EditingImage.class), 2);
                }
            } catch (Exception e) {
                // An error only prints its trace, and the menu stays as it was.
                e.printStackTrace();
            }
        }
    }
}
