/*
 * First-run onboarding screen: a ViewPager of four slide layouts with a page indicator and a skip
 * button. PrefManager drives the flow. When this is not the first launch, the screen starts
 * LoginActivitymvp and finishes at once. It also applies the stored language to the resources'
 * locale, storing "uni" when none is saved. Skip, and the continue button on the last slide, both
 * clear the first-launch flag and open LoginActivitymvp, so the slides appear only until one of
 * them is used. The page listener keeps the indicator in step and hides skip on the final slide.
 */
package com.solsavan.byscote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsavan.byscote.Util.PrefManager;

import io.github.kshitij_jain.indicatorview.IndicatorView;

import java.util.Locale;

public class WelcomeActivity extends Activity {

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    Button btn_continue;
    IndicatorView mIndicatorView;
    private TextView[] dots;
    private int[] layouts;
    private Button btnSkip;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefManager = new PrefManager(this);
        setContentView(R.layout.activity_welcome);

        // finish() does not end onCreate, so the setup below still runs before the activity
        // closes.
        if (!prefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
            finish();
        }

        // Mapping of the stored value: empty becomes "uni" and is saved, "eng" stays "eng", "uni"
        // stays "uni", and any other value falls back to "en".
        if (prefManager.getFirstTimeLanguage().equals("")) {
            setlocal("uni");
            prefManager.setFirstTimeLanguage("uni");
        } else if (prefManager.getFirstTimeLanguage().equals("eng")) {
            setlocal("eng");


        } else if (prefManager.getFirstTimeLanguage().equals("uni")) {
            setlocal("uni");
        } else {
            setlocal("en");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = WelcomeActivity.this.getWindow().getDecorView();
            // Lay the content out behind the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        viewPager = findViewById(R.id.view_pager);
        mIndicatorView = findViewById(R.id.circle_indicator_view);

        // Must equal the four entries in layouts, giving one dot per page.
        mIndicatorView.setPageIndicators(4);
        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4};

        // making notification bar transparent
        changeStatusBarColor();

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnSkip = findViewById(R.id.btn_skip);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as launchHomeScreen: clearing the flag makes the next start skip the
                // slides.
                prefManager.setFirstTimeLaunch(false);
                startActivity(new Intent(WelcomeActivity.this, LoginActivitymvp.class));
                finish();

            }
        });
    }

    /**
     * Builds a Locale from the code and writes it into the shared Resources configuration. Views
     * inflated after this call, such as the slides, resolve their strings in that locale.
     */
    private void setlocal(String lang) {

        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
    }

    /**
     * Offset from the current page with no bounds check; for example, on page 2 with i = 1 it
     * returns 3.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(WelcomeActivity.this, LoginActivitymvp.class));
        finish();
    }


    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // hide the skip button on the last slide
            mIndicatorView.setCurrentPage(position);
            // layouts.length - 1 is 3 here, the fourth slide, where skip is hidden and disabled.
            if (position == layouts.length - 1) {
                btnSkip.setVisibility(View.GONE);
                btnSkip.setEnabled(false);
            } else {
                btnSkip.setEnabled(true);
                btnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);

            // Only the fourth slide's view is searched for btn_continue. Because ViewPager may
            // destroy and re-create that page, the button is looked up and wired again on each
            // inflation.
            if (position == 3) {
                btn_continue = view.findViewById(R.id.btn_continue);
                btn_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchHomeScreen();
                    }
                });

            }


            // Per the PagerAdapter contract, the view is added to the container and returned as
            // the page key, which isViewFromObject compares by identity.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Called when a page leaves the pager's kept range; removing the view lets
            // instantiateItem inflate it afresh later.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
