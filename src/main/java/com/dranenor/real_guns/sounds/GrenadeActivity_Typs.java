/*
 * Shows a list of twelve items and opens OtherGunActivity with the tapped item's animation and
 * sound ids as extras. A tap at position p uses entry p of both animationIds and soundIds, so the
 * two arrays must keep the same length and order. Taps at every third position first show an
 * interstitial if one is loaded, and the screen opens when that ad is closed. An interstitial is
 * requested in onCreate and again after each one is shown.
 */
package com.dranenor.real_guns.sounds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class GrenadeActivity_Typs extends AppCompatActivity{

    ListView lvMenu;
    MenuAdapter menuAdapter;
    Intent localIntent;
    /**
     * AutoReload_Fire and OtherGunActivity read their extras with these keys.
     */
    public static final String KEY_SOUND = "sound";
    public static final String KEY_ANIMATION = "animation";

    /**
     * Passed to MenuAdapter as the row images.
     */
    public int[] animationIds = {
            R.drawable.n_grenade_an_m_14_icon,
            R.drawable.n_grenade_f_1_icon,
            R.drawable.n_grenade_m_15_icon,
            R.drawable.n_grenade_rg_42_icon,
            R.drawable.n_grenade_rgd_5_icon,
            R.drawable.n_grenade_rog_97_icon,
            R.drawable.n_bomb_icon,
            R.drawable.n_m84_stan_grenade_icon,
            R.drawable.n_m20_super_bazooka_icon,
            R.drawable.rpg_icon,
            R.drawable.n_minigun_j_icon,
            R.drawable.n_ma5d_icon,
    };

    public int[] soundIds = {
            R.raw.n_grenade_an_m_14,
            R.raw.n_grenade_f_1,
            R.raw.n_grenade_m_15,
            R.raw.n_grenade_rg_42,
            R.raw.n_grenade_rgd_5,
            R.raw.n_grenade_rog_97,
            R.raw.n_bombdrop,
            R.raw.n_m84_stan_grenade_ringtone,
            R.raw.n_m20_super_bazooka_ringtone,
            R.raw.rpg72,
            R.raw.n_minigun,
            R.raw.n_ma5d,
    };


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
            localIntent = new Intent(GrenadeActivity_Typs.this, OtherGunActivity.class);
            localIntent.putExtra(KEY_ANIMATION, animationIds[position]);
            localIntent.putExtra(KEY_SOUND, soundIds[position]);

            // Positions 0, 3, 6 and 9 try to show an ad; position 4 gives 4 % 3 = 1 and opens the
            // screen at once.
            if(position % 3 == 0){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The next ad is requested right after this one is shown, and the listener set
                    // below starts the screen when the user closes the ad.
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // localIntent is a field, so it still holds the intent built for the
                            // tap that showed the ad.
                            startActivity(localIntent);
                            requestNewInterstitial();
                        }
                    });
                } else {
                    // With no ad ready the tap opens the screen at once instead of waiting.
                    startActivity(localIntent);
                }
            }
            else{
                startActivity(localIntent);
            }
        }
    };

    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grenadeactivity_typs);

        lvMenu      = findViewById(R.id.lvMenu);
        menuAdapter = new MenuAdapter(this, animationIds);

        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(onItemClick);

        ((AdView)findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getInterstitialId());

        requestNewInterstitial();

    }

    /**
     * nextInt(4) yields 0 to 3, so one of the first four entries is returned at random.
     */
    public String getInterstitialId(){

        Random random = new Random();
        int rnd       = random.nextInt(4);
        return interstatialIds[rnd];
    }


    private void requestNewInterstitial() {
        // Every request here is built with addTestDevice.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    AdView mAdView;
}
