/*
 * Main menu with three buttons that open Gun_Autoreload, Other_GunFireManue or
 * GrenadeActivity_Typs. onCreate routes all three buttons to this activity's onClick, sets a
 * typeface from assets on the title text and loads a banner ad.
 */
package com.dranenor.real_guns.sounds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GunTypesActivity extends Activity implements View.OnClickListener{

    @Override
    public void onClick(View v) {
        Intent otherActivity = null;
        switch (v.getId()){
            case R.id.btnAutoLoad:
                otherActivity = new Intent(GunTypesActivity.this, Gun_Autoreload.class);
                break;
            case R.id.btnOthers:
                otherActivity = new Intent(GunTypesActivity.this, Other_GunFireManue.class);
                break;
            case R.id.btnGrendades:
                otherActivity = new Intent(GunTypesActivity.this, GrenadeActivity_Typs.class);
                break;
            // Any other view id returns before startActivity, so otherActivity is never null when
            // it is started.
            default:
                return;
        }
        startActivity(otherActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gun_types);

        findViewById(R.id.btnAutoLoad).setOnClickListener(this);
        findViewById(R.id.btnOthers).setOnClickListener(this);
        findViewById(R.id.btnGrendades).setOnClickListener(this);

        // createFromAsset throws if the font file is not in the assets folder.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font_blast_off.ttf");
        ((TextView)findViewById(R.id.tvGunType)).setTypeface(typeface);

        ((AdView)findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
    }
}
