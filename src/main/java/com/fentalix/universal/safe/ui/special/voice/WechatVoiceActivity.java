/*
 * Runs the voice message screen: a vertical list of voice items with play and select buttons,
 * radio tabs, a tabSelect picker opened as a popup menu, and delete and to-MP3 buttons.
 * createBinding checks the layout, initViews attaches the adapter and listeners, and initData
 * starts the first load on TaskExecutor. Picking a menu item relabels tabSelect, releases the
 * shared VoicePlayer and runs a matching task on the same executor. setButtonsEnabled toggles the
 * delete and to-MP3 buttons together.
 */
package com.fentalix.universal.safe.ui.special.voice;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gyf.immersionbar.ImmersionBar;
import com.fentalix.universal.safe.R;

import base.BaseActivity;

import app.binding.VoiceActivityBinding;

import app.dispatch.AdapterActionDispatcher;
import app.dispatch.ClickDispatcher;

import executor.TaskExecutor;

import mvp.BasePresenter;


import app.voice.VoiceBottomBarListener;
import app.voice.VoiceExportTask;
import app.voice.VoiceListAdapter;
import app.voice.VoicePlayer;
import app.voice.VoicePresenter;
import app.voice.VoiceRefreshTask;
import app.voice.VoiceTabListener;
import app.voice.VoiceTabOneTask;
import app.voice.VoiceTabTwoTask;
import app.voice.VoiceTabZeroTask;
import app.voice.VoiceToolbarListener;
import app.voice.VoiceView;

/**
 * @ClassName: WechatVoiceActivity
 * @Description: 微信语音
 */
public class WechatVoiceActivity extends BaseActivity
        implements VoiceView, PopupMenu.OnMenuItemClickListener {

    /**
     * Created in initViews and null until then.
     */
    public VoiceListAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        // Looks up twelve required children in a fixed order, setting id before each lookup so the
        // exception names the first one missing. For example, if the delete button is absent, id
        // is wechat_voice_delete_btn when the checks fall through. Only the root and six of these
        // views go into the binding; the title, the four radio buttons and the toolbar are checked
        // for presence only.
        View view = getLayoutInflater().inflate(R.layout.wechat_voice_layout, null, false);
        // 逐个查找必需的子视图，缺失时报告对应的 ID
        int id = R.id.set_back;
        AppCompatImageView setBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.set_back);
        if (setBack != null) {
            id = R.id.special_clean_toolbar_title;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.special_clean_toolbar_title) != null) {
                id = R.id.tab_big;
                if ((AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.tab_big) != null) {
                    id = R.id.tab_new;
                    if ((AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.tab_new) != null) {
                        id = R.id.tab_old;
                        if ((AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.tab_old) != null) {
                            id = R.id.tab_out;
                            if ((AppCompatRadioButton) ViewBindings.findChildViewById(view, R.id.tab_out) != null) {
                                id = R.id.tab_select;
                                AppCompatTextView tabSelect = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                        R.id.tab_select);
                                if (tabSelect != null) {
                                    id = R.id.toolbar;
                                    if ((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                        id = R.id.wechat_voice_delete_btn;
                                        AppCompatButton deleteButton = (AppCompatButton) ViewBindings
                                                .findChildViewById(view, R.id.wechat_voice_delete_btn);
                                        if (deleteButton != null) {
                                            id = R.id.wechat_voice_tab;
                                            RadioGroup tabGroup = (RadioGroup) ViewBindings.findChildViewById(view,
                                                    R.id.wechat_voice_tab);
                                            if (tabGroup != null) {
                                                id = R.id.wechat_voice_to_mp3_btn;
                                                AppCompatButton toMp3Button = (AppCompatButton) ViewBindings
                                                        .findChildViewById(view, R.id.wechat_voice_to_mp3_btn);
                                                if (toMp3Button != null) {
                                                    id = R.id.wechat_voice_vp;
                                                    RecyclerView voiceList = (RecyclerView) ViewBindings
                                                            .findChildViewById(view, R.id.wechat_voice_vp);
                                                    if (voiceList != null) {
                                                        return new VoiceActivityBinding((RelativeLayout) view,
                                                                setBack, tabSelect, deleteButton, tabGroup,
                                                                toMp3Button, voiceList);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // The message carries the resource name of the first missing view, not just its number.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        // VoicePresenter receives this activity, which implements VoiceView.
        return new VoicePresenter(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void initViews() {
        // The list uses a vertical LinearLayoutManager, one item per row, unlike the grid on the
        // deep-cleanup screen.
        adapter = new VoiceListAdapter();
        ((VoiceActivityBinding) binding).wechatVoiceVp
                .setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((VoiceActivityBinding) binding).wechatVoiceVp.setAdapter(adapter);

        ((VoiceActivityBinding) binding).setBack.setOnClickListener(new VoiceBottomBarListener(this, 0));
        ((VoiceActivityBinding) binding).tabSelect.setOnClickListener(new VoiceToolbarListener(this, 0));

        // Only clicks on these three child views reach the ClickDispatcher set on the next line.
        adapter.addChildClickViewIds(R.id.wechat_voice_play, R.id.wechat_voice_mother_select, R.id.wechat_voice_son_select);
        adapter.setOnItemChildClickListener(new ClickDispatcher(this, 10));

        // Load-more requests from the adapter's module go to an AdapterActionDispatcher bound to
        // this activity.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new AdapterActionDispatcher(this, 10));

        ((VoiceActivityBinding) binding).wechatVoiceTab.setOnCheckedChangeListener(new VoiceTabListener(this));
        ((VoiceActivityBinding) binding).wechatVoiceDeleteBtn.setOnClickListener(new VoiceBottomBarListener(this, 1));
        ((VoiceActivityBinding) binding).wechatVoiceToMp3Btn.setOnClickListener(new VoiceToolbarListener(this, 1));
    }

    /**
     * Sets the to-MP3 and delete buttons to the same state in one call.
     */
    public final void setButtonsEnabled(boolean enabled) {
        ((VoiceActivityBinding) binding).wechatVoiceToMp3Btn.setEnabled(enabled);
        ((VoiceActivityBinding) binding).wechatVoiceDeleteBtn.setEnabled(enabled);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Runs before the switch, so the shared player is released even for an unknown item that
        // then returns false.
        VoicePlayer.getInstance().release();
        // task stays unassigned only on the default path, which returns before task is used.
        Runnable task;
        switch (item.getItemId()) {
            // Each known item first relabels tabSelect with its own string, then picks the task to
            // run.
            case R.id.menu_all:
                ((VoiceActivityBinding) binding).tabSelect.setText(R.string.wechat_voice_tab_select);
                task = new VoiceTabZeroTask(this, 0);
                break;
            case R.id.menu_week:
                ((VoiceActivityBinding) binding).tabSelect.setText(R.string.wechat_voice_tab_week);
                task = new VoiceTabOneTask(this, 0);
                break;
            case R.id.menu_month:
                ((VoiceActivityBinding) binding).tabSelect.setText(R.string.wechat_voice_tab_month);
                task = new VoiceTabTwoTask(this, 0);
                break;
            case R.id.menu_haf_year:
                ((VoiceActivityBinding) binding).tabSelect.setText(R.string.wechat_voice_tab_haf_year);
                // The menu_haf_year entry runs VoiceExportTask rather than one of the VoiceTab
                // tasks.
                task = new VoiceExportTask(this, 0);
                break;
            default:
                // Unknown items return without relabelling tabSelect or starting a task.
                return false;
        }
        // Runs through TaskExecutor rather than inline, the same path initData uses for the first
        // fill.
        TaskExecutor.execute(task);
        // Also returns false after starting a task, so both paths report the click the same way.
        return false;
    }

    @Override
    public final ImmersionBar createImmersionBar() {
        ImmersionBar immersionBar = super.createImmersionBar();
        immersionBar.statusBarDarkFont(true);
        // Applies the dark font setting before the bar is returned to the base class.
        immersionBar.init();
        return immersionBar;
    }

    @Override
    public final void initData() {
        // Hands the first load to TaskExecutor, the same executor the menu tasks use.
        TaskExecutor.execute(new VoiceRefreshTask(this, 0));
    }

}
