/*
 * Lists the stored folder entries of type 2 fetched from SafeApi, with row selection through a
 * VFileEditor. initViews builds the views and may show a once-a-day prompt. It then calls
 * setupAdapter and loadEntries, the two steps a subclass replaces. loadEntries hands reloader to
 * SafeApi's load; reloader fills entries and entryCount, switches between the list and the tips,
 * and resets the editor. The add button and openEntry start other screens with request code 1000,
 * and any result for that code reloads the list.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.applock.app.lock.R;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lock.view.Help;
import com.valvatec.lock.view.ShowDialogPresenter;
import com.valvatec.lock.view.VFileEditor;
import com.valvatec.lock.view.sharedpreferences;
import com.valvatec.model.FolderEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExploreCommonFolder extends AbsActivity implements VFileEditor.IFileEditorTarget {
    List entries;
    int entryCount;
    @InjectView(R.id.abs_list)
    ListView listView;
    VFileEditor fileEditor;
    @InjectView(R.id.progressBar)
    View progressBar;
    @InjectView(R.id.add)
    View addButton;
    @InjectView(R.id.tips)
    TextView tips;

    @InjectView(R.id.tips_ll)
    LinearLayout tips_ll;
    @InjectView(R.id.title)
    TextView title;
    boolean changed;
    private sharedpreferences prefs;

    @OnClick(R.id.add)
    public void onAdd() {
        // Opens the file browser in normal mode; whatever it returns, request code 1000 makes
        // handleActivityResult call loadEntries.
        startActivityForResult(new Intent(this, ExploreCommonFile.class).putExtra("normal", true), 1000);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        // resultCode is not checked, so returning from the file browser or the single-folder
        // screen reloads even when nothing changed.
        if (requestCode == 1000)
            loadEntries();
    }

    @Override
    protected boolean showHelp() {
        Help.show(shareBar, helpScrollView,
                R.drawable.ic_action_new, 1, R.string.help_add_file, R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode, R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_files, R.drawable.ic_action_not_secure_help, 1, R.string.help_unlock_file);
        return true;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.mat_list_v_nor);
        ButterKnife.inject(this);
        prefs = new sharedpreferences(this);
        String date = prefs.getLastShownDate();
        Calendar c = Calendar.getInstance();
        // Month and day are zero padded, so no two dates give the same key.
        String currentDate = String.format("%d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // at most once a day
        if (date == null || !date.equals(currentDate)) {
            sharedpreferences contextPrefs = new sharedpreferences(context);
            if (!contextPrefs.isPromptDisabled()) {
                ShowDialogPresenter.show(this, null);
                Log.i("five3", contextPrefs.isPromptDisabled() + "-----");
            }
            // The date is stored even when the prompt is disabled, so the check runs once per day
            // either way.
            prefs.setLastShownDate(currentDate);
        }
        setupTitle(R.string.hide_file);
        ((ImageButton) findViewById(R.id.encrypt)).setImageResource(R.drawable.ic_action_not_secure);
        findViewById(R.id.search_button).setVisibility(View.GONE);
        fileEditor = new VFileEditor(rootLayout, this);

        // Both calls go through overridable methods, so ExploreCommonSingleFolder swaps in its own
        // adapter and loader while keeping the rest of this setup.
        setupAdapter();
        loadEntries();
    }

    protected void setupAdapter() {
        listView.setAdapter(new CListViewAdaptor(new CListViewScroller(listView), R.layout.list_item_dir) {
            @Override
            protected void bindHolder(int position, Object holder, boolean isScrolling) {
                // Rows past the end of entries are left unbound rather than indexing out of range.
                if (position < entries.size()) {
                    FolderEntry entry = (FolderEntry) entries.get(position);
                    ViewHolder h = (ViewHolder) holder;
                    h.icon.setImageResource(R.drawable.ic_action_collection);
                    h.appName.setText(entry.name);
                    if (fileEditor.isSelected(position))
                        h.encrypted.setVisibility(View.VISIBLE);
                    else
                        h.encrypted.setVisibility(View.GONE);
                }
            }

            @Override
            protected Object createHolder(View v) {
                return new ViewHolder(v);
            }

            @Override
            public int getCount() {
                return entryCount;
            }
        });
    }

    protected void loadEntries() {
        addButton.setVisibility(View.VISIBLE);
        SafeApi.getInstance(this).load(reloader);
    }

    @Override
    public byte getFileType() {
        return 2;
    }

    @Override
    public boolean canEncrypt() {
        return false;
    }

    @Override
    public boolean canEdit() {
        return true;
    }

    @Override
    public boolean isFolderMode() {
        return false;
    }

    @Override
    public int getEntryIndex() {
        return 0;
    }

    Runnable reloader = new Runnable() {
        @Override
        public void run() {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            try {
                // Type 2 must be the same value that ExploreCommonSingleFolder passes to getFolder.
                entries = SafeApi.getInstance(getApplicationContext()).getFolders(2);
                entryCount = entries.size();
                if (entryCount == 0) {
                    listView.setVisibility(View.GONE);
                    tips.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    tips.setVisibility(View.GONE);
                }
                // clearSelection comes before setItemCount, so old selected positions do not carry
                // over to the new list.
                fileEditor.clearSelection();
                fileEditor.setItemCount(entryCount);
                if (entryCount != 0)
                    Utils.refreshView(listView);
            } catch (Exception e) {
                // If the fetch fails, the previous entries are kept when present; otherwise an
                // empty list replaces null, so bindHolder's size check works. List and tips
                // visibility stay as they were.
                entryCount = entries == null ? 0 : entries.size();
                if (entryCount == 0)
                    entries = new ArrayList();
            }
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void openEntry(int position) {
        // The position goes in the entry extra, which ExploreCommonSingleFolder reads as its
        // entryIndex; code 1000 makes this screen reload when that screen returns.
        startActivityForResult(new Intent(this, ExploreCommonSingleFolder.class).putExtra("entry", position), 1000);
    }

    @Override
    public void onEditStart() {
        // The add button hides while editing and comes back when editing ends; the null checks
        // matter because ExploreCommonSingleFolder sets addButton to null.
        if (addButton != null)
            addButton.setVisibility(View.GONE);
    }

    @Override
    public void onEditEnd() {
        if (addButton != null)
            addButton.setVisibility(View.VISIBLE);
        Utils.refreshView(listView);
    }

    @Override
    public void onFolderChanged() {
        changed = true;
        loadEntries();
    }

    @Override
    public void onBackPressed() {
        // The editor gets back first. The screen closes only when the editor does not consume it,
        // returning RESULT_OK if onFolderChanged ran.
        if (fileEditor == null || !fileEditor.handleBack()) {
            if (changed)
                setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The editor is destroyed before the activity's own teardown; the null check covers a
        // screen whose initViews never ran.
        if (fileEditor != null)
            fileEditor.destroy();
        super.onDestroy();
    }
}
