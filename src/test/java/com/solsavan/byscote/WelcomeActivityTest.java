package com.solsavan.byscote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void launcherShowsFourSlidesAndLeavesForLogin() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View skip = activity.findViewById(R.id.btn_skip);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, skip.getVisibility());

        pager.setCurrentItem(3, false);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, skip.getVisibility());

        pager.findViewById(R.id.btn_continue).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivitymvp.class.getName(), next.getComponent().getClassName());
    }
}
