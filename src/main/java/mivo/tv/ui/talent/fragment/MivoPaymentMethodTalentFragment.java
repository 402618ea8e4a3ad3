/*
 * Lets the user pick a payment option for a gig while hosted in MivoMyGigsActivity or
 * MivoBookingActivity, then starts the payment request. onCreateView copies gigId from whichever
 * host it is attached to. Each payment click shows loadingProgress, writes a payment-method label
 * onto the host and calls payTalentByEspay(gigId) on the MivoServerManager singleton. The reply
 * comes back as a sticky GetMivoPayTalentEvent, received only while the fragment is registered
 * between onStart and onStop. payByEspay hides the spinner, then either hands the order id to the
 * host and switches its screen, or shows the error in a toast.
 */
package mivo.tv.ui.talent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import mivo.tv.R;
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.main.viewcomponent.MivoPopupDialogActionView;
import mivo.tv.ui.talent.MivoBookingActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.event.GetMivoPayTalentEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MivoPaymentMethodTalentFragment extends Fragment{

    private View view;
    Unbinder unbinder;
    /**
     * Set only in onCreateView; stays null when the host is neither supported activity, and is
     * then still passed to payTalentByEspay by three of the four payment handlers.
     */
    private String gigId;
    private Toast toast;
    private static final String TAG = "MivoPaymentMethodFrag";
    public  MivoOrder order;
    private String urlServer = "http://api.video-platform.example/v5/mobile";
    /**
     * Set true by showPopupConfirmation, even when the activity is finishing and no dialog is
     * shown; set back to false only by onCreateView and by the dialog's second button.
     */
    public boolean isHasShowPopupClose;
    /**
     * Built lazily by initPopupDialog and reused afterwards; stays null if building it threw.
     */
    private MivoPopupDialogActionView mPopupDialog;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.picture_img)
    ImageView productImg;
    @BindView(R.id.txt_product)
    TextView txtProduct;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.detail_product)
    LinearLayout detailProduct;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.payment_method_talent_layout, container, false);
        unbinder = ButterKnife.bind(this,view);
        detailProduct.setVisibility(View.GONE);
        if(getActivity() instanceof MivoMyGigsActivity) {
            // The empty-string concatenation turns the host's gigId into a String, so a numeric 42
            // becomes "42"; the booking host's value is assigned as it is.
            gigId = "" + ((MivoMyGigsActivity) getActivity()).gigId;
        }else if(getActivity() instanceof MivoBookingActivity) {
            gigId = ((MivoBookingActivity) getActivity()).gigId;
        }
        // A recreated view starts with no pending confirmation popup.
        isHasShowPopupClose = false;
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches every click listener, so nothing may touch
        // loadingProgress or the other bound views after this point.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // A result posted while the fragment is stopped is not lost: being sticky, it is delivered
        // again when onStart registers the fragment.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick({R.id.transfer_txt,R.id.transfer_layout,R.id.transfer_img,R.id.transfer_img_layout,R.id.transfer_img_1,
            R.id.transfer_img_2,R.id.transfer_img_3,R.id.transfer_img_4})
    public void onClickTransfer() {
        // The spinner stays visible until payByEspay receives the reply.
        loadingProgress.setVisibility(View.VISIBLE);
        // Here the label is stored before the request, and no request is sent unless the host is
        // one of the two activities.
        if(getActivity() instanceof MivoMyGigsActivity) {
            ((MivoMyGigsActivity) getActivity()).paymentMethod = getResources().getString(R.string.transfer_payment);
            MivoServerManager.getInstance().payTalentByEspay(gigId);
        }else if(getActivity() instanceof MivoBookingActivity) {
            ((MivoBookingActivity) getActivity()).paymentMethod = getResources().getString(R.string.transfer_payment);
            MivoServerManager.getInstance().payTalentByEspay(gigId);
        }
    }

    @OnClick({R.id.credit_txt,R.id.credit_image_layout,R.id.credit_img,R.id.credit_img_layout,R.id.credit_img_1,
            R.id.credit_img_2,R.id.credit_img_3})
    public void onClickCreditCard() {
        loadingProgress.setVisibility(View.VISIBLE);
        // In this handler and the next two, the request goes out before the label is set and is
        // sent whatever the host type.
        MivoServerManager.getInstance().payTalentByEspay(gigId);
        if (getActivity() instanceof MivoMyGigsActivity) {
            ((MivoMyGigsActivity) getActivity()).paymentMethod = getResources().getString(R.string.credit_card_payment);
        } else if (getActivity() instanceof MivoBookingActivity) {
            ((MivoBookingActivity) getActivity()).paymentMethod = getResources().getString(R.string.credit_card_payment);
        }
    }

    @OnClick({R.id.alfamart_txt,R.id.alfamart_image_layout,R.id.alfamart_img,R.id.alfamart_img_layout,R.id.alfamart_img_1})
    public void onClickAlfamart() {
        loadingProgress.setVisibility(View.VISIBLE);
        MivoServerManager.getInstance().payTalentByEspay(gigId);
        if(getActivity() instanceof MivoMyGigsActivity) {
            ((MivoMyGigsActivity) getActivity()).paymentMethod = getResources().getString(R.string.alfamart_payment);
        }else if(getActivity() instanceof MivoBookingActivity) {
            ((MivoBookingActivity) getActivity()).paymentMethod = getResources().getString(R.string.alfamart_payment);
        }
    }
    @OnClick({R.id.debit_txt,R.id.debit_layout,R.id.debit_img,R.id.debit_img_layout,R.id.debit_img_1,
            R.id.debit_img_2,R.id.debit_img_3,R.id.debit_img_4,R.id.debit_img_5})
    public void onClickDebit() {
        loadingProgress.setVisibility(View.VISIBLE);
        MivoServerManager.getInstance().payTalentByEspay(gigId);
        if(getActivity() instanceof MivoMyGigsActivity) {
            ((MivoMyGigsActivity) getActivity()).paymentMethod = getResources().getString(R.string.debit_card_payment);
        }else if(getActivity() instanceof MivoBookingActivity) {
            ((MivoBookingActivity) getActivity()).paymentMethod = getResources().getString(R.string.debit_card_payment);
        }
    }


    @OnClick(R.id.btnClose)
    public void onClickBtnBack(){
        if(getActivity() instanceof MivoMyGigsActivity) {
            ((MivoMyGigsActivity) getActivity()).onBackPressed();
        }else if(getActivity() instanceof MivoBookingActivity) {
            ((MivoBookingActivity) getActivity()).onBackPressed();
        }
    }

    /**
     * Sticky and on the main thread, so it may touch views and also fires for a reply that arrived
     * while the fragment was stopped.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void payByEspay(GetMivoPayTalentEvent event){
        loadingProgress.setVisibility(View.GONE);
        // A null errResponse means success; the order id from getOrderEspay() is stored on the
        // host before the host switches screen.
        if(event.errResponse == null) {
            if(getActivity() instanceof MivoMyGigsActivity) {
                ((MivoMyGigsActivity) getActivity()).espayOrderId = event.getOrderEspay().getOrderId();
                ((MivoMyGigsActivity) getActivity()).changeFragment(8);
            }else if(getActivity() instanceof MivoBookingActivity) {
                ((MivoBookingActivity) getActivity()).espayOrderId = event.getOrderEspay().getOrderId();
                ((MivoBookingActivity) getActivity()).changeFragment(MivoConstant.mivoOrderEspayFragment);
            }
        }else {
            toast = Toast.makeText(getActivity(), event.errResponse, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        // Clearing the sticky event stops the same reply from being delivered again on the next
        // onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    /**
     * Builds the dialog on first use; if that failed, nothing is shown. The first button hides it
     * and leaves through onClickBtnBack, and the second only hides it.
     */
    public void showPopupConfirmation(String message) {
        if(mPopupDialog==null){
            initPopupDialog();
        }
        if(mPopupDialog!=null) {
            isHasShowPopupClose = true;
            if(!getActivity().isFinishing()){
                mPopupDialog.showDialog(getString(R.string.confirmation_unpaid_gig), message,null, getString(R.string.submit_unpaid_gig),getString(R.string.cancel_unpaid_gig), null,false,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                        onClickBtnBack();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupDialog.hide();
                        isHasShowPopupClose = false;
                    }
                });
            }
        }
    }
    private void initPopupDialog() {
        if(mPopupDialog==null) {
            try {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a non-null root, inflate attaches the layout to it and returns that root,
                // so popupLayout is either the activity's popup_dialog_element or, when that view
                // is missing, the new unattached layout.
                View popupLayout = inflater.inflate(R.layout.dialog_alert_titled, (ViewGroup) getActivity().findViewById(R.id.popup_dialog_element));
                mPopupDialog = new MivoPopupDialogActionView(getActivity(), popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (RuntimeException e) {

            }
        }
    }
}
