/*
 * Shows a two-tab pager of lock-screen themes. One tab is a grid of downloadable themes whose
 * cells open store pages; the other is a grid of installed themes plus a custom-image slot, and a
 * cell there applies that theme. A background thread finds installed theme packages by probing
 * each for an ".Explore" activity. On the main thread it then fills the shared static lists,
 * rebuilds the downloadable list from preferences and refreshes both grids. Picking a theme writes
 * the "theme" preference, clears the cached theme context and starts the lock-screen variant
 * chosen by FakePresenter, while initThemeContext turns the stored preference back into a Context.
 */
package com.valvatec.lock;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applock.app.lock.R;
import com.bumptech.glide.Glide;
import com.norvomex.module.cropview.main.CropBuilder;
import com.valvatec.api.lib.BaseActivity;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.meta.CustomTheme;
import com.valvatec.lock.meta.ThemeBridge;
import com.valvatec.lock.meta.ThemeGridHolder;
import com.valvatec.lock.view.FakePresenter;
import com.selsatec.client.SelsaTec;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Themes extends BaseActivity {
    /**
     * Mirrors the "theme" preference, or "default" when it is unset; both grids compare package
     * names against it to mark the selected cell.
     */
    public static String currentTheme;
    /**
     * Downloadable theme package names from preferences, minus installed ones; it is static, so
     * every instance shares it, and loadThemes rebuilds it.
     */
    public static final ArrayList onlineThemes = new ArrayList();
    /**
     * Installed theme package names with "default" first; it only grows, and seenPackages keeps
     * each name to one entry across repeated scans.
     */
    public static final ArrayList themeItems = new ArrayList();
    /**
     * Keys are package names already added to themeItems; addThemeIfAvailable also checks it to
     * keep installed themes out of onlineThemes.
     */
    public static final HashMap seenPackages = new HashMap();
    @InjectView(R.id.tab_host)
    TabLayout tabHost;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    GridView localThemeGrid;
    View onlineView;
    View localView;
    FileHelper fileHelper;
    ArrayList tabTitles;
    /**
     * When true, the next onStop keeps the activity alive instead of finishing it; it is set
     * before a full ad or the image picker covers the screen.
     */
    boolean adShown = false;
    private boolean initialized = false;
    Intent launchIntent;
    /**
     * Read from the "patter_in_ten" extra; when true, back navigation starts a lock-screen
     * activity instead of only finishing.
     */
    boolean patternInTen;
    Intent nextIntent;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept so that onResume reads its extras from the launching intent and not from any later
        // one.
        launchIntent = this.getIntent();
        this.setupViews();

        fileHelper = new FileHelper(this);
        // Setup runs only when FileHelper reports it is needed; an IOException is printed and the
        // screen still opens.
        if (fileHelper.needsSetup()) {
            try {
                fileHelper.setup();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SelsaTec.onResume(this);
        // The "ris" extra shows a full-screen ad, and adShown keeps the stop caused by that ad
        // from finishing this activity.
        if (launchIntent.getBooleanExtra("ris", false)) {
            SelsaTec.showFullAd("pause");
            adShown = true;
        } else {
            adShown = false;
        }
        // Read on each resume so onBackPressed sees the launching intent's value.
        patternInTen = launchIntent.getBooleanExtra("patter_in_ten", false);

        // Records a tracker event each time the screen resumes.
        MyTracker.sendEvent("使用习惯", "下载主题", "主题界面展示", 1L);
    }

    @Override
    protected void handleNewIntent(Intent intent) {
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, @NonNull Intent intent) {
        // The picker result goes to CustomTheme, then the installed grid is redrawn so the custom
        // slot can show the new bitmap; refresh errors are only printed.
        CustomTheme.onPicked(intent);
        try {
            Utils.refreshView(localThemeGrid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupViews() {
        this.setContentView(R.layout.theme_page);

        // Index 0 titles the downloadable tab and index 1 the installed tab, matching the pages
        // that instantiateItem returns.
        tabTitles = new ArrayList();
        tabTitles.add(getResources().getString(R.string.new_themes));
        tabTitles.add(getResources().getString(R.string.installed_themes));

        // Must run after setContentView and before toolbar is used, because it fills tabHost and
        // toolbar.
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text_color));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Themes.currentTheme = App.getPrefs().getString("theme", "default");

        ViewPager viewPager = (ViewPager) this.findViewById(R.id.themes_pager);
        LayoutInflater layoutInflater = LayoutInflater.from(this.getApplicationContext());
        // Inflated without a parent because the pager attaches it in instantiateItem.
        onlineView = layoutInflater.inflate(R.layout.theme_grid, null, false);

        final GridView onlineGrid = (GridView) this.onlineView.findViewById(R.id.theme_grid);
        final ProgressBar progressBar = (ProgressBar) onlineView.findViewById(R.id.progressBar);
        CListViewAdaptor adaptor = new CListViewAdaptor(new CListViewScroller(onlineGrid), R.layout.theme_grid_it) {
            // Hides the loading bar once any cell binds, shows the placeholder, then has Glide
            // load the preview from ImageManager.previewPrefix followed by the package name.
            protected void bindThemeHolder(int position, Object viewHolder, boolean online) {
                ThemeGridHolder holder = (ThemeGridHolder) viewHolder;
                progressBar.setVisibility(View.GONE);
                holder.preview.setImageResource(R.drawable.theme_bg);
                String item = (String) Themes.onlineThemes.get(position);
                holder.selected.setVisibility(item.equals(Themes.currentTheme) ? View.VISIBLE : View.GONE);
                Glide.with(getBaseContext()).load(ImageManager.previewPrefix + item).into(holder.preview);
            }

            @Override
            protected Object createHolder(View view) {
                return new ThemeGridHolder(view);
            }

            @Override
            protected void bindHolder(int position, Object holder, boolean isScrolling) {
                bindThemeHolder(position, holder, !isScrolling);
            }

            @Override
            public int getCount() {
                // The count follows the static list, so cells appear only after loadThemes fills
                // it and the grid is notified.
                return Themes.onlineThemes.size();
            }
        };
        onlineGrid.setAdapter(adaptor);
        onlineGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                String theme = (String) Themes.onlineThemes.get(position);
                try {
                    // Opens the store page for the package; if no app handles market URIs, the
                    // exception is printed and nothing else happens.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + theme)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        //view local theme
        layoutInflater = LayoutInflater.from(this.getApplicationContext());
        localView = layoutInflater.inflate(R.layout.theme_grid_local, null, false);
        localThemeGrid = (GridView) this.localView.findViewById(R.id.theme_grid);

        CListViewAdaptor listViewAdaptor = new CListViewAdaptor(new CListViewScroller(localThemeGrid), R.layout.theme_grid_it) {
            @Override
            protected void bindHolder(int position, Object holder, boolean isScrolling) {
                bindThemeHolder(position, holder, !isScrolling);
            }

            // Position 0 is the built-in default theme, position themeItems.size() is the extra
            // custom slot, and the positions between come from themeItems. With themeItems
            // ["default","a","b"] the grid has 4 cells, and cell 3 is custom.
            protected void bindThemeHolder(int position, Object viewHolder, boolean online) {
                ThemeGridHolder holder = (ThemeGridHolder) viewHolder;
                holder.crop_sele.setVisibility(View.GONE);
                //0:官方主题; size():custom
                if (position == 0) {
                    holder.selected.setVisibility("default".equals(Themes.currentTheme) ? View.VISIBLE : View.GONE);
                    // crop_sele is reset to GONE above for every cell and is shown only on the
                    // default cell while the default theme is active.
                    holder.crop_sele.setVisibility("default".equals(Themes.currentTheme) ? View.VISIBLE : View.GONE);
                    holder.preview.setImageResource(R.drawable.theme_bg);
                } else if (position == Themes.themeItems.size()) {
                    if ("custom".equals(Themes.currentTheme)) {
                        holder.selected.setVisibility(View.VISIBLE);
                        // While the custom theme is active, its bitmap is shown, or the add image
                        // if CustomTheme returns none.
                        Bitmap mine = CustomTheme.getBitmap();
                        if (mine == null) {
                            holder.preview.setImageResource(R.drawable.add_theme);
                        } else {
                            holder.preview.setImageBitmap(mine);
                        }
                    } else {
                        holder.selected.setVisibility(View.GONE);
                        holder.preview.setImageResource(R.drawable.add_theme);
                    }
                } else {
                    String theme = (String) Themes.themeItems.get(position);
                    holder.selected.setVisibility(theme.equals(Themes.currentTheme) ? View.VISIBLE : View.GONE);
                    Glide.with(getBaseContext()).load(ImageManager.previewPrefix + theme).into(holder.preview);
                }
            }

            @Override
            protected Object createHolder(View view) {
                return new ThemeGridHolder(view);
            }

            @Override
            public int getCount() {
                // One extra cell past themeItems holds the custom slot.
                return Themes.themeItems.size() + 1;
            }
        };
        localThemeGrid.setAdapter(listViewAdaptor);
        localThemeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                // The last cell opens the image picker, and adShown keeps this activity from
                // finishing while the picker covers it, so handleActivityResult can apply the
                // result.
                if (position == Themes.themeItems.size()) {
                    CustomTheme.pick(Themes.this);
                    adShown = true;
                } else {
                    adShown = false;
                    SharedPreferences prefs = App.getPrefs();
                    String theme = (String) Themes.themeItems.get(position);
                    // Reselecting the stored theme only shows a toast; because the preference
                    // falls back to "default", position 0 matches whenever no theme is stored.
                    if (!prefs.getString("theme", "default").equals(theme)) {
                        CropBuilder.getInstance().startCrop(Themes.this, theme);

                        if (theme.equals("default")) {
                            Themes.currentTheme = "default";
                            // Choosing "default" removes the key instead of storing it, so readers
                            // apply their own fallback; "theme-switched" is set in both branches.
                            prefs.edit().remove("theme").putBoolean("theme-switched", true).apply();
                        } else {
                            Themes.currentTheme = theme;
                            prefs.edit().putString("theme", theme).putBoolean("theme-switched", true).apply();
                        }
                        MyTracker.sendEvent("使用习惯", "使用主题", theme , 1L);
                        // Clearing the cached context makes initThemeContext build one for the
                        // newly chosen package the next time it runs.
                        ThemeBridge.themeChanged = true;
                        ThemeBridge.themeContext = null;

                        Toast.makeText(Themes.this, R.string.use_theme_success, Toast.LENGTH_SHORT).show();
                        Utils.refreshView(localThemeGrid);
                        // Picks the lock-screen activity for the current fake type: 0 is the
                        // pattern screen, and 1 to 3 are the matching fake activities.
                        switch (FakePresenter.getFakeType()) {
                            case 0:
                                nextIntent = new Intent(getApplication(), PatternActivity.class);
                                break;
                            case 1:
                                nextIntent = new Intent(getApplication(), Fake1Activity.class);
                                break;
                            case 2:
                                nextIntent = new Intent(getApplication(), Fake2Activity.class);
                                break;
                            case 3:
                                nextIntent = new Intent(getApplication(), Fake3Activity.class);
                                break;
                        }
                        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(nextIntent);
                        // Set only after the lock-screen activity has been started.
                        prefs.edit().putBoolean("theme-newtheme-sussful", true).apply();
                    } else {
                        Toast.makeText(Themes.this, R.string.theme_in_using, Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the installed tab; arriving there hides the soft keyboard if any view
                // has focus.
                if (position == 1) {
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getItemPosition(Object obj) {
                // Returning POSITION_NONE marks every page stale on notifyDataSetChanged, so the
                // pager re-instantiates its pages.
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View value;
                // Only two views exist and both are reused; destroyItem detaches them so they can
                // be added to the container again.
                if (position == 1) {
                    value = localView;
                } else {
                    value = onlineView;
                }

                container.addView(value);
                value.setTag(position);
                return value;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object obj) {
                container.removeView((View) obj);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (CharSequence) tabTitles.get(position);
            }
        });


        // The pager first selects page 1 and ends on page 0, the downloadable tab.
        viewPager.setCurrentItem(1, true);
        viewPager.setCurrentItem(0);
        // The scan fills the lists, then refreshGrids redraws both grids on the main thread.
        runInBackground(this, new Handler(getMainLooper()), new Runnable() {
            @Override
            public void run() {
                refreshGrids();
            }
        });
        // Links the tabs to the pager, taking their labels from getPageTitle.
        tabHost.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Package scanning runs on a new thread. The list updates, loadThemes and the callback are
     * posted to handler, which must run on the thread that owns the grids; runnable may be null.
     */
    public static void runInBackground(final Context context, final Handler handler, final Runnable runnable) {
        new Thread() {
            @Override
            public void run() {
                final PackageManager packageManager = context.getPackageManager();
                // the built-in theme always takes the first slot
                final List themePackages = new ArrayList();
                themePackages.add("default");
                // Flag 0 asks for basic PackageInfo on every installed package.
                List list = packageManager.getInstalledPackages(0);
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    PackageInfo next = (PackageInfo) iterator.next();
                    // GET_DISABLED_COMPONENTS lets a package still count as a theme after
                    // registerPackage has disabled its Explore activity.
                    try {
                        // theme packages carry an Explore activity
                        packageManager.getActivityInfo(new ComponentName(next.packageName, next.packageName + ".Explore"),
                                PackageManager.GET_DISABLED_COMPONENTS);
                        themePackages.add(next.packageName);
                    } catch (PackageManager.NameNotFoundException exc) {
                        // not a theme package
                    }
                }
                // the grids read the lists on the main thread, so they change there
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Object name : themePackages)
                            Themes.registerPackage(themeItems, packageManager, (String) name);
                        Themes.loadThemes();
                        if (runnable != null) runnable.run();
                    }
                });
            }
        }.start();
    }

    /**
     * Adds each name once per process because seenPackages is static, then disables the package's
     * Explore component if it is not already disabled, without killing that app. Exceptions from
     * the component calls are dropped, so one package cannot stop the rest from registering.
     */
    protected static void registerPackage(ArrayList list, PackageManager manager, String packageName) {
        if (!seenPackages.containsKey(packageName)) {
            list.add(packageName);
            seenPackages.put(packageName, true);
        }
        try {
            if (manager.getComponentEnabledSetting(new ComponentName(packageName, packageName + ".Explore")) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                manager.setComponentEnabledSetting(new ComponentName(packageName, packageName + ".Explore"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds onlineThemes from the "themes-new" preference, a semicolon-separated list, or from
     * the older "themes" string set when that preference is absent; with neither, the list stays
     * empty. For "a;b;c" with b installed, the list keeps whichever of a and c are available.
     */
    public static void loadThemes() {
        Themes.onlineThemes.clear();
        SharedPreferences prefs = App.getPrefs();
        String themes = prefs.getString("themes-new", null);
        if (themes == null) {
            // fall back to the older string set
            Set oldThemes = prefs.getStringSet("themes", null);
            if (oldThemes != null) {
                for (Iterator it = oldThemes.iterator(); it.hasNext(); ) {
                    addThemeIfAvailable((String) it.next());
                }
            }
        } else {
            String[] split = themes.split(";");
            for (int i = 0; i < split.length; i++) {
                addThemeIfAvailable(split[i]);
            }
        }
    }

    /**
     * Skips installed packages, so a theme never appears on both tabs, and skips names that
     * ImageManager does not report as available.
     */
    private static void addThemeIfAvailable(String theme) {
        if (!seenPackages.containsKey(theme)) {
            if (ImageManager.isThemeAvailable(theme)) onlineThemes.add(theme);
        }
    }

    /**
     * Notifies the grid's adapter so it re-reads getCount and rebinds its cells; onlineView must
     * already exist, so setupViews has to have run first.
     */
    public void refreshOnlineGrid() {
        GridView onlineGrid = (GridView) this.onlineView.findViewById(R.id.theme_grid);
        ListAdapter listAdapter = onlineGrid.getAdapter();
        ((BaseAdapter) listAdapter).notifyDataSetChanged();
    }

    final void refreshGrids() {
        GridView localGrid = (GridView) this.localView.findViewById(R.id.theme_grid);
        ListAdapter localAdapter = localGrid.getAdapter();
        ((BaseAdapter) localAdapter).notifyDataSetChanged();
        this.refreshOnlineGrid();
    }

    /**
     * Sets ThemeBridge.themeContext from the "theme" preference. The value "custom", a missing
     * package or any failure gives the app context; otherwise a package context for the stored
     * theme is built once and reused until something sets the cache to null.
     */
    public static void initThemeContext(Context context) {
        final Context appContext = context.getApplicationContext();
        SharedPreferences prefs = App.getPrefs();
        String theme = prefs.getString("theme", null);
        if (theme == null || !theme.equals("custom")) {
            if (theme != null) {
                try {
                    // If the stored package is no longer installed, the preference and the cached
                    // context are dropped and the app context is used.
                    appContext.getPackageManager().getPackageInfo(theme, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    prefs.edit().remove("theme").apply();
                    theme = null;
                    ThemeBridge.themeContext = null;
                    e.printStackTrace();
                }
            }
            try {
                if (ThemeBridge.themeContext == null) {
                    Context themeContext = null;
                    if (theme != null)
                        try {
                            // CONTEXT_IGNORE_SECURITY lets the package's code load despite
                            // security restrictions. On failure the preference is removed with
                            // commit, which writes synchronously, and themeContext stays null so
                            // the app context is used.
                            themeContext = appContext.createPackageContext(theme, Context.CONTEXT_IGNORE_SECURITY);
                        } catch (final Exception e) {
                            e.printStackTrace();
                            prefs.edit().remove("theme").commit();
                            MyTracker.sendEvent("报错", "崩溃", Tools.errorToString(e), 0L);
                        }
                    if (themeContext == null) {
                        themeContext = appContext;
                    } else {
                        // let the theme package's class loader delegate to the app's class loader
                        Field parentField = ClassLoader.class.getDeclaredField("parent");
                        parentField.setAccessible(true);
                        parentField.set(themeContext.getClassLoader(), appContext.getApplicationContext().getClassLoader());
                    }
                    ThemeBridge.themeContext = themeContext;
                }
            } catch (Exception e) {
                // Any failure in this block, including the reflective parent swap, caches the app
                // context instead.
                ThemeBridge.themeContext = appContext;
                MyTracker.sendEvent("报错", Tools.errorToString(e), "theme context", 0L);
                e.printStackTrace();
            }
        } else {
            ThemeBridge.themeContext = appContext;
            return;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            // Redraws the installed grid on every resume so its selection marks follow
            // currentTheme; errors are only printed.
            Utils.refreshView((GridView) this.localView.findViewById(R.id.theme_grid));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        // Finishes on stop unless the ad or the picker set adShown; resetting it means only one
        // stop is spared.
        if (!adShown) {
            finish();
        } else {
            adShown = false;
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // With patternInTen set, back starts the lock-screen activity and leaves this one running.
        if (patternInTen) {
            launchFakeActivity();
        } else {
            finish();
        }
    }

    /**
     * Starts the lock-screen activity for FakePresenter's type, where 0 is the pattern screen and
     * 1 to 3 are the fake activities, without finishing this one.
     */
    public void launchFakeActivity() {
        int presenterType = FakePresenter.getFakeType();
        Intent appIntent = null;

        switch (presenterType) {
            case 0:
                appIntent = new Intent(this, PatternActivity.class);
                break;
            case 1:
                appIntent = new Intent(this, Fake1Activity.class);
                break;
            case 2:
                appIntent = new Intent(this, Fake2Activity.class);
                break;
            case 3:
                appIntent = new Intent(this, Fake3Activity.class);
                break;
        }
        startActivity(appIntent);
    }
}
