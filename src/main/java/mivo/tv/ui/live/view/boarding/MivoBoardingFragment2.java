package mivo.tv.ui.live.view.boarding;

import mivo.tv.R;

/**
 * Page 2 of the go-live introduction (MivoBoardingActivity): a title and a description.
 */
public class MivoBoardingFragment2 extends MivoBoardingFragment1 {

    @Override
    int layout() {
        return R.layout.fragment_boarding2;
    }
}
