/*
 * Lists eleven guns and opens fireActivity with the tapped row's animation and sound ids as
 * extras. Row p uses index p of both animationIds and soundIds, so the arrays must keep the same
 * length and order. At positions divisible by three an interstitial is shown first if one is
 * loaded, and the screen opens once that ad closes. A new interstitial is requested in onCreate
 * and again after each one is shown.
 */
package com.dranenor.real_guns.sounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Gun_Autoreload extends Activity {

    ListView lvMenu;
    MenuAdapter menuAdapter;
    Intent localIntent;
    // The screen that a tap opens; Other_GunFireManue opens OtherGunActivity instead.
    Class<?> fireActivity = AutoReload_Fire.class;
    /**
     * The same strings as GrenadeActivity_Typs's keys, which AutoReload_Fire uses to read these
     * extras.
     */
    public static final String KEY_SOUND = "sound";
    public static final String KEY_ANIMATION = "animation";
    private InterstitialAd mInterstitialAd;

    /**
     * Each entry must be an animation-list drawable, because AutoReload_Fire casts the gun image
     * to AnimationDrawable.
     */
    public int[] animationIds = {
            R.drawable.aa_12_animation,
            R.drawable.aughbar_animation,
            R.drawable.barrett_animation,
            R.drawable.fal_animation,
            R.drawable.famas_animation,
            R.drawable.m14_animation,
            R.drawable.mini_animation,
            R.drawable.mp5k_animation,
            R.drawable.shotgun_animation,
            R.drawable.tar21_animation,
            R.drawable.wa2000_animation,

    };

    public int[] soundIds = {
            R.raw.aa_12_single,
            R.raw.aughbarsingle,
            R.raw.barrett50,
            R.raw.fn_fal,
            R.raw.famas,
            R.raw.m14_signle_fire,
            R.raw.miniuzisinglefire,
            R.raw.mp5ksinglefire,
            R.raw.shotgun,
            R.raw.tar_21,
            R.raw.wa2000_singlefire
    };

    int counter = 0;
    String[] interstatialIds = {
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
    };

    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            localIntent = new Intent(Gun_Autoreload.this, fireActivity);
            localIntent.putExtra(KEY_ANIMATION, animationIds[position]);
            localIntent.putExtra(KEY_SOUND, soundIds[position]);

            // For example, position 5 gives 5 % 3 = 2 and opens the screen directly, while
            // position 9 tries the ad first.
            if(position % 3 == 0){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The next ad is requested right away, and the listener below starts the saved
                    // localIntent when the ad closes.
                    loadInterstitial();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(localIntent);
                            loadInterstitial();
                        }
                    });
                } else {
                    // No ad is ready, so the tap does not wait.
                    startActivity(localIntent);
                }
            }
            else{
                startActivity(localIntent);
            }
        }
    };

    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gun_autoreloadlay);

        lvMenu      = findViewById(R.id.lvMenu);
        menuAdapter = new MenuAdapter(this, animationIds);

        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(onItemClick);

        ((AdView)findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getInterstitialId());

        loadInterstitial();

    }

    /**
     * nextInt(4) yields 0 to 3, so one of the first four entries is returned.
     */
    public String getInterstitialId(){

        Random random = new Random();
        int rnd       = random.nextInt(4);
        return interstatialIds[rnd];
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
