/*
 * Lets a finger erase round spots from a mutable copy of the picture held in BitmapHolder.
 * onCreate makes the copy, wraps it in a Canvas and shows it in the ImageView. Each touch event
 * maps the finger into bitmap coordinates and draws a clearing circle on that Canvas. Done writes
 * the copy back into BitmapHolder and ends with RESULT_OK.
 */
package com.renlero.plus.dittoechomirror.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renlero.plus.dittoechomirror.R;

import unnamed.BaseActivity;
import unnamed.BitmapHolder;

/**
 * Eraser for the editor's picture: a finger clears round spots on a copy, Done hands the copy back
 * through BitmapHolder, and back leaves the picture as it was.
 */
public class EraseActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    /**
     * The editable copy; BitmapHolder keeps the original until Done replaces it.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    public ImageView imageView;
    /**
     * CLEAR mode, set in onCreate, makes every circle drawn with this paint turn pixels fully
     * transparent instead of painting over them.
     */
    public Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The copy must be mutable because a Canvas can only draw into a mutable bitmap; ARGB_8888
        // keeps an alpha channel for the cleared pixels.
        this.bitmap = BitmapHolder.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(this.bitmap);
        this.eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.imageView = findViewById(R.id.iv_erase);
        this.imageView.setImageBitmap(this.bitmap);
        this.imageView.setOnTouchListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Maps the finger from view to bitmap coordinates; the spot is 30 px across on screen.
        Matrix toBitmap = new Matrix();
        this.imageView.getImageMatrix().invert(toBitmap);
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        // Example: if the image matrix scales the picture up by 2, the inverse halves both the
        // point and the radius, so a radius of 30 view pixels becomes 15 bitmap pixels.
        this.canvas.drawCircle(point[0], point[1], toBitmap.mapRadius(30), this.eraser);
        this.imageView.invalidate();
        // Every event, moves and the final UP included, erases a spot, so a drag leaves a trail.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The caller reads the erased copy from here after it gets RESULT_OK.
        BitmapHolder.bitmap = this.bitmap;
        setResult(RESULT_OK);
        finish();
    }
}
