/*
 * Shows the stored buyer guarantee. onCreateView inflates the layout, binds the views and fills
 * the two text views from the preferences, and onDestroyView drops the bindings. The close button
 * goes through the host's changeFragment.
 */
package mivo.tv.ui.ecommerce.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.MivoProductActivity;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * The buyer guarantee in full, hosted by MivoProductActivity. Title and text are the stored
 * guarantee settings the product screen also shows; back returns to the product.
 */
public class MivoBuyerGuaranteeFragment extends Fragment {

    @BindView(R.id.scroll_view_gig)
    ScrollView scrollViewGig;
    @BindView(R.id.textGurantee)
    TextView textGurantee;
    @BindView(R.id.txtTitleDialog)
    TextView txtTitleDialog;

    /**
     * The inflated root is still held after onDestroyView, because unbind clears only the bound
     * fields.
     */
    private View view;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.buyer_guarantee, container, false);
        unbinder = ButterKnife.bind(this, view);
        String title = MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeTitle, false);
        String message = MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeMessage, false);
        // The search pattern is the two characters backslash and n, so a stored text holding that
        // pair breaks into a new line there. A missing value (null) shows as empty text instead of
        // throwing.
        txtTitleDialog.setText(title != null ? title.replace("\\n", "\n") : "");
        textGurantee.setText(message != null ? message.replace("\\n", "\n") : "");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs after super and nulls the bound views, so touching them after this throws
        // NullPointerException.
        unbinder.unbind();
    }

    /**
     * The cast needs MivoProductActivity as the host. Any other host throws ClassCastException,
     * and a detached fragment gets null from getActivity.
     */
    @OnClick(R.id.btnClose)
    public void onClickBtnBack() {
        ((MivoProductActivity) getActivity()).changeFragment(MivoConstant.mivoProductDetailFragement, null, null, null);
    }
}
