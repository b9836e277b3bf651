/*
 * Gives typed access to the chapter replay screen's title text and its RecyclerView. It also
 * provides static factories that inflate fragment_menu_journal_replay_chapter or attach to a view
 * already inflated from it. All inflate variants reach ViewDataBinding.inflateInternal with that
 * layout id, and the bind variants reach ViewDataBinding.bind with it. The subclass constructor
 * fills both final fields, and callers use them to set the title and give the list its adapter and
 * layout manager.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavel.moonlight.R;

/**
 * Base binding of fragment_menu_journal_replay_chapter (the chapter replay list). It holds the
 * views and variables; the Impl writes the views.
 */
public abstract class FragmentMenuJournalReplayChapterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView replayChapterList;

  @NonNull
  public final TextView replayChapterTitle;

  /**
   * The views arrive already located by the subclass. The parameter order, list before title,
   * decides which view lands in which field.
   */
  protected FragmentMenuJournalReplayChapterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView replayChapterList, TextView replayChapterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replayChapterList = replayChapterList;
    this.replayChapterTitle = replayChapterTitle;
  }

  @NonNull
  public static FragmentMenuJournalReplayChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuJournalReplayChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuJournalReplayChapterBinding>inflateInternal(inflater, R.layout.fragment_menu_journal_replay_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuJournalReplayChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuJournalReplayChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, nothing is attached and no parent layout params are applied, so the caller
    // places the returned root.
    return ViewDataBinding.<FragmentMenuJournalReplayChapterBinding>inflateInternal(inflater, R.layout.fragment_menu_journal_replay_chapter, null, false, component);
  }

  public static FragmentMenuJournalReplayChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuJournalReplayChapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_menu_journal_replay_chapter, because
    // the lookup is keyed on that layout id.
    return (FragmentMenuJournalReplayChapterBinding)bind(component, view, R.layout.fragment_menu_journal_replay_chapter);
  }
}
