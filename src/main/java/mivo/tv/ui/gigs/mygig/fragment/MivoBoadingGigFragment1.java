/*
 * Inflates the single onboarding page and binds its title and description views. No text is set on
 * them in code.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mivo.tv.R;
import mivo.tv.ui.live.helper.AllerBoldTextView;
import mivo.tv.ui.live.helper.AllerRegularTextView;

/**
 * The onboarding page of the gig upload flow: a title and a description of what to do.
 */
public class MivoBoadingGigFragment1 extends Fragment {

    @BindView(R.id.titleTextView)
    AllerBoldTextView titleTextView;
    @BindView(R.id.descTextView)
    AllerRegularTextView descTextView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boarding_gig1, container, false);
        // The Unbinder is kept so that onDestroyView can clear the two bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls both bound fields, and the next onCreateView makes fresh
        // bindings for the new view.
        unbinder.unbind();
    }
}
