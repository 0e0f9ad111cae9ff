/*
 * Lists media folders as a grid, chosen by the "normal" and "video" intent extras. Normal mode
 * shows ordinary pictures or videos loaded through NormalApi, and hidden mode shows those loaded
 * through SafeApi. initViews builds the views, the adapter and the editor, then calls refresh,
 * which passes RefreshTask to the API's load call. When run, that task stores the folder list in
 * files and itemCount, which FolderGridAdapter reads, and switches between the grid and the
 * empty-state tips. Opening a folder or pressing add starts another screen with request 1001. Any
 * returning child triggers a reload and sets dataChanged, so that back reports RESULT_OK to this
 * screen's caller.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.applock.app.lock.R;
import com.valvatec.api.MediaCore;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lock.view.Help;
import com.valvatec.lock.view.ShowDialogPresenter;
import com.valvatec.lock.view.VFileEditor;
import com.valvatec.lock.view.sharedpreferences;
import com.valvatec.model.FolderEntry;

import java.util.List;

public class ExploreFolder extends AbsActivity implements VFileEditor.IMediaEditorTarget {
    @InjectView(R.id.abs_list)
    GridView gridView;
    /**
     * normalMode and videoMode are set only in readIntent and restoreState. They pick the title,
     * icons, data source and file type.
     */
    boolean normalMode;
    boolean videoMode;
    VFileEditor fileEditor;
    /**
     * Raw list of folder entries from the last run of RefreshTask; bindHolder casts each element
     * to FolderEntry.
     */
    List files;
    /**
     * The count the adapter reports. refresh zeroes it, so the grid shows no cells while a load is
     * pending.
     */
    int itemCount;
    int fileCount;
    /**
     * Set when a child screen returns or the editor calls markDataChanged; read by onBackPressed.
     */
    boolean dataChanged;
    @InjectView(R.id.loading)
    ProgressBar loadingBar;
    @InjectView(R.id.add)
    View addButton;
    @InjectView(R.id.tips)
    TextView tipsTextView;
    @InjectView(R.id.tips_im)
    ImageView tips_im;
    @InjectView(R.id.tips_ll)
    LinearLayout tips_ll;
    @InjectView(R.id.main)
    View root;
    /**
     * Working copies of the persisted launch counters for the hidden picture and video screens,
     * used only by refresh.
     */
    int picLaunchCount = 0;
    int videoLaunchCount = 0;
    sharedpreferences prefs;

    /**
     * refreshTask is created here, so it exists before initViews calls refresh.
     */
    public ExploreFolder() {
        this.prefs = new sharedpreferences(this);
        this.refreshTask = new RefreshTask(this);
        this.dataChanged = false;
    }

    @Override
    protected void readIntent(final Intent intent) {
        // Both flags default to false, so an intent without extras opens the hidden pictures view.
        this.normalMode = intent.getBooleanExtra("normal", false);
        this.videoMode = intent.getBooleanExtra("video", false);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("normal", this.normalMode);
        outState.putBoolean("video", this.videoMode);
    }

    @Override
    protected void restoreState(final Bundle savedInstanceState) {
        // Missing keys read as false, matching the readIntent defaults.
        this.normalMode = savedInstanceState.getBoolean("normal");
        this.videoMode = savedInstanceState.getBoolean("video");
    }

    @Override
    protected boolean showHelp() {
        // Four help layouts exist. Only hidden mode lists the add entry; normal mode shows the
        // lock help and hidden mode the unlock help, with photo or video texts.
        if (this.videoMode) {
            if (this.normalMode) {
                Help.show(this.shareBar, this.helpScrollView, R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode, R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_videos, R.drawable.ic_action_secure_help, 1, R.string.help_lock_video);
            }
            else {
                Help.show(this.shareBar, this.helpScrollView, R.drawable.ic_action_video_new, 1, R.string.help_add_video, R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode, R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_videos, R.drawable.ic_action_not_secure_help, 1, R.string.help_unlock_video);
            }
        }
        else if (this.normalMode) {
            Help.show(this.shareBar, this.helpScrollView, R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode, R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_photos, R.drawable.ic_action_secure_help, 1, R.string.help_lock_photo);
        }
        else {
            Help.show(this.shareBar, this.helpScrollView, R.drawable.ic_action_new_picture, 1, R.string.help_add_pic, R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode, R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_photos, R.drawable.ic_action_not_secure_help, 1, R.string.help_unlock_photo);
        }
        return true;
    }

    int getTitleRes() {
        // Example: videoMode true and normalMode false gives hide_video; both false gives
        // hide_pic.
        return this.videoMode ? (this.normalMode ? R.string.select_video : R.string.hide_video) : (this.normalMode ? R.string.select_pic : R.string.hide_pic);
    }

    @Override
    public void onBackPressed() {
        // The editor gets the first chance at back. If it consumes the event, the screen stays
        // open and no result is set.
        if (this.fileEditor != null && this.fileEditor.handleBack()) {
            return;
        }
        if (this.dataChanged) {
            // RESULT_OK tells the caller to reload its own list.
            this.setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected int getHomeIconRes() {
        return (this.normalMode ? R.drawable.ic_action_back_dark : R.drawable.ic_top_bar_category);
    }

    @OnClick({ R.id.add })
    public void onActionAdd() {
        // Opens a second instance of this screen in normal mode for the same media kind. Its
        // result returns through handleActivityResult.
        this.startActivityForResult(new Intent(this, ExploreFolder.class).putExtra("normal", true).putExtra("video", this.videoMode), 1001);
    }

    @Override
    protected void handleActivityResult(final int requestCode, final int resultCode, @NonNull final Intent data) {
        // Request and result codes are ignored: any returning child marks the data changed and
        // reloads. An exception from refresh is only logged.
        try {
            this.dataChanged = true;
            this.refresh();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        this.setContentView(R.layout.media_grid_view);
        // Injection must follow setContentView, so the view fields are filled before the title,
        // icons, adapter and editor use them.
        ButterKnife.inject(this);
        this.setupTitle(this.getTitleRes());
        this.loadingBar.setVisibility(View.VISIBLE);
        final ImageButton encrypt = (ImageButton)this.findViewById(R.id.encrypt);
        // The encrypt button shows the secure icon in normal mode and the not-secure icon in
        // hidden mode.
        encrypt.setImageResource((this.normalMode ? R.drawable.ic_action_secure : R.drawable.ic_action_not_secure));
        this.setupAdapter();
        // The editor is built before refresh, because RefreshTask calls fileEditor.isBusy without
        // a null check.
        this.fileEditor = new VFileEditor(this.root, this);
        this.refresh();
    }

    protected void refresh() {
        this.itemCount = 0;
        if (this.normalMode) {
            rootLayout.setLock(true);
            NormalApi.getInstance(this).load(this.getFileType(), this.refreshTask);
            // Clearing addButton makes hideAddButton and showAddButton skip it in normal mode.
            this.addButton = null;
        }
        else {
            // The cast relies on R.id.add being an ImageButton in media_grid_view. The icon
            // follows the media kind.
            this.addButton.setVisibility(View.VISIBLE);
            ((ImageButton)this.addButton).setImageResource((this.videoMode ? R.drawable.ic_action_video_new_bootom : R.drawable.ic_action_new_picture_bootom));
            SafeApi.getInstance(this).load(this.refreshTask);
        }
        // The prompt appears on the 1st, 4th and 7th visit of the hidden media screen.
        if (this.videoMode) {
            // The stored counter is read, incremented and saved on every refresh call in hidden
            // mode, including reloads after a child returns or showAddButton. For example, a
            // stored 3 becomes 4 and the dialog shows. Once the prompt is disabled, neither
            // counting nor the dialog happens.
            if (!this.normalMode && !this.prefs.isPromptDisabled()) {
                this.videoLaunchCount = this.prefs.getVideoCount();
                ++this.videoLaunchCount;
                this.prefs.setVideoCount(this.videoLaunchCount);
                if ((this.videoLaunchCount == 1 || this.videoLaunchCount == 4 || this.videoLaunchCount == 7) && !new sharedpreferences(this.context).isPromptDisabled()) {
                    ShowDialogPresenter.show(this.context, "视频界面");
                }
            }
        }
        else if (!this.normalMode && !this.prefs.isPromptDisabled()) {
            // Same counting as for videos, with the separate picture counter and its own label.
            this.picLaunchCount = this.prefs.getPictureCount();
            ++this.picLaunchCount;
            this.prefs.setPictureCount(this.picLaunchCount);
            if ((this.picLaunchCount == 1 || this.picLaunchCount == 4 || this.picLaunchCount == 7) && !new sharedpreferences(this.context).isPromptDisabled()) {
                ShowDialogPresenter.show(this.context, "图片界面");
            }
        }
    }

    protected void setupAdapter() {
        // Each adapter gets its own CListViewScroller bound to the grid. ExploreSingleFolder
        // overrides this method to use file cells instead of folder cells.
        this.gridView.setAdapter(new FolderGridAdapter(this, new CListViewScroller(this.gridView), R.layout.grid_item_folder));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Utils.refreshView(this.gridView);
    }

    @Override
    protected void onDestroy() {
        // fileEditor is still null if the activity is destroyed before initViews ran.
        if (this.fileEditor != null) {
            this.fileEditor.destroy();
        }
        super.onDestroy();
    }

    @Override
    public byte getFileType() {
        // Type code passed to both APIs: 1 for video, 0 for pictures.
        return (byte)(this.videoMode ? 1 : 0);
    }

    @Override
    public boolean isNormalMode() {
        return this.normalMode;
    }

    @Override
    public boolean canAdd() {
        return true;
    }

    @Override
    public boolean isSingleEntry() {
        return false;
    }

    @Override
    public int getEntryIndex() {
        // This screen lists all folders, so there is no single entry; ExploreSingleFolder returns
        // its folder index.
        return 0;
    }

    @Override
    public void openItem(final int position) {
        // The position is the folder's index in files, which ExploreSingleFolder uses as its
        // "entry" to fetch the same folder.
        this.startActivityForResult(new Intent(this, ExploreSingleFolder.class).putExtra("video", this.videoMode).putExtra("normal", this.normalMode).putExtra("entry", position), 1001);
    }

    @Override
    public void hideAddButton() {
        if (this.addButton != null) {
            this.addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddButton() {
        if (this.addButton != null) {
            this.addButton.setVisibility(View.VISIBLE);
        }
        // showAddButton also reloads the folder list, whereas hideAddButton only hides the button.
        this.refresh();
    }

    @Override
    public void markDataChanged() {
        this.dataChanged = true;
    }

    /**
     * Declared without an initializer, so the value assigned in the constructor is kept.
     */
    private Runnable refreshTask;

    static class RefreshTask implements Runnable {
        final ExploreFolder folder;

        RefreshTask(final ExploreFolder folder) {
            this.folder = folder;
        }

        @Override
        public void run() {
            // While the editor is busy, nothing changes: the old list stays and the loading bar
            // keeps showing.
            if (!this.folder.fileEditor.isBusy()) {
                this.folder.loadingBar.setVisibility(View.GONE);
                // The list comes from the same API that refresh loaded through, chosen by
                // normalMode.
                this.folder.files = this.folder.normalMode ? NormalApi.getInstance(this.folder.getApplicationContext()).getFolders() : SafeApi.getInstance(this.folder.getApplicationContext()).getFolders(this.folder.getFileType());
                this.folder.itemCount = this.folder.files.size();
                this.folder.fileCount = this.folder.files.size();
                // The editor gets the new count before updateViews, so its state matches the list.
                this.folder.fileEditor.setItemCount(this.folder.itemCount);
                this.folder.fileEditor.updateViews();
                // With no folders, the tips replace the grid. Both media kinds use the same text
                // and differ only in the image, which is shown only in hidden mode.
                if (this.folder.itemCount == 0) {
                    if (this.folder.videoMode) {
                        this.folder.tipsTextView.setText(R.string.no_encrypted_file);
                        this.folder.tips_im.setImageResource(R.drawable.tip_video);
                    }
                    else {
                        this.folder.tipsTextView.setText(R.string.no_encrypted_file);
                        this.folder.tips_im.setImageResource(R.drawable.tip_image);
                    }
                    if (this.folder.normalMode) {
                        this.folder.tips_im.setVisibility(View.GONE);
                    }
                    else {
                        this.folder.tips_im.setVisibility(View.VISIBLE);
                    }
                    this.folder.gridView.setVisibility(View.GONE);
                    this.folder.tipsTextView.setVisibility(View.VISIBLE);
                    this.folder.tips_ll.setVisibility(View.VISIBLE);
                }
                else {
                    this.folder.tipsTextView.setVisibility(View.GONE);
                    this.folder.tips_im.setVisibility(View.GONE);
                    this.folder.tips_ll.setVisibility(View.GONE);
                    this.folder.gridView.setVisibility(View.VISIBLE);
                    Utils.refreshView(this.folder.gridView);
                }
            }
        }
    }

    /**
     * The folder grid of ExploreFolder: each cell shows the folder's name, its file count, its first
     * picture and the selection mark.
     */
    static class FolderGridAdapter extends CListViewAdaptor {
        final ExploreFolder activity;

        FolderGridAdapter(ExploreFolder activity, CListViewScroller scroller, int layout) {
            super(scroller, layout);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Reads itemCount rather than files.size(), so refresh can empty the grid before files
            // is replaced.
            return activity.itemCount;
        }

        @Override
        protected Object createHolder(View view) {
            // The cell view itself serves as the holder, so child views are looked up again on
            // each bind.
            return view;
        }

        @Override
        protected void bindHolder(int position, Object holder, boolean isScrolling) {
            View cell = (View) holder;
            FolderEntry entry = (FolderEntry) activity.files.get(position);
            ((TextView) cell.findViewById(R.id.appName)).setText(entry.name);
            ((TextView) cell.findViewById(R.id.count)).setText(String.valueOf(entry.getFiles().size()));
            // The folder thumbnail is its first file; the count label is the size of the folder's
            // file list.
            MediaCore.getImageProvider().load(entry.getFilePath(0), (ImageView) cell.findViewById(R.id.icon));
            cell.findViewById(R.id.encrypted).setVisibility(activity.fileEditor.isSelected(position) ? View.VISIBLE : View.GONE);
        }
    }
}
