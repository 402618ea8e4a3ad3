/*
 * Shows the order contact layout inside MivoOrderActivity. Views are bound with ButterKnife in
 * onCreateView and released in onDestroyView, and the close button is its only click handler.
 */
package mivo.tv.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mivo.tv.R;
import mivo.tv.ui.order.MivoOrderActivity;
import mivo.tv.util.common.MivoConstant;

/**
 * Contact-support screen of an order, hosted by MivoOrderActivity; back returns to the order's
 * status screen.
 */
public class MivoOrderHistoryContactFragment extends Fragment {

    private View view;
    /**
     * Holds the binding from onCreateView until onDestroyView unbinds it.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_history_contact, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * This casts the host to MivoOrderActivity, so any other host throws ClassCastException.
     */
    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        ((MivoOrderActivity) getActivity()).changeFragment(MivoConstant.mivoOrderHistoryStatusFragment);
    }
}
