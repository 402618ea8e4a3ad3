/*
 * ButterKnife view binding for MivoPassActivity. The constructor looks up each required view by id
 * under the source view, casts it to the field's type, and stores it on the activity. It also
 * attaches debounced click handlers and one list item handler that call the activity's methods.
 * Views that carry listeners are also kept in private fields so that unbind can detach them.
 * unbind then clears every activity field and listener, and it may run only once.
 */
package mivo.tv.ui.pass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoPassActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private MivoPassActivity target;

  /**
   * These references exist only so that unbind can remove the listeners attached in the
   * constructor.
   */
  private View buttonPassBackView;
  private View layoutPassRefreshQrView;
  private View headerMenuChannelView;
  private View listPopupChannelView;
  private View layoutDropmenuView;
  private View btnVoucherView;

  @UiThread
  public MivoPassActivity_ViewBinding(MivoPassActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoPassActivity_ViewBinding(final MivoPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.button_pass_back, "field 'mImageButtonBack' and method 'onClickButtonBack'");
    target.mImageButtonBack = Utils.castView(view, R.id.button_pass_back, "field 'mImageButtonBack'", ImageButton.class);
    buttonPassBackView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // finished being handled, so onClickButtonBack does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonBack();
      }
    });
    // Looks up and casts in one call, for fields that carry no listener.
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading_pass, "field 'mLayoutLoading'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_pass, "field 'mProgressBar'", ProgressBar.class);
    target.mImageViewProfile = Utils.findRequiredViewAsType(source, R.id.imageview_pass_profile, "field 'mImageViewProfile'", ImageView.class);
    target.mImageViewQR = Utils.findRequiredViewAsType(source, R.id.imageview_pass_qr, "field 'mImageViewQR'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_pass_refresh_qr, "field 'mLayoutRefreshQR' and method 'onClickRefreshQR'");
    target.mLayoutRefreshQR = Utils.castView(view, R.id.layout_pass_refresh_qr, "field 'mLayoutRefreshQR'", FrameLayout.class);
    layoutPassRefreshQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshQR();
      }
    });
    target.mTextViewProfileName = Utils.findRequiredViewAsType(source, R.id.textview_pass_profile, "field 'mTextViewProfileName'", TextView.class);
    target.mTextViewProfileLevel = Utils.findRequiredViewAsType(source, R.id.textview_level, "field 'mTextViewProfileLevel'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.textview_pass_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textview_pass_date, "field 'mTextViewDate'", TextView.class);
    // Kept as a plain View, so no cast is done.
    target.mViewBar = Utils.findRequiredView(source, R.id.layout_pass_bar, "field 'mViewBar'");
    target.showCodeTxt = Utils.findRequiredViewAsType(source, R.id.show_code_txt, "field 'showCodeTxt'", TextView.class);
    target.layoutDropMenu = Utils.findRequiredViewAsType(source, R.id.layoutDropmenu, "field 'layoutDropMenu'", RelativeLayout.class);
    // This view and layout_dropmenu below both call onClickHeaderDropmenu.
    view = Utils.findRequiredView(source, R.id.headerMenuChannel, "field 'dropMenuButton' and method 'onClickHeaderDropmenu'");
    target.dropMenuButton = Utils.castView(view, R.id.headerMenuChannel, "field 'dropMenuButton'", ImageView.class);
    headerMenuChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderDropmenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.listPopupChannel, "field 'listDropMenu' and method 'onItemClickDropMenu'");
    target.listDropMenu = Utils.castView(view, R.id.listPopupChannel, "field 'listDropMenu'", ListView.class);
    listPopupChannelView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClickDropMenu(p2);
      }
    });
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_dropmenu, "method 'onClickHeaderDropmenu'");
    layoutDropmenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderDropmenu();
      }
    });
    // The voucher button gets a click handler but no activity field.
    view = Utils.findRequiredView(source, R.id.btn_voucher, "method 'onClickVoucher'");
    btnVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoucher();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoPassActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so that it keeps no references to views from the torn-down
    // layout.
    target.mImageButtonBack = null;
    target.mLayoutLoading = null;
    target.mProgressBar = null;
    target.mImageViewProfile = null;
    target.mImageViewQR = null;
    target.mLayoutRefreshQR = null;
    target.mTextViewProfileName = null;
    target.mTextViewProfileLevel = null;
    target.mTextViewTime = null;
    target.mTextViewDate = null;
    target.mViewBar = null;
    target.showCodeTxt = null;
    target.layoutDropMenu = null;
    target.dropMenuButton = null;
    target.listDropMenu = null;
    target.layoutTime = null;
    target.layoutVip = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous handler.
    buttonPassBackView.setOnClickListener(null);
    buttonPassBackView = null;
    layoutPassRefreshQrView.setOnClickListener(null);
    layoutPassRefreshQrView = null;
    headerMenuChannelView.setOnClickListener(null);
    headerMenuChannelView = null;
    ((AdapterView<?>) listPopupChannelView).setOnItemClickListener(null);
    // The list view has its item click handler cleared, rather than a normal click handler, to
    // match how it was bound.
    listPopupChannelView = null;
    layoutDropmenuView.setOnClickListener(null);
    layoutDropmenuView = null;
    btnVoucherView.setOnClickListener(null);
    btnVoucherView = null;
  }
}
