/*
 * Saves two series through the My List buttons on their pages, then checks that the My List tab
 * lists both and that tapping a row opens that series. save waits until the button shows ic_done,
 * so each add has finished before the test moves on. Between the two saves the back stack is
 * cleared, so the second openPage starts again from Home.
 */
package com.solsavan.byscote.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListFragmentTest {

    @Test
    public void savedSeriesAreListedAndATapOpensTheirPage() {
        ByscoteMainActivity main = Steps.login("List Reader");
        save(EpisodeFragmentmvpTest.openPage(main, 0, 0));
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving Home for the next
        // openPage.
        main.getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        save(EpisodeFragmentmvpTest.openPage(main, 2, 1));

        main.findViewById(R.id.navigation_list).performClick();
        MyListFragment myList = Steps.waitShown(main, MyListFragment.class);
        assertEquals("My List", ((TextView) myList.getView().findViewById(R.id.tv_category_title)).getText().toString());
        RecyclerView list = myList.getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second series saved, the one from category row 2, series row 1.
        assertEquals("Uncle Ko's Van", ((TextView) Steps.row(list, 1).findViewById(R.id.mylist_txt)).getText().toString());

        Steps.tap(list, 1);
        EpisodeFragmentmvp page = EpisodeFragmentmvpTest.loaded(main);
        assertEquals("S302", page.getSeries().getSeries_id());
        assertEquals("C300", page.getSeries().getCategory_id());
        assertEquals("Uncle Ko's Van", ((TextView) page.getView().findViewById(R.id.txt_title)).getText().toString());
    }

    private static void save(EpisodeFragmentmvp page) {
        ImageView button = page.getView().findViewById(R.id.img_mylist);
        button.performClick();
        Steps.waitFor(() -> button.getDrawable() != null
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_done);
    }
}
