/*
 * Builds a three-page swipe screen around a charging display: an empty page, the battery content
 * page and a page from GetNewBuilder, with the pager starting on the middle page. The constructor
 * inflates and binds views, sets up the pager, installs a BatteryDrawable and posts an
 * AdLoadRunnable that animates the level and fills the ad slot. Callers feed updates through
 * updateBattery and updateTime and register an UnlockListener. That listener is told to unlock
 * when page 0 is selected or release runs. The pager sits in a static field, so the listeners
 * reach it directly and only the latest instance's pager is kept.
 */
package com.valvatec.battery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatec.data.GetNewBuilder;
import com.valvatec.data.Preference;
import com.selsatec.client.SelsaTec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BatteryView implements ViewPager.OnPageChangeListener {
    TextView viewText;
    /**
     * Holds the showAd constructor flag; updateBattery reads it to decide whether unplugging keeps
     * the no-plug tip visible.
     */
    boolean showLockScreen;
    View contentView;
    private final Context context;
    BatteryDrawable batteryDrawable;
    TextView timeText;
    TextView dateText;
    ImageView settingButton;
    ImageView sliderBar;
    /**
     * AdLoadRunnable installs this on the ad container once an ad view is added.
     */
    View.OnTouchListener touchListener = new AdTouchListener(this);
    /**
     * Because this field is static, each new BatteryView overwrites it; getPager and both click
     * listeners read it.
     */
    public static BatteryViewPager pager;
    private LayoutInflater inflater;
    ImageView speedIcon;
    ImageView continueButton;
    ImageView trickleIcon;
    ViewGroup animateView;
    private ScreenViewAdapter adapter;
    /**
     * Pages in order: the empty unlock page, the content page, then the GetNewBuilder page.
     */
    private List pageViews;
    private View pagerView;
    private ViewGroup pagerRoot;
    private View nullView;
    FrameLayout batteryBackground;
    ImageView batteryImage;
    ViewGroup batteryStatus;
    TextView noPlugTip;
    LinearLayout adView;
    LinearLayout adContainer;
    UnlockListener unlockListener;
    /**
     * Current ad view, null until an ad loads; AdLoadRunnable replaces it and release destroys it.
     */
    View nativeAdView;

    public static ViewPager getPager() {
        return pager;
    }

    /**
     * The ad and animation flags default to true.
     */
    public BatteryView(Context context, int layoutResId, int percent) {
        this(context, layoutResId, percent, true, true);
    }

    /**
     * Order matters: views must be bound before initPager adds contentView as a page and before
     * the drawable, listeners and time are applied to them. The percent value is only the
     * animation target and appears once the posted runnable runs.
     */
    public BatteryView(Context context, int layoutResId, int percent, boolean showAd, boolean animateBattery) {
        this.context = context;
        this.showLockScreen = showAd;
        this.inflater = LayoutInflater.from(context);
        // Inflated without a parent, this view becomes the root returned by getPagerRoot for the
        // caller to attach.
        this.pagerView = inflater.inflate(R.layout.view_mor_pager, null);
        this.contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        this.bindViews(this.contentView);
        this.initPager();
        this.applyBackground();
        BatteryDrawable batteryDrawable = new BatteryDrawable(context);
        this.batteryImage.setImageDrawable(batteryDrawable);
        this.batteryDrawable = batteryDrawable;
        this.settingButton.setOnClickListener(new SettingClickListener(this, showAd, context));
        this.sliderBar.setOnClickListener(new NextClickListener(this));
        this.updateTime();
        // Posting defers the level animation and ad loading until the UI thread handles the queue,
        // after construction returns.
        batteryImage.post(new AdLoadRunnable(this, percent));
    }

    /**
     * The layout passed as layoutResId must contain every one of these ids, because later methods
     * use the fields without null checks.
     */
    public void bindViews(View view) {
        this.noPlugTip = (TextView) view.findViewById(R.id.bv_no_plug_tip);
        this.batteryImage = (ImageView) view.findViewById(R.id.bv_battery);
        this.batteryStatus = (ViewGroup) view.findViewById(R.id.bv_battery_status);
        this.continueButton = (ImageView) view.findViewById(R.id.bv_continue);
        this.speedIcon = (ImageView) view.findViewById(R.id.bv_speed);
        this.batteryBackground = (FrameLayout) view.findViewById(R.id.battery_bac);
        this.trickleIcon = (ImageView) view.findViewById(R.id.bv_trickle);
        this.dateText = (TextView) view.findViewById(R.id.bv_date);
        this.timeText = (TextView) view.findViewById(R.id.bv_time);
        this.viewText = (TextView) view.findViewById(R.id.tv_view);
        this.settingButton = (ImageView) view.findViewById(R.id.iv_setting);
        this.sliderBar = (ImageView) view.findViewById(R.id.battery_slider_bar);
        this.adView = (LinearLayout) view.findViewById(R.id.bv_ad_view);
        this.adContainer = (LinearLayout) view.findViewById(R.id.bv_ad_par);
        this.animateView = (ViewGroup) view.findViewById(R.id.bv_animate_view);
    }

    public void initPager() {
        this.pagerRoot = (ViewGroup) this.pagerView;
        this.pageViews = new ArrayList();
        // Page 0 is an empty page; swiping to it unlocks
        this.nullView = this.inflater.inflate(R.layout.null_view, null);
        this.pageViews.add(this.nullView);
        this.pageViews.add(this.contentView);
        // Index 2 is reached by swiping right or by tapping the slider bar.
        this.pageViews.add(GetNewBuilder.build(this.context));
        pager = (BatteryViewPager) this.pagerView.findViewById(R.id.battery_viewpager);
        this.adapter = new ScreenViewAdapter(this, this.pageViews);
        pager.setAdapter(this.adapter);
        pager.setOnPageChangeListener(this);
        // The pager starts on the content page; onPageSelected acts only on index 0, so this does
        // not unlock.
        pager.setCurrentItem(1);
    }

    public void setUnlockListener(UnlockListener listener) {
        this.unlockListener = listener;
    }

    /**
     * Formats the current instant with the default locale: 24-hour HH:mm for the time, so 9:05 pm
     * shows as 21:05, and the abbreviated weekday followed by unpadded day/month for the date.
     */
    public void updateTime() {
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // Nothing here refreshes the time on its own, so callers must call this again to keep the
        // display current.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = timeFormat.format(date);
        this.timeText.setText(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("E d/M", Locale.getDefault());
        String day = dateFormat.format(date);
        this.dateText.setText(day);
    }

    public View getPagerRoot() {
        return this.pagerRoot;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the empty page 0 unlocks; the listener is optional and may be unset.
        switch(position) {
            case 0:
                if (this.unlockListener != null) {
                    this.unlockListener.onUnlock();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Null entries are ignored. While charging, the status row is shown, the tip is hidden and the
     * three icons get backgrounds by level. When unplugged, the tip background is chosen by level
     * and the status row is hidden. The drawable gets the new level on both paths.
     */
    public void updateBattery(BatteryEntry batteryEntry) {
        if (batteryEntry != null) {
            int level = batteryEntry.getLevel();
            if (batteryEntry.isCharging()) {
                this.batteryImage.setVisibility(View.VISIBLE);
                if(this.batteryStatus.getVisibility() != View.VISIBLE){
                    this.batteryStatus.setVisibility(View.VISIBLE);
                }
                if(noPlugTip.getVisibility() == View.VISIBLE){
                    noPlugTip.setVisibility(View.INVISIBLE);
                }
                // Level bands: 21 to 99 gives yellow speed and continue icons with no trickle; 20
                // or less gives only a red speed icon; above 99 makes all three green. For
                // example, 45 gives yellow speed and continue.
                if (level > 20 && level <= 99) {
                    this.speedIcon.setBackgroundResource(R.drawable.shape_yellow);
                    this.continueButton.setBackgroundResource(R.drawable.shape_yellow);
                    this.trickleIcon.setBackgroundDrawable(null);
                } else {
                    if (level <= 20) {
                        this.trickleIcon.setBackgroundDrawable(null);
                        this.continueButton.setBackgroundDrawable(null);
                        this.speedIcon.setBackgroundResource(R.drawable.shape_red);
                    } else {
                        this.speedIcon.setBackgroundResource(R.drawable.shape_green);
                        this.continueButton.setBackgroundResource(R.drawable.shape_green);
                        this.trickleIcon.setBackgroundResource(R.drawable.shape_green);
                    }
                }
            } else {
                // The tip uses the same bands: 20 or less red, 21 to 99 yellow, above 99 the
                // default background.
                if (level > 20 && level <= 99) {
                    this.noPlugTip.setBackgroundResource(R.drawable.bv_text_bg_yellow);
                } else if (level <= 20) {
                    this.noPlugTip.setBackgroundResource(R.drawable.bv_text_bg_red);
                } else {
                    this.noPlugTip.setBackgroundResource(R.drawable.bv_text_bg);
                }
                // This runs only while the status row is still visible, so later unplugged updates
                // leave visibility as it is.
                if (this.batteryStatus.getVisibility() == View.VISIBLE) {
                    // lock_screen defaults to true when unset. If showAd was set or lock_screen is
                    // off, the tip replaces the status row; otherwise the status row, tip and
                    // battery image are all hidden.
                    boolean lockScreen = Preference.getPrefs().getBoolean("lock_screen", true);
                    if (this.showLockScreen || !lockScreen) {
                        this.batteryStatus.setVisibility(View.GONE);
                        this.noPlugTip.setVisibility(View.VISIBLE);
                    } else {
                        this.batteryStatus.setVisibility(View.GONE);
                        this.noPlugTip.setVisibility(View.GONE);
                        this.batteryImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
            this.batteryDrawable.showLevel(level);
        }
    }

    /**
     * Called by the ad click and settings handlers; destroys any current ad view, then reports
     * unlock to the listener if one is set.
     */
    public void release() {
        if (this.nativeAdView != null) {
            SelsaTec.destroyNativeAdView("battery", this.nativeAdView);
        }
        if (this.unlockListener != null) {
            this.unlockListener.onUnlock();
        }
    }

    /**
     * Call at most once: pagerRoot is null afterwards, so getPagerRoot returns null.
     */
    public void clear() {
        this.pagerRoot.removeAllViews();
        this.pagerRoot = null;
    }

    public void applyBackground() {
        // The background is set on the pager root, behind all three pages.
        this.pagerView.setBackgroundResource(R.drawable.background);
    }
}
