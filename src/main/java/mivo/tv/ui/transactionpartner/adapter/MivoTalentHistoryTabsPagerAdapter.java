/*
 * Supplies four tabs for a ViewPager. Positions 0 and 2 build a transaction-history fragment and
 * positions 1 and 3 build a marketplace-commission fragment. Each is created with a 1-based tab
 * number (position + 1). Each new instance is also stored in the public field for its type, so
 * each field holds the most recent fragment of that type built by getItem.
 */
package mivo.tv.ui.transactionpartner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.transactionpartner.fragment.MivoMarketPlaceCommissionFragment;
import mivo.tv.ui.transactionpartner.fragment.MivoTransactionHistoryFragment;

public class MivoTalentHistoryTabsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Each field is overwritten each time getItem builds a fragment of that type. It may therefore
     * point at either of the two tabs using that class, or at a fragment the pager has since
     * destroyed.
     */
    public MivoTransactionHistoryFragment transactionHistoryFrag;
    public MivoMarketPlaceCommissionFragment marketPlaceCommissionFrag;

    public MivoTalentHistoryTabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment returnFragment = null;

        // Examples: position 1 gives MivoMarketPlaceCommissionFragment.newInstance(2), and
        // position 2 gives MivoTransactionHistoryFragment.newInstance(3).
        if(position==0){
            transactionHistoryFrag = MivoTransactionHistoryFragment.newInstance(position + 1);
            returnFragment = transactionHistoryFrag;
        }
        else if(position==1){
            marketPlaceCommissionFrag = MivoMarketPlaceCommissionFragment.newInstance(position + 1);
            returnFragment = marketPlaceCommissionFrag;
        }else if(position==2){
            transactionHistoryFrag = MivoTransactionHistoryFragment.newInstance(position + 1);
            returnFragment = transactionHistoryFrag;
        }else if(position==3){
            marketPlaceCommissionFrag = MivoMarketPlaceCommissionFragment.newInstance(position + 1);
            returnFragment = marketPlaceCommissionFrag;
        } else {
            transactionHistoryFrag = MivoTransactionHistoryFragment.newInstance(position + 1);
            returnFragment = transactionHistoryFrag;
        }

        return returnFragment;
    }

    @Override
    public int getCount() {
        // The tab count is fixed; positions 0 to 3 are the only ones the pager requests.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read from the application context's resources, so they follow the app locale
        // rather than an activity's. Any position beyond 3 reuses the first tab's title.
        return position == 0 ? MivoApplication.getAppContext().getResources().getString(R.string.history_transaction_tab):
                position == 1 ? MivoApplication.getAppContext().getResources().getString(R.string.pending_withdrawal_tab):
                        position == 2 ? MivoApplication.getAppContext().getResources().getString(R.string.pending_transaction_tab):
                                position == 3 ? MivoApplication.getAppContext().getResources().getString(R.string.comission_tab):
                                        MivoApplication.getAppContext().getResources().getString(R.string.history_transaction_tab);
    }
}
