/*
 * Supplies the two tabs of a fragment pager: a buyer fragment at position 0 and a seller fragment
 * at position 1. Each is built with newInstance(position + 1) and titled from string resources
 * through the application context. getItem keeps the fragment it last built in a public field so
 * callers can reach it, and positions above 1 fall back to the buyer tab.
 */
package mivo.tv.ui.gigs.mygig.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.mygig.fragment.MivoGigBuyerFragment;
import mivo.tv.ui.gigs.mygig.fragment.MivoGigSellerFragment;

public class MivoMyGigTabsPagerAdapter extends FragmentStatePagerAdapter {
    public MivoGigBuyerFragment gigBuyerFragment;
    public MivoGigSellerFragment gigSellerFragment;

    public MivoMyGigTabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each call builds a new fragment and overwrites the stored field, so the field always holds
     * the most recent instance, which changes whenever the pager asks for that tab again.
     */
    public Fragment getItem(int position) {
        Fragment f = null;
        if (position == 0) {
            this.gigBuyerFragment = MivoGigBuyerFragment.newInstance(position + 1);
            f = this.gigBuyerFragment;
        } else if (position == 1) {
            this.gigSellerFragment = MivoGigSellerFragment.newInstance(position + 1);
            f = this.gigSellerFragment;
        }else {
            this.gigBuyerFragment = MivoGigBuyerFragment.newInstance(position + 1);
            f = this.gigBuyerFragment;
        }
        return f;
    }

    @Override
    public int getCount() {
        // Fixed at two, which keeps the pager to positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return MivoApplication.getAppContext().getResources().getString(R.string.buyer);
        } else if (position == 1) {
            return MivoApplication.getAppContext().getResources().getString(R.string.seller);
        } else {
            return MivoApplication.getAppContext().getResources().getString(R.string.buyer);
        }
    }
}
