/*
 * Gives a ViewPager two top-up tabs: position 0 builds a pulsa fragment and position 1 builds an
 * e-money fragment, and getPageTitle returns the matching string resource for each. The public
 * fields keep the fragment most recently created by getItem for each kind.
 * FragmentStatePagerAdapter calls getItem only when it creates a page, so these fields track the
 * latest instance built there.
 */
package mivo.tv.ui.topup.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.topup.fragment.MivoTopUpEmoneyFragment;
import mivo.tv.ui.topup.fragment.MivoTopUpPulsaFragment;

public class MivoTopUpTabsPagerAdapter extends FragmentStatePagerAdapter {

    public MivoTopUpPulsaFragment topUpPulsaFragment;
    public MivoTopUpEmoneyFragment topUpEmoneyFragment;

    @SuppressWarnings("WeakerAccess")
    public MivoTopUpTabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Passing position + 1 gives the two tabs 1 and 2; any position other than 1 yields a
        // pulsa fragment.
        if (position == 0) {
            topUpPulsaFragment = MivoTopUpPulsaFragment.newInstance(position + 1);
            return topUpPulsaFragment;
        } else if (position == 1) {
            topUpEmoneyFragment = MivoTopUpEmoneyFragment.newInstance(position + 1);
            return topUpEmoneyFragment;
        } else {
            topUpPulsaFragment = MivoTopUpPulsaFragment.newInstance(position + 1);
            return topUpPulsaFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return MivoApplication.getAppContext().getResources().getString(R.string.pulsa);
        } else if (position == 1) {
            return MivoApplication.getAppContext().getResources().getString(R.string.e_money);
        } else {
            return MivoApplication.getAppContext().getResources().getString(R.string.pulsa);
        }
    }
}
