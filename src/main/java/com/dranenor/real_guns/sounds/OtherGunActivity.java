/*
 * Single-shot gun screen: it shows the image named by the intent's animation id and plays the
 * intent's sound once for each finger press on that image. Each press goes through playSound,
 * which stops and releases the previous MediaPlayer, so only one sound plays at a time. onCreate
 * loads a banner and requests an interstitial. Leaving by the back key stops the sound, shows that
 * interstitial if it is ready, and requests the next one.
 */
package com.dranenor.real_guns.sounds;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class OtherGunActivity extends AppCompatActivity {

    ImageView ivGun;
    LinearLayout llBullets;
    int mSoundId;
    int mAnimationId;
    int bullets;
    float density;
    TranslateAnimation translateAnimation;
    Handler handler;

    Handler bulletHandler;
    Handler bulletClickHandler;

    public static final long BULLET_RESET_DELAY_AFTER_RELOAD = 1500;
    public static final long DELAY_BEFORE_RELOAD = 800;

    public static final long DELAY_BETWEEN_BULLETS = 200;

    public static final long GUN_MOVE_STAY_DELAY  = 100;
    /**
     * Half of the 16 used by AutoReload_Fire.
     */
    public static final int BULLETS_IN_MAGZEENE = 8;
    int yLocation;
    /**
     * Puts the image back to a top margin of 0; the cast needs ivGun to sit inside a
     * RelativeLayout.
     */
    Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams) ivGun.getLayoutParams();
            params.topMargin =  0;
            ivGun.setLayoutParams(params);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main_other);

        // The defaults apply when the intent carries no extras; the keys match the ones
        // GrenadeActivity_Typs writes.
        mSoundId = getIntent().getIntExtra(
                GrenadeActivity_Typs.KEY_SOUND, R.raw.aa_12_single
        );

        mAnimationId = getIntent().getIntExtra(
                GrenadeActivity_Typs.KEY_ANIMATION, R.drawable.aa_12_animation
        );

        // Display density, the factor for turning dp into pixels.
        density = getResources().getDisplayMetrics().density;
        handler   = new Handler();
        bulletHandler = new Handler();
        bulletClickHandler = new Handler();

        ivGun     = findViewById(R.id.ivGun);
        ivGun.setImageResource(mAnimationId);

        llBullets   = findViewById(R.id.llBullets);

        //initializing bullets
        bullets = BULLETS_IN_MAGZEENE;

        ivGun.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_DOWN plays, so a press gives one shot however long it is held;
                // returning true keeps the rest of the gesture on this view.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    playSound(mSoundId);
                    return true;

                }
                // Other actions are left unconsumed.
                return false;
            }
        });
        ((AdView)findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getInterstitialId());

        requestNewInterstitial();

    }
    @Override
    protected void onPause() {
        super.onPause();
    }


    MediaPlayer mediaPlayer;

    public void playSound(int soundId){

        stopSound();
        // Created fresh for each sound id, after stopSound has released the last player.
        mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.start();

    }


    public void startAnimation(){
        // The cast requires mAnimationId to name an animation-list drawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivGun.getDrawable();
        animationDrawable.start();
    }

    public void stopAnimation(){
        AnimationDrawable animationDrawable = (AnimationDrawable) ivGun.getDrawable();
        // Calling start and then stop leaves the animation halted.
        animationDrawable.start();
        animationDrawable.stop();
    }


    String[] interstatialIds = {
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
    };
    public void stopSound(){
        // Does nothing when no player exists; otherwise it stops and releases the player and
        // clears the field, so a released player is never used again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super begins finishing the activity, and the sound is stopped so it does not keep
        // playing after the screen closes.
        super.onBackPressed();
        stopSound();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // The next ad is requested as soon as this one is shown, and the listener requests
            // another when it closes.
            requestNewInterstitial();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });
        }
    }

    public String getInterstitialId(){

        Random random = new Random();
        // nextInt(4) yields 0 to 3, so only the first four ids can be picked.
        int rnd       = random.nextInt(4);
        return interstatialIds[rnd];
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private InterstitialAd mInterstitialAd;
    AdView mAdView;
}
