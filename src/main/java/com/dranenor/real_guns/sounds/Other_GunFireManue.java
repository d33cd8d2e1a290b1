package com.dranenor.real_guns.sounds;

/**
 * Lists the guns of Gun_Autoreload. A tap opens OtherGunActivity, which plays the gun's sound once
 * per touch.
 */
public class Other_GunFireManue extends Gun_Autoreload {

    public Other_GunFireManue() {
        fireActivity = OtherGunActivity.class;
    }
}
