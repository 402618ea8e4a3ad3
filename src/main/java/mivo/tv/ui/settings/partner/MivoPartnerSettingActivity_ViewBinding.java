/*
 * Connects a MivoPartnerSettingActivity to the views of its layout, wires five click handlers, and
 * later detaches both. The constructor looks up each view by resource ID inside a root view, casts
 * it to the declared widget type and stores it in a field of the activity. For clickable views it
 * also sets a ButterKnife DebouncingOnClickListener that forwards to an activity method, and it
 * keeps those five views in private fields so unbind can clear their listeners. The constructor
 * must run first, and unbind may run only once per instance. After unbind, every bound field of
 * the activity is null.
 */
package mivo.tv.ui.settings.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import mivo.tv.R;

public class MivoPartnerSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, so a null value marks a
   * binding that has already been cleared.
   */
  private MivoPartnerSettingActivity target;

  /**
   * Views that got a click listener. Two of them, the close button and the forgot-password view,
   * have no field in the activity, so these references are the only way unbind can reach every
   * view to remove its listener.
   */
  private View bookableCheckboxView;
  private View btnSaveView;
  private View visitCheckboxView;
  private View btnCloseView;
  private View forgotPasswordView;

  @UiThread
  public MivoPartnerSettingActivity_ViewBinding(MivoPartnerSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoPartnerSettingActivity_ViewBinding(final MivoPartnerSettingActivity target,
      View source) {
    // Stored before any lookup, so unbind always has the target. If a lookup below throws, the
    // constructor never completes and no binding is handed back.
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the field when the ID
    // is absent under source or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore stops binding at that line instead of leaving a null
    // field.
    target.gigInfoLayout = Utils.findRequiredViewAsType(source, R.id.gig_info_layout, "field 'gigInfoLayout'", ScrollView.class);
    target.biodataLayout = Utils.findRequiredViewAsType(source, R.id.biodata_layout, "field 'biodataLayout'", ScrollView.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'newPasswordEditText'", EditText.class);
    target.retypeNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.retypeNewPasswordEditText, "field 'retypeNewPasswordEditText'", EditText.class);
    target.channelNameEditText = Utils.findRequiredViewAsType(source, R.id.channelNameEditText, "field 'channelNameEditText'", EditText.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'descriptionEditText'", EditText.class);
    target.refrerralCodeEditText = Utils.findRequiredViewAsType(source, R.id.refrerralCodeEditText, "field 'refrerralCodeEditText'", EditText.class);
    // A two-step lookup. findRequiredView fetches the view untyped so the same reference can be
    // cast into the field and also receive the listener, and the description string names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.bookable_checkbox, "field 'checkBookable' and method 'onClickBookable'");
    target.checkBookable = Utils.castView(view, R.id.bookable_checkbox, "field 'checkBookable'", CheckBox.class);
    bookableCheckboxView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable post has run, so
    // a quick double tap calls onClickBookable once. The anonymous class captures target, which is
    // why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBookable();
      }
    });
    target.bookableLayout = Utils.findRequiredViewAsType(source, R.id.bookable_layout, "field 'bookableLayout'", LinearLayout.class);
    target.agencyLayout = Utils.findRequiredViewAsType(source, R.id.agency_layout, "field 'agencyLayout'", LinearLayout.class);
    target.forgetPasswordLayout = Utils.findRequiredViewAsType(source, R.id.forget_password_layout, "field 'forgetPasswordLayout'", LinearLayout.class);
    target.seekBarPersonal = Utils.findRequiredViewAsType(source, R.id.seekBarPersonal, "field 'seekBarPersonal'", SeekBar.class);
    target.seekBarEndorse = Utils.findRequiredViewAsType(source, R.id.seekbarEndorse, "field 'seekBarEndorse'", SeekBar.class);
    target.txtPriceEndorse = Utils.findRequiredViewAsType(source, R.id.txtPriceEndorse, "field 'txtPriceEndorse'", TextView.class);
    target.txtPricePersonal = Utils.findRequiredViewAsType(source, R.id.txtPricePersonal, "field 'txtPricePersonal'", TextView.class);
    target.txtPriceEndorseText = Utils.findRequiredViewAsType(source, R.id.txtPriceEndorseText, "field 'txtPriceEndorseText'", TextView.class);
    target.txtPricePersonalText = Utils.findRequiredViewAsType(source, R.id.txtPricePersonalText, "field 'txtPricePersonalText'", TextView.class);
    target.txtWorkingText = Utils.findRequiredViewAsType(source, R.id.txtWorkingText, "field 'txtWorkingText'", TextView.class);
    target.txtServiceFee = Utils.findRequiredViewAsType(source, R.id.txt_service_fee, "field 'txtServiceFee'", TextView.class);
    // btnSave is checked only as a TextView, so any TextView subclass with this ID passes the
    // cast. Its clicks reach onClickSave through the same debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.disableLayout = Utils.findRequiredViewAsType(source, R.id.disable_layout, "field 'disableLayout'", LinearLayout.class);
    // loadingProgress must be a RelativeLayout at this ID, whereas the state and city indicators
    // further down are checked as ProgressBar.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
    target.spinnerWorking = Utils.findRequiredViewAsType(source, R.id.spinnerWorking, "field 'spinnerWorking'", Spinner.class);
    target.dateBirthEditText = Utils.findRequiredViewAsType(source, R.id.dateBirthEditText, "field 'dateBirthEditText'", EditText.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinnerCountry, "field 'spinnerCountry'", Spinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
    target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'spinnerState'", Spinner.class);
    target.loadingIndicatorState = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorState, "field 'loadingIndicatorState'", ProgressBar.class);
    target.loadingIndicatorCity = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorCity, "field 'loadingIndicatorCity'", ProgressBar.class);
    target.languangeTitleText = Utils.findRequiredViewAsType(source, R.id.languangeTitleText, "field 'languangeTitleText'", TextView.class);
    // languangeText and cityVisitText must inflate as AppCompatAutoCompleteTextView to pass the
    // type check.
    target.languangeText = Utils.findRequiredViewAsType(source, R.id.languangeText, "field 'languangeText'", AppCompatAutoCompleteTextView.class);
    target.onlyEndorseTitleText = Utils.findRequiredViewAsType(source, R.id.onlyEndorseTitleText, "field 'onlyEndorseTitleText'", TextView.class);
    target.cityVisitText = Utils.findRequiredViewAsType(source, R.id.cityVisitText, "field 'cityVisitText'", AppCompatAutoCompleteTextView.class);
    target.layoutState = Utils.findRequiredViewAsType(source, R.id.layout_state, "field 'layoutState'", LinearLayout.class);
    target.layoutCity = Utils.findRequiredViewAsType(source, R.id.layout_city, "field 'layoutCity'", LinearLayout.class);
    // visitCheckbox follows the same field-plus-listener pattern as the bookable checkbox, with
    // clicks debounced and routed to onClickCityVisit.
    view = Utils.findRequiredView(source, R.id.visit_checkbox, "field 'visitCheckbox' and method 'onClickCityVisit'");
    target.visitCheckbox = Utils.castView(view, R.id.visit_checkbox, "field 'visitCheckbox'", CheckBox.class);
    visitCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCityVisit();
      }
    });
    // Both flexbox containers are checked as FlexboxLayout from the Google flexbox library, so the
    // layout must use that class at these IDs.
    target.deleteableLanguangeFlexbox = Utils.findRequiredViewAsType(source, R.id.flexbox_deleteable, "field 'deleteableLanguangeFlexbox'", FlexboxLayout.class);
    target.deleteableCityFlexbox = Utils.findRequiredViewAsType(source, R.id.flexbox_city_deleteable, "field 'deleteableCityFlexbox'", FlexboxLayout.class);
    target.layoutVisitCity = Utils.findRequiredViewAsType(source, R.id.layout_visit_city, "field 'layoutVisitCity'", LinearLayout.class);
    // Only a method is bound here, with no field, so the close view is referenced solely by
    // btnCloseView. Its description string mentions just the method.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // Like the close button, this view has no field in the activity. Its only link from this
    // binding is forgotPasswordView, which unbind uses to clear the listener.
    view = Utils.findRequiredView(source, R.id.new_fragment_input_password_forgotPassswordTextView, "method 'onForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target and then clears it first, so a second unbind throws IllegalStateException
    // instead of nulling fields twice or calling setOnClickListener on view references already set
    // to null.
    MivoPartnerSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, releasing the activity's hold on the view
    // hierarchy. Activity code that runs after unbind sees null for all of them.
    target.gigInfoLayout = null;
    target.biodataLayout = null;
    target.newPasswordEditText = null;
    target.retypeNewPasswordEditText = null;
    target.channelNameEditText = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.descriptionEditText = null;
    target.refrerralCodeEditText = null;
    target.checkBookable = null;
    target.bookableLayout = null;
    target.agencyLayout = null;
    target.forgetPasswordLayout = null;
    target.seekBarPersonal = null;
    target.seekBarEndorse = null;
    target.txtPriceEndorse = null;
    target.txtPricePersonal = null;
    target.txtPriceEndorseText = null;
    target.txtPricePersonalText = null;
    target.txtWorkingText = null;
    target.txtServiceFee = null;
    target.btnSave = null;
    target.txtTitleDialog = null;
    target.disableLayout = null;
    target.loadingProgress = null;
    target.passwordLayout = null;
    target.spinnerWorking = null;
    target.dateBirthEditText = null;
    target.spinnerGender = null;
    target.spinnerCountry = null;
    target.spinnerCity = null;
    target.spinnerState = null;
    target.loadingIndicatorState = null;
    target.loadingIndicatorCity = null;
    target.languangeTitleText = null;
    target.languangeText = null;
    target.onlyEndorseTitleText = null;
    target.cityVisitText = null;
    target.layoutState = null;
    target.layoutCity = null;
    target.visitCheckbox = null;
    target.deleteableLanguangeFlexbox = null;
    target.deleteableCityFlexbox = null;
    target.layoutVisitCity = null;

    // Removing each listener drops the anonymous class that captured the activity, so views that
    // outlive this binding no longer reach it through their click handler.
    bookableCheckboxView.setOnClickListener(null);
    bookableCheckboxView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    visitCheckboxView.setOnClickListener(null);
    visitCheckboxView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
