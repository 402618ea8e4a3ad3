/*
 * Connects the withdrawal screen's views to fields on MivoWithdrawalActivity and wires two
 * buttons, then undoes both in unbind. The constructor looks up each view by resource id under the
 * given root view. It casts each view to the expected widget type and assigns it straight into the
 * activity's fields. Taps on btn_save and btnClose are forwarded to onClickSave and onClickClose.
 * The two views that carry those listeners are kept here so unbind can detach them. unbind works
 * once; a second call throws.
 */
package mivo.tv.ui.settings.withdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import mivo.tv.R;

public class MivoWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared, which is how a repeated unbind
   * is detected.
   */
  private MivoWithdrawalActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity field btnSave is cleared
   * separately.
   */
  private View btnSaveView;
  private View btnCloseView;

  @UiThread
  public MivoWithdrawalActivity_ViewBinding(MivoWithdrawalActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoWithdrawalActivity_ViewBinding(final MivoWithdrawalActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes the library throw an
    // error naming the field, so the layout and these fields must change together.
    target.accountHolderNameEditText = Utils.findRequiredViewAsType(source, R.id.accountHolderNameEditText, "field 'accountHolderNameEditText'", EditText.class);
    target.accountNumberEditText = Utils.findRequiredViewAsType(source, R.id.accountNumberEditText, "field 'accountNumberEditText'", EditText.class);
    target.withdrawalAmountEditText = Utils.findRequiredViewAsType(source, R.id.withdrawalAmountEditText, "field 'withdrawalAmountEditText'", EditText.class);
    target.accountBalanceTextView = Utils.findRequiredViewAsType(source, R.id.accountBalanceTextView, "field 'accountBalanceTextView'", TextView.class);
    target.accountHolderNameTextView = Utils.findRequiredViewAsType(source, R.id.accountHolderNameTextView, "field 'accountHolderNameTextView'", TextView.class);
    target.accountNumberTextView = Utils.findRequiredViewAsType(source, R.id.accountNumberTextView, "field 'accountNumberTextView'", TextView.class);
    target.txtBanknameText = Utils.findRequiredViewAsType(source, R.id.txtBanknameText, "field 'txtBanknameText'", TextView.class);
    target.withdrawalInfoTxt = Utils.findRequiredViewAsType(source, R.id.withdrawal_info, "field 'withdrawalInfoTxt'", TextView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
    target.withdrawalLayout = Utils.findRequiredViewAsType(source, R.id.withdrawal_layout, "field 'withdrawalLayout'", LinearLayout.class);
    // btn_save is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    // The debouncing listener ignores a tap that arrives before the previous one's main-thread
    // pass has finished, so a quick double tap runs onClickSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.talentHiistoryLayout = Utils.findRequiredViewAsType(source, R.id.talent_history_layout, "field 'talentHiistoryLayout'", RelativeLayout.class);
    target.spinnerBankName = Utils.findRequiredViewAsType(source, R.id.spinnerBankName, "field 'spinnerBankName'", Spinner.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingProgressList = Utils.findRequiredViewAsType(source, R.id.loadingProgressList, "field 'loadingProgressList'", RelativeLayout.class);
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.gigs_recycler_view, "field 'gigsRecyclerView'", RecyclerView.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
    target.performanceClickTxt = Utils.findRequiredViewAsType(source, R.id.performance_click, "field 'performanceClickTxt'", TextView.class);
    target.flexboxLocation = Utils.findRequiredViewAsType(source, R.id.flexbox_location, "field 'flexboxLocation'", FlexboxLayout.class);
    // btnClose has no matching field on the activity; only its listener is bound, through the
    // reused local view variable.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // set to null.
    MivoWithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views; code that reads them
    // after unbind gets null.
    target.accountHolderNameEditText = null;
    target.accountNumberEditText = null;
    target.withdrawalAmountEditText = null;
    target.accountBalanceTextView = null;
    target.accountHolderNameTextView = null;
    target.accountNumberTextView = null;
    target.txtBanknameText = null;
    target.withdrawalInfoTxt = null;
    target.bankLayout = null;
    target.withdrawalLayout = null;
    target.btnSave = null;
    target.txtTitleDialog = null;
    target.loadingProgress = null;
    target.talentHiistoryLayout = null;
    target.spinnerBankName = null;
    target.swipeLayout = null;
    target.loadingProgressList = null;
    target.gigsRecyclerView = null;
    target.warningListGig = null;
    target.performanceClickTxt = null;
    target.flexboxLocation = null;

    // Listeners are removed through the stored views, because btnClose has no activity field and
    // btnSave was already nulled above.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
