/*
 * Inflates the layout that layout() returns, binds the title and description views into the
 * fields, and unbinds them when the view is destroyed. The other pages subclass it and change only
 * layout().
 */
package mivo.tv.ui.live.view.boarding;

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
 * Page 1 of the go-live introduction (MivoBoardingActivity): a title and a description.
 */
public class MivoBoardingFragment1 extends Fragment {

    @BindView(R.id.titleTextView)
    AllerBoldTextView titleTextView;
    @BindView(R.id.descTextView)
    AllerRegularTextView descTextView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** The page's layout; the other pages of the introduction give their own. */
    int layout() {
        return R.layout.fragment_boarding1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here the two view fields are null until the next onCreateView binds again.
        unbinder.unbind();
    }
}
