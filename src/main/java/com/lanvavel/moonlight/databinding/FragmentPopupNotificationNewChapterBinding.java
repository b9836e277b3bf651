/*
 * Gives typed access to the two text views of the new-chapter notice and holds the chapter name as
 * a bindable string. A caller inflates or binds through the static factories and then calls
 * setChapterName, whose subclass implementation decides how the name reaches the views.
 * getChapterName only returns the stored field, so it is null until something assigns it. Each
 * factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_popup_notification_new_chapter.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;

/**
 * Base binding of fragment_popup_notification_new_chapter (the new chapter notice). It holds the
 * views and variables; the Impl writes the views.
 */
public abstract class FragmentPopupNotificationNewChapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView newChapterName;

  @NonNull
  public final TextView newChapterTitle;

  /**
   * Read by getChapterName(); this class never writes it.
   */
  @Bindable
  protected String mChapterName;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; both text views are kept in final fields.
   */
  protected FragmentPopupNotificationNewChapterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView newChapterName, TextView newChapterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newChapterName = newChapterName;
    this.newChapterTitle = newChapterTitle;
  }

  /**
   * Accepts null, so a subclass must cope with a missing name.
   */
  public abstract void setChapterName(@Nullable String chapterName);

  @Nullable
  public String getChapterName() {
    return mChapterName;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static FragmentPopupNotificationNewChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupNotificationNewChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupNotificationNewChapterBinding>inflateInternal(inflater, R.layout.fragment_popup_notification_new_chapter, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching: the caller places the returned root.
   */
  @NonNull
  public static FragmentPopupNotificationNewChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupNotificationNewChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupNotificationNewChapterBinding>inflateInternal(inflater, R.layout.fragment_popup_notification_new_chapter, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_popup_notification_new_chapter.
   */
  public static FragmentPopupNotificationNewChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupNotificationNewChapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopupNotificationNewChapterBinding)bind(component, view, R.layout.fragment_popup_notification_new_chapter);
  }
}
