/*
 * Gives typed access to a vampire's description screen: its name, its image, the action button and
 * three ending checkboxes (positive, neutral and negative). It also holds two layout variables,
 * the Npc shown and whether its app is installed. The static factories inflate
 * fragment_menu_vampires_description or attach to a view already inflated from it. Callers set the
 * two variables through the abstract setters, and the subclass turns them into the name text and
 * the button label.
 */
package com.lanvavel.moonlight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.R;
import com.lanvavel.moonlight.models.entities.Npc;

/**
 * Base binding of fragment_menu_vampires_description (a vampire, its endings and its app). It
 * holds the views and variables; the Impl writes the views.
 */
public abstract class FragmentMenuVampiresDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox negativeEnd;

  @NonNull
  public final CheckBox neutralEnd;

  @NonNull
  public final Button npcAction;

  @NonNull
  public final ImageView npcImage;

  @NonNull
  public final TextView npcName;

  @NonNull
  public final CheckBox positiveEnd;

  @Bindable
  protected Npc mNpc;

  /**
   * A primitive field, so it reads false until setIsInstalledNpc is called. With false, the button
   * label is the install text.
   */
  @Bindable
  protected boolean mIsInstalledNpc;

  /**
   * The parameter order, which is alphabetical by field and not the order the views sit in the
   * layout, decides which view lands in which field.
   */
  protected FragmentMenuVampiresDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox negativeEnd, CheckBox neutralEnd, Button npcAction, ImageView npcImage, TextView npcName, CheckBox positiveEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeEnd = negativeEnd;
    this.neutralEnd = neutralEnd;
    this.npcAction = npcAction;
    this.npcImage = npcImage;
    this.npcName = npcName;
    this.positiveEnd = positiveEnd;
  }

  /**
   * The concrete binding stores the value, sets its own dirty bit and requests a rebind.
   */
  public abstract void setNpc(@Nullable Npc npc);

  @Nullable
  public Npc getNpc() {
    // Returns the last Npc set, or null before any setNpc call.
    return mNpc;
  }

  /**
   * Like setNpc, but it sets a separate dirty bit, so only the button label is recomputed.
   */
  public abstract void setIsInstalledNpc(boolean isInstalledNpc);

  public boolean getIsInstalledNpc() {
    return mIsInstalledNpc;
  }

  @NonNull
  public static FragmentMenuVampiresDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuVampiresDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuVampiresDescriptionBinding>inflateInternal(inflater, R.layout.fragment_menu_vampires_description, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuVampiresDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuVampiresDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and must be added
    // by the caller.
    return ViewDataBinding.<FragmentMenuVampiresDescriptionBinding>inflateInternal(inflater, R.layout.fragment_menu_vampires_description, null, false, component);
  }

  public static FragmentMenuVampiresDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuVampiresDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_menu_vampires_description, because the
    // lookup is keyed on that layout id.
    return (FragmentMenuVampiresDescriptionBinding)bind(component, view, R.layout.fragment_menu_vampires_description);
  }
}
