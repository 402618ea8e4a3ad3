/*
 * Lets the buyer pick a payment method during checkout inside MivoProductActivity, which every
 * handler casts its host to. Most choices write a label into the activity's paymentMethod, record
 * the stepChoosePayment checkout step with it, and switch to the checkout fragment. The
 * credit-card choice instead opens the add-card screen. ButterKnife binds the views and click
 * handlers when the view is created and unbinds them when it is destroyed.
 */
package mivo.tv.ui.ecommerce.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.singleton.AnalyticsManager;

public class MivoPaymentMethodFragment extends Fragment {


    private static final String TAG = "MivoPaymentMethodFrag";

    private View view;
    private Toast toast;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.txt_product)
    TextView txtProduct;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.picture_img)
    ImageView productImg;
    @BindView(R.id.detail_product)
    LinearLayout detailProduct;
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    private String urlServer = "http://api.streaming.example/v5/mobile";
    Unbinder unbinder;

    public MivoOrder order;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.payment_method_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The product detail block starts hidden, and the host activity is then told this screen
        // is current.
        detailProduct.setVisibility(View.GONE);

        ((MivoProductActivity)getActivity()).setScreen(MivoConstant.mivoPaymentMethodScreen);

        return view;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields must not be used until the next onCreateView
        // binds them again.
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
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * paymentMethod is set before setCheckoutStep reads it back from the activity. Any Exception
     * from recording the step is only printed, and the screen still moves to the checkout
     * fragment. The alfamart and debit handlers below follow the same order with their own labels.
     */
    @OnClick({2132018933, 2132018934, 2132018935, 2132018936, 2132018937, 2132018938, 2132018939, 2132018940})
    public void onClickTransfer() {
        ((MivoProductActivity) getActivity()).paymentMethod = getResources().getString(R.string.transfer_payment);

        try {
            ((MivoProductActivity) getActivity()).setCheckoutStep(MivoConstant.stepChoosePayment, ((MivoProductActivity) getActivity()).paymentMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((MivoProductActivity)getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
    }

    /**
     * Sets neither paymentMethod nor the checkout step; the add-card screen is opened directly.
     */
    @OnClick({R.id.credit_card_img_mastercard, R.id.credit_card_img_visa, R.id.credit_card_img_amex, R.id.credit_card_img_jcb, R.id.credit_card_img_cup, R.id.txt_payment_credit, R.id.credit_card_img})
    public void onClickCreditCard() {
        ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoAddCreditCardFragment, null, null, null);
    }

    @OnClick({R.id.alfamart_img_alfamart, R.id.txt_payment_alfamart, R.id.alfamart_img, R.id.alfamart_btn_step_1, R.id.alfamart_txt_step_2})
    public void onClickAlfamart() {
        ((MivoProductActivity) getActivity()).paymentMethod = getResources().getString(R.string.alfamart_payment);

        try {
            ((MivoProductActivity) getActivity()).setCheckoutStep(MivoConstant.stepChoosePayment, ((MivoProductActivity) getActivity()).paymentMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((MivoProductActivity)getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
    }

    @OnClick({R.id.debit_card_bni, R.id.debit_txt_atm_bersama, R.id.debit_txt_bri, R.id.debit_img_atm_bersama,R.id.debit_img_bri, R.id.debit_img, R.id.text_debit_1, R.id.text_debit_2, R.id.text_debit_3})
    public void onClickDebit() {

        ((MivoProductActivity) getActivity()).paymentMethod = getResources().getString(R.string.debit_card_payment);

        try {
            ((MivoProductActivity) getActivity()).setCheckoutStep(MivoConstant.stepChoosePayment, ((MivoProductActivity) getActivity()).paymentMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((MivoProductActivity)getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
    }

    /**
     * Reads BACK_STEP from the arguments, so the fragment must have been given an arguments
     * bundle. A value equal to ACTION_OPEN_MAIN_ACTIVITY ignoring case, e.g.
     * action_open_main_activity, logs a cancel event carrying the product and variant ids and
     * returns to the main activity. Any other value, or none, goes back to the checkout fragment.
     */
    @OnClick({R.id.button_back})
    public void onClickBtnBack() {
        if(getArguments().getString("BACK_STEP", null) !=null)
        {
            if(getArguments().getString("BACK_STEP", null).equalsIgnoreCase("ACTION_OPEN_MAIN_ACTIVITY")) {
                AnalyticsManager.getInstance().onStatusShop(getActivity(),"User Cancel Pay Until See Choose Payment Method "
                        , "product shop id " + ((MivoProductActivity) getActivity()).productEccomerceId + " - variant id " + ((MivoProductActivity) getActivity()).variantId, "User Cancel Pay ");
                ((MivoProductActivity) getActivity()).openMainActivity();
            }
            else{
                ((MivoProductActivity)getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
            }
        }
        else{
            ((MivoProductActivity)getActivity()).changeFragment(MivoConstant.mivoCheckoutProductFragement, null, null, null);
        }
    }

}
