/*
 * Resolves Android data binding requests for this package's layouts: given a layout resource id
 * and the inflated root view, it picks and constructs the matching ViewDataBinding class.
 * INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a small internal constant. The switch in
 * getDataBinder then compares the root view's tag with the tag strings of that layout's resource
 * variants, and an unknown id yields null. getLayoutId works the other way, from tag string to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString names bindable property ids
 * through InnerBrLookup. Every table is static, filled once at class initialization and only read
 * afterwards.
 */
package com.sysalio.driversguide;

import app.binding.ScrimBinding;
import app.binding.ImageTitleBinding;
import app.binding.LegalDisclaimerBinding;
import app.binding.FragmentAccountBindingImpl;
import app.binding.WebPageBinding;
import app.binding.WebPageAltBinding;
import app.binding.ToolbarBinding;
import app.binding.SearchContentBinding;
import app.binding.DownloadStatusBinding;
import app.binding.Exterior360HotspotBinding;
import app.binding.Exterior360HotspotBinding2;
import app.binding.FaqItemBinding2;
import app.binding.FragmentFaqDetailBindingImpl;
import app.binding.FeedbackLayoutBinding;
import app.binding.ListScreenBinding;
import app.binding.FragmentHomeBindingImpl;
import app.binding.MainFabBinding;
import app.binding.FragmentImprintBindingImpl;
import app.binding.FragmentImprintCardBindingImpl;
import app.binding.FragmentInteriorPanoramicViewBindingImpl;
import app.binding.FragmentLoginBindingImpl;
import app.binding.FragmentManualSetupBindingImpl;
import app.binding.FragmentManualSetupBindingSw600dpImpl;
import app.binding.FragmentNewOwnersManualBindingImpl;
import app.binding.FragmentNewOwnersManualFullscreenBindingImpl;
import app.binding.FragmentOptAnalyticsBindingImpl;
import app.binding.FragmentOwnersManualSubentriesBindingImpl;
import app.binding.MainFabBinding2;
import app.binding.PdfViewBinding;
import app.binding.ToggleSettingsBinding;
import app.binding.FragmentSearchByIllustrationBindingImpl;
import app.binding.RecyclerFabBinding;
import app.binding.IllustrationBinding2;
import app.binding.OnBoardBinding;
import app.binding.IllustrationBinding;
import app.binding.FrameBinding;
import app.binding.HotspotStaticBinding;
import app.binding.SearchFabBinding;
import app.binding.FragmentVehicleSelectionBindingImpl;
import app.binding.ScrollTextsBinding;
import app.binding.FaqItemBinding;
import app.binding.CheckBoxItemBinding;
import app.binding.ManualUpdateCardBinding;
import app.binding.ListItemGarageVehicleBindingSw600dpImpl;
import app.binding.ListItemIllustrationEntryBindingImpl;
import app.binding.ListItemImageProgressBindingImpl;
import app.binding.ListItemImprintBasicBindingImpl;
import app.binding.ListItemImprintSwitchBindingImpl;
import app.binding.ListItemImprintTextBindingImpl;
import app.binding.ListItemPdfBindingImpl;
import app.binding.ListItemSearchItemBindingImpl;
import app.binding.ListItemSubentryBindingImpl;
import app.binding.ListItemTableOfContentsBindingImpl;
import app.binding.CheckItemBinding;
import app.binding.ProgressItemBinding;
import app.binding.LinearCompatBinding;
import app.binding.ViewFabScrimBindingImpl;
import app.binding.ButtonRowBinding;
import app.binding.SeekBarBinding;
import app.binding.DisclaimerBinding;
import app.binding.TextPanelBinding;
import app.binding.HotspotCardBinding;
import app.binding.ButtonBarBinding;
import app.binding.ButtonBarGuidelineBinding;
import app.binding.ImageProgressBinding;
import app.binding.VehicleDetailBinding;
import app.binding.EmptyContainerBinding;
import app.binding.ViewSearchFabBindingImpl;
import app.binding.ViewSplashOverlayBindingImpl;
import app.binding.ViewToolbarBindingImpl;
import app.binding.ViewVinEntryBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. Instances hold no fields of their own, so
 * every instance answers from the same static tables. collectDependencies adds two further mappers
 * from other packages.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal layout constants run from 1 to 63 with no gaps and no zero. Zero stays free
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one
   * of these layouts". The values mean something only inside this class and are not R.layout ids.
   * They may be renumbered as long as the puts and the switch cases keep using the names and no
   * value becomes 0 or repeats.
   */
  private static final int LAYOUT_ACTIVITYSINGLEFRAGMENT = 1;

  private static final int LAYOUT_BUTTONDOWNLOADDEMOVEHICLE = 2;

  private static final int LAYOUT_FRAGMENTABOUTHANDBOOK = 3;

  private static final int LAYOUT_FRAGMENTACCOUNT = 4;

  /**
   * Layout with two tag variants, default and sw600dp. Each variant is bound to a different class
   * in getDataBinder, and each has its own key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTARTICLEVIEWER = 5;

  private static final int LAYOUT_FRAGMENTBASETOOLBAR = 6;

  private static final int LAYOUT_FRAGMENTBOOKMARK = 7;

  private static final int LAYOUT_FRAGMENTDOWNLOADSTATUS = 8;

  /**
   * Layout with two tag variants, default and land. Each variant builds a different binding class.
   */
  private static final int LAYOUT_FRAGMENTEXTERIOR360VIEW = 9;

  private static final int LAYOUT_FRAGMENTFAQ = 10;

  private static final int LAYOUT_FRAGMENTFAQDETAIL = 11;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 12;

  private static final int LAYOUT_FRAGMENTGARAGE = 13;

  /**
   * Layout with two tag variants, default and sw600dp. The two variants return unrelated binding
   * classes.
   */
  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTIMPRINT = 15;

  private static final int LAYOUT_FRAGMENTIMPRINTCARD = 16;

  private static final int LAYOUT_FRAGMENTINTERIORPANORAMICVIEW = 17;

  private static final int LAYOUT_FRAGMENTLOGIN = 18;

  /**
   * Layout with two tag variants, default and sw600dp. Each has its own binding class.
   */
  private static final int LAYOUT_FRAGMENTMANUALSETUP = 19;

  private static final int LAYOUT_FRAGMENTNEWOWNERSMANUAL = 20;

  private static final int LAYOUT_FRAGMENTNEWOWNERSMANUALFULLSCREEN = 21;

  private static final int LAYOUT_FRAGMENTOPTANALYTICS = 22;

  private static final int LAYOUT_FRAGMENTOWNERSMANUALSUBENTRIES = 23;

  private static final int LAYOUT_FRAGMENTPDFLIST = 24;

  private static final int LAYOUT_FRAGMENTPDFVIEWER = 25;

  private static final int LAYOUT_FRAGMENTPOLICYACCEPT = 26;

  private static final int LAYOUT_FRAGMENTSEARCHBYILLUSTRATION = 27;

  private static final int LAYOUT_FRAGMENTSEARCHBYTEXT = 28;

  /**
   * The only layout with three tag variants: default, sw600dp and land. It accounts for two of the
   * extra keys in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTSMARTVIEW360 = 29;

  private static final int LAYOUT_FRAGMENTSPLASH = 30;

  private static final int LAYOUT_FRAGMENTSTATICILLUSTRATION = 31;

  private static final int LAYOUT_FRAGMENTSUBENTRY = 32;

  private static final int LAYOUT_FRAGMENTVEHICLESELECTION = 33;

  private static final int LAYOUT_FRAGMENTVIDEOMIGRATION = 34;

  private static final int LAYOUT_LISTFAQENTRY = 35;

  private static final int LAYOUT_LISTITEMBOOKMARK = 36;

  /**
   * Layout with two tag variants, default and sw600dp.
   */
  private static final int LAYOUT_LISTITEMGARAGEVEHICLE = 37;

  private static final int LAYOUT_LISTITEMILLUSTRATIONENTRY = 38;

  private static final int LAYOUT_LISTITEMIMAGEPROGRESS = 39;

  private static final int LAYOUT_LISTITEMIMPRINTBASIC = 40;

  private static final int LAYOUT_LISTITEMIMPRINTSWITCH = 41;

  private static final int LAYOUT_LISTITEMIMPRINTTEXT = 42;

  private static final int LAYOUT_LISTITEMPDF = 43;

  private static final int LAYOUT_LISTITEMSEARCHITEM = 44;

  private static final int LAYOUT_LISTITEMSUBENTRY = 45;

  private static final int LAYOUT_LISTITEMTABLEOFCONTENTS = 46;

  private static final int LAYOUT_LISTITEMVEHICLESELECTION = 47;

  /**
   * One of three layouts whose binding is built from a View array, so it is handled by both
   * getDataBinder overloads.
   */
  private static final int LAYOUT_VIEWDOWNLOADSTATUS = 48;

  private static final int LAYOUT_VIEWEMPTYSTATE = 49;

  private static final int LAYOUT_VIEWFABSCRIM = 50;

  private static final int LAYOUT_VIEWFEEDBACKCONFIRMATION = 51;

  private static final int LAYOUT_VIEWFEEDBACKRATING = 52;

  private static final int LAYOUT_VIEWLEGALDISCLAIMER = 53;

  private static final int LAYOUT_VIEWLEGALDISCLAIMERCONTENT = 54;

  private static final int LAYOUT_VIEWLOADINGDIALOG = 55;

  /**
   * Layout with two tag variants, default and sw600dp.
   */
  private static final int LAYOUT_VIEWLOGIN = 56;

  /**
   * Also built from a View array and handled by both getDataBinder overloads.
   */
  private static final int LAYOUT_VIEWMANUALUPDATESTATUS = 57;

  private static final int LAYOUT_VIEWNEWOWNERSMANUAL = 58;

  private static final int LAYOUT_VIEWPROGRESSDIALOG = 59;

  private static final int LAYOUT_VIEWSEARCHFAB = 60;

  private static final int LAYOUT_VIEWSPLASHOVERLAY = 61;

  private static final int LAYOUT_VIEWTOOLBAR = 62;

  /**
   * Highest constant. Like the two layouts above it that take a View array, it appears in both
   * getDataBinder overloads.
   */
  private static final int LAYOUT_VIEWVINENTRY = 63;

  /**
   * Keyed by R.layout resource id, valued by the constants above. The initial capacity of 63
   * matches the 63 puts below. A layout id absent from this table makes both getDataBinder
   * overloads return null, even when a case for its constant exists.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Filled once when the class is initialized, before any method can read it. Each layout gets
    // exactly one put even when it has several qualified variants, because the variants share one
    // R.layout id and are told apart later by tag. Example: R.layout.fragment_home maps to 14
    // whether the sw600dp file or the default file was inflated.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.activity_single_fragment, LAYOUT_ACTIVITYSINGLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.button_download_demo_vehicle, LAYOUT_BUTTONDOWNLOADDEMOVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_about_handbook, LAYOUT_FRAGMENTABOUTHANDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_article_viewer, LAYOUT_FRAGMENTARTICLEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_base_toolbar, LAYOUT_FRAGMENTBASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_bookmark, LAYOUT_FRAGMENTBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_download_status, LAYOUT_FRAGMENTDOWNLOADSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_exterior_360_view, LAYOUT_FRAGMENTEXTERIOR360VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_faq_detail, LAYOUT_FRAGMENTFAQDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_garage, LAYOUT_FRAGMENTGARAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_imprint, LAYOUT_FRAGMENTIMPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_imprint_card, LAYOUT_FRAGMENTIMPRINTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_interior_panoramic_view, LAYOUT_FRAGMENTINTERIORPANORAMICVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_manual_setup, LAYOUT_FRAGMENTMANUALSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_new_owners_manual, LAYOUT_FRAGMENTNEWOWNERSMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_new_owners_manual_fullscreen, LAYOUT_FRAGMENTNEWOWNERSMANUALFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_opt_analytics, LAYOUT_FRAGMENTOPTANALYTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_owners_manual_subentries, LAYOUT_FRAGMENTOWNERSMANUALSUBENTRIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_pdf_list, LAYOUT_FRAGMENTPDFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_pdf_viewer, LAYOUT_FRAGMENTPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_policy_accept, LAYOUT_FRAGMENTPOLICYACCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_search_by_illustration, LAYOUT_FRAGMENTSEARCHBYILLUSTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_search_by_text, LAYOUT_FRAGMENTSEARCHBYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_smartview_360, LAYOUT_FRAGMENTSMARTVIEW360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_static_illustration, LAYOUT_FRAGMENTSTATICILLUSTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_subentry, LAYOUT_FRAGMENTSUBENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_vehicle_selection, LAYOUT_FRAGMENTVEHICLESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.fragment_video_migration, LAYOUT_FRAGMENTVIDEOMIGRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_faq_entry, LAYOUT_LISTFAQENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_bookmark, LAYOUT_LISTITEMBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_garage_vehicle, LAYOUT_LISTITEMGARAGEVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_illustration_entry, LAYOUT_LISTITEMILLUSTRATIONENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_image_progress, LAYOUT_LISTITEMIMAGEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_imprint_basic, LAYOUT_LISTITEMIMPRINTBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_imprint_switch, LAYOUT_LISTITEMIMPRINTSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_imprint_text, LAYOUT_LISTITEMIMPRINTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_pdf, LAYOUT_LISTITEMPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_search_item, LAYOUT_LISTITEMSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_subentry, LAYOUT_LISTITEMSUBENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_table_of_contents, LAYOUT_LISTITEMTABLEOFCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.list_item_vehicle_selection, LAYOUT_LISTITEMVEHICLESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_download_status, LAYOUT_VIEWDOWNLOADSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_empty_state, LAYOUT_VIEWEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_fab_scrim, LAYOUT_VIEWFABSCRIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_feedback_confirmation, LAYOUT_VIEWFEEDBACKCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_feedback_rating, LAYOUT_VIEWFEEDBACKRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_legal_disclaimer, LAYOUT_VIEWLEGALDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_legal_disclaimer_content, LAYOUT_VIEWLEGALDISCLAIMERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_loading_dialog, LAYOUT_VIEWLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_login, LAYOUT_VIEWLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_manual_update_status, LAYOUT_VIEWMANUALUPDATESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_new_owners_manual, LAYOUT_VIEWNEWOWNERSMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_progress_dialog, LAYOUT_VIEWPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_search_fab, LAYOUT_VIEWSEARCHFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_splash_overlay, LAYOUT_VIEWSPLASHOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
    // Adding a layout needs five things: a new constant, a put here, a case in the switch, and its
    // tag strings in InnerLayoutIdLookup. If its binding takes a View array, it also needs a case
    // in the array overload. Without the put, the new case can never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sysalio.driversguide.R.layout.view_vin_entry, LAYOUT_VIEWVINENTRY);
  }

  /**
   * Single-root entry point. It returns a new binding for the view inflated from layoutId, or null
   * when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it never returns null:
   * the tag must be present and equal one of that layout's expected strings, otherwise it throws.
   * component goes unchanged into the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id that is not in the table, so 0 here means an unknown
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids from the table go on. Everything else drops to the null return at the end without
    // touching the view, so a view with no tag causes no error for an unknown layout.
    if(localizedLayoutId > 0) {
      // The root tag names the exact resource variant that was inflated, in the form
      // folder/name_0, such as layout-sw600dp/fragment_home_0. getTag returns Object, and each
      // comparison below calls equals on the string literal. A tag that is not a String therefore
      // just fails to match and leads to the IllegalArgumentException, not a ClassCastException.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant. This is treated as an
      // error rather than as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so no case falls through into the next.
      // Every constant from 1 to 63 has a case here.
      switch(localizedLayoutId) {
        // Pattern shared by every single-variant case. One exact tag match returns the binding.
        // Any other string, for example one from a qualified folder such as
        // layout-land/activity_single_fragment_0, reaches the throw, whose message repeats the
        // received tag.
        case  LAYOUT_ACTIVITYSINGLEFRAGMENT: {
          if ("layout/activity_single_fragment_0".equals(tag)) {
            return new ScrimBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONDOWNLOADDEMOVEHICLE: {
          if ("layout/button_download_demo_vehicle_0".equals(tag)) {
            return new ImageTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for button_download_demo_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTHANDBOOK: {
          if ("layout/fragment_about_handbook_0".equals(tag)) {
            return new LegalDisclaimerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_handbook is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        // The sw600dp tag is tested first, but the two strings are distinct exact matches, so the
        // order of the tests does not change the result. The variants produce different classes,
        // WebPageAltBinding or WebPageBinding, depending on which resource the system chose. Code
        // that casts the result must handle both.
        case  LAYOUT_FRAGMENTARTICLEVIEWER: {
          if ("layout-sw600dp/fragment_article_viewer_0".equals(tag)) {
            return new WebPageAltBinding(component, view);
          }
          if ("layout/fragment_article_viewer_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASETOOLBAR: {
          if ("layout/fragment_base_toolbar_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKMARK: {
          if ("layout/fragment_bookmark_0".equals(tag)) {
            return new SearchContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADSTATUS: {
          if ("layout/fragment_download_status_0".equals(tag)) {
            return new DownloadStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download_status is invalid. Received: " + tag);
        }
        // Trace: the tag layout-land/fragment_exterior_360_view_0 matches the first test and
        // returns Exterior360HotspotBinding2, while layout/fragment_exterior_360_view_0 returns
        // Exterior360HotspotBinding. The two classes are distinct, so swapping them would attach
        // the wrong binding to the inflated view.
        case  LAYOUT_FRAGMENTEXTERIOR360VIEW: {
          if ("layout-land/fragment_exterior_360_view_0".equals(tag)) {
            return new Exterior360HotspotBinding2(component, view);
          }
          if ("layout/fragment_exterior_360_view_0".equals(tag)) {
            return new Exterior360HotspotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exterior_360_view is invalid. Received: " + tag);
        }
        // FaqItemBinding2 here and FaqItemBinding in the list_faq_entry case are separate classes
        // bound to different layouts. Mixing them up would construct a binding that does not match
        // the view.
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FaqItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQDETAIL: {
          if ("layout/fragment_faq_detail_0".equals(tag)) {
            return new FragmentFaqDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FeedbackLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGARAGE: {
          if ("layout/fragment_garage_0".equals(tag)) {
            return new ListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_garage is invalid. Received: " + tag);
        }
        // The sw600dp variant returns MainFabBinding and the default variant returns
        // FragmentHomeBindingImpl. The method's return type is only ViewDataBinding, so code that
        // needs either concrete class must check which one it received. MainFabBinding2, used for
        // fragment_pdf_list, is a different class.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout-sw600dp/fragment_home_0".equals(tag)) {
            return new MainFabBinding(component, view);
          }
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPRINT: {
          if ("layout/fragment_imprint_0".equals(tag)) {
            return new FragmentImprintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_imprint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPRINTCARD: {
          if ("layout/fragment_imprint_card_0".equals(tag)) {
            return new FragmentImprintCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_imprint_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTERIORPANORAMICVIEW: {
          if ("layout/fragment_interior_panoramic_view_0".equals(tag)) {
            return new FragmentInteriorPanoramicViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interior_panoramic_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        // The two variants build two separate classes, FragmentManualSetupBindingSw600dpImpl and
        // FragmentManualSetupBindingImpl, chosen by tag alone.
        case  LAYOUT_FRAGMENTMANUALSETUP: {
          if ("layout-sw600dp/fragment_manual_setup_0".equals(tag)) {
            return new FragmentManualSetupBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_manual_setup_0".equals(tag)) {
            return new FragmentManualSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWOWNERSMANUAL: {
          if ("layout/fragment_new_owners_manual_0".equals(tag)) {
            return new FragmentNewOwnersManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_owners_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWOWNERSMANUALFULLSCREEN: {
          if ("layout/fragment_new_owners_manual_fullscreen_0".equals(tag)) {
            return new FragmentNewOwnersManualFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_owners_manual_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTANALYTICS: {
          if ("layout/fragment_opt_analytics_0".equals(tag)) {
            return new FragmentOptAnalyticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_opt_analytics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOWNERSMANUALSUBENTRIES: {
          if ("layout/fragment_owners_manual_subentries_0".equals(tag)) {
            return new FragmentOwnersManualSubentriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_owners_manual_subentries is invalid. Received: " + tag);
        }
        // MainFabBinding2 here is distinct from MainFabBinding in the fragment_home sw600dp
        // branch.
        case  LAYOUT_FRAGMENTPDFLIST: {
          if ("layout/fragment_pdf_list_0".equals(tag)) {
            return new MainFabBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFVIEWER: {
          if ("layout/fragment_pdf_viewer_0".equals(tag)) {
            return new PdfViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICYACCEPT: {
          if ("layout/fragment_policy_accept_0".equals(tag)) {
            return new ToggleSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy_accept is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHBYILLUSTRATION: {
          if ("layout/fragment_search_by_illustration_0".equals(tag)) {
            return new FragmentSearchByIllustrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_by_illustration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHBYTEXT: {
          if ("layout/fragment_search_by_text_0".equals(tag)) {
            return new RecyclerFabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_by_text is invalid. Received: " + tag);
        }
        // Three-way match. Trace: the tag layout-land/fragment_smartview_360_0 fails the sw600dp
        // test and the default test, then returns OnBoardBinding. The sw600dp tag returns
        // IllustrationBinding and the default tag returns IllustrationBinding2. A tag from any
        // other folder reaches the throw.
        case  LAYOUT_FRAGMENTSMARTVIEW360: {
          if ("layout-sw600dp/fragment_smartview_360_0".equals(tag)) {
            return new IllustrationBinding(component, view);
          }
          if ("layout/fragment_smartview_360_0".equals(tag)) {
            return new IllustrationBinding2(component, view);
          }
          if ("layout-land/fragment_smartview_360_0".equals(tag)) {
            return new OnBoardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smartview_360 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATICILLUSTRATION: {
          if ("layout/fragment_static_illustration_0".equals(tag)) {
            return new HotspotStaticBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_static_illustration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBENTRY: {
          if ("layout/fragment_subentry_0".equals(tag)) {
            return new SearchFabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subentry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVEHICLESELECTION: {
          if ("layout/fragment_vehicle_selection_0".equals(tag)) {
            return new FragmentVehicleSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOMIGRATION: {
          if ("layout/fragment_video_migration_0".equals(tag)) {
            return new ScrollTextsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_migration is invalid. Received: " + tag);
        }
        // FaqItemBinding here is a different class from FaqItemBinding2 in the fragment_faq case.
        case  LAYOUT_LISTFAQENTRY: {
          if ("layout/list_faq_entry_0".equals(tag)) {
            return new FaqItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_faq_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBOOKMARK: {
          if ("layout/list_item_bookmark_0".equals(tag)) {
            return new CheckBoxItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_bookmark is invalid. Received: " + tag);
        }
        // The sw600dp tag gives ListItemGarageVehicleBindingSw600dpImpl and the default tag gives
        // ManualUpdateCardBinding. These are two unrelated classes for one layout id.
        case  LAYOUT_LISTITEMGARAGEVEHICLE: {
          if ("layout-sw600dp/list_item_garage_vehicle_0".equals(tag)) {
            return new ListItemGarageVehicleBindingSw600dpImpl(component, view);
          }
          if ("layout/list_item_garage_vehicle_0".equals(tag)) {
            return new ManualUpdateCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_garage_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMILLUSTRATIONENTRY: {
          if ("layout/list_item_illustration_entry_0".equals(tag)) {
            return new ListItemIllustrationEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_illustration_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIMAGEPROGRESS: {
          if ("layout/list_item_image_progress_0".equals(tag)) {
            return new ListItemImageProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_image_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIMPRINTBASIC: {
          if ("layout/list_item_imprint_basic_0".equals(tag)) {
            return new ListItemImprintBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_imprint_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIMPRINTSWITCH: {
          if ("layout/list_item_imprint_switch_0".equals(tag)) {
            return new ListItemImprintSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_imprint_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIMPRINTTEXT: {
          if ("layout/list_item_imprint_text_0".equals(tag)) {
            return new ListItemImprintTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_imprint_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPDF: {
          if ("layout/list_item_pdf_0".equals(tag)) {
            return new ListItemPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHITEM: {
          if ("layout/list_item_search_item_0".equals(tag)) {
            return new ListItemSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSUBENTRY: {
          if ("layout/list_item_subentry_0".equals(tag)) {
            return new ListItemSubentryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_subentry is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTABLEOFCONTENTS: {
          if ("layout/list_item_table_of_contents_0".equals(tag)) {
            return new ListItemTableOfContentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_table_of_contents is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVEHICLESELECTION: {
          if ("layout/list_item_vehicle_selection_0".equals(tag)) {
            return new CheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_vehicle_selection is invalid. Received: " + tag);
        }
        // This binding's constructor takes a View array, so the single root is wrapped in a
        // one-element array. The array overload below builds the same class from the caller's
        // array.
        case  LAYOUT_VIEWDOWNLOADSTATUS: {
          if ("layout/view_download_status_0".equals(tag)) {
            return new ProgressItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_download_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMPTYSTATE: {
          if ("layout/view_empty_state_0".equals(tag)) {
            return new LinearCompatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFABSCRIM: {
          if ("layout/view_fab_scrim_0".equals(tag)) {
            return new ViewFabScrimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_fab_scrim is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFEEDBACKCONFIRMATION: {
          if ("layout/view_feedback_confirmation_0".equals(tag)) {
            return new ButtonRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_feedback_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFEEDBACKRATING: {
          if ("layout/view_feedback_rating_0".equals(tag)) {
            return new SeekBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_feedback_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLEGALDISCLAIMER: {
          if ("layout/view_legal_disclaimer_0".equals(tag)) {
            return new DisclaimerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_legal_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLEGALDISCLAIMERCONTENT: {
          if ("layout/view_legal_disclaimer_content_0".equals(tag)) {
            return new TextPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_legal_disclaimer_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADINGDIALOG: {
          if ("layout/view_loading_dialog_0".equals(tag)) {
            return new HotspotCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_loading_dialog is invalid. Received: " + tag);
        }
        // Here the default tag is tested before sw600dp, the reverse of the other pairs. The exact
        // matches are distinct, so the order has no effect. ButtonBarBinding and
        // ButtonBarGuidelineBinding are separate classes.
        case  LAYOUT_VIEWLOGIN: {
          if ("layout/view_login_0".equals(tag)) {
            return new ButtonBarBinding(component, view);
          }
          if ("layout-sw600dp/view_login_0".equals(tag)) {
            return new ButtonBarGuidelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_login is invalid. Received: " + tag);
        }
        // Wrapped in a one-element View array for the same reason as view_download_status. The
        // array overload builds ImageProgressBinding too.
        case  LAYOUT_VIEWMANUALUPDATESTATUS: {
          if ("layout/view_manual_update_status_0".equals(tag)) {
            return new ImageProgressBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_manual_update_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEWOWNERSMANUAL: {
          if ("layout/view_new_owners_manual_0".equals(tag)) {
            return new VehicleDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_new_owners_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROGRESSDIALOG: {
          if ("layout/view_progress_dialog_0".equals(tag)) {
            return new EmptyContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHFAB: {
          if ("layout/view_search_fab_0".equals(tag)) {
            return new ViewSearchFabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_fab is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPLASHOVERLAY: {
          if ("layout/view_splash_overlay_0".equals(tag)) {
            return new ViewSplashOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_splash_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
        // ViewVinEntryBindingImpl also takes a View array, so the single root is wrapped here, and
        // the array overload handles the multi-root form.
        case  LAYOUT_VIEWVINENTRY: {
          if ("layout/view_vin_entry_0".equals(tag)) {
            return new ViewVinEntryBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_vin_entry is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every matched
    // constant returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views, where views[0] carries the tag. It
   * handles only three layouts. For any other id it returns null, even one that is in the lookup.
   * A null or empty array also gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 means unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. Tags on the later views in the array are never checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Three cases only. A known layout such as fragment_home leaves this switch and gets null,
      // whereas the single-view overload would return a binding or throw for it.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWDOWNLOADSTATUS: {
          if ("layout/view_download_status_0".equals(tag)) {
            // Passes the caller's array as it is, where the single-view overload wraps one view.
            return new ProgressItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_download_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMANUALUPDATESTATUS: {
          if ("layout/view_manual_update_status_0".equals(tag)) {
            return new ImageProgressBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_manual_update_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVINENTRY: {
          if ("layout/view_vin_entry_0".equals(tag)) {
            return new ViewVinEntryBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_vin_entry is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown ids and for the known layouts that have no case in this overload.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, returning 0 for null or unknown tags.
   * Several tags map to one id: both layout/view_login_0 and layout-sw600dp/view_login_0 give
   * R.layout.view_login. The result therefore cannot tell the variants apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that holder class and fills its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a bindable property id from the table in InnerBrLookup. For example, 163 gives viewModel
   * and 0 gives _all. Any id outside 0 to 168 gives null, because SparseArray.get returns null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that sit beside this one. A new list and new mapper instances are created on
   * every call, and the list capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified because that class has the same simple name, DataBinderMapperImpl, as this
    // one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Also fully qualified to avoid the name clash with this class. It comes from another package
    // under the same root.
    result.add(new com.sysalio.driversguidecore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-name table. It is abstract and has only static members, so it is never
   * instantiated. Its static block runs on the first access to sKeys, which means the first call
   * to convertBrIdToString. The capacity of 169 equals the number of entries.
   */
  private abstract static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(169);

    static {
      // Id 0 is _all. The named properties then take the consecutive ints from 1 on.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountButtonVisibility");
      sKeys.put(2, "adapter");
      sKeys.put(3, "addManualBackgroundColor");
      sKeys.put(4, "addManualFabVisibility");
      sKeys.put(5, "answer");
      sKeys.put(6, "autoRotateAction");
      sKeys.put(7, "availabilityHeaderText");
      sKeys.put(8, "background");
      sKeys.put(9, "backgroundColor");
      sKeys.put(10, "body");
      sKeys.put(11, "bookmarkDeleteCheckBoxVisibility");
      sKeys.put(12, "bookmarkName");
      sKeys.put(13, "bookmarkSelectedForDeletion");
      sKeys.put(14, "bookmarkStandardItemVisibility");
      sKeys.put(15, "bottomImageProgressAdapter");
      sKeys.put(16, "bottomImageProgressLayoutManager");
      sKeys.put(17, "bottomItemDecoration");
      sKeys.put(18, "buttonEnabled");
      sKeys.put(19, "buttonLabel");
      sKeys.put(20, "buttons360Visibility");
      sKeys.put(21, "buttonsBackground");
      sKeys.put(22, "checkboxVisibility");
      sKeys.put(23, "chinesePrivacyPolicyVisibility");
      sKeys.put(24, "contentMarginBottom");
      sKeys.put(25, "contentPaddingTop");
      sKeys.put(26, "contentVisibility");
      sKeys.put(27, "copyVinDrawable");
      sKeys.put(28, "copyVinTextColor");
      sKeys.put(29, "copyVinTextString");
      sKeys.put(30, "copyVinVisibility");
      sKeys.put(31, "cosyImageScaleType");
      sKeys.put(32, "currentPosition");
      sKeys.put(33, "debugVisibility");
      sKeys.put(34, "deleteVehicleVisibility");
      sKeys.put(35, "demoManualVisibility");
      sKeys.put(36, "description");
      sKeys.put(37, "descriptionVisibility");
      sKeys.put(38, "disclaimerHeadlineText");
      sKeys.put(39, "disclaimerSkipped");
      sKeys.put(40, "downloadProgressHeader");
      sKeys.put(41, "downloadProgressIndicator");
      sKeys.put(42, "editButtonTitle");
      sKeys.put(43, "editModeItemsVisibility");
      sKeys.put(44, "email");
      sKeys.put(45, "emptyStateVisibility");
      sKeys.put(46, "errorHintText");
      sKeys.put(47, "errorHintVisibility");
      sKeys.put(48, "fabIcon");
      sKeys.put(49, "fabMarginBottomPx");
      sKeys.put(50, "fabMenuExpanded");
      sKeys.put(51, "fabMenuVisibility");
      sKeys.put(52, "fabViewModel");
      sKeys.put(53, "faqEntryAdapter");
      sKeys.put(54, "feedbackConfirmationAction");
      sKeys.put(55, "feedbackConfirmationMessage");
      sKeys.put(56, "feedbackConfirmationVisibility");
      sKeys.put(57, "feedbackPromptVisibility");
      sKeys.put(58, "filePath");
      sKeys.put(59, "finishedVisibility");
      sKeys.put(60, "firstName");
      sKeys.put(61, "ftcContentVisibility");
      sKeys.put(62, "ftcLinkVisibility");
      sKeys.put(63, "hasShownIntroAnimation");
      sKeys.put(64, "headline");
      sKeys.put(65, "homeViewModel");
      sKeys.put(66, "hotspots");
      sKeys.put(67, "icon");
      sKeys.put(68, "iconResId");
      sKeys.put(69, "iconTint");
      sKeys.put(70, "iconVisibility");
      sKeys.put(71, "illustration");
      sKeys.put(72, "illustrationVisibility");
      sKeys.put(73, "image");
      sKeys.put(74, "imageVisibility");
      sKeys.put(75, "imprintVisibility");
      sKeys.put(76, "index");
      sKeys.put(77, "indexEntryAdapter");
      sKeys.put(78, "integrationLevel");
      sKeys.put(79, "interiorExteriorToggleImage");
      sKeys.put(80, "interiorVisible");
      sKeys.put(81, "itemDecoration");
      sKeys.put(82, "itemViewModel");
      sKeys.put(83, "javaScriptEnabled");
      sKeys.put(84, "landscape");
      sKeys.put(85, "lastName");
      sKeys.put(86, "layoutManager");
      sKeys.put(87, "leftButtonAlpha");
      sKeys.put(88, "leftButtonClickable");
      sKeys.put(89, "leftButtonIcon");
      sKeys.put(90, "legalContentViewModel");
      sKeys.put(91, "legalDisclaimerViewVisibility");
      sKeys.put(92, "letterSpacing");
      sKeys.put(93, "listVisibility");
      sKeys.put(94, "loadingVisibility");
      sKeys.put(95, "loginViewModel");
      sKeys.put(96, "logoDrawable");
      sKeys.put(97, "manualLinksEndColumn");
      sKeys.put(98, "manualLinksSingleColumn");
      sKeys.put(99, "manualLinksStartColumn");
      sKeys.put(100, "mappedVehicleImageVisibility");
      sKeys.put(101, "maxValue");
      sKeys.put(102, "name");
      sKeys.put(103, "olderModelWarningVisibility");
      sKeys.put(104, "onBoardingListener");
      sKeys.put(105, "onBoardingVisibility");
      sKeys.put(106, "pdfAdapter");
      sKeys.put(107, "pressedRowHotspot");
      sKeys.put(108, "privacyPolicyAccepted");
      sKeys.put(109, "privacyPolicyPrimaryText");
      sKeys.put(110, "progress");
      sKeys.put(111, "question");
      sKeys.put(112, "rating");
      sKeys.put(113, "ratingLabel");
      sKeys.put(114, "removeContentVisibility");
      sKeys.put(115, "rightButtonAlpha");
      sKeys.put(116, "rightButtonClickable");
      sKeys.put(117, "rotationListener");
      sKeys.put(118, "scrimVisibility");
      sKeys.put(119, "scrollToTopFabVisibility");
      sKeys.put(120, "searchByIllustrationAvailable");
      sKeys.put(121, "searchByTextAvailable");
      sKeys.put(122, "searchIconVisibility");
      sKeys.put(123, "searchItemsCount");
      sKeys.put(124, "seekbarLabelLeftMarginPercent");
      sKeys.put(125, "selected");
      sKeys.put(126, "spanCount");
      sKeys.put(127, "standardModeItemsVisibility");
      sKeys.put(128, "subentriesAdapter");
      sKeys.put(129, "subentryLayoutManager");
      sKeys.put(130, "subtitle");
      sKeys.put(131, "subtitleVisibility");
      sKeys.put(132, "switchEnabled");
      sKeys.put(133, "switchLabel");
      sKeys.put(134, "tableOfContentsViewModel");
      sKeys.put(135, "tbid");
      sKeys.put(136, "text");
      sKeys.put(137, "textColor");
      sKeys.put(138, "textZoomPercentage");
      sKeys.put(139, "title");
      sKeys.put(140, "titleFontPath");
      sKeys.put(141, "titleTextSize");
      sKeys.put(142, "toolbarTitleMaxLines");
      sKeys.put(143, "toolbarViewModel");
      sKeys.put(144, "topImageProgressAdapter");
      sKeys.put(145, "topImageProgressLayoutManager");
      sKeys.put(146, "topItemDecoration");
      sKeys.put(147, "updateItemColor");
      sKeys.put(148, "updateText");
      sKeys.put(149, "vehicleAdapter");
      sKeys.put(150, "vehicleBrandImage");
      sKeys.put(151, "vehicleBrandLogoImage");
      sKeys.put(152, "vehicleDownloadProgressVisibility");
      sKeys.put(153, "vehicleImage");
      sKeys.put(154, "vehicleImages");
      sKeys.put(155, "vehicleName");
      sKeys.put(156, "vehicleUpdateButtonVisibility");
      sKeys.put(157, "vehicleUpdateTextVisibility");
      sKeys.put(158, "vehicleViewModels");
      sKeys.put(159, "vehicleVin");
      sKeys.put(160, "vehicleVinForDisplay");
      sKeys.put(161, "verticalScrollPosition");
      sKeys.put(162, "view360Visibility");
      sKeys.put(163, "viewModel");
      sKeys.put(164, "vin");
      sKeys.put(165, "vinEntryViewModel");
      sKeys.put(166, "vinError");
      sKeys.put(167, "vinFullyPopulated");
      // Highest id, 168. The keys have no gaps, so every id from 0 to 168 returns a non-null name.
      sKeys.put(168, "webViewClient");
    }
  }

  /**
   * Holder for the tag-to-layout map that getLayoutId reads, initialized on first access. It has
   * 71 entries for 63 layouts because seven layouts contribute more than one tag.
   * fragment_smartview_360 adds three tags and six others add two each, so 63 + 2 + 6 = 71, which
   * is also the initial capacity.
   */
  private abstract static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

    static {
      // Each key is a root tag exactly as compared in getDataBinder. A key spelled differently
      // here than there would make getLayoutId and getDataBinder disagree about that variant.
      sKeys.put("layout/activity_single_fragment_0", com.sysalio.driversguide.R.layout.activity_single_fragment);
      sKeys.put("layout/button_download_demo_vehicle_0", com.sysalio.driversguide.R.layout.button_download_demo_vehicle);
      sKeys.put("layout/fragment_about_handbook_0", com.sysalio.driversguide.R.layout.fragment_about_handbook);
      sKeys.put("layout/fragment_account_0", com.sysalio.driversguide.R.layout.fragment_account);
      // The qualified and default variants of one layout map to the same id. Their keys differ, so
      // neither entry overwrites the other.
      sKeys.put("layout-sw600dp/fragment_article_viewer_0", com.sysalio.driversguide.R.layout.fragment_article_viewer);
      sKeys.put("layout/fragment_article_viewer_0", com.sysalio.driversguide.R.layout.fragment_article_viewer);
      sKeys.put("layout/fragment_base_toolbar_0", com.sysalio.driversguide.R.layout.fragment_base_toolbar);
      sKeys.put("layout/fragment_bookmark_0", com.sysalio.driversguide.R.layout.fragment_bookmark);
      sKeys.put("layout/fragment_download_status_0", com.sysalio.driversguide.R.layout.fragment_download_status);
      // The land and default tags both give R.layout.fragment_exterior_360_view.
      sKeys.put("layout-land/fragment_exterior_360_view_0", com.sysalio.driversguide.R.layout.fragment_exterior_360_view);
      sKeys.put("layout/fragment_exterior_360_view_0", com.sysalio.driversguide.R.layout.fragment_exterior_360_view);
      sKeys.put("layout/fragment_faq_0", com.sysalio.driversguide.R.layout.fragment_faq);
      sKeys.put("layout/fragment_faq_detail_0", com.sysalio.driversguide.R.layout.fragment_faq_detail);
      sKeys.put("layout/fragment_feedback_0", com.sysalio.driversguide.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_garage_0", com.sysalio.driversguide.R.layout.fragment_garage);
      sKeys.put("layout-sw600dp/fragment_home_0", com.sysalio.driversguide.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_0", com.sysalio.driversguide.R.layout.fragment_home);
      sKeys.put("layout/fragment_imprint_0", com.sysalio.driversguide.R.layout.fragment_imprint);
      sKeys.put("layout/fragment_imprint_card_0", com.sysalio.driversguide.R.layout.fragment_imprint_card);
      sKeys.put("layout/fragment_interior_panoramic_view_0", com.sysalio.driversguide.R.layout.fragment_interior_panoramic_view);
      sKeys.put("layout/fragment_login_0", com.sysalio.driversguide.R.layout.fragment_login);
      sKeys.put("layout-sw600dp/fragment_manual_setup_0", com.sysalio.driversguide.R.layout.fragment_manual_setup);
      sKeys.put("layout/fragment_manual_setup_0", com.sysalio.driversguide.R.layout.fragment_manual_setup);
      sKeys.put("layout/fragment_new_owners_manual_0", com.sysalio.driversguide.R.layout.fragment_new_owners_manual);
      sKeys.put("layout/fragment_new_owners_manual_fullscreen_0", com.sysalio.driversguide.R.layout.fragment_new_owners_manual_fullscreen);
      sKeys.put("layout/fragment_opt_analytics_0", com.sysalio.driversguide.R.layout.fragment_opt_analytics);
      sKeys.put("layout/fragment_owners_manual_subentries_0", com.sysalio.driversguide.R.layout.fragment_owners_manual_subentries);
      sKeys.put("layout/fragment_pdf_list_0", com.sysalio.driversguide.R.layout.fragment_pdf_list);
      sKeys.put("layout/fragment_pdf_viewer_0", com.sysalio.driversguide.R.layout.fragment_pdf_viewer);
      sKeys.put("layout/fragment_policy_accept_0", com.sysalio.driversguide.R.layout.fragment_policy_accept);
      sKeys.put("layout/fragment_search_by_illustration_0", com.sysalio.driversguide.R.layout.fragment_search_by_illustration);
      sKeys.put("layout/fragment_search_by_text_0", com.sysalio.driversguide.R.layout.fragment_search_by_text);
      // Three keys share one value, one for each fragment_smartview_360 variant that the switch
      // distinguishes.
      sKeys.put("layout-sw600dp/fragment_smartview_360_0", com.sysalio.driversguide.R.layout.fragment_smartview_360);
      sKeys.put("layout/fragment_smartview_360_0", com.sysalio.driversguide.R.layout.fragment_smartview_360);
      sKeys.put("layout-land/fragment_smartview_360_0", com.sysalio.driversguide.R.layout.fragment_smartview_360);
      sKeys.put("layout/fragment_splash_0", com.sysalio.driversguide.R.layout.fragment_splash);
      sKeys.put("layout/fragment_static_illustration_0", com.sysalio.driversguide.R.layout.fragment_static_illustration);
      sKeys.put("layout/fragment_subentry_0", com.sysalio.driversguide.R.layout.fragment_subentry);
      sKeys.put("layout/fragment_vehicle_selection_0", com.sysalio.driversguide.R.layout.fragment_vehicle_selection);
      sKeys.put("layout/fragment_video_migration_0", com.sysalio.driversguide.R.layout.fragment_video_migration);
      sKeys.put("layout/list_faq_entry_0", com.sysalio.driversguide.R.layout.list_faq_entry);
      sKeys.put("layout/list_item_bookmark_0", com.sysalio.driversguide.R.layout.list_item_bookmark);
      sKeys.put("layout-sw600dp/list_item_garage_vehicle_0", com.sysalio.driversguide.R.layout.list_item_garage_vehicle);
      sKeys.put("layout/list_item_garage_vehicle_0", com.sysalio.driversguide.R.layout.list_item_garage_vehicle);
      sKeys.put("layout/list_item_illustration_entry_0", com.sysalio.driversguide.R.layout.list_item_illustration_entry);
      sKeys.put("layout/list_item_image_progress_0", com.sysalio.driversguide.R.layout.list_item_image_progress);
      sKeys.put("layout/list_item_imprint_basic_0", com.sysalio.driversguide.R.layout.list_item_imprint_basic);
      sKeys.put("layout/list_item_imprint_switch_0", com.sysalio.driversguide.R.layout.list_item_imprint_switch);
      sKeys.put("layout/list_item_imprint_text_0", com.sysalio.driversguide.R.layout.list_item_imprint_text);
      sKeys.put("layout/list_item_pdf_0", com.sysalio.driversguide.R.layout.list_item_pdf);
      sKeys.put("layout/list_item_search_item_0", com.sysalio.driversguide.R.layout.list_item_search_item);
      sKeys.put("layout/list_item_subentry_0", com.sysalio.driversguide.R.layout.list_item_subentry);
      sKeys.put("layout/list_item_table_of_contents_0", com.sysalio.driversguide.R.layout.list_item_table_of_contents);
      sKeys.put("layout/list_item_vehicle_selection_0", com.sysalio.driversguide.R.layout.list_item_vehicle_selection);
      sKeys.put("layout/view_download_status_0", com.sysalio.driversguide.R.layout.view_download_status);
      sKeys.put("layout/view_empty_state_0", com.sysalio.driversguide.R.layout.view_empty_state);
      sKeys.put("layout/view_fab_scrim_0", com.sysalio.driversguide.R.layout.view_fab_scrim);
      sKeys.put("layout/view_feedback_confirmation_0", com.sysalio.driversguide.R.layout.view_feedback_confirmation);
      sKeys.put("layout/view_feedback_rating_0", com.sysalio.driversguide.R.layout.view_feedback_rating);
      sKeys.put("layout/view_legal_disclaimer_0", com.sysalio.driversguide.R.layout.view_legal_disclaimer);
      sKeys.put("layout/view_legal_disclaimer_content_0", com.sysalio.driversguide.R.layout.view_legal_disclaimer_content);
      sKeys.put("layout/view_loading_dialog_0", com.sysalio.driversguide.R.layout.view_loading_dialog);
      // For view_login the default tag is put before the sw600dp tag. Insertion order has no
      // effect on HashMap lookups.
      sKeys.put("layout/view_login_0", com.sysalio.driversguide.R.layout.view_login);
      sKeys.put("layout-sw600dp/view_login_0", com.sysalio.driversguide.R.layout.view_login);
      sKeys.put("layout/view_manual_update_status_0", com.sysalio.driversguide.R.layout.view_manual_update_status);
      sKeys.put("layout/view_new_owners_manual_0", com.sysalio.driversguide.R.layout.view_new_owners_manual);
      sKeys.put("layout/view_progress_dialog_0", com.sysalio.driversguide.R.layout.view_progress_dialog);
      sKeys.put("layout/view_search_fab_0", com.sysalio.driversguide.R.layout.view_search_fab);
      sKeys.put("layout/view_splash_overlay_0", com.sysalio.driversguide.R.layout.view_splash_overlay);
      sKeys.put("layout/view_toolbar_0", com.sysalio.driversguide.R.layout.view_toolbar);
      // Last entry. Once the map is filled, getLayoutId returns R.layout.view_vin_entry for this
      // tag and 0 for a string no entry covers, such as layout-land/view_vin_entry_0.
      sKeys.put("layout/view_vin_entry_0", com.sysalio.driversguide.R.layout.view_vin_entry);
    }
  }
}
