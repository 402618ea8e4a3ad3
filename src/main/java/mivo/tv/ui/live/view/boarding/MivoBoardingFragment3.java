package mivo.tv.ui.live.view.boarding;

import mivo.tv.R;

/**
 * Page 3 of the go-live introduction (MivoBoardingActivity): a title and a description.
 */
public class MivoBoardingFragment3 extends MivoBoardingFragment1 {

    @Override
    int layout() {
        return R.layout.fragment_boarding3;
    }
}
