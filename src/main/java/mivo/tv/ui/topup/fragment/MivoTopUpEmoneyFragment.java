/*
 * E-money tab of the top-up pager: it inflates its layout, binds the warning text with ButterKnife
 * and always shows a fixed not-available message, since no e-money products are loaded here.
 * newInstance stores the page number as an argument.
 */
package mivo.tv.ui.topup.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mivo.tv.R;

/**
 * The e-money page of the top-up tabs. The app offers no e-money products, so the page only
 * tells the user that.
 */
public class MivoTopUpEmoneyFragment extends Fragment {

    /**
     * Argument key for the page number.
     */
    private static final String ARG_PAGE_NUMBER = "page_number";

    @BindView(R.id.warningListGig)
    TextView warningListGig;

    /**
     * Set in onCreateView and released in onDestroyView, so warningListGig does not keep the
     * destroyed view reachable.
     */
    Unbinder unbinder;

    /**
     * Arguments given through setArguments are kept by the framework and restored if the fragment
     * is recreated, unlike values passed to a constructor.
     */
    public static MivoTopUpEmoneyFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        MivoTopUpEmoneyFragment fragment = new MivoTopUpEmoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topup_emoney_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        warningListGig.setText(R.string.emoney_not_available);
        warningListGig.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
