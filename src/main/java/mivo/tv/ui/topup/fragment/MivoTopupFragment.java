package mivo.tv.ui.topup.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mivo.tv.R;
import mivo.tv.ui.topup.MivoTopUpActivity;
import mivo.tv.ui.topup.adapter.MivoTopUpTabsPagerAdapter;

/**
 * The top-up menu: tabs for the pulsa and e-money pages of MivoTopUpTabsPagerAdapter, and a close
 * button that leaves top-up for the main screen. MivoTopUpActivity hosts it.
 */
public class MivoTopupFragment extends Fragment {

    public MivoTopUpTabsPagerAdapter topUpTabsPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topup_layout, container, false);
        // The pages are children of this fragment, so they go with it when the host switches to
        // the Espay page.
        topUpTabsPagerAdapter = new MivoTopUpTabsPagerAdapter(getChildFragmentManager());
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.topup_pager);
        viewPager.setAdapter(topUpTabsPagerAdapter);
        ((TabLayout) rootView.findViewById(R.id.topup_tabs)).setupWithViewPager(viewPager);
        rootView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClose();
            }
        });
        return rootView;
    }

    /**
     * Closes top-up: the keyboard is hidden and the host returns to the main screen.
     */
    public void onClickClose() {
        if (getActivity() instanceof MivoTopUpActivity) {
            ((MivoTopUpActivity) getActivity()).hideSoftKeyboard();
            ((MivoTopUpActivity) getActivity()).openMainActivity();
        }
    }
}
