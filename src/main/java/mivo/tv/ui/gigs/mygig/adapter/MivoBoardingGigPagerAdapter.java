package mivo.tv.ui.gigs.mygig.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import mivo.tv.ui.gigs.mygig.fragment.MivoBoadingGigFragment1;

/**
 * Pages of the gig upload onboarding shown by MivoMainBoardingGigFragment. There is one page.
 */
public class MivoBoardingGigPagerAdapter extends FragmentPagerAdapter {

    public MivoBoardingGigPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new MivoBoadingGigFragment1();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
