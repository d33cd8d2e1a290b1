/*
 * Drives the two firing screens under Robolectric on a simulated clock: touches go straight to the
 * gun view, time moves only by idling the main looper, and every sound is given a fixed short
 * length so players reach their end. The checks read screen state directly: full-round icons in
 * the magazine row, the gun view's top margin, the resource the gun's drawable came from, and
 * which raw resource the current MediaPlayer was made from.
 */
package com.dranenor.real_guns.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The screens that fire a gun. */
@RunWith(RobolectricTestRunner.class)
public class FireScreensTest {

    @Before
    public void soundsLastALittle() {
        // MediaInfo(100, 0) gives every source a 100 ms duration and no preparation delay, so a
        // shot's sound ends well before the checks that expect it to have ended.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static void touch(View view, int action) {
        // Times and coordinates are all zero; only the action differs between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static void pass(long millis) {
        // Runs every main-looper task due within the span while advancing the clock; pass(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int playing(MediaPlayer mediaPlayer) {
        // Identifies a player by the raw resource it was built from, whether or not it is still
        // playing.
        return shadowOf(mediaPlayer).getSourceResId();
    }

    static int fullRounds(AutoReload_Fire screen) {
        int full = 0;
        for (int i = 0; i < screen.llBullets.getChildCount(); i++) {
            ImageView round = (ImageView) screen.llBullets.getChildAt(i);
            // A round counts as full only when its icon was inflated from ic_gun_bullet; any other
            // drawable counts as spent.
            if (shadowOf(round.getDrawable()).getCreatedFromResId() == R.drawable.ic_gun_bullet) {
                full++;
            }
        }
        return full;
    }

    static int topMargin(View view) {
        // The cast assumes the view's parent is a RelativeLayout.
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin;
    }

    @Test
    public void holdingTheGunFiresEvery200msAndTheLastShotReloads() {
        Intent intent = new Intent().putExtra("animation", R.drawable.m14_animation)
                .putExtra("sound", R.raw.m14_signle_fire);
        AutoReload_Fire screen = Robolectric.buildActivity(AutoReload_Fire.class, intent).setup().get();
        assertEquals(AutoReload_Fire.BULLETS_IN_MAGZEENE, screen.llBullets.getChildCount());
        assertEquals(AutoReload_Fire.BULLETS_IN_MAGZEENE, fullRounds(screen));
        assertEquals(R.drawable.m14_animation, shadowOf(screen.ivGun.getDrawable()).getCreatedFromResId());

        // Pressing fires at once: the magazine row shows 15 full rounds, and the gun is pushed
        // down by 10 dp, converted to pixels with the screen's density.
        touch(screen.ivGun, MotionEvent.ACTION_DOWN);
        pass(0);
        assertEquals(15, fullRounds(screen));
        assertEquals((int) (10 * screen.density), topMargin(screen.ivGun));
        assertEquals(R.raw.m14_signle_fire, playing(screen.mediaPlayer));
        MediaPlayer firstShot = screen.mediaPlayer;
        assertTrue(((AnimationDrawable) screen.ivGun.getDrawable()).isRunning());
        // After the kick delay the gun is back at its resting margin and no further round is spent
        // yet.
        pass(AutoReload_Fire.GUN_MOVE_STAY_DELAY);
        assertEquals(0, topMargin(screen.ivGun));
        assertEquals(15, fullRounds(screen));
        // The extra 150 ms reaches the next shot, taking the count to 14.
        pass(150);
        assertEquals(14, fullRounds(screen));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstShot).getState()); // its sound had ended
        // Letting go stops the repeating shots, so a full second of idle time spends nothing more.
        touch(screen.ivGun, MotionEvent.ACTION_UP);
        pass(1000);
        assertEquals(14, fullRounds(screen));

        touch(screen.ivGun, MotionEvent.ACTION_DOWN);
        // Holding again empties the magazine; 20 ms steps stop soon after the last round goes.
        while (fullRounds(screen) > 0) {
            pass(20);
        }
        MediaPlayer lastShot = screen.mediaPlayer;
        pass(AutoReload_Fire.DELAY_BETWEEN_BULLETS); // still held: at 0 rounds nothing fires
        assertSame(lastShot, screen.mediaPlayer);
        // Letting go with an empty magazine starts the reload: at 500 ms the last shot's sound is
        // still the current player, by 700 ms the reload sound plays, at 2000 ms no round is full
        // yet, and by 2200 ms the magazine is full again.
        touch(screen.ivGun, MotionEvent.ACTION_UP);
        pass(500);
        assertEquals(R.raw.m14_signle_fire, playing(screen.mediaPlayer));
        pass(200);
        assertEquals(R.raw.remington700reload, playing(screen.mediaPlayer));
        pass(1300);
        assertEquals(0, fullRounds(screen));
        pass(200);
        assertEquals(AutoReload_Fire.BULLETS_IN_MAGZEENE, fullRounds(screen));
    }

    @Test
    public void leavingTheFireScreenStopsFiringAndNoExtrasMeanTheAa12() {
        // Built with no intent extras, the screen falls back to the AA-12 animation and sound.
        ActivityController<AutoReload_Fire> controller = Robolectric.buildActivity(AutoReload_Fire.class).setup();
        AutoReload_Fire screen = controller.get();
        assertEquals(R.drawable.aa_12_animation, shadowOf(screen.ivGun.getDrawable()).getCreatedFromResId());

        touch(screen.ivGun, MotionEvent.ACTION_DOWN);
        pass(0);
        assertEquals(R.raw.aa_12_single, playing(screen.mediaPlayer));
        // Pausing mid-hold must stop the repeating shots: a second later the count is still the 15
        // seen right after the first shot.
        controller.pause();
        pass(1000);
        assertEquals(15, fullRounds(screen));
    }

    @Test
    public void eachTouchRestartsTheSoundAndBackStopsIt() {
        Intent intent = new Intent().putExtra("animation", R.drawable.rpg_icon).putExtra("sound", R.raw.rpg72);
        OtherGunActivity screen = Robolectric.buildActivity(OtherGunActivity.class, intent).setup().get();
        assertEquals(R.drawable.rpg_icon, shadowOf(screen.ivGun.getDrawable()).getCreatedFromResId());

        touch(screen.ivGun, MotionEvent.ACTION_DOWN);
        MediaPlayer first = screen.mediaPlayer;
        assertEquals(R.raw.rpg72, playing(first));
        // A fresh press builds a new player and stops the old one, so two sounds never overlap.
        touch(screen.ivGun, MotionEvent.ACTION_UP);
        touch(screen.ivGun, MotionEvent.ACTION_DOWN);
        assertNotSame(first, screen.mediaPlayer);
        assertFalse(first.isPlaying());
        assertTrue(screen.mediaPlayer.isPlaying());
        MediaPlayer second = screen.mediaPlayer;
        pass(200); // the sound ends before the next touch
        touch(screen.ivGun, MotionEvent.ACTION_UP);
        touch(screen.ivGun, MotionEvent.ACTION_DOWN);
        // By the next press the finished player is in END, the state Robolectric gives a released
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());

        MediaPlayer playing = screen.mediaPlayer;
        // Back stops the current sound and finishes the screen.
        screen.onBackPressed();
        assertFalse(playing.isPlaying());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSingleShotScreenWithoutExtrasPlaysTheAa12() {
        OtherGunActivity screen = Robolectric.buildActivity(OtherGunActivity.class).setup().get();
        touch(screen.ivGun, MotionEvent.ACTION_DOWN);
        assertEquals(R.raw.aa_12_single, playing(screen.mediaPlayer));
        assertEquals(R.drawable.aa_12_animation, shadowOf(screen.ivGun.getDrawable()).getCreatedFromResId());
    }
}
