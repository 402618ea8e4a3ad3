/*
 * Supplies the four tabs of a view pager: popular products, two category product lists and
 * vouchers. getItem builds a new fragment for each position it is asked for and also keeps it in a
 * public field, so other code can reach the instance last created for that tab. getPageTitle picks
 * each tab's label. It uses the category name from the application's category lookup when that
 * lookup has an entry, and falls back to a string resource otherwise.
 */
package mivo.tv.ui.ecommerce.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Locale;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.fragment.MenProductFragment;
import mivo.tv.ui.ecommerce.fragment.PopularProductFragment;
import mivo.tv.ui.ecommerce.fragment.VoucherFragment;
import mivo.tv.ui.ecommerce.fragment.WomenProductFragment;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Each field holds the fragment most recently created by getItem for its tab, and stays null
	 * until that tab has been created.
	 */
	public VoucherFragment voucherFragment;
	public PopularProductFragment popularFragment;
	public MenProductFragment menFragment;
	public WomenProductFragment womenFragment;
	
	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
    public Fragment getItem(int index) {
		// Fragments receive their 1-based tab number, so position 0 passes 1 and the voucher tab
		// at position 3 passes 4. An index outside 0 to 3 falls back to a popular fragment and
		// overwrites popularFragment.
		if(index == 0){
			popularFragment = PopularProductFragment.newInstance(index + 1);
			return popularFragment;
		}else if(index == 1){
			menFragment = MenProductFragment.newInstance(index + 1);
			return menFragment;
		}else if(index == 2){
			womenFragment = WomenProductFragment.newInstance(index + 1);
			return womenFragment;
		}else if(index == 3){
			voucherFragment = VoucherFragment.newInstance(index + 1);
			return voucherFragment;
		}else{
			popularFragment = PopularProductFragment.newInstance(index + 1);
			return popularFragment;
		}
    }
 
    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 4;
    }

	@Override
	public CharSequence getPageTitle(int position){
		// Positions 1 to 3 look up categories 25, 26 and 148. When a category exists, the title
		// comes from getNameId if the default locale's display language name equals Bahasa
		// Indonesia (ignoring case), and from getName otherwise. A missing category uses the tab's
		// string resource instead.
		if(position == 0){
			return MivoApplication.getAppContext().getResources().getString(R.string.populer);
		}else if(position == 1){
			if(MivoApplication.getCategorybyId(25) != null){
				if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Bahasa Indonesia")) {
					return MivoApplication.getCategorybyId(25).getNameId();
				}else{
					return MivoApplication.getCategorybyId(25).getName();
				}
			}else{
				return MivoApplication.getAppContext().getResources().getString(R.string.men);
			}
		}else if(position == 2){
			if(MivoApplication.getCategorybyId(26) != null){
				if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Bahasa Indonesia")) {
					return MivoApplication.getCategorybyId(26).getNameId();
				}else{
					return MivoApplication.getCategorybyId(26).getName();
				}
			}else{
				return MivoApplication.getAppContext().getResources().getString(R.string.women);
			}
		}else if(position == 3){
			if(MivoApplication.getCategorybyId(148) != null){
				if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("Bahasa Indonesia")) {
					return MivoApplication.getCategorybyId(148).getNameId();
				}else{
					return MivoApplication.getCategorybyId(148).getName();
				}
			}else{
				return MivoApplication.getAppContext().getResources().getString(R.string.voucher);
			}
		}
		// Any position beyond the four tabs gets an empty title.
		return "";
	}
}
