/*
 * Checks the first-run slides and where they lead. On the first launch the pager holds four slides
 * and Skip is visible; Skip starts LoginActivitymvp and finishes the activity. A second launch in
 * the same test finishes at once and goes to login, so the first launch leaves state that later
 * launches read. The other test jumps to the last slide, where Skip is gone and the slide's
 * Continue button opens login.
 */
package com.solsavan.byscote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void launcherShowsFourSlidesSkipOpensLoginAndLaterStartsGoStraightToLogin() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(4, ((ViewPager) first.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_skip).getVisibility());

        first.findViewById(R.id.btn_skip).performClick();
        assertEquals(LoginActivitymvp.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Skip both starts login and finishes the welcome screen, so Back cannot return to it.
        assertTrue(first.isFinishing());

        // Built after the first run's Skip in the same test, so it sees what that run stored.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(later.isFinishing());
        assertEquals(LoginActivitymvp.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastSlideHidesSkipAndContinueOpensLogin() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Index 3 is the fourth and last of the four slides; false skips the scroll animation.
        pager.setCurrentItem(3, false);
        // Idling runs the page-change callbacks that hide Skip before its visibility is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_skip).getVisibility());

        // The Continue button is looked up inside the pager because it sits on the slide.
        pager.findViewById(R.id.btn_continue).performClick();
        assertEquals(LoginActivitymvp.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
