/*
 * Hosts the main screen, a ViewPager2 with a home page and a "mine" page; initViews turns off
 * swiping between them. createBinding checks every required view by hand and fails fast, naming
 * the first one absent. setupViewPager stores the cold start time, attaches the page adapter,
 * starts ads and reports analytics. onNewIntent later compares that stored time with now to learn
 * whether the calendar day has changed, and onDestroy clears the junk table.
 */
package com.fentalix.universal.safe.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fentalix.universal.safe.R;
import com.fentalix.universal.safe.net.EasyHelper;
import com.fentalix.universal.safe.ui.junk.JunkManager;
import analytics.Analytics;
import ads.AdManager;
import base.BaseActivity;
import app.binding.MainBinding;
import app.click.ClickHandler;
import app.click2.ClickDispatcher;
import mvp.BasePresenter;
import util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {
    /**
     * Built once per activity instance in this order, so page 0 is HomeFragment and page 1 is
     * MineFragment; the adapter hands out these same objects.
     */
    public final List<Fragment> fragments = new ArrayList<Fragment>() {{
        add(new HomeFragment());
        add(new MineFragment());
    }};

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Holds the ID being checked, and each found view advances it. For example, if tab_home_ic
        // is absent, the chain stops with missingId still tab_home_ic and the exception names it.
        int missingId = R.id.bottom_navigation;
        // bottom_navigation and the icon and text views are only checked for presence; MainBinding
        // keeps just the root, both tabs and the pager.
        if ((ShapeLinearLayout) ViewBindings.findChildViewById(view, R.id.bottom_navigation) != null) {
            missingId = R.id.tab_home;
            LinearLayout tabHome = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tab_home);
            if (tabHome != null) {
                missingId = R.id.tab_home_ic;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tab_home_ic) != null) {
                    missingId = R.id.tab_home_tv;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tab_home_tv) != null) {
                        missingId = R.id.tab_mine;
                        LinearLayout tabMine = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tab_mine);
                        if (tabMine != null) {
                            missingId = R.id.tab_mine_ic;
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.tab_mine_ic) != null) {
                                missingId = R.id.tab_mine_tv;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tab_mine_tv) != null) {
                                    missingId = R.id.viewPager;
                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                                    if (viewPager != null) {
                                        return new MainBinding((RelativeLayout) view, tabHome, tabMine, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, which gives a readable name in the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomeFunListModel();
    }

    @Override
    public void setupViewPager() {
        // Throws NullPointerException if getInstance returns null; the instance itself is not kept
        // here.
        Objects.requireNonNull(EasyHelper.getInstance());
        // Epoch milliseconds are saved under "coldStartTime", the key onNewIntent reads back.
        PrefsUtils.put(this, "coldStartTime", System.currentTimeMillis());

        //初始化viewpager2
        HomePagerAdapter homePagerAdapter =
            new HomePagerAdapter(this.getSupportFragmentManager(), this.getLifecycle(), fragments);
        ((MainBinding) binding).viewPager.setAdapter(homePagerAdapter);
        AdManager.Holder.INSTANCE.init(this);
        Analytics.report();
    }

    /**
     * The home tab begins selected, and the tab clicks go to dispatcher objects keyed 11 and 15.
     * setUserInputEnabled(false) stops swiping, so pages only change from code.
     */
    @Override
    public void initViews() {
        ((MainBinding) binding).tabHome.setSelected(true);
        ((MainBinding) binding).tabHome.setOnClickListener(new ClickDispatcher(this, 11));
        ((MainBinding) binding).tabMine.setOnClickListener(new ClickHandler(this, 15));
        ((MainBinding) binding).viewPager.setUserInputEnabled(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When nothing is stored, the default is the current time, which compares as the same day
        // and skips the EasyHelper check below.
        long coldStartTime = (long) PrefsUtils.get(this, "coldStartTime", System.currentTimeMillis());
        String now = String.valueOf(System.currentTimeMillis());
        String start = String.valueOf(coldStartTime);

        // 判断当前时间与冷启动时间是否为同一天
        boolean sameDate = true;
        try {
            Calendar nowCalendar = Calendar.getInstance();
            Calendar startCalendar = Calendar.getInstance();
            SimpleDateFormat nowFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            Long nowMillis = Long.valueOf(now);
            Long startMillis = Long.valueOf(start);
            // Formatting to seconds and parsing back drops the milliseconds but keeps the date, so
            // only the day fields matter.
            String nowText = nowFormat.format(nowMillis);
            String startText = startFormat.format(startMillis);
            Date nowDate = nowFormat.parse(nowText);
            Date startDate = startFormat.parse(startText);
            nowCalendar.setTime(nowDate);
            startCalendar.setTime(startDate);
            // Both calendars use the default time zone. For example, a cold start at 23:59 on day
            // 100 and an intent at 00:01 on day 101 differ in DAY_OF_YEAR, so sameDate becomes
            // false.
            if (nowCalendar.get(Calendar.ERA) != startCalendar.get(Calendar.ERA)
                    || nowCalendar.get(Calendar.YEAR) != startCalendar.get(Calendar.YEAR)
                    || nowCalendar.get(Calendar.DAY_OF_YEAR) != startCalendar.get(Calendar.DAY_OF_YEAR)) {
                sameDate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            sameDate = false;
        }

        // Only a day change re-runs the EasyHelper check; analytics is reported on every new
        // intent.
        if (!sameDate) {
            Objects.requireNonNull(EasyHelper.getInstance());
        }
        Analytics.report();
    }

    @Override
    public void onDestroy() {
        // Empties the junk table whenever the activity is destroyed, before the superclass
        // teardown runs.
        JunkManager.getInstance(this).database.junkDao().clear();
        super.onDestroy();
    }

    /**
     * Serves the activity's own fragment list; createFragment returns the fragment at a position
     * and getItemCount the list size.
     */
    public static final class HomePagerAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;

        public HomePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
            super(fragmentManager, lifecycle);
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            // The same stored instance is returned on each call rather than a fresh one; a
            // position outside the list throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
