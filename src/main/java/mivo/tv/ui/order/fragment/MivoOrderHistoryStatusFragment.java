/*
 * Shows one order's status screen: product summary, prices, payment and review actions, shipment
 * tracking, and a discussion chat bound to the order id. onCreateView takes the order from the
 * host MivoOrderActivity's cache, or asks MivoServerManager for it and waits for a sticky
 * GetMivoOrderDetailEvent, which the bus delivers once onStart registers the fragment. Each path
 * ends in loadData, which reads the order field and sets each view's visibility from the order's
 * status strings and flags. The "completed" confirmation popup sends a status update;
 * getSubmitStatusOrder renders the returned order through the same loadData path. The discussion
 * overlay, soft keyboard and scroll helpers share the isKeyboardShowing flag and the
 * inputPromoCode field.
 */
package mivo.tv.ui.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.text.SimpleDateFormat;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.ui.order.MivoChatOrderController;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetMivoOrderDetailEvent;
import mivo.tv.util.event.GetMivoOrderStatusUpdateEvent;
import mivo.tv.util.singleton.MivoNetworkChangeReceiver;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.RetrofitError;

/**
 * Must be hosted by MivoOrderActivity, because nearly every handler casts getActivity() to it to
 * read and write its currentOrder, orderId and navigation flags, and to switch screens.
 */
public class MivoOrderHistoryStatusFragment extends Fragment {

    private static final String                 TAG = "MivoOrderStatusFrag";

    @BindView(R.id.layout_btn)
    RelativeLayout                             layoutBtnPay;
    @BindView(R.id.picture_img)
    ImageView                                  productImg;
    @BindView(R.id.txt_product)
    TextView                                   txtProduct;
    @BindView(R.id.txt_quantity)
    TextView                                   txtQuantity;
    @BindView(R.id.txt_order_at)
    TextView                                   txtOrderAt;
    @BindView(R.id.txt_price)
    TextView                                   txtPrice;
    @BindView(R.id.txt_discount)
    TextView                                   txtDiscount;
    @BindView(R.id.txt_gigger)
    TextView                                   txtGigger;
    @BindView(R.id.list_chat)
    RecyclerView                                 listChat;
    @BindView(R.id.layout_chat)
    LinearLayout                               layoutChat;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;
    @BindView(R.id.scroll_view_gig)
    ScrollView                                 scrollViewGig;
    @BindView(R.id.shiiping_txt)
    TextView                                   shiipingTxt;
    @BindView(R.id.tracking_txt)
    TextView                                   trackingTxt;
    @BindView(R.id.btn_review)
    TextView                                   btnReview;
    @BindView(R.id.inputChatChannel)
    EditText                                     inputChat;
    @BindView(R.id.layoutRatingResult)
    LinearLayout                 layoutRatingResult;
    @BindView(R.id.addDiscussionFileLayout)
    public RelativeLayout                                addDiscussionLayout;
    @BindView(R.id.txt_discussion)
    TextView                                   txtDiscussion;
    @BindView(R.id.btnSendDiscussion)
    ImageButton                                btnSendDiscussion;
    @BindView(R.id.inputPromoCode)
    EditText                                     inputPromoCode;
    @BindView(R.id.chatEntryLayout)
    LinearLayout                              chatEntryLayout;
    @BindView(R.id.layoutShippedResult)
    LinearLayout                 layoutShipedResult;
    @BindView(R.id.rating1)
    ImageView                               rating1;
    @BindView(R.id.rating2)
    ImageView                               rating2;
    @BindView(R.id.rating3)
    ImageView                               rating3;
    @BindView(R.id.rating4)
    ImageView                               rating4;
    @BindView(R.id.rating5)
    ImageView                               rating5;
    @BindView(R.id.rating1_empty)
    ImageView                               rating1Empty;
    @BindView(R.id.rating2_empty)
    ImageView                               rating2Empty;
    @BindView(R.id.rating3_empty)
    ImageView                               rating3Empty;
    @BindView(R.id.rating4_empty)
    ImageView                               rating4Empty;
    @BindView(R.id.rating5_empty)
    ImageView                               rating5Empty;
    @BindView(R.id.rating1_half)
    ImageView                               rating1Half;
    @BindView(R.id.rating2_half)
    ImageView                               rating2Half;
    @BindView(R.id.rating3_half)
    ImageView                               rating3Half;
    @BindView(R.id.rating4_half)
    ImageView                             rating4Half;
    @BindView(R.id.rating5_half)
    ImageView                             rating5Half;
    @BindView(R.id.txt_rating_count)
    TextView                             txtRatingCount;
    @BindView(R.id.ratingFileLayout)
    RelativeLayout                                ratingFileLayout;
    @BindView(R.id.btn_complete)
    Button                                     btnComplete;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.txt_shipping)
    TextView                         txtShipping;
    @BindView(R.id.btn_disputed)
    TextView                         btnDisputed;
    @BindView(R.id.discussion_layout)
    LinearLayout                         discussionLayout;
    @BindView(R.id.tracking_layout)
    LinearLayout                         trackingLayout;
    
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    private View view;
    /**
     * Order being shown; every handler reads it, and it is replaced whenever a detail or status
     * event carries a new order, followed by loadData.
     */
    public MivoOrder order;
    /**
     * Chat room key, set in loadData to the order id so each order has its own discussion thread.
     */
    private String chatroom;
    private MivoChatOrderController chatController;
    /**
     * True after showSoftKeyboard and false after hideSoftKeyboard. It lets a tap outside the
     * discussion entry first close the keyboard and only on a second tap close the overlay.
     */
    private boolean isKeyboardShowing;
    
    /**
     * Used in loadData for the creation date; the pattern gives month abbreviation, day and year.
     */
    private   SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * Created lazily by initPopupDialog on the first "completed" tap and reused afterwards; it
     * stays null if inflation threw.
     */
    private MivoPopupDialogActionView mPopupDialog;
    
    /**
     * Used only in the event error checks, where a failed response whose URL contains this string
     * still triggers the failure toast.
     */
    private String                  urlServer = "http://api.streamco.example/v5/mobile";

    
    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Binding must come before any @BindView field is touched below, and the chat controller
        // gets the same root view so it can find its own views in it.
        view = inflater.inflate(R.layout.order_history_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        chatController = new MivoChatOrderController();
        chatController.initializeValues(getActivity(), view);

        // The cached order is used only when the activity has not asked for a refresh. Otherwise
        // the flag is cleared first, so the next creation can use the cache again.
        if(((MivoOrderActivity)getActivity()).currentOrder != null && !((MivoOrderActivity)getActivity()).isRefreshOrderDetail){
            order = ((MivoOrderActivity)getActivity()).currentOrder;
            loadData();
        }else{
            ((MivoOrderActivity)getActivity()).isRefreshOrderDetail = false;
            // The content stays hidden behind the spinner until getOrderDetail calls loadData; the
            // spinner is hidden when an event arrives.
            scrollViewGig.setVisibility( View.GONE );
            loadingProgress.setVisibility( View.VISIBLE );
            
            // Prefers the order picked in the list fragment, then falls back to a bare orderId. If
            // neither exists, no request is sent and the spinner stays up. Integer.parseInt throws
            // NumberFormatException for a non-numeric id.
            if((((MivoOrderActivity)getActivity()).mivoOrderListFragment != null && ((MivoOrderActivity)getActivity()).mivoOrderListFragment.currentOrder!=null))
            {
                order = ((MivoOrderActivity)getActivity()).mivoOrderListFragment.currentOrder; 
                MivoServerManager.getInstance().getOrderDetail(Integer.parseInt(order.getId()));
            }else{
                if(((MivoOrderActivity)getActivity()).orderId != null){
                    MivoServerManager.getInstance().getOrderDetail(Integer.parseInt(((MivoOrderActivity)getActivity()).orderId));
                }
            }
        }
        
        ((MivoOrderActivity)getActivity()).setScreen( MivoConstant.mivoOrderDetailStatusScreen );
        
        // The send button starts selected because the entry is empty; the watcher below keeps
        // selection equal to "trimmed text is empty".
        if(inputPromoCode.getText().toString().trim().length() <= 0 ){
            btnSendDiscussion.setSelected( true );
        }
        
        inputPromoCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                // Whitespace-only input such as "   " trims to length 0 and so counts as empty,
                // leaving the button selected.
                if( s.toString().trim().length() > 0){

                    btnSendDiscussion.setSelected( false );
               
                }else{
                	btnSendDiscussion.setSelected( true );
                }
            }

            @Override
            public void afterTextChanged( Editable s ) {
                
                
            }
        });
        
        // The keyboard is not shown when the view is first built, so the flag starts false and a
        // previous view's state does not carry over.
        isKeyboardShowing = false;
        
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Chat listeners are detached before the views are unbound, so no callback writes into a
        // released list view.
        chatController.cleanupListeners();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open keyboard when the screen loses the foreground, which also resets
        // isKeyboardShowing.
        hideSoftKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onStop() {
        // Unregistering here means order events posted while the screen is stopped stay sticky on
        // the bus. They are delivered on the next onStart, and each handler then removes them.
        EventBus.getDefault().unregister( this );
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered( this )) {
            EventBus.getDefault().register( this );
        }
    }
    
    @OnClick(R.id.btn_back)
    public void onClickBtnBack(){
        // Back first closes an open discussion overlay, and only a second back leaves for the
        // order list.
        if (addDiscussionLayout.getVisibility() == View.VISIBLE) {
            onClickHiddenDiscussionEntryLayout();
        } else {
            hideSoftKeyboard();
            ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderListFragment);
        }
    }
    
    /**
     * The two flags tell the host that payment started from this status screen rather than from
     * the list.
     */
    @OnClick({R.id.btn_pay, R.id.txt_btn_pay})
    public void onClickBtnPay(){
        ((MivoOrderActivity)getActivity()).isClickPayFromList = false;
        ((MivoOrderActivity)getActivity()).isClickPayFromStatus = true;
        // A stored country id of "ID", in any letter case, opens the payment method picker. A
        // missing or different value opens the credit card screen.
        if(MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid", false) != null && MivoPreferencesManager.getInstance().getAsString("mivo_user_countryid", false).equalsIgnoreCase("ID") ){
            ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderHistoryPaymentMethod);
        } else {
            ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderHistoryCreditCard);
        }
    }
    
    @OnClick({R.id.btn_view_order_detail, R.id.txt_view_order_detail,R.id.img_view_order_detail})
    public void onClickViewOrderDetail(){
        ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderHistoryDetailFragment);
    }
    
    @OnClick({R.id.btn_contact_support, R.id.txt_contact_support,R.id.img_contact_support})
    public void onClickContactSupport(){
        openFeedback();
    }
    
    @OnClick(R.id.btn_review)
    public void onClickRating(){
        ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderHistoryRatingFragment);
    }
    
    @OnClick(R.id.btn_disputed)
    public void onClickDisputed(){
        ((MivoOrderActivity)getActivity()).changeFragment(MivoConstant.mivoOrderHistoryDisputedFragment);
    }
    
    
    @OnClick(R.id.btn_complete)
    public void onClickCompleted(){
        // Completion is confirmed in a popup before the server call is made; see
        // showPopupDelieveredItem.
        showPopupDelieveredItem();
    }
    
    
    /**
     * Sticky, so a detail response that arrived while the fragment was stopped is still delivered
     * on the next start. It runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getOrderDetail(GetMivoOrderDetailEvent event) {
        // The spinner is hidden on every outcome, including a success event whose order is null,
        // which leaves the content hidden.
        loadingProgress.setVisibility( View.GONE );
        if (( event.retrofitError == null )) {
            if(event.getOrder()!=null){
                // The activity's cache is updated as well, so a recreated fragment that skips the
                // refresh branch shows this same fetched order.
                order = event.getOrder();
                ((MivoOrderActivity)getActivity()).currentOrder = event.getOrder();
                loadData();
            }
        } else {
            RetrofitError retrofitError = event.retrofitError;
            // The toast appears when there is no response at all, when the response URL contains
            // urlServer, or when the status code is not 200.
            if((retrofitError.getResponse()==null) || retrofitError.getResponse().getUrl().contains(urlServer) || retrofitError.getResponse().getStatus() != 200){
                Toast.makeText( getActivity(), R.string.failed_load_order_history, Toast.LENGTH_SHORT ).show();
            }
        }
        // Removing the sticky event stops it from being delivered again on the next registration
        // and reloading stale data.
        EventBus.getDefault().removeStickyEvent(event);
    }
    
    /**
     * Handles the reply to a status update, such as the "completed" request sent from the popup,
     * using the same sticky, main-thread rules as getOrderDetail.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSubmitStatusOrder(GetMivoOrderStatusUpdateEvent event) {
        loadingProgress.setVisibility( View.GONE );
        if (( event.retrofitError == null )) {
            // Only the first order of the returned list is used, and the list must hold at least
            // one element for get(0).
            if(event.getOrderList()!=null && event.getOrderList().get( 0 )!=null){
                Toast.makeText( getActivity(), getResources().getString(R.string.success_submit_disputed), Toast.LENGTH_SHORT ).show();
                order = event.getOrderList().get( 0 );
                ((MivoOrderActivity)getActivity()).currentOrder = event.getOrderList().get( 0 );
                loadData();
            }
        } else {
            RetrofitError retrofitError = event.retrofitError;
            if((retrofitError.getResponse()==null) || retrofitError.getResponse().getUrl().contains(urlServer) || retrofitError.getResponse().getStatus() != 200){
                Toast.makeText( getActivity(), R.string.failed_submit_disputed, Toast.LENGTH_SHORT ).show();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }
    
    /**
     * Requires order and order.getStatus() to be non-null, since the status is compared without a
     * null check. Every call re-applies the visibility of each view it manages, except the review
     * views handled further down.
     */
    private void loadData(){
        // The chat is rebound before the view fields are filled, so a reloaded order switches the
        // discussion to its own room.
        chatroom = order.getId();
        chatController.setCurrentWatchable(listChat, chatroom);
        chatController.retrieveChat( "GIG_ACTIVITY", chatroom);

       scrollViewGig.setVisibility( View.VISIBLE );
       if(order.getCart()!=null && order.getCart().getItems() != null && order.getCart().getItems().size() > 0){
           txtProduct.setText( order.getCart().getItems().get( 0 ).getName() );
       }
       // Status matching ignores case, so "AWAITING PAYMENT" also shows the pay button; any other
       // status hides it.
       if(order.getStatus().equalsIgnoreCase("incomplete") || order.getStatus().equalsIgnoreCase("Awaiting Payment")){
           layoutBtnPay.setVisibility( View.VISIBLE );
       }else{
           layoutBtnPay.setVisibility( View.GONE );
       }
       
       if(order.getStatus().equalsIgnoreCase("shipped")){
           layoutShipedResult.setVisibility( View.VISIBLE );
       }else{
           layoutShipedResult.setVisibility( View.GONE );
       }
       shiipingTxt.setText( order.getStatusTranslate() );
         
        // These are set visible unconditionally, then isSendDiscussion below may hide the input
        // again, so the later check decides.
        inputChat.setVisibility( View.VISIBLE);
        chatEntryLayout.setVisibility( View.VISIBLE );
        
        if (order.isShowDiscussion()) {
            discussionLayout.setVisibility( View.VISIBLE);
        } else {
            discussionLayout.setVisibility( View.GONE);
        }
        if (order.isSendDiscussion()) {
            inputChat.setVisibility( View.VISIBLE);
        } else {
            inputChat.setVisibility( View.GONE);
        }
       
        // The product block uses only the first cart item; an empty or missing cart leaves image,
        // quantity, prices and review views as they were.
        if(order.getCart()!=null && order.getCart().getItems() != null && order.getCart().getItems().size() > 0){
            // A null image URL loads the shopping bag drawable instead. The request times out
            // after 60000 ms and shows the same drawable while loading. On failure it falls back
            // to a second request for the same URL.
            Glide.with( MivoApplication.getContext())
            .load( order.getCart().getItems().get( 0 ).getImageUrl()!=null?order.getCart().getItems().get( 0 ).getImageUrl():R.drawable.shopping_bag )
            .apply( new RequestOptions()
                .placeholder( R.drawable.shopping_bag ).timeout( 60000 ))
            .error(Glide.with( MivoApplication.getContext())
                .load(order.getCart().getItems().get(0).getImageUrl()) )
            .into( productImg );
            
            txtQuantity.setText( getResources().getString( R.string.quantity )+" "+order.getCart().getItems().get( 0 ).getQuantity() );
            // getDateCreated() is multiplied by 1000, which treats it as seconds and turns it into
            // the milliseconds that SimpleDateFormat expects.
            txtOrderAt.setText( getResources().getString( R.string.order_at )+": "+(format.format( order.getDateCreated()*1000 )) );
            txtPrice.setText(getResources().getString( R.string.item_total ) +" : "+ MivoInterfaceManager.getInstance().displayCurrency(new Double( order.getSubTotal()), order.getCurrency()));
            // A shipping cost of exactly 0.0 hides the line; any other value, negative included,
            // is formatted in the order's currency.
            if(order.getShippingCost()!=0.0){
                txtShipping.setText(getResources().getString(R.string.shipping) + " "+ MivoInterfaceManager.getInstance().displayCurrency( new Double( order.getShippingCost()), order.getCurrency() ));
                txtShipping.setVisibility(View.VISIBLE);
            }else{
                txtShipping.setVisibility( View.GONE );
            }
  
            // An existing review shows its stars and hides the review button. Without one, only
            // "shipped" or "completed" orders get the button; other statuses leave these views
            // untouched.
            if(order.getCart().getItems().get( 0 ).isHasReview()){
                showRating( order.getCart().getItems().get( 0 ).getRating());;
                ratingFileLayout.setVisibility( View.GONE );
                btnReview.setVisibility( View.GONE );
                layoutRatingResult.setVisibility( View.VISIBLE );
            }else{
                if(order.getStatus().equalsIgnoreCase("shipped")|| order.getStatus().equalsIgnoreCase("completed")){
                    ratingFileLayout.setVisibility( View.GONE );
                    btnReview.setVisibility( View.VISIBLE );
                    layoutRatingResult.setVisibility( View.GONE );
                }
            }
        }
        
        // Only the first shipment's tracking number is shown, appended straight after the label
        // string with no separator added here.
        if(order.getShipments()!=null  && order.getShipments().size()>0){
            trackingLayout.setVisibility( View.VISIBLE );
            trackingTxt.setText( getResources().getString( R.string.tracking )+order.getShipments().get( 0 ).getTrackingNumber() );
        }else{
            trackingLayout.setVisibility( View.GONE );
        }
    
    }

    public void clean() { 
    }
    
    /**
     * Builds a support e-mail prefilled with order details. It is sent only to resolved
     * ACTION_SEND activities whose package or class name contains "gmail" in any case.
     */
    private void openFeedback() {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/html");
        // Lists every activity that can take a text/html send intent; the loop below keeps only
        // the matching ones.
        List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(sendIntent, 0);
        
        // The sender's e-mail goes into the subject; it stays empty when no user is stored.
        String email = "";
        if(MivoPreferencesManager.getInstance().getCurrentUser()!=null){
            MivoPreferencesManager.getInstance().getCurrentUser().getName();
            email = MivoPreferencesManager.getInstance().getCurrentUser().getEmail();
        }
        
        // The total shown is the first item's sale price, not the order subtotal, and it is empty
        // when the cart is null. A non-null cart must hold at least one item.
        String orderTotal = order.getCart() != null ? MivoInterfaceManager.getInstance().displayCurrency( order.getCart().getItems().get( 0 ).getSalePrice(),order.getCurrency() ) : "";
        // With no resolved activities, or none matching, nothing is launched and no message is
        // shown.
        if (!resInfo.isEmpty()){
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains("gmail") || 
                        info.activityInfo.name.toLowerCase().contains("gmail")) {

                    // The eight newlines leave room for the user to type above the order id,
                    // status, first item name, quantity and total.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.feedback_complaint_order)) + "\n" 
                            + String.format(getString(R.string.feedback_writebelow)) + "\n\n\n\n\n\n\n\n"
                            + String.format(getString(R.string.feedback_orderId)) + " : " + order.getId() +"\n" 
                            + String.format(getString(R.string.feedback_orderStatus)) + " : " + order.getStatus() +"\n" 
                            + String.format(getString(R.string.feedback_itemProduct)) + " :\n " + (order.getCart() != null ? order.getCart().getItems().get( 0 ).getName() : "") +"\n" 
                            + String.format(getString(R.string.feedback_quantity)) + " : " + (order.getCart() != null ? order.getCart().getItems().get( 0 ).getQuantity() : "") +"\n"
                            + String.format(getString(R.string.feedback_orderTotal)) + " : " + orderTotal +"\n");
                    sendIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{ getString(R.string.feedback_contact_mail)});
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject_order)+" #"+order.getId()+" - "+email);
                    // Pinning the package makes the chooser target that app. The loop starts a
                    // chooser for each matching entry, all using this same intent.
                    sendIntent.setPackage(info.activityInfo.packageName);
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.send)));
                }
            }
        }    
    }
    
    /*
     * Rating
     */
    
    private void showRating(int ratingTotal){
        // Each whole rating from 0 to 5 shows that many filled stars and fills the rest with empty
        // ones. For example, 3 gives stars 1 to 3 filled and 4 to 5 empty. Half stars are always
        // hidden, and values outside 0 to 5 change nothing.
        if(ratingTotal==5){
            rating1Empty.setVisibility( View.GONE );
            rating2Empty.setVisibility( View.GONE );
            rating3Empty.setVisibility( View.GONE );
            rating4Empty.setVisibility( View.GONE );
            rating5Empty.setVisibility( View.GONE );
            
            rating1Half.setVisibility( View.GONE );
            rating2Half.setVisibility( View.GONE );
            rating3Half.setVisibility( View.GONE );
            rating4Half.setVisibility( View.GONE );
            rating5Half.setVisibility( View.GONE );

            rating1.setVisibility( View.VISIBLE );
            rating2.setVisibility( View.VISIBLE );
            rating3.setVisibility( View.VISIBLE );
            rating4.setVisibility( View.VISIBLE );
            rating5.setVisibility( View.VISIBLE );

        }else if(ratingTotal==4){
            rating1Empty.setVisibility( View.GONE );
            rating2Empty.setVisibility( View.GONE );
            rating3Empty.setVisibility( View.GONE );
            rating4Empty.setVisibility( View.GONE );
            rating5Empty.setVisibility( View.VISIBLE );
            
            rating1Half.setVisibility( View.GONE );
            rating2Half.setVisibility( View.GONE );
            rating3Half.setVisibility( View.GONE );
            rating4Half.setVisibility( View.GONE );
            rating5Half.setVisibility( View.GONE );
            
            rating1.setVisibility( View.VISIBLE );
            rating2.setVisibility( View.VISIBLE );
            rating3.setVisibility( View.VISIBLE );
            rating4.setVisibility( View.VISIBLE );
            rating5.setVisibility( View.GONE );

        }else if(ratingTotal==3){
            rating1Empty.setVisibility( View.GONE );
            rating2Empty.setVisibility( View.GONE );
            rating3Empty.setVisibility( View.GONE );
            rating4Empty.setVisibility( View.VISIBLE );
            rating5Empty.setVisibility( View.VISIBLE );
            
            rating1Half.setVisibility( View.GONE );
            rating2Half.setVisibility( View.GONE );
            rating3Half.setVisibility( View.GONE );
            rating4Half.setVisibility( View.GONE );
            rating5Half.setVisibility( View.GONE );
            
            rating1.setVisibility( View.VISIBLE );
            rating2.setVisibility( View.VISIBLE );
            rating3.setVisibility( View.VISIBLE );
            rating4.setVisibility( View.GONE );
            rating5.setVisibility( View.GONE );
            
        }else if(ratingTotal==2){
            rating1Empty.setVisibility( View.GONE );
            rating2Empty.setVisibility( View.GONE );
            rating3Empty.setVisibility( View.VISIBLE );
            rating4Empty.setVisibility( View.VISIBLE );
            rating5Empty.setVisibility( View.VISIBLE );
            
            rating1Half.setVisibility( View.GONE );
            rating2Half.setVisibility( View.GONE );
            rating3Half.setVisibility( View.GONE );
            rating4Half.setVisibility( View.GONE );
            rating5Half.setVisibility( View.GONE );
            
            rating1.setVisibility( View.VISIBLE );
            rating2.setVisibility( View.VISIBLE );
            rating3.setVisibility( View.GONE );
            rating4.setVisibility( View.GONE );
            rating5.setVisibility( View.GONE );
            
        }else if(ratingTotal==1){
            rating1Empty.setVisibility( View.GONE );
            rating2Empty.setVisibility( View.VISIBLE );
            rating3Empty.setVisibility( View.VISIBLE );
            rating4Empty.setVisibility( View.VISIBLE );
            rating5Empty.setVisibility( View.VISIBLE );
            
            rating1Half.setVisibility( View.GONE );
            rating2Half.setVisibility( View.GONE );
            rating3Half.setVisibility( View.GONE );
            rating4Half.setVisibility( View.GONE );
            rating5Half.setVisibility( View.GONE );
            
            rating1.setVisibility( View.VISIBLE );
            rating2.setVisibility( View.GONE );
            rating3.setVisibility( View.GONE );
            rating4.setVisibility( View.GONE );
            rating5.setVisibility( View.GONE );
            
        }else if(ratingTotal==0){
            rating1Empty.setVisibility( View.VISIBLE );
            rating2Empty.setVisibility( View.VISIBLE );
            rating3Empty.setVisibility( View.VISIBLE );
            rating4Empty.setVisibility( View.VISIBLE );
            rating5Empty.setVisibility( View.VISIBLE );
            
            rating1Half.setVisibility( View.GONE );
            rating2Half.setVisibility( View.GONE );
            rating3Half.setVisibility( View.GONE );
            rating4Half.setVisibility( View.GONE );
            rating5Half.setVisibility( View.GONE );
            
            rating1.setVisibility( View.GONE );
            rating2.setVisibility( View.GONE );
            rating3.setVisibility( View.GONE );
            rating4.setVisibility( View.GONE );
            rating5.setVisibility( View.GONE );
        }
    }
    
    @OnClick(R.id.img_product)
    public void onClickProdctDetail(){
        // The cart must also hold at least one item, since the product id comes from get(0).
        if(order!=null && order.getCart()!=null){
            ((MivoOrderActivity)getActivity()).openProductActivity(order.getCart().getItems().get( 0 ).getProductId());
        }

    }
    /*
     * Discussion 
     * 
     * */

    @OnClick(R.id.txt_discussion)
    public void onClickChat(){
        // The overlay and keyboard open together, and showSoftKeyboard sets isKeyboardShowing to
        // true.
        addDiscussionLayout.setVisibility( View.VISIBLE );
        showSoftKeyboard(inputPromoCode);
    }
    
    @OnClick(R.id.addDiscussionLayout)
    public void onClickOutsideDiscussionEntryLayout() {
        // Two steps: while the keyboard is up a tap only hides it, and the next tap clears the
        // text and closes the overlay.
        if (isKeyboardShowing) {
            hideSoftKeyboard();
        } else {
            onClickHiddenDiscussionEntryLayout();
        }
    }
    
    public void onClickHiddenDiscussionEntryLayout() {
        hideSoftKeyboard();
        // Clearing the text fires the TextWatcher, which puts the send button back in its
        // selected, empty-input state.
        inputPromoCode.setText("");
        addDiscussionLayout.setVisibility( View.GONE );
    }
    
    @OnClick(R.id.btnSendDiscussion)
    public void onClickbtnSendDiscussion(){
        // Connectivity and empty input are checked here and checked again in onClickBtnSendChat,
        // so that method can also be called directly.
        if (!MivoNetworkChangeReceiver.isConnected()) {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        } else {
            String chatMessage = inputPromoCode.getText().toString().trim();
            if (chatMessage.length() > 0) {
                onClickBtnSendChat();
            } else {
                return;
            }
        }
    }
    
    public void onClickBtnSendChat() {
        if (!MivoNetworkChangeReceiver.isConnected()) {
            Toast.makeText(getActivity(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
        } else {
        String chatMessage = inputPromoCode.getText().toString().trim();
        if (chatMessage.length() > 0) {

            // The stored slug, identifier and reaction key are reset to empty strings before the
            // message goes to the chat controller.
            MivoPreferencesManager.getInstance().setCurrentSlug( "" );
            MivoPreferencesManager.getInstance().setCurrentIdentifier( "" );
            MivoPreferencesManager.getInstance().setCurrentReactionKey( "" );
            
            
            // Set ahead of the send because the text is about to be cleared; the watcher then sets
            // the same state again.
            btnSendDiscussion.setSelected( true );
            
            chatController.sendChatMessage(chatMessage);
            // The overlay is closed after the message is handed over, because closing it clears
            // inputPromoCode.
            onClickHiddenDiscussionEntryLayout();
            // Brings the bottom of the content into view so the sent message area is visible.
            focusOnScrollView("inputChat");
        } else {
            return;
        }
    }
    }
    
    
    
    /**
     * Inflates the titled alert layout and wraps it in a full-screen popup. Any RuntimeException
     * is logged and leaves mPopupDialog null, and the caller checks for that.
     */
    private void initPopupDialog() {
        LayoutInflater inflater;
        View popupLayout;
        Display display;
        Point size;
        try {
            inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            popupLayout = inflater.inflate( R.layout.dialog_alert_titled, (ViewGroup) getActivity().findViewById( R.id.popup_dialog_element ) );
            display = getActivity().getWindowManager().getDefaultDisplay();
            size = new Point(); 
            try {
                // Display.getSize is missing on older platform levels, hence the fallback to the
                // deprecated width and height getters.
                display.getSize( size );
            } catch (NoSuchMethodError er) {
                size.x = display.getWidth();
                size.y = display.getHeight();
            }

            mPopupDialog = new MivoPopupDialogActionView( getActivity(), popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );

        } catch (RuntimeException ex) {
            Log.d( TAG, ex.getMessage() );
        }
    }
    
    /**
     * The confirm button shows the spinner and asks the server to mark the order "completed". The
     * spinner stays until getSubmitStatusOrder hides it when a GetMivoOrderStatusUpdateEvent
     * arrives.
     */
    public void showPopupDelieveredItem() {
        if (mPopupDialog == null) {
            initPopupDialog();
        }

        // Checked again because initPopupDialog may have failed and left the field null.
        if (mPopupDialog != null) {
            mPopupDialog.showDialog( getString( R.string.confirmation_unfollow ), getResources().getString( R.string.subtitle_delivered )
                    ,"#"+ order.getId(), getString( R.string.submit_unfollow ), getString( R.string.cancel_unfollow ),
                    null, false, new View.OnClickListener() {

                        @Override
                        public void onClick(final View view) {
                            loadingProgress.setVisibility( View.VISIBLE );
                            // The order id must parse as an int, or parseInt throws
                            // NumberFormatException here.
                            MivoServerManager.getInstance().updateOrderStatus(  Integer.parseInt(order.getId()),  "completed", null );
                            mPopupDialog.hide();
                        }

                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            mPopupDialog.hide();
                        }

                    }
                );
        }
    }
    
    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly. The EditText gets focus
     * first so the input method attaches to it.
     */
    public void showSoftKeyboard(EditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
        isKeyboardShowing = true;
    }

    public void hideSoftKeyboard() {
        // Hiding needs a window token from the focused view. Without focus the call is skipped,
        // but the flag is still cleared.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        isKeyboardShowing = false;
    }
    
    /**
     * Posting to the scroll view queue delays the scroll until pending layout has run, such as the
     * overlay just closed. Only the "inputChat" tag triggers a scroll.
     */
    private final void focusOnScrollView(final String tag) {
        scrollViewGig.post(new Runnable() {
            @Override
            public void run() {
                if (tag.equalsIgnoreCase("inputChat")) {
                    scrollToView(scrollViewGig, bottomLayout);
                }
            }
        });
    }
    /**
     * Scrolls only when the target has no visible part on screen. getLocalVisibleRect overwrites
     * scrollBounds and returns false when the view is fully clipped.
     */
    private static void scrollToView(final View scrollView, final View view) {
        try {
            view.requestFocus();
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            boolean upView = view.getLocalVisibleRect(scrollBounds);
            if (!upView) {
                // The Handler is bound to the calling thread's looper, the main thread when called
                // from focusOnScrollView. The measure-and-scroll step runs in a later pass.
                Handler handler = new Handler();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The offset is the target's top minus the scroll view's top, both
                            // measured to the root. For example, 1500 minus 200 scrolls to 1300.
                            int scrollTo = getRelativeTop(view) - getRelativeTop(scrollView);
                            ((ScrollView)scrollView).smoothScrollTo(0, scrollTo);
                        }
                        catch (RuntimeException ex) {
                            Log.d(TAG, "scrollToView ERROR " + ex.getMessage());
                        }

                    }

                });
            }
        } catch (RuntimeException ex) {
            Log.d(TAG, "scrollToView, ERROR " + ex.getMessage());
        }

    }

    /**
     * Adds getTop at each level up to the root. For example, a view with top 40 inside a parent
     * with top 300 whose parent is the root gives 340.
     */
    public static int getRelativeTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }
}
