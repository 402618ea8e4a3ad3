/*
 * Shows the first item of an order and lets the user enter a review title, review text and a
 * rating of one to five stars, then submits them through MivoServerManager. onCreateView takes the
 * order from the hosting MivoOrderActivity. If there is none, it falls back to the status
 * fragment's order and requests that order's full detail. Results come back as EventBus events, so
 * the fragment registers in onStart and unregisters in onStop. getOrderDetail redraws the screen
 * from a detail event, and getRatingSubmit handles the submission result, returning to the status
 * fragment on success. The star buttons hold the rating in their selected states, and
 * countRatingValue turns those states into a number at submit time.
 */
package mivo.tv.ui.order.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetMivoOrderDetailEvent;
import mivo.tv.util.event.GetMivoReviewProductEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

public class MivoOrderHistoryAddRatingFragment extends Fragment {

  private static final String TAG = "MivoOrderDetailFrag";
  /**
   * Set in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;
  /**
   * The order being reviewed. Only getId, getCart and getCurrency are read, and only the cart's
   * first item is shown and reviewed.
   */
  public MivoOrder order;

  //------------ ADD FROM BUTTERKNIFE
  @BindView(R.id.txt_product)  TextView txtProduct;
  @BindView(R.id.txt_price)    TextView txtPrice;
  @BindView(R.id.txt_quantity) TextView txtQuantity;

  @BindView(R.id.loadingProgress) RelativeLayout loadingProgress;
  @BindView(R.id.scroll_view_gig) ScrollView     scrollViewGig;


  @BindView(R.id.picture_img)            ImageView productImg;
  @BindView(R.id.txt_rating_text)        TextView  txtRatingText;
  @BindView(R.id.ratingbar1)             ImageButton btnRatingBar1;
  @BindView(R.id.ratingbar2)             ImageButton btnRatingBar2;
  @BindView(R.id.ratingbar3)             ImageButton btnRatingBar3;
  @BindView(R.id.ratingbar4)             ImageButton btnRatingBar4;
  @BindView(R.id.ratingbar5)             ImageButton btnRatingBar5;

  @BindView(R.id.inputTitle) EditText inputTitle;
  @BindView(R.id.inputReview) EditText inputReview;
  @BindView(R.id.btn_save)
  Button btnSave;
  //END : ADD FROM BUTTERKNIFE

  private String urlServer = "http://api.videoshop.example/v5/mobile";
  /**
   * Root of the inflated layout, returned from onCreateView.
   */
  private View view;
  /**
   * Holds the last values read by onSendRating; ratingValue is 0 when no star is selected.
   */
  private String comment;
  private int ratingValue;
  private String title;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.order_history_add_rating, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The content stays hidden until loadData runs, so no empty labels show while a detail request
    // is pending.
    scrollViewGig.setVisibility(View.GONE);
    // The host must be a MivoOrderActivity, or the cast throws. currentOrder is preferred;
    // otherwise the status fragment's order is used and its detail is fetched, with the answer
    // arriving in getOrderDetail.
    if (((MivoOrderActivity) getActivity()).currentOrder != null) {
      order = ((MivoOrderActivity) getActivity()).currentOrder;
    } else {
      order = ((MivoOrderActivity) getActivity()).mivoOrderHistoryStatusFragment.order;
      // order.getId() must hold a decimal integer, or parseInt throws NumberFormatException.
      MivoServerManager.getInstance().getOrderDetail(Integer.parseInt(order.getId()));
    }
    if (order != null) {
      loadData();
    }
    // Adds sentence capitalization to plain text input; setting the type in code replaces any type
    // set in the layout.
    inputTitle.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
    inputReview.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls every bound view field, so no handler may touch the views after this point.
    unbinder.unbind();
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onStop() {
    // Pairs with onStart so that events are received only while the fragment is started. A sticky
    // review result posted while the fragment is stopped is still delivered on the next register.
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  @Override public void onStart() {
    super.onStart();
    // The check avoids the exception EventBus throws when the same subscriber is registered twice.
    if(! EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  public void clean() {

  }

  @OnClick(R.id.btnClose)
  public void onClickBtnBack() {
    // The keyboard is hidden before the switch so that it does not stay open over the status
    // screen.
    hideSoftKeyboard();
    ((MivoOrderActivity) getActivity()).changeFragment(
        MivoConstant.mivoOrderHistoryStatusFragment);
  }

  public void hideSoftKeyboard() {
    // Only a focused view supplies a window token; with nothing focused there is nothing to hide.
    if(getActivity().getCurrentFocus()!=null) {
      InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Uses the default thread mode, so it runs on whichever thread posted the event.
   */
  @Subscribe()
  public void getOrderDetail(GetMivoOrderDetailEvent event) {
    loadingProgress.setVisibility(View.GONE);
    // A non-null order replaces the current one and is redrawn; a successful event without an
    // order leaves the screen as it is.
    if (event.retrofitError == null) {
      if (event.getOrder() != null) {
        order = event.getOrder();
        loadData();
      }
    } else {
      RetrofitError error = event.retrofitError;
      // A toast is shown when there is no response, when the response URL contains urlServer, or
      // when the status is anything other than 200.
      if (error.getResponse() == null || error.getResponse().getUrl().contains(urlServer) || error.getResponse().getStatus() != 200) {
        Toast.makeText(getActivity(), R.string.failed_load_order_history, Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Makes the content visible even when the cart is null; in that case the labels keep their
   * layout text. Every read uses index 0, so the cart must hold at least one item.
   */
  private void loadData() {
    scrollViewGig.setVisibility(View.VISIBLE);
    if (order.getCart() != null) {
      txtProduct.setText(order.getCart().getItems().get(0).getName());
    }

    if (order.getCart() != null) {


      // Glide loads the item's image URL, or the shopping bag drawable when the URL is null, and
      // shows that same drawable while loading. The application context ties the request to the
      // app rather than to this fragment's lifecycle.
      Glide.with(MivoApplication.getContext())
          .load(order.getCart().getItems().get(0).getImageUrl() != null ? order.getCart().getItems().get(0).getImageUrl() : R.drawable.shopping_bag)
          .apply(new RequestOptions()
              .placeholder(R.drawable.shopping_bag))
          .into(productImg);

      // The list price is boxed into a Double and formatted in the order's currency by
      // MivoInterfaceManager.
      txtPrice.setText(MivoInterfaceManager.getInstance().displayCurrency(new Double(order.getCart().getItems().get(0).getListPrice()), order.getCurrency()));
      txtQuantity.setText(getResources().getString(R.string.quantity) + " " + order.getCart().getItems().get(0).getQuantity());

    }

  }

  /**
   * Because the event is sticky and delivered on the main thread, a result posted while the
   * fragment was stopped is handled once the fragment starts again.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void getRatingSubmit(GetMivoReviewProductEvent event) {
    loadingProgress.setVisibility(View.GONE);
    // Re-enables the save button on both outcomes, undoing the isDisableButton(true) call in
    // onSendRating.
    isDisableButton(false);
    if (event.retrofitError == null) {
      Toast.makeText(getActivity(), getResources().getString(R.string.success_submit_rating), Toast.LENGTH_SHORT).show();

      //! Refresh data
      ((MivoOrderActivity) getActivity()).isRefreshOrderDetail = true;
      ((MivoOrderActivity) getActivity()).changeFragment(
          MivoConstant.mivoOrderHistoryStatusFragment);
    } else {
      Toast.makeText(getActivity(), getResources().getString(R.string.failed_submit_rating), Toast.LENGTH_SHORT).show();
    }
    // Removing the sticky event stops it from being delivered again on the next register, which
    // would repeat the toast and the navigation.
    EventBus.getDefault().removeStickyEvent(event);
  }


  @OnClick(R.id.btn_save)
  public void onSendRating() {

    // Both inputs are read and trimmed, and a null Editable counts as empty.
    if (inputReview.getText() == null) {
      comment = "";
    } else {
      comment = inputReview.getText().toString().trim();
    }

    if (inputTitle.getText() == null){
      title = "";
    }else{
      title = inputTitle.getText().toString().trim();
    }

    ratingValue = countRatingValue();

    // The checks run in the order review text, title, then rating, and only the first failing one
    // shows a toast. For example, empty review text together with no stars shows only the
    // review-required message.
    if (comment.equalsIgnoreCase("")) {

      Toast.makeText(getActivity(), getResources().getString(R.string.review_required), Toast.LENGTH_SHORT).show();
    }

    else if(title.equalsIgnoreCase("")){
      Toast.makeText(getActivity(), getResources().getString(R.string.title_review_required), Toast.LENGTH_SHORT).show();
    }

    else if (ratingValue == 0) {

      Toast.makeText(getActivity(), getResources().getString(R.string.rating_required), Toast.LENGTH_SHORT).show();
    } else {
      // The button stays disabled and the spinner stays visible until getRatingSubmit arrives, so
      // a second submission cannot start in the meantime.
      isDisableButton(true);
      loadingProgress.setVisibility(View.VISIBLE);
      // Sends the order id parsed as an integer and the first cart item's product id.
      MivoServerManager.getInstance()
          .sendReviewProduct(Integer.parseInt(order.getId()), order.getCart().getItems().get(0).getProductId(), title, comment, ratingValue);
    }

    // Turning focusable off drops focus from the field, and turning focusable-in-touch-mode on
    // lets a later tap focus it again. This runs after every press, whether or not the input was
    // valid.
    inputTitle.setFocusable(false);
    inputTitle.setFocusableInTouchMode(true);

    inputReview.setFocusable(false);
    inputReview.setFocusableInTouchMode(true);
  }

  /**
   * The rating is the number of selected stars. Each star handler selects stars 1 through its own
   * number and clears the rest, so the count equals the star tapped last: tapping star 4 selects
   * stars 1 to 4 and yields 4.
   */
  private int countRatingValue() {
    int countRating = 0;
    if (btnRatingBar1.isSelected()) {
      countRating++;
    }
    if (btnRatingBar2.isSelected()) {
      countRating++;
    }
    if (btnRatingBar3.isSelected()) {
      countRating++;
    }
    if (btnRatingBar4.isSelected()) {
      countRating++;
    }
    if (btnRatingBar5.isSelected()) {
      countRating++;
    }
    return countRating;
  }

  /**
   * Tapping star n selects stars 1 to n, clears the others and shows the matching rating label;
   * the four handlers below follow the same pattern.
   */
  @OnClick(R.id.ratingbar1)
  public void onClickRating1() {
    btnRatingBar1.setSelected(true);
    btnRatingBar2.setSelected(false);
    btnRatingBar3.setSelected(false);
    btnRatingBar4.setSelected(false);
    btnRatingBar5.setSelected(false);

    txtRatingText.setText(getResources().getString(R.string.gig_rating_1));
  }

  @OnClick(R.id.ratingbar2)
  public void onClickRating2() {
    btnRatingBar1.setSelected(true);
    btnRatingBar2.setSelected(true);
    btnRatingBar3.setSelected(false);
    btnRatingBar4.setSelected(false);
    btnRatingBar5.setSelected(false);

    txtRatingText.setText(getResources().getString(R.string.gig_rating_2));
  }

  @OnClick(R.id.ratingbar3)
  public void onClickRating3() {
    btnRatingBar1.setSelected(true);
    btnRatingBar2.setSelected(true);
    btnRatingBar3.setSelected(true);
    btnRatingBar4.setSelected(false);
    btnRatingBar5.setSelected(false);

    txtRatingText.setText(getResources().getString(R.string.gig_rating_3));
  }

  @OnClick(R.id.ratingbar4)
  public void onClickRating4() {
    btnRatingBar1.setSelected(true);
    btnRatingBar2.setSelected(true);
    btnRatingBar3.setSelected(true);
    btnRatingBar4.setSelected(true);
    btnRatingBar5.setSelected(false);

    txtRatingText.setText(getResources().getString(R.string.gig_rating_4));
  }

  @OnClick(R.id.ratingbar5)
  public void onClickRating5() {
    btnRatingBar1.setSelected(true);
    btnRatingBar2.setSelected(true);
    btnRatingBar3.setSelected(true);
    btnRatingBar4.setSelected(true);
    btnRatingBar5.setSelected(true);

    txtRatingText.setText(getResources().getString(R.string.gig_rating_5));
  }


  /**
   * Disabling greys out the save button's background and text, and enabling restores the orange
   * background and white text. setEnabled always receives the inverse of isDisable.
   */
  private void isDisableButton(boolean isDisable) {
    if (isDisable) {
      btnSave.setBackgroundColor(getResources().getColor(R.color.crayon_orange_disable));
      btnSave.setTextColor(getResources().getColor(R.color.text_disable));
      btnSave.setEnabled(isDisable ? false : true);
    } else {
      btnSave.setBackgroundColor(getResources().getColor(R.color.crayon_orange));
      btnSave.setTextColor(getResources().getColor(R.color.white));
      btnSave.setEnabled(isDisable ? false : true);
    }
  }
}
