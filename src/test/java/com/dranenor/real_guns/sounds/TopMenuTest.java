/*
 * Checks the top menu: its title uses a typeface other than the default, each of the three buttons
 * starts its own list screen, and a click reaching the handler from any other view starts nothing.
 */
package com.dranenor.real_guns.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The top menu. */
@RunWith(RobolectricTestRunner.class)
public class TopMenuTest {

    @Test
    public void eachButtonOpensItsListAndOtherViewsOpenNothing() {
        GunTypesActivity activity = Robolectric.setupActivity(GunTypesActivity.class);
        TextView title = activity.findViewById(R.id.tvGunType);
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());

        int[] buttons = {R.id.btnAutoLoad, R.id.btnOthers, R.id.btnGrendades};
        Class<?>[] lists = {Gun_Autoreload.class, Other_GunFireManue.class, GrenadeActivity_Typs.class};
        for (int i = 0; i < buttons.length; i++) {
            // Reading the started intent with getNextStartedActivity consumes it, so each loop
            // pass sees only its own click.
            activity.findViewById(buttons[i]).performClick();
            assertEquals(lists[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // onClick is called directly with the title, a view that is none of the buttons, so its id
        // falls through without starting anything.
        activity.onClick(title);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
