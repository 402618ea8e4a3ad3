package mivo.tv.ui.live.view.boarding;

import mivo.tv.R;

/**
 * Page 4 of the go-live introduction (MivoBoardingActivity): a title and a description.
 */
public class MivoBoardingFragment4 extends MivoBoardingFragment1 {

    @Override
    int layout() {
        return R.layout.fragment_boarding4;
    }
}
