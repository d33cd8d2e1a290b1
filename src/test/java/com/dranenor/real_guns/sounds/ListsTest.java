/*
 * Checks the three list screens that the top menu opens. Each list is reached by clicking a
 * top-menu button and starting whatever intent that click recorded, so the test follows the app's
 * own routing. Rows are tapped through the ListView, and each started intent is checked for its
 * target class and its animation and sound extras. On the gun and grenade lists some taps start
 * nothing at once; that intent appears only after the main looper runs the interstitial's posted
 * close callback.
 */
package com.dranenor.real_guns.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The three lists that the top menu opens. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Clicks a top menu button and starts the list screen that it asks for. */
    static Activity openList(int button) throws Exception {
        GunTypesActivity menu = Robolectric.setupActivity(GunTypesActivity.class);
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Loading the recorded class name starts exactly the screen the menu asked for, and
        // passing the click's intent keeps any extras it carried.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Taps a row and returns the intent started at once, or null. */
    static Intent tap(Activity list, int row) {
        ListView lvMenu = list.findViewById(R.id.lvMenu);
        // Position and id are both the row index, matching MenuAdapter, whose getItemId returns
        // the position.
        lvMenu.performItemClick(lvMenu.getAdapter().getView(row, null, lvMenu), row, row);
        return shadowOf(list).getNextStartedActivity();
    }

    static void assertOpens(Intent intent, Class<?> screen, int animation, int sound) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Missing extras read as 0, so an absent extra fails the check instead of matching.
        assertEquals(animation, intent.getIntExtra("animation", 0));
        assertEquals(sound, intent.getIntExtra("sound", 0));
    }

    @Test
    public void gunListOpensTheFireScreenAndEveryThirdRowAfterTheInterstitial() throws Exception {
        Gun_Autoreload list = (Gun_Autoreload) openList(R.id.btnAutoLoad);
        ListView lvMenu = list.findViewById(R.id.lvMenu);
        assertEquals(11, lvMenu.getCount());
        for (int row = 0; row < 11; row++) {
            ImageView image = (ImageView) lvMenu.getAdapter().getView(row, null, lvMenu);
            // Each row must show the list's own animationIds entry at the same index.
            assertEquals(list.animationIds[row], shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        assertOpens(tap(list, 1), AutoReload_Fire.class, R.drawable.aughbar_animation, R.raw.aughbarsingle);

        // Row 9 starts nothing right away; the launch waits for the interstitial to close.
        assertNull(tap(list, 9));
        shadowOf(Looper.getMainLooper()).idle(); // the interstitial closes
        assertOpens(shadowOf(list).getNextStartedActivity(), AutoReload_Fire.class,
                R.drawable.tar21_animation, R.raw.tar_21);
    }

    @Test
    public void grenadeListOpensTheSingleShotScreenAndEveryThirdRowAfterTheInterstitial() throws Exception {
        GrenadeActivity_Typs list = (GrenadeActivity_Typs) openList(R.id.btnGrendades);
        assertEquals(12, ((ListView) list.findViewById(R.id.lvMenu)).getCount());

        assertOpens(tap(list, 11), OtherGunActivity.class, R.drawable.n_ma5d_icon, R.raw.n_ma5d);

        assertNull(tap(list, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(shadowOf(list).getNextStartedActivity(), OtherGunActivity.class,
                R.drawable.n_grenade_an_m_14_icon, R.raw.n_grenade_an_m_14);
    }

    @Test
    public void otherGunsListOpensTheSingleShotScreenWithTheGun() throws Exception {
        Activity list = openList(R.id.btnOthers);
        assertEquals(11, ((ListView) list.findViewById(R.id.lvMenu)).getCount());

        assertOpens(tap(list, 2), OtherGunActivity.class, R.drawable.barrett_animation, R.raw.barrett50);
    }
}
