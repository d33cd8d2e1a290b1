/*
 * Runs a hold-to-fire gun screen: the intent picks a sound and an animation-list drawable, and
 * holding the gun image fires again and again until the finger lifts. A press posts
 * BulletClickRunnable on bulletClickHandler, which calls handleClick every DELAY_BETWEEN_BULLETS
 * ms. Each shot plays the sound, restarts the animation, nudges the image down and redraws the
 * bullet row through setBullets. The shot that empties the magazine schedules ReloadRunnable,
 * which plays a reload sound and then posts BulletResetRunnable to refill it; all of these read
 * and change the shared field bullets.
 */
package com.dranenor.real_guns.sounds;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AutoReload_Fire extends Activity {

    ImageView ivGun;
    LinearLayout llBullets;
    int mSoundId;
    int mAnimationId;
    /**
     * Rounds left, from 0 to BULLETS_IN_MAGZEENE; handleClick lowers it by one per shot and
     * BulletResetRunnable sets it back to full.
     */
    int bullets;
    float density;
    TranslateAnimation translateAnimation;
    Handler handler;

    Handler bulletHandler;
    Handler bulletClickHandler;

    /**
     * ReloadRunnable starts 800 ms after the last shot and the refill comes 1500 ms after that, so
     * the magazine is full again about 2300 ms after it runs dry.
     */
    public static final long BULLET_RESET_DELAY_AFTER_RELOAD = 1500;
    public static final long DELAY_BEFORE_RELOAD = 800;

    /**
     * At 200 ms per shot a held press empties 16 rounds in 3000 ms: the first fires at once and
     * the sixteenth at 15 × 200 ms.
     */
    public static final long DELAY_BETWEEN_BULLETS = 200;

    public static final long GUN_MOVE_STAY_DELAY  = 100;
    public static final int BULLETS_IN_MAGZEENE = 16;
    int yLocation;
    Runnable animRunnable = new AnimationResetRunnable();

    class AnimationResetRunnable implements Runnable {
        @Override
        public void run() {
            // Undoes the 10 dp shift made in handleClick; the cast requires ivGun to sit inside a
            // RelativeLayout.
            RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams) ivGun.getLayoutParams();
            params.topMargin =  0;
            ivGun.setLayoutParams(params);
        }
    }

    Runnable bulletClickRunnable = new BulletClickRunnable();

    /**
     * This reposts itself, so it keeps firing until it is removed from bulletClickHandler on
     * ACTION_UP, ACTION_CANCEL or in onPause.
     */
    class BulletClickRunnable implements Runnable {
        @Override
        public void run() {
            handleClick();
            bulletClickHandler.postDelayed(this, DELAY_BETWEEN_BULLETS);
        }
    }

    Runnable bulletRunnable = new BulletResetRunnable();
    /**
     * If the press is still held, the repeating click starts firing again on its next tick, since
     * handleClick checks only bullets.
     */
    class BulletResetRunnable implements Runnable {
        @Override
        public void run() {
            bullets = BULLETS_IN_MAGZEENE;
            setBullets();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.autoreload_fire);

        // These keys hold the same strings that Gun_Autoreload writes; without extras the aa_12
        // sound and animation are used.
        mSoundId = getIntent().getIntExtra(
                GrenadeActivity_Typs.KEY_SOUND, R.raw.aa_12_single
        );

        mAnimationId = getIntent().getIntExtra(
                GrenadeActivity_Typs.KEY_ANIMATION, R.drawable.aa_12_animation
        );

        // Used to turn the 10 dp recoil offset into pixels in handleClick.
        density = getResources().getDisplayMetrics().density;

        handler   = new Handler();
        bulletHandler = new Handler();
        bulletClickHandler = new Handler();

        ivGun     = findViewById(R.id.ivGun);
        ivGun.setImageResource(mAnimationId);

        llBullets   = findViewById(R.id.llBullets);

        //initializing bullets
        bullets = BULLETS_IN_MAGZEENE;
        // Draws a full magazine before any touch.
        setBullets();

        ivGun.setOnTouchListener(new GunTouchListener());

        ((AdView)findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

    }

    public void startAnimation(){
        // The cast requires mAnimationId to name an animation-list drawable; any other drawable
        // throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivGun.getDrawable();
        animationDrawable.start();
    }

    public void stopAnimation(){
        AnimationDrawable animationDrawable = (AnimationDrawable) ivGun.getDrawable();
        animationDrawable.start();
        animationDrawable.stop();
    }


    /**
     * Walks the ImageView children of llBullets in order: the first bullets of them get the bullet
     * icon and the rest the empty one, and other child views are skipped without being counted.
     * With 16 image slots and bullets = 5, slots 0–4 show a bullet and slots 5–15 show empty.
     */
    public void setBullets(){

        int bulletNumber = 0;

        for (int i = 0; i < llBullets.getChildCount(); i++) {

            View view = llBullets.getChildAt(i);
            if(view instanceof ImageView)
            {
                ((ImageView) view).setImageResource(bulletNumber < bullets ? R.drawable.ic_gun_bullet: R.drawable.ic_gun_bullet_bg);
                bulletNumber++;
            }

        }

    }

    public void handleClick(){
        // Fires only while at least one round is left; at 0 the repeating click does nothing until
        // the reload refills the count.
        int newBullets = bullets - 1;

        if (newBullets  >= 0 ) {
            // Stopping first makes each shot start the frame animation afresh.
            stopAnimation();
            startAnimation();
            //shift the gun briefly; animRunnable resets it after GUN_MOVE_STAY_DELAY
            RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams) ivGun.getLayoutParams();
            // 10 dp in pixels, e.g. 20 px at density 2.0.
            params.topMargin =  (int) (10.0f * density);
            ivGun.setLayoutParams(params);

            bullets--;
            playSound(mSoundId);
            // Resets the shift after 100 ms, before the next shot 200 ms later.
            handler.postDelayed(animRunnable, GUN_MOVE_STAY_DELAY);

            setBullets();

            // Only the shot that takes bullets to 0 gets here, because later clicks fail the check
            // above, so one reload is scheduled per magazine.
            if (bullets <= 0) {
                new Handler().postDelayed(new ReloadRunnable(), DELAY_BEFORE_RELOAD);
            }
        }

    }

    class GunTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if(event.getAction() == MotionEvent.ACTION_DOWN) {

                // Returning true for ACTION_DOWN keeps the gesture on this view, so the ACTION_UP
                // or ACTION_CANCEL that stops the loop reaches this listener.
                bulletClickHandler.post(bulletClickRunnable);
                return true;

            }
            else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                bulletClickHandler.removeCallbacks(bulletClickRunnable);
            }
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a held press from firing on once the screen leaves the foreground.
        bulletClickHandler.removeCallbacks(bulletClickRunnable);
    }

    class ReloadRunnable implements Runnable {

        @Override
        public void run() {
            playSound(R.raw.remington700reload);
            bulletHandler.postDelayed(bulletRunnable, BULLET_RESET_DELAY_AFTER_RELOAD);
        }
    }

    MediaPlayer mediaPlayer;

    public void playSound(int soundId){

        // Releases the previous player first, so a new shot cuts off the last one and only one
        // MediaPlayer is held at a time.
        stopSound();
        mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.start();

    }

    public void stopSound(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
