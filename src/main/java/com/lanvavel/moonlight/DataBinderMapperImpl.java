/*
 * Links this module's data-bound layouts to the classes that bind them. getDataBinder turns a
 * layout resource id into a local number from 1 to 31 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the one string expected for that layout and builds the
 * matching binding. getLayoutId runs the other way, from a tag string back to a resource id
 * through InnerLayoutIdLookup, and convertBrIdToString names properties by number through
 * InnerBrLookup. All of these tables are filled once in static initializers and only read
 * afterwards, so a layout has to be listed the same way in each of them.
 */
package com.lanvavel.moonlight;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvavel.moonlight.databinding.ActivityHomeBindingImpl;
import com.lanvavel.moonlight.databinding.ActivityLoginBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentAccountAvatarBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentAccountBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentAccountEmailBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentBankBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentBankTransactionResultBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentCguBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentConfirmIntroReplayBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentCorona2ChoiceBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentCorona2IntroBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentEndBetaBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentFirstnameBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentLoginBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentMenuJournalReplayChapterBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentMenuVampiresDescriptionBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentMessageBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentNeilReleaseChoiceBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentNeilReleaseIntroBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentPopupActionPointsEarnedBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentPopupBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentPopupBlackFridayBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentPopupNotificationNewChapterBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentPopupPromptFinalizeRegistrationBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentPopupPromptRatingBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentPopupPromptStorylineEndBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentPopupWalletEmptyBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentPubRewardBindingImpl;
import com.lanvavel.moonlight.databinding.FragmentWaitNextChapterBindingImpl;
import com.lanvavel.moonlight.databinding.LayoutBankItemBindingImpl;
import com.lanvavel.moonlight.databinding.LayoutLoaderLive2dBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Links this module's data-bound layouts to their binding classes. It maps a layout resource id
 * and the root view's tag to a new binding, a tag back to a layout id, and a binding id to its
 * property name. Every table here must list the same thirty-one layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 to 31 with no gaps or repeats. Each must appear once in
   * INTERNAL_LAYOUT_ID_LOOKUP and once as a case label in getDataBinder. A new layout needs the
   * next free number (32) in all three places plus a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_FRAGMENTACCOUNT = 3;

  private static final int LAYOUT_FRAGMENTACCOUNTAVATAR = 4;

  private static final int LAYOUT_FRAGMENTACCOUNTEMAIL = 5;

  private static final int LAYOUT_FRAGMENTBANK = 6;

  private static final int LAYOUT_FRAGMENTBANKTRANSACTIONRESULT = 7;

  private static final int LAYOUT_FRAGMENTCGU = 8;

  private static final int LAYOUT_FRAGMENTCONFIRMINTROREPLAY = 9;

  private static final int LAYOUT_FRAGMENTCORONA2CHOICE = 10;

  private static final int LAYOUT_FRAGMENTCORONA2INTRO = 11;

  private static final int LAYOUT_FRAGMENTENDBETA = 12;

  private static final int LAYOUT_FRAGMENTLOGIN = 13;

  private static final int LAYOUT_FRAGMENTMENUJOURNALREPLAYCHAPTER = 14;

  private static final int LAYOUT_FRAGMENTMENUVAMPIRESDESCRIPTION = 15;

  private static final int LAYOUT_FRAGMENTMESSAGE = 16;

  private static final int LAYOUT_FRAGMENTNEILRELEASECHOICE = 17;

  private static final int LAYOUT_FRAGMENTNEILRELEASEINTRO = 18;

  private static final int LAYOUT_FRAGMENTPOPUP = 19;

  private static final int LAYOUT_FRAGMENTPOPUPACTIONPOINTSEARNED = 20;

  private static final int LAYOUT_FRAGMENTPOPUPBLACKFRIDAY = 21;

  private static final int LAYOUT_FRAGMENTPOPUPNOTIFICATIONNEWCHAPTER = 22;

  private static final int LAYOUT_FRAGMENTPOPUPPROMPTFINALIZEREGISTRATION = 23;

  private static final int LAYOUT_FRAGMENTPOPUPPROMPTRATING = 24;

  private static final int LAYOUT_FRAGMENTPOPUPPROMPTSTORYLINEEND = 25;

  private static final int LAYOUT_FRAGMENTPOPUPWALLETEMPTY = 26;

  private static final int LAYOUT_FRAGMENTPUBREWARD = 27;

  private static final int LAYOUT_FRAGMENTWAITNEXTCHAPTER = 28;

  private static final int LAYOUT_LAYOUTBANKITEM = 29;

  private static final int LAYOUT_LAYOUTLOADERLIVE2D = 30;

  /**
   * FRAGMENTFIRSTNAME takes 31 even though fragment_firstname sorts among the other fragment
   * names, so local ids follow the order in which layouts were added, not spelling; only
   * uniqueness and the 1 to 31 range matter to the code.
   */
  private static final int LAYOUT_FRAGMENTFIRSTNAME = 31;

  /**
   * The 30 is only the starting capacity, one less than the entries below. Adding entries still
   * works; the array grows on demand.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // SparseIntArray keeps its keys sorted and looks them up by binary search, so the order of
    // these puts has no effect on results. Putting the same resource id twice would keep only the
    // last local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_account_avatar, LAYOUT_FRAGMENTACCOUNTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_account_email, LAYOUT_FRAGMENTACCOUNTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_bank, LAYOUT_FRAGMENTBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_bank_transaction_result, LAYOUT_FRAGMENTBANKTRANSACTIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_cgu, LAYOUT_FRAGMENTCGU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_confirm_intro_replay, LAYOUT_FRAGMENTCONFIRMINTROREPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_corona_2_choice, LAYOUT_FRAGMENTCORONA2CHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_corona_2_intro, LAYOUT_FRAGMENTCORONA2INTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_end_beta, LAYOUT_FRAGMENTENDBETA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_menu_journal_replay_chapter, LAYOUT_FRAGMENTMENUJOURNALREPLAYCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_menu_vampires_description, LAYOUT_FRAGMENTMENUVAMPIRESDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_neil_release_choice, LAYOUT_FRAGMENTNEILRELEASECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_neil_release_intro, LAYOUT_FRAGMENTNEILRELEASEINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_popup, LAYOUT_FRAGMENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_popup_action_points_earned, LAYOUT_FRAGMENTPOPUPACTIONPOINTSEARNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_popup_black_friday, LAYOUT_FRAGMENTPOPUPBLACKFRIDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_popup_notification_new_chapter, LAYOUT_FRAGMENTPOPUPNOTIFICATIONNEWCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_popup_prompt_finalize_registration, LAYOUT_FRAGMENTPOPUPPROMPTFINALIZEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_popup_prompt_rating, LAYOUT_FRAGMENTPOPUPPROMPTRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_popup_prompt_storyline_end, LAYOUT_FRAGMENTPOPUPPROMPTSTORYLINEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_popup_wallet_empty, LAYOUT_FRAGMENTPOPUPWALLETEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_pub_reward, LAYOUT_FRAGMENTPUBREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_wait_next_chapter, LAYOUT_FRAGMENTWAITNEXTCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.layout_bank_item, LAYOUT_LAYOUTBANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.layout_loader_live2d, LAYOUT_LAYOUTLOADERLIVE2D);
    // fragment_firstname is put last to match its local id 31; moving this line anywhere else in
    // the block would behave the same.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanvavel.moonlight.R.layout.fragment_firstname, LAYOUT_FRAGMENTFIRSTNAME);
  }

  /**
   * Builds the binding for a single root view. A layout from another module returns null, a
   * registered layout with a wrong or missing tag throws, and a registered layout with the right
   * tag gets a new binding object on each call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it doesn't hold, and no local id is 0, so 0 here
    // means the layout id isn't one of this module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered id skips all tag checks and reaches the final return null rather than
    // throwing.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so a view belonging to some
      // other layout is never asked for its tag.
      final Object tag = view.getTag();
      // For a registered layout, a root view with no tag is treated as an error rather than as "no
      // binding", since there is nothing to compare against.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string: "layout/", the layout name, then "_0".
      // Any other tag throws, even one that names another registered layout. For example, id
      // fragment_bank maps to 6, so the tag layout/fragment_bank_0 yields FragmentBankBindingImpl,
      // while layout/layout_bank_item_0 throws for fragment_bank.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYHOME: {
          // equals is called on the string literal, not on the tag, so a tag that isn't a String
          // simply fails the match and reaches the throw instead of raising a ClassCastException.
          if ("layout/activity_home_0".equals(tag)) {
            // component is passed through exactly as received; this method neither checks it nor
            // replaces it when it is null.
            return new ActivityHomeBindingImpl(component, view);
          }
          // The message names the layout that was expected and prints the tag that arrived, so a
          // mismatch between an inflated view and the requested layout id shows both sides.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTAVATAR: {
          if ("layout/fragment_account_avatar_0".equals(tag)) {
            return new FragmentAccountAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTEMAIL: {
          if ("layout/fragment_account_email_0".equals(tag)) {
            return new FragmentAccountEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANK: {
          if ("layout/fragment_bank_0".equals(tag)) {
            return new FragmentBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank is invalid. Received: " + tag);
        }
        // The match is exact, so a view tagged layout/fragment_bank_0 cannot satisfy this case
        // even though that string is a prefix of the expected one.
        case  LAYOUT_FRAGMENTBANKTRANSACTIONRESULT: {
          if ("layout/fragment_bank_transaction_result_0".equals(tag)) {
            return new FragmentBankTransactionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_transaction_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCGU: {
          if ("layout/fragment_cgu_0".equals(tag)) {
            return new FragmentCguBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cgu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMINTROREPLAY: {
          if ("layout/fragment_confirm_intro_replay_0".equals(tag)) {
            return new FragmentConfirmIntroReplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_intro_replay is invalid. Received: " + tag);
        }
        // The constant drops the underscore before 2 but the tag keeps it, so the view has to
        // carry layout/fragment_corona_2_choice_0 exactly.
        case  LAYOUT_FRAGMENTCORONA2CHOICE: {
          if ("layout/fragment_corona_2_choice_0".equals(tag)) {
            return new FragmentCorona2ChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_corona_2_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCORONA2INTRO: {
          if ("layout/fragment_corona_2_intro_0".equals(tag)) {
            return new FragmentCorona2IntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_corona_2_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENDBETA: {
          if ("layout/fragment_end_beta_0".equals(tag)) {
            return new FragmentEndBetaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_end_beta is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUJOURNALREPLAYCHAPTER: {
          if ("layout/fragment_menu_journal_replay_chapter_0".equals(tag)) {
            return new FragmentMenuJournalReplayChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_journal_replay_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUVAMPIRESDESCRIPTION: {
          if ("layout/fragment_menu_vampires_description_0".equals(tag)) {
            return new FragmentMenuVampiresDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_vampires_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEILRELEASECHOICE: {
          if ("layout/fragment_neil_release_choice_0".equals(tag)) {
            return new FragmentNeilReleaseChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_neil_release_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEILRELEASEINTRO: {
          if ("layout/fragment_neil_release_intro_0".equals(tag)) {
            return new FragmentNeilReleaseIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_neil_release_intro is invalid. Received: " + tag);
        }
        // fragment_popup is the shared start of several other popup tags below; exact equals keeps
        // each case from accepting another popup's tag.
        case  LAYOUT_FRAGMENTPOPUP: {
          if ("layout/fragment_popup_0".equals(tag)) {
            return new FragmentPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPACTIONPOINTSEARNED: {
          if ("layout/fragment_popup_action_points_earned_0".equals(tag)) {
            return new FragmentPopupActionPointsEarnedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_action_points_earned is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPBLACKFRIDAY: {
          if ("layout/fragment_popup_black_friday_0".equals(tag)) {
            return new FragmentPopupBlackFridayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_black_friday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPNOTIFICATIONNEWCHAPTER: {
          if ("layout/fragment_popup_notification_new_chapter_0".equals(tag)) {
            return new FragmentPopupNotificationNewChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_notification_new_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPPROMPTFINALIZEREGISTRATION: {
          if ("layout/fragment_popup_prompt_finalize_registration_0".equals(tag)) {
            return new FragmentPopupPromptFinalizeRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_prompt_finalize_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPPROMPTRATING: {
          if ("layout/fragment_popup_prompt_rating_0".equals(tag)) {
            return new FragmentPopupPromptRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_prompt_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPPROMPTSTORYLINEEND: {
          if ("layout/fragment_popup_prompt_storyline_end_0".equals(tag)) {
            return new FragmentPopupPromptStorylineEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_prompt_storyline_end is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUPWALLETEMPTY: {
          if ("layout/fragment_popup_wallet_empty_0".equals(tag)) {
            return new FragmentPopupWalletEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup_wallet_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBREWARD: {
          if ("layout/fragment_pub_reward_0".equals(tag)) {
            return new FragmentPubRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pub_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAITNEXTCHAPTER: {
          if ("layout/fragment_wait_next_chapter_0".equals(tag)) {
            return new FragmentWaitNextChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wait_next_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANKITEM: {
          if ("layout/layout_bank_item_0".equals(tag)) {
            return new LayoutBankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bank_item is invalid. Received: " + tag);
        }
        // The tag keeps the lowercase live2d, and so do the layout name and class name; a tag
        // written with different case fails the equals and throws.
        case  LAYOUT_LAYOUTLOADERLIVE2D: {
          if ("layout/layout_loader_live2d_0".equals(tag)) {
            return new LayoutLoaderLive2dBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loader_live2d is invalid. Received: " + tag);
        }
        // Although its case comes last, this layout has no special position: it is reached only by
        // local id 31, like any other case.
        case  LAYOUT_FRAGMENTFIRSTNAME: {
          if ("layout/fragment_firstname_0".equals(tag)) {
            return new FragmentFirstnameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_firstname is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that are missing from INTERNAL_LAYOUT_ID_LOOKUP. Every local id from 1
    // to 31 has a case above, and each case either returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose inflation produces several root views, given as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same layout id to local id table as the single-view method, so an unregistered id
    // again ends at null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array aren't looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag string back to its layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0, the same as an unknown tag, so a result of 0 means no layout and callers
    // can't tell which of the two cases occurred.
    if (tag == null) {
      return 0;
    }
    // HashMap.get needs an exact key, so a tag with a different suffix or case misses. The value
    // is kept as a boxed Integer so that a miss can be turned into 0 below instead of unboxing
    // null, which would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for a numeric id. For example, 2 gives "chapter" and 30 gives
   * "isInstalledNpc".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 30 yields null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers that this one relies on, here a single mapper from the data-binding
   * library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added. Each call builds a new list and a new mapper
    // object.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because its simple name, DataBinderMapperImpl, is the same as this
    // class's name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names for ids 0 to 30, thirty-one entries in all. Being a nested class, its static
   * block runs on the first read of sKeys, that is on the first convertBrIdToString call, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 is the library's _all entry, which stands for every property. From 1 to 29 the names
      // run in character order; note that mPlayerData comes before marketing because uppercase P
      // sorts before lowercase a.
      sKeys.put(0, "_all");
      sKeys.put(1, "active");
      sKeys.put(2, "chapter");
      sKeys.put(3, "chapterName");
      sKeys.put(4, "content");
      sKeys.put(5, "context");
      sKeys.put(6, "corona2Service");
      sKeys.put(7, "creditAmount");
      sKeys.put(8, "downloadProgress");
      sKeys.put(9, "explanationShown");
      sKeys.put(10, "freeAmount");
      sKeys.put(11, "hasMultipleStoryline");
      sKeys.put(12, "isDisconnecting");
      sKeys.put(13, "isFreeLevel");
      sKeys.put(14, "mPlayerData");
      sKeys.put(15, "marketing");
      sKeys.put(16, "message");
      sKeys.put(17, "messageType");
      sKeys.put(18, "name");
      sKeys.put(19, "navigation");
      sKeys.put(20, "neilReleaseService");
      sKeys.put(21, "npc");
      sKeys.put(22, "playerName");
      sKeys.put(23, "progress");
      sKeys.put(24, "remoteConfigService");
      sKeys.put(25, "title");
      sKeys.put(26, "totalProgress");
      sKeys.put(27, "unzipProgess");
      sKeys.put(28, "vampireImage");
      sKeys.put(29, "vampireName");
      // isInstalledNpc sits at 30, after the sorted run, so numbers here follow the order of
      // insertion. A new name would take 31, and reusing an existing number would overwrite the
      // earlier name.
      sKeys.put(30, "isInstalledNpc");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is exactly the string one case there
   * accepts, and each value is the resource id that leads to that case. It is built on the first
   * getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 30 up to 32 buckets and resizes after 24 entries, so the 31
     * puts below cause one resize; lookups give the same results either way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // For example, getLayoutId("layout/activity_home_0") returns R.layout.activity_home. Passing
      // that id with a view tagged with the same string to getDataBinder builds
      // ActivityHomeBindingImpl.
      sKeys.put("layout/activity_home_0", com.lanvavel.moonlight.R.layout.activity_home);
      sKeys.put("layout/activity_login_0", com.lanvavel.moonlight.R.layout.activity_login);
      sKeys.put("layout/fragment_account_0", com.lanvavel.moonlight.R.layout.fragment_account);
      sKeys.put("layout/fragment_account_avatar_0", com.lanvavel.moonlight.R.layout.fragment_account_avatar);
      sKeys.put("layout/fragment_account_email_0", com.lanvavel.moonlight.R.layout.fragment_account_email);
      sKeys.put("layout/fragment_bank_0", com.lanvavel.moonlight.R.layout.fragment_bank);
      sKeys.put("layout/fragment_bank_transaction_result_0", com.lanvavel.moonlight.R.layout.fragment_bank_transaction_result);
      sKeys.put("layout/fragment_cgu_0", com.lanvavel.moonlight.R.layout.fragment_cgu);
      sKeys.put("layout/fragment_confirm_intro_replay_0", com.lanvavel.moonlight.R.layout.fragment_confirm_intro_replay);
      sKeys.put("layout/fragment_corona_2_choice_0", com.lanvavel.moonlight.R.layout.fragment_corona_2_choice);
      sKeys.put("layout/fragment_corona_2_intro_0", com.lanvavel.moonlight.R.layout.fragment_corona_2_intro);
      sKeys.put("layout/fragment_end_beta_0", com.lanvavel.moonlight.R.layout.fragment_end_beta);
      sKeys.put("layout/fragment_login_0", com.lanvavel.moonlight.R.layout.fragment_login);
      sKeys.put("layout/fragment_menu_journal_replay_chapter_0", com.lanvavel.moonlight.R.layout.fragment_menu_journal_replay_chapter);
      sKeys.put("layout/fragment_menu_vampires_description_0", com.lanvavel.moonlight.R.layout.fragment_menu_vampires_description);
      sKeys.put("layout/fragment_message_0", com.lanvavel.moonlight.R.layout.fragment_message);
      sKeys.put("layout/fragment_neil_release_choice_0", com.lanvavel.moonlight.R.layout.fragment_neil_release_choice);
      sKeys.put("layout/fragment_neil_release_intro_0", com.lanvavel.moonlight.R.layout.fragment_neil_release_intro);
      sKeys.put("layout/fragment_popup_0", com.lanvavel.moonlight.R.layout.fragment_popup);
      sKeys.put("layout/fragment_popup_action_points_earned_0", com.lanvavel.moonlight.R.layout.fragment_popup_action_points_earned);
      sKeys.put("layout/fragment_popup_black_friday_0", com.lanvavel.moonlight.R.layout.fragment_popup_black_friday);
      sKeys.put("layout/fragment_popup_notification_new_chapter_0", com.lanvavel.moonlight.R.layout.fragment_popup_notification_new_chapter);
      sKeys.put("layout/fragment_popup_prompt_finalize_registration_0", com.lanvavel.moonlight.R.layout.fragment_popup_prompt_finalize_registration);
      sKeys.put("layout/fragment_popup_prompt_rating_0", com.lanvavel.moonlight.R.layout.fragment_popup_prompt_rating);
      sKeys.put("layout/fragment_popup_prompt_storyline_end_0", com.lanvavel.moonlight.R.layout.fragment_popup_prompt_storyline_end);
      sKeys.put("layout/fragment_popup_wallet_empty_0", com.lanvavel.moonlight.R.layout.fragment_popup_wallet_empty);
      sKeys.put("layout/fragment_pub_reward_0", com.lanvavel.moonlight.R.layout.fragment_pub_reward);
      sKeys.put("layout/fragment_wait_next_chapter_0", com.lanvavel.moonlight.R.layout.fragment_wait_next_chapter);
      sKeys.put("layout/layout_bank_item_0", com.lanvavel.moonlight.R.layout.layout_bank_item);
      sKeys.put("layout/layout_loader_live2d_0", com.lanvavel.moonlight.R.layout.layout_loader_live2d);
      // Keys have to stay unique: a repeated tag would replace the earlier resource id, and
      // getLayoutId would then map both layouts' tags to one id.
      sKeys.put("layout/fragment_firstname_0", com.lanvavel.moonlight.R.layout.fragment_firstname);
    }
  }
}
