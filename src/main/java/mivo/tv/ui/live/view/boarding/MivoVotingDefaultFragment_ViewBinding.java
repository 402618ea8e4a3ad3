/*
 * Binds the voting fragment's views and click handlers. The constructor looks up each required
 * view in the source layout, casts it into a field of the target fragment and attaches listeners
 * that call back into the fragment. unbind later clears those fields and detaches the listeners,
 * using the view references held here for that purpose.
 */
package mivo.tv.ui.live.view.boarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoVotingDefaultFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private MivoVotingDefaultFragment target;

  /**
   * Views that received listeners, kept so unbind can detach them after the fragment's own fields
   * are nulled.
   */
  private View votingDefaultListView;
  private View btnNextView;
  private View btnCreateVotingView;
  private View btnCloseView;

  /**
   * Must run on the main thread with the inflated fragment layout as source. Each required lookup
   * throws if the id is absent, and the quoted description is what that error names.
   */
  @UiThread
  public MivoVotingDefaultFragment_ViewBinding(final MivoVotingDefaultFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.voting_default_list, "field 'mVotingDefaultList' and method 'onClickVotingList'");
    target.mVotingDefaultList = Utils.castView(view, R.id.voting_default_list, "field 'mVotingDefaultList'", ListView.class);
    votingDefaultListView = view;
    ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked row's position reaches the fragment; the row view and item id are not
        // passed on.
        target.onClickVotingList(p2);
      }
    });
    target.warningText = Utils.findRequiredViewAsType(source, R.id.warningText, "field 'warningText'", TextView.class);
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickList'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a double tap starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickList();
      }
    });
    target.durationText = Utils.findRequiredViewAsType(source, R.id.durationText, "field 'durationText'", TextView.class);
    target.spinnerCount = Utils.findRequiredViewAsType(source, R.id.spinnerCount, "field 'spinnerCount'", Spinner.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinnerType, "field 'spinnerType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnCreateVoting, "field 'btnCreateVoting' and method 'clickVotingDefault'");
    target.btnCreateVoting = Utils.castView(view, R.id.btnCreateVoting, "field 'btnCreateVoting'", ImageView.class);
    btnCreateVotingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVotingDefault();
      }
    });
    // The close button has no field in the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoVotingDefaultFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVotingDefaultList = null;
    target.warningText = null;
    target.loadingFrameLayout = null;
    target.btnNext = null;
    target.durationText = null;
    target.spinnerCount = null;
    target.spinnerType = null;
    target.btnCreateVoting = null;

    ((AdapterView<?>) votingDefaultListView).setOnItemClickListener(null);
    votingDefaultListView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnCreateVotingView.setOnClickListener(null);
    btnCreateVotingView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
