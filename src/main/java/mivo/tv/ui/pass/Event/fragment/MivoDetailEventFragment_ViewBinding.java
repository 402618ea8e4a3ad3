/*
 * Connects MivoDetailEventFragment's annotated view fields to the views of its inflated layout and
 * wires the close button to onClickBtnBack. The constructor looks up each view by id. A required
 * view that is missing, or of the wrong type, makes the lookup throw with a message naming the
 * field. unbind is called from the fragment's onDestroyView and clears every field the constructor
 * set, along with the click listener. It can succeed only once per binding.
 */
package mivo.tv.ui.pass.Event.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoDetailEventFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private MivoDetailEventFragment target;

  /**
   * Kept so that unbind can detach the click listener from the close button.
   */
  private View closeButtonView;

  @UiThread
  public MivoDetailEventFragment_ViewBinding(final MivoDetailEventFragment target, View source) {
    this.target = target;

    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningList, "field 'warningListGig'", TextView.class);
    target.participantListTitle = Utils.findRequiredViewAsType(source, R.id.participant_list_title, "field 'participantListTitle'", TextView.class);
    target.paticipantRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'paticipantRecyclerView'", RecyclerView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
    target.layoutDuplicate = Utils.findRequiredViewAsType(source, R.id.layout_duplicate, "field 'layoutDuplicate'", LinearLayout.class);
    target.layoutViewer = Utils.findRequiredViewAsType(source, R.id.layout_viewer, "field 'layoutViewer'", LinearLayout.class);
    target.levelTxt = Utils.findRequiredViewAsType(source, R.id.level_txt, "field 'levelTxt'", TextView.class);
    target.quotaTxt = Utils.findRequiredViewAsType(source, R.id.quota_txt, "field 'quotaTxt'", TextView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'dateTxt'", TextView.class);
    target.eventVenue = Utils.findRequiredViewAsType(source, R.id.venue_txt, "field 'eventVenue'", TextView.class);
    target.itemViewer = Utils.findRequiredViewAsType(source, R.id.item_viewer, "field 'itemViewer'", TextView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.title_gig, "field 'eventTitle'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'statusTxt'", TextView.class);
    target.viewerSplit = Utils.findRequiredView(source, R.id.viewer_split, "field 'viewerSplit'");
    target.multipleSplit = Utils.findRequiredView(source, R.id.multiple_split, "field 'multipleSplit'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    closeButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers the back
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoDetailEventFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgress = null;
    target.warningListGig = null;
    target.participantListTitle = null;
    target.paticipantRecyclerView = null;
    target.layoutStatus = null;
    target.layoutDuplicate = null;
    target.layoutViewer = null;
    target.levelTxt = null;
    target.quotaTxt = null;
    target.dateTxt = null;
    target.eventVenue = null;
    target.itemViewer = null;
    target.eventTitle = null;
    target.statusTxt = null;
    target.viewerSplit = null;
    target.multipleSplit = null;

    // Removing the listener drops the anonymous listener's reference to the fragment it captured.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
