/*
 * Binds the payment screen of MivoInAppCodapayActivity: looks up its warning, SMS-code,
 * phone-number, timer and status views by id, stores them in the activity's fields, and routes
 * clicks on six views to the activity's handlers through debounced listeners. The constructor does
 * all lookups at once and throws, naming the field or method, if any id is missing or has the
 * wrong widget type. Each clicked view is also kept here so unbind can detach its listener; unbind
 * nulls the activity fields and listeners and may be called only once.
 */
package mivo.tv.ui.inapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoInAppCodapayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, and that null is what makes a second unbind throw.
   */
  private MivoInAppCodapayActivity target;

  /**
   * Views that got a click listener; btnBackView and contactMailLayoutView are the only references
   * to their views, because the activity has no field for them.
   */
  private View checkStatusTelkomselView;
  private View btnSendManuallyView;
  private View codaPayBtn1View;
  private View codaPayBtn2View;
  private View btnBackView;
  private View contactMailLayoutView;

  @UiThread
  public MivoInAppCodapayActivity_ViewBinding(MivoInAppCodapayActivity target) {
    // Roots all lookups at the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoInAppCodapayActivity_ViewBinding(final MivoInAppCodapayActivity target, View source) {
    this.target = target;

    View view;
    // Views without handlers go through findRequiredViewAsType, which finds the view and checks
    // its type in one call.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_warning, "field 'imageView'", ImageView.class);
    target.imageViewAnimation = Utils.findRequiredViewAsType(source, R.id.img_warning_animation, "field 'imageViewAnimation'", ImageView.class);
    target.txtWarningTitle = Utils.findRequiredViewAsType(source, R.id.txt_warning_title, "field 'txtWarningTitle'", TextView.class);
    target.txtWarningMessage = Utils.findRequiredViewAsType(source, R.id.txt_warning_message, "field 'txtWarningMessage'", TextView.class);
    target.txtWarningMessage2 = Utils.findRequiredViewAsType(source, R.id.txt_warning_message2, "field 'txtWarningMessage2'", TextView.class);
    target.txtCodeSms = Utils.findRequiredViewAsType(source, R.id.txt_code_sms, "field 'txtCodeSms'", TextView.class);
    target.txtSendTo = Utils.findRequiredViewAsType(source, R.id.txt_send_to, "field 'txtSendTo'", TextView.class);
    // The id checkStatusTelkomsel is bound as a clickable TextView that calls onClickBtn3; the
    // handlers here are numbered (onClickBtn1 to onClickBtn4), so the id on each lookup is the way
    // to tell which view triggers which handler.
    view = Utils.findRequiredView(source, R.id.checkStatusTelkomsel, "field 'checkStatusTelkomsel' and method 'onClickBtn3'");
    target.checkStatusTelkomsel = Utils.castView(view, R.id.checkStatusTelkomsel, "field 'checkStatusTelkomsel'", TextView.class);
    checkStatusTelkomselView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn3();
      }
    });
    target.txtAlreadysentsms = Utils.findRequiredViewAsType(source, R.id.txt_alreadysentsms, "field 'txtAlreadysentsms'", TextView.class);
    // btn_send_sms_manually calls onClickBtn4; a missing id or a view that is not a Button throws,
    // with the description string as the message.
    view = Utils.findRequiredView(source, R.id.btn_send_sms_manually, "field 'btnSendManually' and method 'onClickBtn4'");
    target.btnSendManually = Utils.castView(view, R.id.btn_send_sms_manually, "field 'btnSendManually'", Button.class);
    btnSendManuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn4();
      }
    });
    target.txtValidationPhoneNumber = Utils.findRequiredViewAsType(source, R.id.warningValidation, "field 'txtValidationPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.codapay_btn1, "field 'codaPayBtn1' and method 'onClickBtn1'");
    target.codaPayBtn1 = Utils.castView(view, R.id.codapay_btn1, "field 'codaPayBtn1'", Button.class);
    codaPayBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.codapay_btn2, "field 'codaPayBtn2' and method 'onClickBtn2'");
    target.codaPayBtn2 = Utils.castView(view, R.id.codapay_btn2, "field 'codaPayBtn2'", Button.class);
    codaPayBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn2();
      }
    });
    // Bound as an EditText, so a plain TextView at editPhoneText fails the type check here.
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneText, "field 'txtPhoneNumber'", EditText.class);
    target.txtExpiredDate = Utils.findRequiredViewAsType(source, R.id.txt_expired_date, "field 'txtExpiredDate'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txtTimer'", TextView.class);
    target.editPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumberLayout'", RelativeLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.contactUsLayout = Utils.findRequiredViewAsType(source, R.id.contactUs, "field 'contactUsLayout'", RelativeLayout.class);
    // The Spinner and layout references are only bound; no adapter or listener is attached in this
    // class.
    target.spin = Utils.findRequiredViewAsType(source, R.id.simpleSpinner, "field 'spin'", Spinner.class);
    target.titleCoda = Utils.findRequiredViewAsType(source, R.id.titlecoda, "field 'titleCoda'", TextView.class);
    // imgStatus is bound as a RelativeLayout, so the layout must place a RelativeLayout at
    // img_status.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", RelativeLayout.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    // The back and contact views get listeners but no activity field, so the messages name only
    // the method and the stored views are the sole references.
    view = Utils.findRequiredView(source, R.id.btn_back_remove_ads, "method 'onClickBtnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_mail_layout, "method 'onClickMailLayout'");
    contactMailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMailLayout();
      }
    });
  }

  /**
   * Reads target and clears it first, so a repeat call finds null and throws IllegalStateException
   * before touching any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoInAppCodapayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its hold on the view tree; code that reads them after
    // unbind sees null.
    target.imageView = null;
    target.imageViewAnimation = null;
    target.txtWarningTitle = null;
    target.txtWarningMessage = null;
    target.txtWarningMessage2 = null;
    target.txtCodeSms = null;
    target.txtSendTo = null;
    target.checkStatusTelkomsel = null;
    target.txtAlreadysentsms = null;
    target.btnSendManually = null;
    target.txtValidationPhoneNumber = null;
    target.codaPayBtn1 = null;
    target.codaPayBtn2 = null;
    target.txtPhoneNumber = null;
    target.txtExpiredDate = null;
    target.txtTimer = null;
    target.editPhoneNumberLayout = null;
    target.leftLayout = null;
    target.contactUsLayout = null;
    target.spin = null;
    target.titleCoda = null;
    target.imgStatus = null;
    target.layoutRight = null;

    // Detaching the listeners removes the views' references to the captured activity, so clicks
    // after unbind reach no handler.
    checkStatusTelkomselView.setOnClickListener(null);
    checkStatusTelkomselView = null;
    btnSendManuallyView.setOnClickListener(null);
    btnSendManuallyView = null;
    codaPayBtn1View.setOnClickListener(null);
    codaPayBtn1View = null;
    codaPayBtn2View.setOnClickListener(null);
    codaPayBtn2View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    contactMailLayoutView.setOnClickListener(null);
    contactMailLayoutView = null;
  }
}
